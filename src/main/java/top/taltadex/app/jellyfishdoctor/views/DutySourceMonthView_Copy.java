/*
 * Draws each day cell of a month calendar as three stacked text lines: weekday, zero-padded
 * "MM-dd" date and, for days with a scheme, the scheme text. onDrawText picks a branch per cell:
 * days before the current time are drawn muted with the inherited other-month paints, scheme days
 * get their text colored by its content, and a scheme-less day right after the last scheme day
 * drawn shows "即将放号". lastDay and lastMonth are written by the scheme branch and read by the
 * no-scheme branch, so the result depends on cells being drawn in date order. The paints are
 * shared and recolored per cell, so each branch sets the colors it needs before drawing.
 * onDrawSelected fills the cell background, and onDrawScheme draws nothing because scheme text is
 * drawn in onDrawText.
 */
package top.taltadex.app.jellyfishdoctor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import top.taltadex.app.jellyfishdoctor.utils.Constants;

/**
 * 月视图
 */
public class DutySourceMonthView_Copy extends MonthView {

    /**
     * Day of month of the most recent scheme cell drawn. It is read by the no-scheme branch to
     * find the day that follows it.
     */
    private int lastDay;

    /**
     * Month paired with lastDay, so the following-day check stays within the same month.
     */
    private int lastMonth;

    /**
     * Paint for the weekday line. Its color is changed during drawing, so every branch that uses
     * it sets the color first.
     */
    private Paint mTextPaint = new Paint();

    private Paint mSelectedTextPaint = new Paint();


    private Paint mDateTextPaint = new Paint();

    private Paint mDateSelectedTextPaint = new Paint();



    /**
     * Paint for unselected scheme text. Its color is reassigned per cell from the scheme content,
     * or set for the "即将放号" label.
     */
    private Paint mSchemeBasicPaint = new Paint();

    private Paint mSchemeSelectedBasicPaint = new Paint();


    /**
     * With zero padding the selection rectangle covers the whole cell.
     */
    private int mPadding = 0;

    private Context context;

    public DutySourceMonthView_Copy(Context context) {
        super(context);
        this.context=context;
        mTextPaint.setTextSize(dipToPx(context, 12));
        mTextPaint.setColor(0xFF444444);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mSelectedTextPaint.setTextSize(dipToPx(context, 12));
        mSelectedTextPaint.setColor(0xffffffff);
        mSelectedTextPaint.setAntiAlias(true);
        mSelectedTextPaint.setStyle(Paint.Style.FILL);
        mSelectedTextPaint.setTextAlign(Paint.Align.CENTER);


        mDateTextPaint.setTextSize(dipToPx(context, 12));
        mDateTextPaint.setColor(0xFF898989);
        mDateTextPaint.setAntiAlias(true);
        mDateTextPaint.setStyle(Paint.Style.FILL);
        mDateTextPaint.setTextAlign(Paint.Align.CENTER);

        mDateSelectedTextPaint.setTextSize(dipToPx(context, 12));
        mDateSelectedTextPaint.setColor(0xffffffff);
        mDateSelectedTextPaint.setAntiAlias(true);
        mDateSelectedTextPaint.setStyle(Paint.Style.FILL);
        mDateSelectedTextPaint.setTextAlign(Paint.Align.CENTER);


        mSchemeBasicPaint.setTextSize(dipToPx(context, 12));
        mSchemeBasicPaint.setColor(0xFF898989);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);


        mSchemeSelectedBasicPaint.setTextSize(dipToPx(context, 12));
        mSchemeSelectedBasicPaint.setColor(0xffffffff);
        mSchemeSelectedBasicPaint.setAntiAlias(true);
        mSchemeSelectedBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeSelectedBasicPaint.setTextAlign(Paint.Align.CENTER);

        //消除绘制边缘
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
    }

    /**
     * dp转px
     *
     * @param context  context
     * @param dipValue dpValue
     * @return pxValue
     */
    private static int dipToPx(Context context, float dipValue) {
        // Rounds by adding 0.5 before truncating. At density 1.5, 12dp gives 18.5, which becomes
        // 18. At density 2.0 it gives 24.5, which becomes 24.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 绘制选中的日子
     *
     * @param canvas    canvas
     * @param calendar  日历日历calendar
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme hasScheme 是否是标记的日期
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Fills the full cell from (x, y) to (x + mItemWidth, y + mItemHeight) with the selection
        // paint inherited from MonthView.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + mPadding, mPadding + y,
                x + mItemWidth - mPadding, y + mItemHeight - mPadding,
                mSelectedPaint);
        return true;
    }


    private float getTextWidth(String string) {
        return mTextPaint.measureText(string);
    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历date
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // cx is the horizontal center of the cell. top lies a quarter cell above y; for y 0 and
        // mItemHeight 120, top is -30.
        final int cx = x + mItemWidth / 2;
        final int top = y - mItemHeight / 4;

        final String month=String.valueOf(calendar.getMonth());
        final String day=String.valueOf(calendar.getDay());

        // Zero-pads both parts. Month 3 and day 7 give "03-07", and month 12 and day 25 give
        // "12-25".
        final String date=(calendar.getMonth()<10?"0"+month:month)+"-"+(calendar.getDay()<10?"0"+day:day);


        // Any day whose timestamp is earlier than now takes this muted branch and returns before
        // scheme or selection state is considered.
        if (calendar.getTimeInMillis()<System.currentTimeMillis()) {
            //绘制停用的日子
            mOtherMonthTextPaint.setColor(0xFFC2C5C8);
            mOtherMonthLunarTextPaint.setColor(0xFFC2C5C8);
            // Sizes are set on every call because these paints belong to MonthView and are not
            // configured in the constructor.
            mOtherMonthTextPaint.setTextSize(dipToPx(context,16));
            mOtherMonthLunarTextPaint.setTextSize(dipToPx(context,13));

            // The offsets use integer division. For mItemHeight 140, the weekday sits 10 px below
            // baseline + top and the date 28 px below baseline + y.
            canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                    mTextBaseLine + top + mItemHeight / 14, mOtherMonthTextPaint);
            canvas.drawText(date, cx,
                    mTextBaseLine + y + mItemHeight / 5,
                    mOtherMonthLunarTextPaint);

            return;
        }



        // The three lines sit at fixed pixel offsets of -7, +34 and +75 from baseline + top. These
        // offsets do not scale with screen density.
        if (hasScheme) {
            if (isSelected){
                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                        mTextBaseLine + top-7,
                        mSelectedTextPaint);

                canvas.drawText(date, cx,
                        mTextBaseLine + top+34,
                        mDateSelectedTextPaint);

                canvas.drawText(calendar.getScheme(), cx,
                        mTextBaseLine + top+75,
                        mSchemeSelectedBasicPaint);
            }else{

                // The colors are restored here because the no-scheme branches lighten these same
                // paints for other cells.
                mDateTextPaint.setColor(0xFF898989);
                mTextPaint.setColor(0xFF444444);

                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                        mTextBaseLine + top-7,
                        mTextPaint);
                canvas.drawText(date, cx,
                        mTextBaseLine + top+34,
                        mDateTextPaint);


                // Scheme text containing "无", "满" or "过期" keeps the muted color. Any other text
                // gets the second color.
                if (calendar.getScheme().contains("无") || calendar.getScheme().contains("满") || calendar.getScheme().contains("过期") )
                {
                    mSchemeBasicPaint.setColor(0xFF898989);
                }
                else
                {
                    mSchemeBasicPaint.setColor(0xFF4A90E2);
                }

                canvas.drawText(calendar.getScheme(), cx,
                        mTextBaseLine + top+75,
                        mSchemeBasicPaint);
            }
            // Recorded after drawing, so only cells drawn later in the same pass or in a later
            // redraw see this day.
            lastDay=calendar.getDay();
            lastMonth=calendar.getMonth();

        } else {
            java.util.Calendar calendar1 = java.util.Calendar.getInstance();
            // Day of month only. Today's date is never labeled "即将放号", even if it follows a scheme
            // day.
            int i = calendar1.get(java.util.Calendar.DATE);

            // Relies on draw order. lastDay and lastMonth hold the last scheme day drawn, and they
            // persist across redraws. With lastDay 10, only day 11 of that month qualifies. The
            // check against today compares only the day of month, not the month.
            if (lastDay + 1 == calendar.getDay() && lastMonth == calendar.getMonth() && i != calendar.getDay())
            {
                // These paints stay changed after this cell, which is why the unselected scheme
                // branch resets them.
                mTextPaint.setColor(0xFFE1E1E1);
                mDateTextPaint.setColor(0xFFE1E1E1);

                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                        mTextBaseLine + top-7,
                        mTextPaint);

                canvas.drawText(date, cx,
                        mTextBaseLine + top+34,
                        mDateTextPaint);

                // Uses the scheme paint for the label, so the next scheme cell must pick its color
                // again, as the check above does.
                mSchemeBasicPaint.setColor(0xFFFF8838);

                canvas.drawText("即将放号", cx,
                        mTextBaseLine + top+75,
                        mSchemeBasicPaint);
            } else
            {
                //绘制停用的日历
                mOtherMonthTextPaint.setTextSize(dipToPx(context,16f));
                // Same sizes as the past-day branch, so scheme-less future days look like past
                // ones.
                mOtherMonthLunarTextPaint.setTextSize(dipToPx(context,13f));

                // These colors affect later cells only. This branch itself draws with the
                // other-month paints.
                mTextPaint.setColor(0xFFC2C5C8);
                mDateTextPaint.setColor(0xFFC2C5C8);

                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                        mTextBaseLine + top + mItemHeight / 14,
                        mOtherMonthTextPaint);

                canvas.drawText(date, cx,
                        mTextBaseLine + y + mItemHeight / 5,
                        mOtherMonthLunarTextPaint);
            }
        }
    }

    /**
     * Left empty, so nothing is drawn besides onDrawSelected and onDrawText.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

}
