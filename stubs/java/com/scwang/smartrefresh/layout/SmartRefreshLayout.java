// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app: only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. A vertical drag moves the content by distance * dragRate and springs
 * back on release. Released at least 60dp down while the content is at its top, it calls
 * onRefresh; released 60dp up while the content is at its end (and, unless enabled when not full,
 * taller than this layout), it calls onLoadMore. Neither is called again until finishRefresh /
 * finishLoadMore. Over-scroll bounce and scroll-content-when-loaded are only kept.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float threshold;
    private int reboundDuration = 300;
    private float dragRate = 0.5f;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenContentNotFull;
    private boolean overScrollBounce = true;
    private boolean scrollContentWhenLoaded = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            checkDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    checkDrag(dy);
                }
                if (dragging != 0) {
                    getChildAt(0).setTranslationY(offset(dy));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == 0) {
                    break;
                }
                float offset = offset(dy);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && dragging > 0 && offset >= threshold && !refreshing && !loading) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (up && dragging < 0 && -offset >= threshold && !refreshing && !loading) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                dragging = 0;
                getChildAt(0).animate().translationY(0).setDuration(reboundDuration).start();
                break;
        }
        return true;
    }

    /** Starts a drag when the move passes the slop in a direction that may refresh or load more. */
    private void checkDrag(float dy) {
        View content = getChildAt(0);
        if (content == null || Math.abs(dy) <= touchSlop || refreshing || loading) {
            return;
        }
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < 0 && enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1)
                && (loadMoreWhenContentNotFull || isContentFull(content))) {
            dragging = -1;
        }
        if (dragging != 0) {
            content.animate().cancel();
        }
    }

    private float offset(float dy) {
        return dragging > 0 ? Math.max(0, dy * dragRate) : Math.min(0, dy * dragRate);
    }

    /** True when the content is taller than it can show (for a scroll view, its child is taller). */
    private boolean isContentFull(View content) {
        if ((content instanceof NestedScrollView || content instanceof ScrollView)
                && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0).getHeight() > content.getHeight();
        }
        return content.canScrollVertically(-1) || content.getHeight() > getHeight();
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        overScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
