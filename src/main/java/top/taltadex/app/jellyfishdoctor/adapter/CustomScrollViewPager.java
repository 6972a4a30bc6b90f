package top.taltadex.app.jellyfishdoctor.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Neither touch override calls super, so ViewPager's own drag handling never runs and pages change
 * only through setCurrentItem.
 */
public class CustomScrollViewPager extends ViewPager {
    private boolean scrollable = false;
    private boolean smoothScroll = false;

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * 是否开启动画
     */
    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true consumes the gesture here; returning false lets it pass through to the
        // pages.
        return scrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        // Animates only after setSmoothScroll(true); by default it jumps straight to the page.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable;
    }
}
