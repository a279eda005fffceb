/*
 * Base for list adapters that hold a data list, an inflater and an item creator, all for
 * subclasses to use in getView. The count and the items come from the list, and each id is the
 * item's position. The data can be replaced or appended, and both calls notify the list view.
 */
package com.pelvalin.base.framework.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose item views come from an {@link IItemCreator}; subclasses build getView.
 *
 * @param <V> item view type
 * @param <T> List中保存的对象
 */
public abstract class AbsAdapter<V, T> extends BaseAdapter {

    protected List<T> mDataSet = null;
    protected LayoutInflater mLayoutInflater;
    protected IItemCreator<V, T> mItemCreator;

    public AbsAdapter(LayoutInflater layoutInflater, IItemCreator<V, T> itemCreator) {
        mLayoutInflater = layoutInflater;
        mItemCreator = itemCreator;
    }

    public void updateData(List<T> list) {
        // Keeps the caller's list itself. Passing null empties the adapter, because getCount then
        // returns 0.
        mDataSet = list;
        notifyDataSetChanged();
    }

    /**
     * 加载多页数据的时候使用
     */
    public void addData(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (mDataSet == null) {
            // The first page adopts the given list as it is, so pages added later are appended
            // into that same caller's list.
            mDataSet = list;
        } else {
            mDataSet.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public T getItem(int position) {
        // With no data this gives null for any position. Otherwise a position outside the list
        // throws from List.get.
        return mDataSet == null ? null : mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
