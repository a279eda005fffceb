/*
 * RecyclerView adapter that gets a view type for each item from the delegate manager, inflates
 * that type's layout in onCreateViewHolder, and binds by passing the item to the manager's
 * convert. Click listeners are attached once per holder. They read the listener and the data only
 * at click time, so setting the listener after rows exist still works. The data list is shared
 * with callers, and none of the data methods notify the RecyclerView.
 */
package com.pelvalin.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvalin.recycler.base.ItemViewDelegate;
import com.pelvalin.recycler.base.ItemViewDelegateManager;
import com.pelvalin.recycler.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter whose rows come from {@link ItemViewDelegate}s: each item is drawn by the first
 * delegate that accepts it. Changing the data does not notify; callers notify afterwards.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * Never null: both constructors and setDatas replace null with an empty list.
     */
    protected List<T> mDatas;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    protected OnItemClickListener<T> mOnItemClickListener;

    public MultiItemTypeAdapter(Context context) {
        // Starts with an empty list that the adapter owns.
        this(context, new ArrayList<T>());
    }

    /**
     * The adapter works on the given list itself, not on a copy.
     */
    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (mItemViewDelegateManager.getItemViewDelegateCount() == 0) {
            // With no delegates registered, the view type falls back to RecyclerView's default of
            // 0.
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is a value that getItemViewType got from the manager, and here it is mapped
        // back to that delegate's layout.
        int layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(mContext, itemView);
        // Attached when the holder is created rather than at every bind, which is why the
        // listeners look up the position when clicked.
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mItemViewDelegateManager.convert(holder, mDatas.get(position), position);
    }

    /**
     * Fills the row with the item, at the holder's current adapter position.
     */
    public void convert(ViewHolder holder, T t) {
        // The position can be RecyclerView.NO_POSITION (-1) when the holder is not bound, and it
        // is passed on unchanged.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    /**
     * Sends clicks and long clicks on the row to the item click listener, with the item under
     * the row at the time of the click.
     */
    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // The position is -1 while the row is being removed. The upper bound covers a list
                // that shrank without a notify; for example, after clearData a click reporting
                // position 3 is ignored.
                if (mOnItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    mOnItemClickListener.onItemClick(v, viewHolder, mDatas.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (mOnItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mDatas.get(position), position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list directly, so any data change must be followed by a notify call.
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        // Only swaps the list; the caller must notify afterwards.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * Appends the items; null adds nothing.
     */
    public void addDataAll(Collection<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void clearData() {
        mDatas.clear();
    }

    public void removeData(int position) {
        // Removes by index, so an index outside the list throws IndexOutOfBoundsException.
        mDatas.remove(position);
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        // Returns this so several delegates can be added in a chain.
        return this;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        /**
         * The position is the row's adapter position and matches the item's index in getDatas.
         */
        void onItemClick(View view, RecyclerView.ViewHolder holder, T t, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T t, int position);
    }
}
