// Stand-in for CalendarView (not served by any registry): the vertical layout that holds a CalendarView and shows it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Makes the CalendarView children visible. */
    public void showCalendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) getChildAt(i).setVisibility(VISIBLE);
        }
    }
}
