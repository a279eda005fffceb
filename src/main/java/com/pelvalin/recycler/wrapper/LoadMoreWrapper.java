package com.pelvalin.recycler.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    private static final int ITEM_TYPE_NO_MORE = Integer.MAX_VALUE - 3;

    private final RecyclerView.Adapter mInnerAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLoadMoreLayoutId;
    private int mNoMoreLayoutId;
    private boolean mNoMore;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new ForwardingObserver(this));
    }

    private int getFooterLayoutId() {
        return mNoMore ? mNoMoreLayoutId : mLoadMoreLayoutId;
    }

    private boolean hasFooter() {
        return getFooterLayoutId() != 0;
    }

    private boolean isFooter(int position) {
        return hasFooter() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return mNoMore ? ITEM_TYPE_NO_MORE : ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE || viewType == ITEM_TYPE_NO_MORE) {
            int layoutId = viewType == ITEM_TYPE_NO_MORE ? mNoMoreLayoutId : mLoadMoreLayoutId;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new FooterHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            if (!mNoMore && mOnLoadMoreListener != null) {
                // Asked after the layout pass, so the listener may change the list at once.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mNoMore && mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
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

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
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

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Passes changes announced by the wrapped adapter on to the RecyclerView; the wrapped rows
     * keep their positions since the footer comes after them.
     */
    static class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter mOuter;

        ForwardingObserver(RecyclerView.Adapter outer) {
            mOuter = outer;
        }

        @Override
        public void onChanged() {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mOuter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mOuter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mOuter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mOuter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mOuter.notifyItemMoved(fromPosition, toPosition);
        }
    }
}
