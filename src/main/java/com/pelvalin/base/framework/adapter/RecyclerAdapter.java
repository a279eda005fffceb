/*
 * Drives a RecyclerView from a list of T and hands view creation, binding and recycling to an
 * IItemCreator. The list is held by reference, so the data methods change what getItemCount and
 * getItem return.
 */
package com.pelvalin.base.framework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> mDataSet = null;
    protected LayoutInflater mLayoutInflater = null;
    private IItemCreator<View, T> mItemCreator;

    public RecyclerAdapter(IItemCreator<View, T> itemCreator) {
        mItemCreator = itemCreator;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // No entity is known at recycle time, so release receives null.
        mItemCreator.onReleaseItem(holder.itemView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view type is passed where the creator expects a position, and the entity is null.
        // Because getItemViewType keeps the default, this is 0.
        View v = mItemCreator.onCreateItem(LayoutInflater.from(context), viewType, null);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        mItemCreator.onUpdateItem(holder.itemView, position, getItem(position));
    }

    public void updateData(List<T> list) {
        mDataSet = list;
        notifyDataSetChanged();
    }

    /**
     * 加载多页数据的时候使用
     */
    public void addData(List<T> list) {
        if(list == null || list.size() == 0){
            return;
        }
        // With no list yet, the incoming list becomes the data set itself and a full refresh
        // follows.
        if(mDataSet == null){
            updateData(list);
        }else{
            // New rows start after the current count. With 5 items and 3 added, rows 5 to 7 are
            // announced as inserted.
            final int startIndex = getItemCount();
            final int size = list != null ? list.size() : 0;
            if(list != null) {
                mDataSet.addAll(list);
            }
            notifyItemRangeInserted(startIndex,size);
        }
    }

    public void addDataCopy(List<T> list,int startIndex,int length){
        if(list == null || list.size() == 0){
            return;
        }

        // Replaces the list outright, and the caller names the range within it that is new.
        mDataSet = list;
        notifyItemRangeInserted(startIndex,length);
    }

    public void removeData(int position){
        if(mDataSet != null){
            mDataSet.remove(position);
        }
    }

    public void clearData(){
        if(mDataSet != null){
            mDataSet.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getDataSet() {
        return mDataSet;
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public T getItem(int location) {
        // Returns null when no list has been set.
        return mDataSet == null ? null : mDataSet.get(location);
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
