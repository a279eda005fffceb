package com.pelvalin.recycler.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegates of an adapter. A delegate's view type is the order in which it was added, and an
 * item goes to the first delegate that accepts it.
 */
public class ItemViewDelegateManager<T> {

    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public int getItemViewDelegateCount() {
        return mDelegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // A null delegate is dropped and takes no index, so it does not shift the view types of
        // the ones added after it.
        if (delegate != null) {
            mDelegates.add(delegate);
        }
        return this;
    }

    /**
     * The view type is the delegate's index in the list. Adding delegates in a different order
     * changes every type. An item that no delegate accepts throws here.
     */
    public int getItemViewType(T item, int position) {
        for (int viewType = 0; viewType < mDelegates.size(); viewType++) {
            if (mDelegates.get(viewType).isForViewType(item, position)) {
                return viewType;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        // The delegates are asked again for this item rather than trusting the holder's view type,
        // so an accepting delegate must give the same answer it gave when the row's type was
        // chosen.
        mDelegates.get(getItemViewType(item, position)).convert(holder, item, position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return mDelegates.get(viewType);
    }

    public int getItemViewLayoutId(int viewType) {
        return getItemViewDelegate(viewType).getItemViewLayoutId();
    }
}
