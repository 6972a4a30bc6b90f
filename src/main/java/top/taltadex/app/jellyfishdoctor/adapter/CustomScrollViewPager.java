package top.taltadex.app.jellyfishdoctor.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Until setScrollable(true), both touch overrides pass on every touch without ViewPager's own drag
 * handling, so pages change only through setCurrentItem. After it, ViewPager handles them.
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
        // Returning false lets the gesture pass through to the pages; while scrollable, ViewPager
        // takes it only once it is a drag.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Animates only after setSmoothScroll(true); by default it jumps straight to the page.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
