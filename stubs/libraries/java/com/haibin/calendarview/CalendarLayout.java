// Stands in for the haibin CalendarView library (com.haibin.calendarview), not the real library:
// a small working replacement written from the app's calls. A vertical layout whose first child is the
// CalendarView and the rest the content; expanded shows the month grid, shrunk the week row.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return calendarView().mMonthView.getVisibility() == VISIBLE;
    }

    public void shrink() {
        calendarView().showWeek(true);
    }

    private CalendarView calendarView() {
        return (CalendarView) getChildAt(0);
    }
}
