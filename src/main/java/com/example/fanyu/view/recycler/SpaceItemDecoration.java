/*
 * Sets item offsets for uniform spacing. A GridLayoutManager gets a column-based split of space; a
 * plain LinearLayoutManager gets space before or after each item along its orientation; any other
 * layout manager gets no offsets. The grid test comes first because GridLayoutManager extends
 * LinearLayoutManager.
 */
package com.example.fanyu.view.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space pixels between the items of a vertical grid, or of a linear list in its scrolling
 * direction. With includeEdge the outer edges get the same space too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, leaves the offsets
        // untouched.
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            int spanCount = glm.getSpanCount();
            // The span index comes from the child's layout params, set by GridLayoutManager during
            // layout.
            int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Span group 0 is the first row, which also counts rows of items spanning several
            // columns.
            boolean firstRow = glm.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
            // Each column gives up the same share of width, so all items stay equally wide.
            if (includeEdge) {
                // Example: spanCount 3, space 30. Left/right per column are 30/10, 20/20 and
                // 10/30, each totalling 40, and each inner gap is 10 + 20 = 30.
                outRect.left = space - column * space / spanCount;
                outRect.right = (column + 1) * space / spanCount;
                outRect.top = firstRow ? space : 0;
                outRect.bottom = space;
            } else {
                // Same example without edges: left/right are 0/20, 10/10 and 20/0, each totalling
                // 20, and inner gaps are 20 + 10 = 30.
                outRect.left = column * space / spanCount;
                outRect.right = space - (column + 1) * space / spanCount;
                outRect.top = firstRow ? 0 : space;
            }
        } else if (lm instanceof LinearLayoutManager) {
            boolean horizontal = ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
            // Every item but the first gets space before it; with includeEdge the first does too.
            int before = position > 0 || includeEdge ? space : 0;
            // Only the last item, judged by the state's item count, gets space after it, and only
            // with includeEdge.
            int after = includeEdge && position == state.getItemCount() - 1 ? space : 0;
            if (horizontal) {
                outRect.set(before, 0, after, 0);
            } else {
                outRect.set(0, before, 0, after);
            }
        }
    }
}
