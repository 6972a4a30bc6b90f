// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout), not the real library: a
// small working replacement written from the app's calls. Its children are named by the layout attributes
// app:contentView and app:rightMenuView (child ids); app:canLeftSwipe (default true) allows opening. The menu lies
// right of the content; a left swipe slides both left to reveal it and a right swipe closes it. setCanLeftSwipe also
// closes the menu (rows are rebound).
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class EasySwipeMenuLayout extends ViewGroup {

    private final int contentViewId;
    private final int rightMenuViewId;
    private final int touchSlop;
    private boolean canLeftSwipe;
    private View content;
    private View menu;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    private ValueAnimator animator;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = attr(context, attrs, "contentView");
        contentViewId = a.getResourceId(0, 0);
        a.recycle();
        a = attr(context, attrs, "rightMenuView");
        rightMenuViewId = a.getResourceId(0, 0);
        a.recycle();
        a = attr(context, attrs, "canLeftSwipe");
        canLeftSwipe = a.getBoolean(0, true);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // The attributes are declared in the app's resources; they are looked up by name.
    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return context.obtainStyledAttributes(attrs, new int[]{id});
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        animateTo(0);
        animator.end(); // closed at once
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(contentViewId);
        menu = findViewById(rightMenuViewId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, b - t);
        menu.layout(width, 0, width + menu.getMeasuredWidth(), b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startDrag(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int x = downScrollX - (int) (event.getX() - downX);
                    scrollTo(Math.max(0, Math.min(menu.getWidth(), x)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    animateTo(getScrollX() > menu.getWidth() / 2 ? menu.getWidth() : 0);
                }
                dragging = false;
                break;
        }
        return true;
    }

    // A horizontal move: to the left opens (when allowed), to the right closes an open menu.
    private boolean startDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(event.getY() - downY)) {
            return false;
        }
        if (dx < 0 ? !canLeftSwipe : getScrollX() == 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        if (animator != null) {
            animator.cancel();
        }
        downX = event.getX();
        downScrollX = getScrollX();
        return true;
    }

    private void animateTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }
}
