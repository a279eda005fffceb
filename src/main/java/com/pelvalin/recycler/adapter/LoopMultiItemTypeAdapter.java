package com.pelvalin.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelvalin.recycler.base.ViewHolder;

import java.util.List;

/**
 * Adapter for endless carousels: a subclass may report more rows than there are items (for
 * example Integer.MAX_VALUE), and every row position is folded back onto the items, so row n
 * shows item n % size.
 */
public class LoopMultiItemTypeAdapter<T> extends MultiItemTypeAdapter<T> {

    public LoopMultiItemTypeAdapter(Context context) {
        super(context);
    }

    public LoopMultiItemTypeAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Folding: with 3 items, row 7 shows item 1. The list must not be empty while rows are
        // shown, because % 0 throws ArithmeticException.
        return super.getItemViewType(position % mDatas.size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Delegates receive the item index, not the row.
        super.onBindViewHolder(holder, position % mDatas.size());
    }

    /**
     * Like the base listener, with the row position folded onto the items.
     */
    @Override
    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // The isEmpty check keeps the modulo from dividing by zero. The listener gets the
                // folded position, matching the item passed with it.
                if (mOnItemClickListener != null && position >= 0 && !mDatas.isEmpty()) {
                    position %= mDatas.size();
                    mOnItemClickListener.onItemClick(v, viewHolder, mDatas.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (mOnItemClickListener != null && position >= 0 && !mDatas.isEmpty()) {
                    position %= mDatas.size();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mDatas.get(position), position);
                }
                return false;
            }
        });
    }
}
