/*
 * Shows a list of image urls as a grid of three square columns. setUrlList rebuilds the child
 * ImageViews, starts their loads and shows or hides the view; onMeasure and onLayout then size
 * every child as the same square cell from the width given. A tap reports the tapped index
 * together with the list passed to setUrlList.
 */
package com.example.fanyu.view.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

/**
 * Shows up to nine images in a grid of three square columns. Tapping one hands its index and the
 * whole url list to the ImageLoaderListener; an empty list hides the grid.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    /**
     * 4 dp converted to pixels and truncated to an int.
     */
    private final int spacing;
    private List<String> urlList;
    private ImageLoaderListener imageLoaderListener;

    public interface ImageLoaderListener {
        void onLoadImgList(int thumbnailIndex, List<String> sourceList);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnImageLoaderListener(ImageLoaderListener imageLoaderListener) {
        this.imageLoaderListener = imageLoaderListener;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        // Every call discards the old children and creates new ImageViews.
        removeAllViews();
        // A null list counts as empty; more than nine urls shows only the first nine.
        int count = urlList == null ? 0 : Math.min(urlList.size(), 9);
        setVisibility(count == 0 ? GONE : VISIBLE);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            iv.setOnClickListener(v -> {
                if (imageLoaderListener != null) {
                    // The list is passed whole, so it may hold more than the nine shown; index is
                    // the position in it.
                    imageLoaderListener.onLoadImgList(index, this.urlList);
                }
            });
            addView(iv);
            ImageLoader.getLoader().loadAd(getContext(), urlList.get(i), iv);
        }
    }

    private int cellSize(int width) {
        // Example: width 330, no padding, spacing 8 gives (330 - 16) / 3 = 104; the integer
        // remainder is left unused on the right.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 4 children give 2 rows, 9 give 3.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // The same EXACTLY spec for both sides keeps each child square at cell size.
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        // The width is taken from the spec size whatever its mode; only the height is derived from
        // the rows.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // i % 3 is the column and i / 3 the row; e.g. i = 4 sits in column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
