// Stands in for the haibin CalendarView library (com.haibin.calendarview), not the real library:
// a small working replacement written from the app's calls. Shows the month of the selected day (6 rows of
// 7 days from Sunday) or, when shrunk, the week of the selected day, drawn by the classes named in
// app:month_view and app:week_view.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the selected day, the scheme map and the allowed range, rebuilds the month grid and the
 * selected day's week row whenever the selection or the schemes change, and passes taps from both
 * child views on to the listener.
 */
public class CalendarView extends FrameLayout {
    final MonthView mMonthView;
    final WeekView mWeekView;
    Map<String, Calendar> mSchemes = new HashMap<>();
    Calendar mSelected;
    private OnCalendarSelectListener mListener;
    private int mMin;
    private int mMax = Integer.MAX_VALUE;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonthView = (MonthView) create(context, attrs, "month_view");
        mWeekView = (WeekView) create(context, attrs, "week_view");
        mMonthView.mParent = this;
        mWeekView.mParent = this;
        mWeekView.setVisibility(GONE);
        addView(mMonthView);
        addView(mWeekView);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelected = day(today);
        build();
    }

    private static Object create(Context context, AttributeSet attrs, String attr) {
        int id = context.getResources().getIdentifier(attr, "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        String name = a.getString(0);
        a.recycle();
        try {
            return Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DATE));
        return day;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        build();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMin = minYear * 10000 + minYearMonth * 100 + minYearDay;
        mMax = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
    }

    /** Lays out the 42 days around the selected day's month, with their schemes, and the selected day's week. */
    private void build() {
        // Only the selected day's month is laid out, and another month shows only after a tap on
        // one of its leading or trailing days, unlike the library, which lets the user swipe
        // between months.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mSelected.getYear(), mSelected.getMonth() - 1, 1);
        c.add(java.util.Calendar.DATE, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        int row = 0;
        for (int i = 0; i < 42; i++, c.add(java.util.Calendar.DATE, 1)) {
            Calendar d = day(c);
            Calendar s = mSchemes.get(d.toString());
            if (s != null) {
                d = s;
            }
            if (d.key() == mSelected.key()) {
                row = i / 7;
            }
            days.add(d);
        }
        mMonthView.mItems = days;
        mWeekView.mItems = days.subList(row * 7, row * 7 + 7);
        mMonthView.invalidate();
        mWeekView.invalidate();
    }

    void onDayClick(Calendar calendar) {
        if (calendar.key() < mMin || calendar.key() > mMax) {
            mListener.onCalendarOutOfRange(calendar);
            return;
        }
        mSelected = calendar;
        build();
        mListener.onCalendarSelect(calendar, true);
    }

    void showWeek(boolean week) {
        mMonthView.setVisibility(week ? GONE : VISIBLE);
        mWeekView.setVisibility(week ? VISIBLE : GONE);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
