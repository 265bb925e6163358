/*
 * Gives RecyclerView grid cells spacing worked out from their adapter position, column and row.
 * With includeEdge, horizontal spacing is split so every column keeps equal width and the outer
 * edges also get spacing, with fixed top space on the first row and larger bottom space on the
 * last; without it, only rows after the first get top space.
 */
package com.example.fanyu.jpush;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        int childCount = parent.getAdapter().getItemCount(); //获得item总数
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30, so each cell gives up 40 pixels and every gap between cells is 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            outRect.bottom = 20;
                if (position < spanCount) { // top edge
                    outRect.top = 20;
                }
                if (isLastRow(position, spanCount, childCount)){
                    outRect.bottom = 30;
                }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            if (position >= spanCount) {
                outRect.top = 20;
            }
            outRect.bottom = 0;
        }
    }

    /**
     * 判断是否为最后一行
     *
     * @param pos       item的位置
     * @param spanCount 一行item的个数，也就是grid的列数。
     * @param childCount 总共有多少item，即total count
     * @return 是否处于最后一行
     */
    private boolean isLastRow(int pos, int spanCount, int childCount) {
        // Example with 7 items in 3 columns: lastRowCount is 1, so rowCount becomes 2 + 1 = 3, and
        // only position 6 gives 6/3 + 1 = 3, the last row.
        int lastRowCount = childCount % spanCount;
        if (lastRowCount == 0) {
            lastRowCount = spanCount;
        }

        int rowCount = childCount / spanCount;
        if (lastRowCount != spanCount)
            rowCount = rowCount + 1;
        if(pos/spanCount+1 ==rowCount){
            return true;
        }
        else {
            return false;
        }
    }
}
