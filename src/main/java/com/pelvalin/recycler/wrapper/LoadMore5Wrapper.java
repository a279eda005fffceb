package com.pelvalin.recycler.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a footer row after the rows of another adapter. The footer shows one of three views:
 * <ul>
 * <li>load-more: when it is bound the listener is asked for the next page, once, until the page
 * is reported with {@link #loadingSuccess()} or {@link #loadingError()};</li>
 * <li>retry, after {@link #loadingError()}: a tap on it asks the listener to retry;</li>
 * <li>no-more, after {@link #hideLoadMoreView()} (the footer goes when no such view is set).</li>
 * </ul>
 *
 * @param <T> free; names the wrapped adapter or its items for the reader
 */
public class LoadMore5Wrapper<T> extends FooterWrapper {

    private static final int STATE_LOAD_MORE = 0;
    private static final int STATE_RETRY = 1;
    private static final int STATE_NO_MORE = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLoadMoreLayoutId;
    private int mNoMoreLayoutId;
    private int mRetryLayoutId;
    private int mState = STATE_LOAD_MORE;
    /**
     * Set while a requested page has not been reported back, so the footer asks only once.
     */
    private boolean mRequesting;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMore5Wrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    private int getFooterLayoutId() {
        switch (mState) {
            case STATE_RETRY:
                return mRetryLayoutId;
            case STATE_NO_MORE:
                return mNoMoreLayoutId;
            default:
                return mLoadMoreLayoutId;
        }
    }

    @Override
    boolean hasFooter() {
        return getFooterLayoutId() != 0;
    }

    @Override
    int getFooterViewType() {
        switch (mState) {
            case STATE_RETRY:
                return ITEM_TYPE_RETRY;
            case STATE_NO_MORE:
                return ITEM_TYPE_NO_MORE;
            default:
                return ITEM_TYPE_LOAD_MORE;
        }
    }

    @Override
    View createFooterView(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            layoutId = mLoadMoreLayoutId;
        } else if (viewType == ITEM_TYPE_NO_MORE) {
            layoutId = mNoMoreLayoutId;
        } else {
            layoutId = mRetryLayoutId;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (viewType == ITEM_TYPE_RETRY) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });
        }
        return view;
    }

    @Override
    void onBindFooter() {
        if (mState == STATE_LOAD_MORE && !mRequesting && mOnLoadMoreListener != null) {
            mRequesting = true;
            // Asked after the layout pass, so the listener may change the list at once.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        } else if (mState == STATE_NO_MORE && mOnLoadMoreListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onNoMore();
                    }
                }
            });
        }
    }

    /**
     * The retry view was tapped: back to the load-more view, and the listener retries the page.
     */
    private void retry() {
        mState = STATE_LOAD_MORE;
        mRequesting = true;
        notifyDataSetChanged();
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onRetry();
        }
    }

    public LoadMore5Wrapper<T> setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMore5Wrapper<T> setNoMoreView(int layoutId) {
        mNoMoreLayoutId = layoutId;
        return this;
    }

    public LoadMore5Wrapper<T> setRetryView(int layoutId) {
        mRetryLayoutId = layoutId;
        return this;
    }

    /**
     * The requested page arrived: the footer may ask for the next one, and a retry view turns
     * back into the load-more view. A load-more footer is bound again, so one still on screen
     * asks for the next page.
     */
    public void loadingSuccess() {
        mRequesting = false;
        if (mState == STATE_RETRY) {
            mState = STATE_LOAD_MORE;
            notifyDataSetChanged();
        } else if (mState == STATE_LOAD_MORE && hasFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * The requested page failed: the footer shows the retry view.
     */
    public void loadingError() {
        mRequesting = false;
        mState = STATE_RETRY;
        notifyDataSetChanged();
    }

    /**
     * No further pages: the footer turns into the no-more view, or goes when none is set.
     */
    public void hideLoadMoreView() {
        mState = STATE_NO_MORE;
        notifyDataSetChanged();
    }

    /**
     * Back to the first state, the load-more view, after a failure or after the end was reached.
     */
    public void resetLoadMoreView() {
        mRequesting = false;
        if (mState != STATE_LOAD_MORE) {
            mState = STATE_LOAD_MORE;
            notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();

        void onRetry();

        void onNoMore();
    }
}
