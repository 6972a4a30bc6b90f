// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalClassics), not the real library: a small working
// replacement written from the app's calls. A centred row of a progress spinner (shown while working) and a state
// text.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout implements RefreshInternal {

    private final String[] texts;
    private final ProgressBar progress;
    private final TextView title;

    /** texts: one per state of RefreshInternal, in that order. */
    protected InternalClassics(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setPadding(0, dp(16), 0, dp(16));
        progress = new ProgressBar(context);
        addView(progress, dp(20), dp(20));
        title = new TextView(context);
        title.setTextColor(0xff666666);
        title.setTextSize(15);
        title.setPadding(dp(10), 0, 0, 0);
        addView(title);
        onState(PULL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Size of the spinner, in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float size) {
        progress.getLayoutParams().width = dp(size);
        progress.getLayoutParams().height = dp(size);
        progress.requestLayout();
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onState(int state) {
        title.setText(texts[state]);
        progress.setVisibility(state == WORKING ? VISIBLE : GONE);
    }
}
