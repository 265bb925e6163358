// Stand-in for CalendarView (not served by any registry): draws the current month as a week-day header and a grid of days, with scheme days on a colored disc.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

public class CalendarView extends View {
    private static final String WEEK = "日一二三四五六";
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final int offset, days;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemHeight;
    private Map<String, Calendar> schemes;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the current month is laid out and marked, with no paging. The library's
        // CalendarView pages through months and marks scheme days in any of them.
        java.util.Calendar first = (java.util.Calendar) today.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        days = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        itemHeight = (int) (46 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Marks the days of the map that fall in the shown month. */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes = mSchemeDates;
        invalidate();
    }

    public void setCalendarItemHeight(int calendarItemHeight) {
        itemHeight = calendarItemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (offset + days + 6) / 7 + 1;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(rows * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(13 * sp);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), cell * (i + 0.5f), itemHeight / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
        int[] colors = new int[days + 1];
        if (schemes != null) {
            for (Calendar c : schemes.values()) {
                if (c.year == today.get(java.util.Calendar.YEAR) && c.month == today.get(java.util.Calendar.MONTH) + 1
                        && c.day >= 1 && c.day <= days) colors[c.day] = c.schemeColor;
            }
        }
        paint.setTextSize(15 * sp);
        for (int d = 1; d <= days; d++) {
            int pos = offset + d - 1;
            float x = cell * (pos % 7 + 0.5f), y = itemHeight * (pos / 7 + 1.5f);
            if (colors[d] != 0) {
                paint.setColor(colors[d]);
                canvas.drawCircle(x, y, Math.min(cell, itemHeight) * 0.4f, paint);
            }
            paint.setColor(colors[d] != 0 ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
