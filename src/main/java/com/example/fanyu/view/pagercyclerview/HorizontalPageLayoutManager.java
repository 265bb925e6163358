/*
 * Implements paged horizontal layout by hand: offsetX is the one scroll state, clamped in
 * onLayoutChildren and scrollHorizontallyBy, and both call fill, which places only the items that
 * overlap the visible page. The compute* methods expose offsetX, one page as extent and the full
 * width as range; PagingScrollHelper reads these through the RecyclerView to snap to pages.
 * onMeasure derives a wrap_content height from the first item alone.
 */
package com.example.fanyu.view.pagercyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in pages of rows x columns, page after page from left to right, each page as
 * wide as the RecyclerView. With a wrap_content height the RecyclerView is as tall as the rows of
 * the first item.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Both must be positive: rows * columns and columns are divisors below.
     */
    private final int rows, columns;
    /** Horizontal scroll position in pixels. */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own layout params get wrap_content in both directions.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // An EXACTLY height or no items leaves measuring to the default, which needs no item.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        // Only item 0 is measured, at one column's width and unbounded height; its height times
        // rows gives the whole height, so taller items on later positions are cut to that row
        // height in fill.
        View first = recycler.getViewForPosition(0);
        first.measure(View.MeasureSpec.makeMeasureSpec(itemWidth(width), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, first.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom());
        // Returns the measuring view to the recycler, as it was never added.
        recycler.recycleView(first);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int itemWidth(int width) {
        // Integer division; remainder pixels stay as a strip at the right of each page.
        return (width - getPaddingLeft() - getPaddingRight()) / columns;
    }

    private int maxOffset() {
        // Ceiling of pages: 10 items at 2 x 4 per page make 2 pages, and with pageWidth 360 the
        // largest offset is 360, the left edge of the last page.
        int pages = (getItemCount() + rows * columns - 1) / (rows * columns);
        return Math.max(0, pages * pageWidth() - pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes are skipped, so no predictive item animations are laid out.
        if (state.isPreLayout()) return;
        // Clamps the offset when items are removed or the width shrinks; negative offsets cannot
        // arise since scrolling clamps at 0.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    /**
     * Lays out again the items that are at least partly on screen and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // All views are detached into scrap first, then fetched again by position, so views still
        // visible come back from scrap.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int itemWidth = itemWidth(getWidth());
        // Each item gets an equal share of the actual inner height.
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int inPage = i % (rows * columns);
            // Example: rows 2, columns 4, pageWidth 360, itemWidth 90, no padding, offsetX 100;
            // item 9 is on page 1 (360), in-page index 1, column 1 (90), so left = 360 + 90 - 100
            // = 350.
            int left = getPaddingLeft() + i / (rows * columns) * pageWidth + inPage % columns * itemWidth - offsetX;
            // Skips items wholly left of the visible page or starting at or past its right edge;
            // item 9 above, at 350 < 360, is partly visible and is laid out.
            if (left + itemWidth <= getPaddingLeft() || left >= getPaddingLeft() + pageWidth) continue;
            int top = getPaddingTop() + inPage / columns * itemHeight;
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        // The scrap list is copied because recycling a view removes its holder from that list
        // while it is being iterated.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset stays within 0 and maxOffset; returning the amount actually moved tells
        // RecyclerView how much of dx was not consumed at an edge.
        int newOffset = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        int scrolled = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return scrolled;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Range is maxOffset plus one page, so offset plus extent reaches the range exactly on the
        // last page.
        return maxOffset() + pageWidth();
    }
}
