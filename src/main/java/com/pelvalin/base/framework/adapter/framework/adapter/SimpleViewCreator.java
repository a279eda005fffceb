/*
 * A no-op IItemCreator: creation returns null and release and update do nothing, so a subclass can
 * override just the callbacks it needs.
 */
package com.pelvalin.base.framework.adapter.framework.adapter;

import android.view.LayoutInflater;

/**
 * 简单的ViewCreator
 */

public class SimpleViewCreator<V, T> implements IItemCreator<V, T> {
    @Override
    public V onCreateItem(LayoutInflater inflater, int viewType, T t) {
        return null;
    }

    @Override
    public void onReleaseItem(V v, T t) {
    }

    @Override
    public void onUpdateItem(V v, int position, T t) {

    }
}
