/*
 * Registers, in the constructor, a single delegate that accepts every item and inflates the given
 * layout. That delegate hands binding to the subclass's convert, so all rows share one view type.
 */
package com.pelvalin.recycler.adapter;

import android.content.Context;

import com.pelvalin.recycler.base.ItemViewDelegate;
import com.pelvalin.recycler.base.ViewHolder;

/**
 * Adapter with a single row layout for every item; subclasses fill the row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId) {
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
                // Qualified with CommonAdapter.this because the delegate's own convert has the
                // same signature; an unqualified call would recurse into itself.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
