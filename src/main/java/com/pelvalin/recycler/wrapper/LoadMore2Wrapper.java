package com.pelvalin.recycler.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a loading view after the rows of another adapter. When the user scrolls down far enough
 * to see it, the listener is asked for the next page, once, until {@link #reset()} reports that
 * the page has been handled. After {@link #setLoadAll(boolean) setLoadAll(true)} the loading view
 * is gone and nothing more is asked for.
 */
public class LoadMore2Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_LOADING = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadingView;
    private boolean mLoading;
    private boolean mLoadAll;
    private OnLoadMoreListener mOnLoadMoreListener;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && hasFooter() && !mLoading && mOnLoadMoreListener != null
                    && recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1) != null) {
                mLoading = true;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    };

    public LoadMore2Wrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new LoadMoreWrapper.ForwardingObserver(this));
    }

    private boolean hasFooter() {
        return mLoadingView != null && !mLoadAll;
    }

    private boolean isFooter(int position) {
        return hasFooter() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return ITEM_TYPE_LOADING;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOADING) {
            // One view serves every footer holder, so it is taken out of any earlier parent.
            if (mLoadingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
            }
            return new LoadMoreWrapper.FooterHolder(mLoadingView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(mScrollListener);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? gridLayoutManager.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mScrollListener);
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof LoadMoreWrapper.FooterHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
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
