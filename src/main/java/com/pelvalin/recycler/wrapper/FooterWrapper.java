/*
 * Adds one footer row after the rows of a wrapped adapter and sends each adapter call either to
 * the footer hooks or to the wrapped adapter. Positions below the wrapped count, and all view
 * types other than the three footer types, go to the wrapped adapter unchanged. The position just
 * past them is the footer whenever hasFooter() is true. Subclasses keep the footer state and
 * supply hasFooter, getFooterViewType and createFooterView, with onBindFooter as an optional hook.
 * Changes announced by the wrapped adapter reach the RecyclerView through ForwardingObserver, and
 * grid and staggered-grid layouts give the footer the full width.
 */
package com.pelvalin.recycler.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a footer row after the rows of another adapter, spanning the whole width in grids. The
 * subclasses say when the footer shows, which of the footer view types it has, its view, and what
 * binding it does.
 */
public abstract class FooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view types sit near Integer.MAX_VALUE to stay apart from small view types. A wrapped
     * adapter returning one of these values would get footer holders for its own rows.
     */
    static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    static final int ITEM_TYPE_NO_MORE = Integer.MAX_VALUE - 3;
    static final int ITEM_TYPE_RETRY = Integer.MAX_VALUE - 4;

    final RecyclerView.Adapter mInnerAdapter;

    FooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // The RecyclerView observes only this wrapper, so without this observer notifications from
        // the wrapped adapter would never reach it.
        mInnerAdapter.registerAdapterDataObserver(new ForwardingObserver(this));
    }

    abstract boolean hasFooter();

    abstract int getFooterViewType();

    abstract View createFooterView(ViewGroup parent, int viewType);

    void onBindFooter() {
    }

    boolean isFooter(int position) {
        // The footer takes the position equal to the wrapped count: with 5 wrapped rows it is
        // position 5. When hasFooter() is false, no position is a footer.
        return hasFooter() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return getFooterViewType();
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chosen by view type rather than position, since creation gets no position; the view
        // itself comes from the subclass.
        if (viewType == ITEM_TYPE_LOAD_MORE || viewType == ITEM_TYPE_NO_MORE || viewType == ITEM_TYPE_RETRY) {
            return new FooterHolder(createFooterView(parent, viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            // The holder is not passed on, so onBindFooter reacts only to the bind. The wrapped
            // adapter never sees the footer position.
            onBindFooter();
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts one extra row only while hasFooter() holds, so subclasses notify after turning
        // the footer on or off to keep the count and the shown rows in step.
        return mInnerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        // The span lookup is wrapped only if a GridLayoutManager is already set when the adapter
        // is attached. With span count 3, the footer gets 3 spans and every other position keeps
        // the earlier lookup's answer.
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
        // Footer holders return before the wrapped adapter is told, so it only ever receives its
        // own holders.
        if (holder instanceof FooterHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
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
