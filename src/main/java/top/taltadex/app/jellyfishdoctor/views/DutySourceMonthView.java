/*
 * Draws month cells for an appointment-availability calendar. Each cell shows a weekday label, an
 * MM-DD date and, if the day has a scheme, that scheme text as its status. onDrawSelected fills
 * the selected cell with the selected paint. onDrawText picks one of three styles: past days in
 * light grey, days with a scheme in dark text (white when selected) plus a status color, and all
 * other days in light grey. onDrawScheme draws nothing.
 */
package top.taltadex.app.jellyfishdoctor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import top.taltadex.app.jellyfishdoctor.utils.Constants;

public class DutySourceMonthView extends MonthView {
    /**
     * Zero, so the selection rectangle fills the whole cell. Raising it insets all four sides
     * equally.
     */
    private int mPadding;

    private Paint mTextPaint = new Paint();
    private Paint mSelectedTextPaint = new Paint();
    private Paint mDateTextPaint = new Paint();
    private Paint mDateSelectedTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mSchemeSelectedBasicPaint = new Paint();

    /**
     * Kept so onDrawText can convert dp sizes while drawing.
     */
    private Context context;

    public DutySourceMonthView(Context context) {
        super(context);
        this.context = context;

        mPadding = 0;

        mTextPaint.setTextSize(dipToPx(context, 12));
        mTextPaint.setColor(0xFF444444);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mSelectedTextPaint.setTextSize(dipToPx(context, 12));
        mSelectedTextPaint.setColor(0xFFFFFFFF);
        mSelectedTextPaint.setAntiAlias(true);
        mSelectedTextPaint.setStyle(Paint.Style.FILL);
        mSelectedTextPaint.setTextAlign(Paint.Align.CENTER);

        mDateTextPaint.setTextSize(dipToPx(context, 12));
        mDateTextPaint.setColor(0xFF898989);
        mDateTextPaint.setAntiAlias(true);
        mDateTextPaint.setStyle(Paint.Style.FILL);
        mDateTextPaint.setTextAlign(Paint.Align.CENTER);

        mDateSelectedTextPaint.setTextSize(dipToPx(context, 12));
        mDateSelectedTextPaint.setColor(0xFFFFFFFF);
        mDateSelectedTextPaint.setAntiAlias(true);
        mDateSelectedTextPaint.setStyle(Paint.Style.FILL);
        mDateSelectedTextPaint.setTextAlign(Paint.Align.CENTER);

        //这个主要是处理“满”、“无”的状态。
        mSchemeBasicPaint.setTextSize(dipToPx(context, 12));
        mSchemeBasicPaint.setColor(0xFF898989);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);

        //这个主要是处理被选中的日期里面的状态。
        mSchemeSelectedBasicPaint.setTextSize(dipToPx(context, 12));
        mSchemeSelectedBasicPaint.setColor(0xFFFFFFFF);
        mSchemeSelectedBasicPaint.setAntiAlias(true);
        mSchemeSelectedBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeSelectedBasicPaint.setTextAlign(Paint.Align.CENTER);
        // Sets a software layer for this view. The paint argument only affects how that layer is
        // composited.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 12 dp at density
        // 2.75 gives 33.0 + 0.5 = 33.5, which truncates to 33.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // x and y are the cell's top-left corner. Returning true lets the library go on with its
        // remaining drawing steps for this cell.
        canvas.drawRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, mSelectedPaint);
        return true;
    }


    private float getTextWidth(String text) {

        float width = mTextPaint.measureText(text);
        return width;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // cx centers every line horizontally. top sits a quarter cell above y and is used for the
        // weekday line in the grey styles.
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 4;
        String month = String.valueOf(calendar.getMonth());
        String day = String.valueOf(calendar.getDay());
        // '0' + month joins a char and a String, so month 3 becomes "03" and 12 stays "12".
        // dateNum then reads like 03-05.
        String month2 = String.valueOf(calendar.getMonth() < 10 ? '0' + month : month);
        String day2 = String.valueOf(calendar.getDay() < 10 ? '0' + day : day);
        String dateNum = month2 + "-" + day2;
        // Past days are checked first, so they get the grey style even when they have a scheme or
        // are selected. The selection fill still comes from onDrawSelected.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            //已过去的日期使用灰色样式
            mOtherMonthTextPaint.setColor(0xFFC2C5C8);
            mOtherMonthLunarTextPaint.setColor(0xFFC2C5C8);
            mOtherMonthTextPaint.setTextSize(dipToPx(context, 16));
            mOtherMonthLunarTextPaint.setTextSize(dipToPx(context, 13));

            // Indexes WEEKS with calendar.getWeek(), which must stay within 0–6.
            canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx, mTextBaseLine + top + mItemHeight / 14, mOtherMonthTextPaint);
            canvas.drawText(dateNum, cx, mTextBaseLine + y + mItemHeight / 5, mOtherMonthLunarTextPaint);
        } else if (hasScheme) {
            //有号源状态的日期
            if (isSelected) {
                //选中日期
                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx, mTextBaseLine + y - mItemHeight / 3 + 3, mSelectedTextPaint);
                canvas.drawText(dateNum, cx, mTextBaseLine + y - 6, mDateSelectedTextPaint);
                canvas.drawText(calendar.getScheme(), cx, mTextBaseLine + y + mItemHeight / 5 + 4, mSchemeSelectedBasicPaint);
            } else {
                // Colors are reset here because the no-scheme branch greys these shared paints,
                // and that grey would otherwise carry over to this cell.
                mDateTextPaint.setColor(0xFF898989);
                mTextPaint.setColor(0xFF444444);
                canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx, mTextBaseLine + y - mItemHeight / 3 + 3, mTextPaint);
                canvas.drawText(dateNum, cx, mTextBaseLine + y - 6, mDateTextPaint);

                // Status text containing 无 (none), 满 (full) or 过期 (expired) is drawn grey, and
                // anything else blue.
                if (calendar.getScheme().contains("无") || calendar.getScheme().contains("满") || calendar.getScheme().contains("过期")) {
                    mSchemeBasicPaint.setColor(0xFF898989);
                } else {
                    mSchemeBasicPaint.setColor(0xFF4a90e2);
                }

                // This check comes after the grey/blue choice, so 即将放号 (release soon) text is
                // always orange.
                if (calendar.getScheme().contains("即将放号")) {
                    mSchemeBasicPaint.setColor(0xFFFF8838);
                    canvas.drawText(calendar.getScheme(), cx, mTextBaseLine + y + mItemHeight / 5 + 4, mSchemeBasicPaint);
                } else {

                    canvas.drawText(calendar.getScheme(), cx, mTextBaseLine + y + mItemHeight / 5 + 4, mSchemeBasicPaint);
                }
            }
        } else {
            mOtherMonthTextPaint.setTextSize(dipToPx(context, 16));
            mOtherMonthLunarTextPaint.setTextSize(dipToPx(context, 13));
            // Greying these shared paints does not leak into cells with a scheme, because the
            // scheme branch sets its own colors before drawing.
            mTextPaint.setColor(0xFFC2C5C8);
            mDateTextPaint.setColor(0xFFC2C5C8);

            canvas.drawText(Constants.WEEKS[calendar.getWeek()], cx, mTextBaseLine + top + mItemHeight / 14, mOtherMonthTextPaint);
            canvas.drawText(dateNum, cx, mTextBaseLine + y + mItemHeight / 5, mOtherMonthLunarTextPaint);
        }

    }

    /**
     * Draws nothing; the scheme appears only as text drawn in onDrawText.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }
}
