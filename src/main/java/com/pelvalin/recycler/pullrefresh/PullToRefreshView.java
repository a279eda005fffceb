package com.pelvalin.recycler.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh container for one content view (a list, a scroll view or a web view). Pulling
 * down at the top shows the spinner and calls {@link OnRefreshListener#onRefresh()}; when pull-up
 * is enabled, dragging up at the bottom calls {@link OnRefreshListener#onLoadMore()}. Both stay
 * in progress until {@link #onFinishLoading()}.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    private OnRefreshListener mListener;
    private boolean mPullUpEnable = true;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    private float mDownY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movements shorter than the touch slop are finger jitter and do not count as a drag up.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }

    public void setListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    /**
     * Colour of the spinner's disc, for example white over a coloured header.
     */
    public void setHeaderColorMode(int color) {
        setProgressBackgroundColorSchemeColor(color);
    }

    /**
     * Shows the spinner without a pull, as while the content reloads by itself; the listener is
     * not called.
     */
    public void onAutoRefresh() {
        // SwipeRefreshLayout does not call its own listener for setRefreshing(true), so onRefresh
        // is not reached from here.
        setRefreshing(true);
    }

    /**
     * Ends a refresh or a load-more.
     */
    public void onFinishLoading() {
        // Cleared first so that isLoading is false once the spinner stops.
        mLoadingMore = false;
        setRefreshing(false);
    }

    public boolean isLoading() {
        return isRefreshing() || mLoadingMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is only watched for load-more. The event always goes on to super below, so
        // pull-down refresh and the content's own scrolling keep working.
        if (mPullUpEnable && isEnabled() && mListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    View content = getContent();
                    // A positive difference means the finger moved up. For example, a press at 800
                    // and a move at 780 with a slop of 16 give 20 > 16. canScrollVertically(1)
                    // false means the content is at its bottom.
                    if (!isLoading() && content != null && mDownY - ev.getY() > mTouchSlop
                            && !content.canScrollVertically(1)) {
                        // Set before the call so further moves in the same drag, and later drags,
                        // do nothing until onFinishLoading.
                        mLoadingMore = true;
                        mListener.onLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The content view: the last child, as the spinner is added first by the base class.
     */
    private View getContent() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
