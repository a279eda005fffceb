package com.pelvalin.recycler.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a loading view after the rows of another adapter. When the user scrolls down far enough
 * to see it, the listener is asked for the next page, once, until {@link #reset()} reports that
 * the page has been handled. After {@link #setLoadAll(boolean) setLoadAll(true)} the loading view
 * is gone and nothing more is asked for.
 */
public class LoadMore2Wrapper extends FooterWrapper {

    private View mLoadingView;
    private boolean mLoading;
    private boolean mLoadAll;
    private OnLoadMoreListener mOnLoadMoreListener;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls count. A non-null holder for the last position means the
            // footer row has been laid out on screen.
            if (dy > 0 && hasFooter() && !mLoading && mOnLoadMoreListener != null
                    && recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1) != null) {
                // Set before the call, so later scroll events ask nothing until reset or
                // setLoadAll.
                mLoading = true;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    };

    public LoadMore2Wrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    boolean hasFooter() {
        // Nothing is asked for until a loading view is set, since without a footer the scroll
        // check never passes.
        return mLoadingView != null && !mLoadAll;
    }

    @Override
    int getFooterViewType() {
        return ITEM_TYPE_LOAD_MORE;
    }

    @Override
    View createFooterView(ViewGroup parent, int viewType) {
        // One view serves every footer holder, so it is taken out of any earlier parent.
        if (mLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
        return mLoadingView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Added on attach and removed on detach, so a detached wrapper stops asking for pages.
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mScrollListener);
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
        notifyDataSetChanged();
    }

    /**
     * The last requested page has been handled: shows the rows added since and lets the next
     * scroll to the end ask again.
     */
    public void reset() {
        mLoading = false;
        notifyDataSetChanged();
    }

    public boolean isLoadAll() {
        return mLoadAll;
    }

    /**
     * True once every page is there: the loading view goes and nothing more is asked for.
     */
    public void setLoadAll(boolean loadAll) {
        mLoadAll = loadAll;
        // Cleared so that a later setLoadAll(false) lets the next scroll to the end ask again.
        mLoading = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
