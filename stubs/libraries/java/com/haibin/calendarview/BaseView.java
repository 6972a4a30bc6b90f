// Stands in for the haibin CalendarView library (com.haibin.calendarview), not the real library:
// a small working replacement written from the app's calls. Common part of the month grid and the week row:
// the paints and sizes the app's views read, drawing of the days and taps on them.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract class BaseView extends View {
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mParent;
    List<Calendar> mItems = new ArrayList<>();
    private float mDownY;

    BaseView(Context context) {
        super(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mSelectedPaint.setColor(0xFF4A90E2);
        mOtherMonthTextPaint.setColor(0xFFC2C5C8);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        mOtherMonthLunarTextPaint.setColor(0xFFC2C5C8);
        mOtherMonthLunarTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthLunarTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm));
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, dm);
        // Baseline that centres the day text vertically in a cell.
        Paint.FontMetrics fm = mOtherMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        setMeasuredDimension(width, mItems.size() / 7 * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            drawDay(canvas, c, i % 7 * mItemWidth, i / 7 * mItemHeight,
                    mParent.mSchemes.containsKey(c.toString()), c.key() == mParent.mSelected.key());
        }
    }

    /** A tap selects the day under it; a vertical drag of half a row switches between month grid and week row. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            if (Math.abs(dy) > mItemHeight / 2f) {
                mParent.showWeek(dy < 0);
            } else {
                int row = Math.min((int) (event.getY() / mItemHeight), mItems.size() / 7 - 1);
                int col = Math.min((int) (event.getX() / mItemWidth), 6);
                mParent.onDayClick(mItems.get(Math.max(row, 0) * 7 + col));
            }
        }
        return true;
    }
}
