/*
 * Draws each day cell of a one-row week calendar as weekday, zero-padded "MM-dd" date and, for
 * scheme days, the scheme text. No y coordinate is passed, so every vertical position comes from
 * fractions of mItemHeight measured from the top of the row. Past days and scheme-less days are
 * drawn bold and enlarged with mTextPaint and mDateTextPaint. Scheme days are reset to normal
 * weight and size before drawing. Because those two paints are shared across cells and changed in
 * several branches, each branch sets their size, weight and color itself. Scheme text is colored
 * from its own content, including "即将放号", instead of from draw order.
 */
package top.taltadex.app.jellyfishdoctor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import top.taltadex.app.jellyfishdoctor.utils.Constants;

/**
 * 周视图
 */
public class DutySourceWeekView extends WeekView {

    /**
     * Weekday paint whose size, bold flag and color all change between branches.
     */
    private Paint mTextPaint = new Paint();

    private Paint mSelectedTextPaint = new Paint();


    private Paint mDateTextPaint = new Paint();

    private Paint mDateSelectedTextPaint = new Paint();



    private Paint mSchemeBasicPaint = new Paint();

    private Paint mSchemeSelectedBasicPaint = new Paint();



    /**
     * With zero padding the selection rectangle spans the whole cell.
     */
    private int mPadding = 0;

    private Context context;

    public DutySourceWeekView(Context context) {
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
        // Rounds to the nearest pixel. At density 3.0, 16dp gives 48.5, which becomes 48.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 绘制选中的日子
     *
     * @param canvas    canvas
     * @param calendar  日历日历calendar
     * @param x         日历Card x起点坐标
     * @param hasScheme hasScheme 是否是标记的日期
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The rectangle runs vertically from 0 to mItemHeight, since a week view is a single row.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + mPadding, mPadding ,
                x + mItemWidth - mPadding, mItemHeight - mPadding,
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
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        // A quarter of the cell height is the unit for all line positions. With mItemHeight 120,
        // top is 30.
        final int top = mItemHeight / 4;

        final String month=String.valueOf(calendar.getMonth());
        final String day=String.valueOf(calendar.getDay());

        final String date=(calendar.getMonth()<10?"0"+month:month)+"-"+(calendar.getDay()<10?"0"+day:day);

        // For top 30, the weekday baseline is at 15 + 30 + 6 = 51 and the date at 90 + 30/3.5 ≈
        // 98.6.
        if (calendar.getTimeInMillis()<System.currentTimeMillis()) {
            mTextPaint.setColor(0xFFC2C5C8);
            mTextPaint.setFakeBoldText(true);

            mDateTextPaint.setColor(0xFFC2C5C8);
            mTextPaint.setTextSize(dipToPx(context,16));
            mDateTextPaint.setTextSize(dipToPx(context,13));

            canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                    top / 2 + top + 6,
                    mTextPaint);

            canvas.drawText(date, cx,
                    (float) (3 * top + top / 3.5),
                    mDateTextPaint);

            return;
        }



        // top / 6 is integer division taken before multiplying. For top 30 this gives 90 + 15 - 3
        // = 102. For top 31 it is still 90 + 5*3 - 3 = 102.
        int schemeUp=3 * top + top / 6 * 3 - 3;

        // Clears the bold flag that the past-day and no-scheme branches leave set on this shared
        // paint.
        mTextPaint.setFakeBoldText(false);
        if (hasScheme) {

            if (isSelected){
                // For top 30, the weekday baseline is at 30 + 5 + 3 = 38 and the date at 60 + 10 =
                // 70.
                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                        top + top / 6 + 3 ,
                        mSelectedTextPaint);

                canvas.drawText(date, cx,
                        2 * top + top / 6 * 2,
                        mDateSelectedTextPaint);

                canvas.drawText(calendar.getScheme(), cx,
                        schemeUp,
                        mSchemeSelectedBasicPaint);
            }else{

                // Restores the 12dp size because the other branches enlarge these paints to 16dp
                // and 13dp.
                mTextPaint.setTextSize(dipToPx(context,12));
                mDateTextPaint.setTextSize(dipToPx(context,12));
                mDateTextPaint.setColor(0xFF898989);
                mTextPaint.setColor(0xFF444444);



                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                        top + top / 6 + 3,
                        mTextPaint);

                canvas.drawText(date, cx,
                        2 * top + top / 6 * 2,
                        mDateTextPaint);




                // Scheme text containing "无", "满" or "过期" keeps the muted color. Any other text
                // gets the second color, unless the check below overrides it.
                if (calendar.getScheme().contains("无") || calendar.getScheme().contains("满") || calendar.getScheme().contains("过期") )
                {
                    mSchemeBasicPaint.setColor(0xFF898989);
                }
                else
                {
                    mSchemeBasicPaint.setColor(0xFF4A90E2);
                }
                // Text containing "即将放号" overrides the color chosen above. Both arms then draw at
                // the same position.
                if (calendar.getScheme().contains("即将放号")){
                    mSchemeBasicPaint.setColor(0xFFFF8838);

                    canvas.drawText(calendar.getScheme(), cx,
                            schemeUp,
                            mSchemeBasicPaint);
                }
                else
                {
                    canvas.drawText(calendar.getScheme(), cx,
                            schemeUp,
                            mSchemeBasicPaint);
                }
            }
        } else {
            // For top 30, the weekday baseline is at 30/1.4 + 30 ≈ 51.4 and the date at 90 +
            // 30/3.6 ≈ 98.3, close to the past-day layout.
            mTextPaint.setFakeBoldText(true);
            mTextPaint.setTextSize(dipToPx(context,16));
            mDateTextPaint.setTextSize(dipToPx(context,13));

            mTextPaint.setColor(0xFFC2C5C8);
            mDateTextPaint.setColor(0xFFC2C5C8);

            canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx,
                    (float) (top / 1.4 + top),
                    mTextPaint);

            canvas.drawText(date, cx,
                    (float) (3 * top + top / 3.6),
                    mDateTextPaint);
        }
    }

    /**
     * Left empty, so scheme content appears only through onDrawText.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }
}
