/*
 * Counts down on a verification-code button. On each tick it shows the remaining whole seconds in
 * light grey and blocks clicks. When the timer finishes it restores the label, the blue color and
 * clickability.
 */
package top.taltadex.app.jellyfishdoctor.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     *
     * @param textView 显示倒计时的发送验证码按钮
     * @param millisInFuture 总时间 毫秒为单位
     * @param countDownInterval  隔一段时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {

        super(millisInFuture,countDownInterval);

        mTextView = textView;

    }


    @Override
    public void onTick(long millisUntilFinished) {

        // Clickability is turned off on every tick, so the button stays disabled until onFinish
        // runs.
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59,400 ms left shows "59s".
        mTextView.setText(millisUntilFinished/1000+"s");
        mTextView.setTextColor(Color.LTGRAY);

    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(0xFF3177ED);
    }

}
