package com.pelvalin.recycler.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a footer row after the rows of another adapter. While more can be loaded the footer is
 * the load-more view, and each time it is bound the listener is asked for the next page. After
 * {@link #hideLoadMoreView()} the footer is the no-more view, or gone when none is set.
 *
 * @param <T> free; names the wrapped adapter or its items for the reader
 */
public class LoadMoreWrapper<T> extends FooterWrapper {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLoadMoreLayoutId;
    private int mNoMoreLayoutId;
    private boolean mNoMore;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    boolean hasFooter() {
        // No footer unless the layout for the current state is set. A wrapper with neither layout
        // set behaves like the wrapped adapter.
        return (mNoMore ? mNoMoreLayoutId : mLoadMoreLayoutId) != 0;
    }

    @Override
    int getFooterViewType() {
        return mNoMore ? ITEM_TYPE_NO_MORE : ITEM_TYPE_LOAD_MORE;
    }

    @Override
    View createFooterView(ViewGroup parent, int viewType) {
        int layoutId = viewType == ITEM_TYPE_NO_MORE ? mNoMoreLayoutId : mLoadMoreLayoutId;
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    void onBindFooter() {
        // Nothing guards against repeats, so every bind of the footer posts a request, including
        // rebinds while a page is loading. The listener has to ignore requests it is already
        // serving.
        if (!mNoMore && mOnLoadMoreListener != null) {
            // Asked after the layout pass, so the listener may change the list at once.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because hideLoadMoreView or a listener change may come before
                    // the posted call runs.
                    if (!mNoMore && mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    public LoadMoreWrapper<T> setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMoreWrapper<T> setNoMoreView(int layoutId) {
        mNoMoreLayoutId = layoutId;
        return this;
    }

    /**
     * No further pages: the footer turns into the no-more view, or goes when none is set.
     */
    public void hideLoadMoreView() {
        // Nothing here sets it back to false, so this wrapper stays in the no-more state.
        mNoMore = true;
        notifyDataSetChanged();
    }

    public LoadMoreWrapper<T> setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
