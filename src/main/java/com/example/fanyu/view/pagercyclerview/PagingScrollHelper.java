package com.example.fanyu.view.pagercyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll a whole page (its own width, or height for a vertical layout
 * manager) at a time: a fling moves one page on, a slow drag settles on the nearest page. Each
 * page that is settled on is reported with its index.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private onPageChangeListener onPageChangeListener;
    private boolean vertical;
    private int currentPage;
    /** The page the current drag started from. */
    private int startPage;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = vertical ? velocityY : velocityX;
                scrollToPage(startPage + (velocity > 0 ? 1 : -1));
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startPage = currentPage;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && pageSize() > 0) {
                    if (offset() % pageSize() != 0) {
                        scrollToPage(Math.round((float) offset() / pageSize()));
                    } else if (offset() / pageSize() != currentPage) {
                        setCurrentPage(offset() / pageSize());
                    }
                }
            }
        });
    }

    /**
     * Takes the paging direction from the RecyclerView's current layout manager; call it again
     * after setting another one.
     */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        vertical = lm != null && lm.canScrollVertically();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Jumps to the page at once and reports it.
     */
    public void scrollToPosition(int page) {
        int distance = page * pageSize() - offset();
        recyclerView.scrollBy(vertical ? 0 : distance, vertical ? distance : 0);
        setCurrentPage(page);
    }

    private void scrollToPage(int page) {
        int pages = (range() + pageSize() - 1) / pageSize();
        page = Math.max(0, Math.min(page, pages - 1));
        int distance = page * pageSize() - offset();
        if (distance == 0) {
            // Already there: end the drag so the state goes back to idle.
            recyclerView.stopScroll();
        } else {
            recyclerView.smoothScrollBy(vertical ? 0 : distance, vertical ? distance : 0);
        }
    }

    private void setCurrentPage(int page) {
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChange(page);
        }
    }

    private int pageSize() {
        return vertical ? recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()
                : recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    private int offset() {
        return vertical ? recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
    }

    private int range() {
        return vertical ? recyclerView.computeVerticalScrollRange() : recyclerView.computeHorizontalScrollRange();
    }
}
