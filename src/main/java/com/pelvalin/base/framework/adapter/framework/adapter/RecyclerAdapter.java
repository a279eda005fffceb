/*
 * RecyclerView adapter that keeps a list of items and hands row views to an IItemCreator:
 * onCreateViewHolder creates a view with no item, onBindViewHolder updates it with the item at the
 * position, and onViewRecycled releases it with a null item. The list is shared by reference
 * through updateData, addData and getDataSet.
 */
package com.pelvalin.base.framework.adapter.framework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description Recycler 的adapter
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter {

    private IItemCreator<View, T> mItemCreator = null;
    protected List<T> mDataSet = null;
    protected LayoutInflater mLayoutInflater = null;

    public RecyclerAdapter(IItemCreator<View, T> itemCreator) {
        mItemCreator = itemCreator;
        // Stable ids are declared, but getItemId returns the position, so an id follows the slot
        // rather than the item.
        setHasStableIds(true);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Release gets a null item, so the creator must work from the view alone.
        mItemCreator.onReleaseItem(holder.itemView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view type comes from getItemViewType, which is 0 by default, and no item is given,
        // so creation cannot depend on data.
        View view = this.mItemCreator.onCreateItem(LayoutInflater.from(context), viewType, null);
        RecyclerView.ViewHolder viewHolder = new RecyclerAdapter.Holder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mItemCreator.onUpdateItem(holder.itemView, position, getItem(position));
    }


    public void updateData(List<T> data) {
        // The caller's list is kept as is, not copied, so later addData calls append into that
        // same list.
        this.mDataSet = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        if (this.mDataSet == null) {
            // With no list yet, the incoming list itself becomes the data set.
            updateData(data);
        } else {
            // Example: with 5 items held and 3 added, positionStart is 5 and itemCount is 3, so
            // positions 5 to 7 are announced as inserted.
            int positionStart = getItemCount();
            int itemCount = data != null ? data.size() : 0;
            if (data != null) {
                mDataSet.addAll(data);
            }
            /**
             * 仅仅通知有插入数据，并不对原位置位移，也不通知原位置的view重绘需要每次调用一次刷新或者addDataCopy()
             */
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * 这种方式会重新加载View
     */
    public void addDataCopy(List<T> data, int positionStart, int itemCount) {
        if (data == null || data.size() == 0) {
            return;
        }
        // The whole list is replaced, but only the given range is announced as inserted, so
        // positionStart and itemCount must match the new list.
        this.mDataSet = data;
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void removeData(int index) {
        if (mDataSet != null) {
            // remove(int) shifts later items down and throws if the index is outside 0 to size-1;
            // no change notice is sent.
            mDataSet.remove(index);
        }
    }

    public void clearData() {
        if (mDataSet != null) {
            mDataSet.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getDataSet() {
        return this.mDataSet;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.mDataSet == null ? 0 : this.mDataSet.size();
    }

    public T getItem(int position) {
        // Returns null only when no list is set; otherwise a position outside the list throws.
        return this.mDataSet == null ? null : this.mDataSet.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
