/*
 * Builds list rows through an IItemCreator: getView either creates a new row and tags it with a
 * holder, or releases a recycled tagged row, and in both cases then updates the row with the item
 * at the position.
 */
package com.pelvalin.base.framework.adapter.framework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvalin.base.R;

/**
 * Description 默认基类ViewHolder adapter
 *  用法与ArrayAdapter大同小异
 */
public class HolderAdapter<T> extends AbsAdapter<View,T> {

    public HolderAdapter(LayoutInflater layoutInflater, IItemCreator<View,T> itemCreator) {
        super(layoutInflater, itemCreator);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view is reused only if it carries a ViewHolder under tag_holder_default; any
        // other view is replaced by a fresh one.
        if (convertView == null || ! (convertView.getTag(R.id.tag_holder_default) instanceof ViewHolder) ) {
            // The position is passed where the creator expects a view type.
            convertView = mItemCreator.onCreateItem(mLayoutInflater, position, getItem(position));
            viewHolder = new ViewHolder();
            viewHolder.view = convertView;
            convertView.setTag(R.id.tag_holder_default, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_holder_default);
            // Release receives the item for the new position, not the item the view last showed.
            mItemCreator.onReleaseItem(convertView, getItem(position));
        }

        mItemCreator.onUpdateItem(viewHolder.view, position, getItem(position));

        return convertView;
    }

    private static class ViewHolder{
        public View view;
    }
}
