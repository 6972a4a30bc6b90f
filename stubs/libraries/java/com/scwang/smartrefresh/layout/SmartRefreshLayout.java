// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not the real library: a
// small working replacement written from the app's calls. It holds one content child (the list) with the header
// above it and the footer below it. Pulling down at the top past the header's height refreshes; pulling up at the
// end past the footer's height, or scrolling the list to its end, loads more, unless load-more is off or there is
// no more data. A new refresh clears the no-more-data state.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static DefaultRefreshHeaderCreator sHeaderCreator = (context, layout) -> new ClassicsHeader(context);
    private static DefaultRefreshFooterCreator sFooterCreator = (context, layout) -> new ClassicsFooter(context);

    private final int touchSlop;
    private RecyclerView content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private int state = IDLE;
    // Positive: the header is pulled into view; negative: the footer is.
    private int offset;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean pullDown;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a RecyclerView as first child works here, and the header and footer always come
        // from the creators; the library also accepts other content views and a header or footer
        // declared in the layout.
        content = (RecyclerView) getChildAt(0);
        header = sHeaderCreator.createRefreshHeader(getContext(), this);
        footer = sFooterCreator.createRefreshFooter(getContext(), this);
        addView(header.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(footer.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                    startLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Starts a refresh (header shown, refresh listener called) unless one is already running. */
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Only three states are reported here, so a pull or release in progress reads as None; the
     * library's RefreshState also has the pull, release and finish stages.
     */
    public RefreshState getState() {
        return state == REFRESHING ? RefreshState.Refreshing : state == LOADING ? RefreshState.Loading : RefreshState.None;
    }

    /**
     * The header snaps back at once with its pull text; in the library the classic header first
     * shows a finished text for a moment.
     */
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            header.onState(RefreshInternal.PULL);
            animateTo(0);
        }
    }

    public void finishRefreshWithNoMoreData() {
        finishRefresh();
        setNoMoreData(true);
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            footer.onState(noMoreData ? RefreshInternal.NO_MORE : RefreshInternal.PULL);
            animateTo(0);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoadMore();
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        footer.onState(value ? RefreshInternal.NO_MORE : RefreshInternal.PULL);
    }

    private boolean canLoadMore() {
        return state == IDLE && enableLoadMore && !noMoreData;
    }

    private void startRefresh() {
        state = REFRESHING;
        setNoMoreData(false);
        header.onState(RefreshInternal.WORKING);
        animateTo(header.getView().getMeasuredHeight());
        // There is no null check here, so a refresh with no listener set throws, whereas the
        // library skips the call.
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        footer.onState(RefreshInternal.WORKING);
        animateTo(-footer.getView().getMeasuredHeight());
        // There is no null check here, so load-more turned on with setEnableLoadMore but no
        // listener throws, whereas the library skips the call.
        loadMoreListener.onLoadMore(this);
    }

    private void moveTo(int value) {
        offset = value;
        scrollTo(0, -value);
    }

    private void animateTo(int value) {
        if (animator != null) {
            animator.cancel();
        }
        if (value == offset) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, value).setDuration(250);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        content.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        int any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.getView().measure(width, any);
        footer.getView().measure(width, any);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View headerView = header.getView();
        View footerView = footer.getView();
        content.layout(0, 0, r - l, b - t);
        headerView.layout(0, -headerView.getMeasuredHeight(), r - l, 0);
        footerView.layout(0, b - t, r - l, b - t + footerView.getMeasuredHeight());
        if (state == REFRESHING && (animator == null || !animator.isRunning())) {
            // A refresh started before the first layout: show the header now that it has a size.
            moveTo(headerView.getMeasuredHeight());
        }
    }

    // DOWN notes where the touch began; MOVE starts a drag once it qualifies. Returns whether a drag is on.
    private boolean track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startDrag(event.getY());
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (track(event) && action == MotionEvent.ACTION_MOVE) {
            drag(event.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                release();
            }
            dragging = false;
        }
        return true;
    }

    // A vertical drag may start while idle: downwards when the content is at its top, upwards when it is at its end
    // and load-more is on.
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (state != IDLE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        pullDown = dy > 0;
        if (pullDown ? content.canScrollVertically(-1) : !enableLoadMore || content.canScrollVertically(1)) {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        dragStartY = y - offset * 2;
        return true;
    }

    private void drag(float y) {
        int value = (int) ((y - dragStartY) / 2);
        if (pullDown) {
            moveTo(Math.max(0, value));
            header.onState(offset >= header.getView().getHeight() ? RefreshInternal.RELEASE : RefreshInternal.PULL);
        } else {
            moveTo(Math.min(0, value));
            if (!noMoreData) {
                footer.onState(-offset >= footer.getView().getHeight() ? RefreshInternal.RELEASE : RefreshInternal.PULL);
            }
        }
    }

    private void release() {
        if (pullDown && offset >= header.getView().getHeight()) {
            startRefresh();
        } else if (!pullDown && -offset >= footer.getView().getHeight() && canLoadMore()) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }
}
