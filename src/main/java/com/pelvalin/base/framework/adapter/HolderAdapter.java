/*
 * Builds list rows through an item creator, reusing a recycled row only when it carries this
 * adapter's holder tag; each row is created or released, then updated.
 */
package com.pelvalin.base.framework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvalin.base.R;

/**
 * 带ViewHolder的Adapter
 *
 * @param <T> List中保存的对象
 */
public class HolderAdapter<T> extends AbsAdapter<View, T> {

    public HolderAdapter(LayoutInflater layoutInflater, IItemCreator<View, T> itemCreator) {
        super(layoutInflater, itemCreator);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;

        // A convertView without a ViewHolder under this tag key is not reused, and a fresh row is
        // created instead.
        if (convertView == null || !(convertView.getTag(R.id.tag_holder_default) instanceof ViewHolder)) {
            holder = new ViewHolder();
            view = mItemCreator.onCreateItem(mLayoutInflater, position, getItem(position));
            holder.view = view;
            view.setTag(R.id.tag_holder_default, holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder_default);
            // On reuse, the creator releases the row before it is updated, and it receives the
            // item at the new position.
            mItemCreator.onReleaseItem(convertView, getItem(position));
        }

        mItemCreator.onUpdateItem(holder.view, position, getItem(position));

        return view;
    }


    private static class ViewHolder {
        public View view;
    }

}
