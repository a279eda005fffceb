package com.pelvalin.recycler.base;

/**
 * One kind of row of a {@link com.pelvalin.recycler.adapter.MultiItemTypeAdapter}: its layout,
 * which items it shows and how it fills the row.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /**
     * Delegates are asked in the order they were added, and the first one to return true gets the
     * item, so a later delegate never sees items an earlier one accepts.
     */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
