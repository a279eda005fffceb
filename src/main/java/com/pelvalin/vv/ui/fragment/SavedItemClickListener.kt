/*
 * Opens a saved item's web page by passing its goods_url to the fragment's jumpH5, which it
 * reaches through the adapter.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.vv.bean.FavoriteBean

class SavedItemClickListener: View.OnClickListener {
    private val item:FavoriteBean;
    private val adapter:BagFragment.SavedItemAdapter;

    constructor(adapter: BagFragment.SavedItemAdapter,item:FavoriteBean) {
        this.adapter = adapter;
        this.item = item;
    }

    override fun onClick(v: View?) {
        adapter.fragment.jumpH5(item.goods_url);
    }

}
