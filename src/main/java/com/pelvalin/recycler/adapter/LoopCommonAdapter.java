/*
 * Registers one delegate that accepts every item, inflates the given layout and passes binding to
 * the subclass's convert. It inherits row folding from LoopMultiItemTypeAdapter, so the position
 * convert receives is already folded onto the items.
 */
package com.pelvalin.recycler.adapter;

import android.content.Context;

import com.pelvalin.recycler.base.ItemViewDelegate;
import com.pelvalin.recycler.base.ViewHolder;

/**
 * {@link LoopMultiItemTypeAdapter} with a single row layout; subclasses fill the row in convert.
 */
public abstract class LoopCommonAdapter<T> extends LoopMultiItemTypeAdapter<T> {

    public LoopCommonAdapter(Context context, final int layoutId) {
        super(context);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting every item sends every row to this layout.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // Qualified so it reaches the subclass's convert rather than calling this
                // delegate's own convert again.
                LoopCommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
