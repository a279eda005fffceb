/*
 * Empty IItemCreator: creation returns null, and release and update do nothing, so subclasses
 * override only the steps they need.
 */
package com.pelvalin.base.framework.adapter;

import android.view.LayoutInflater;

public class SimpleViewCreator<V, T> implements IItemCreator<V, T> {

    @Override
    public V onCreateItem(LayoutInflater layoutInflater, int position, T entity) {
        return null;
    }

    @Override
    public void onReleaseItem(V view, T entity) {

    }

    @Override
    public void onUpdateItem(V view, int position, T entity) {
    }
}
