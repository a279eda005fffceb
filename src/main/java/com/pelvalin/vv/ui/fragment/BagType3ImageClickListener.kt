/*
 * Opens the native product page from a cart row's image after logging an analytics event. The
 * row's icon view, the image URL built from goods_thumb, and goods_id are passed to the fragment's
 * jumpNativeProduct.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.ShopBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager

class BagType3ImageClickListener: View.OnClickListener {
    private val delegate:BagFragment.BagType3ViewDelegate;
    /**
     * The holder is kept so the icon view is looked up at click time.
     */
    private val holder:ViewHolder
    private val item: ShopBean;
    constructor(delegate: BagFragment.BagType3ViewDelegate, holder:ViewHolder,item: ShopBean) {
        this.delegate = delegate;
        this.holder = holder;
        this.item = item;
    }

    override fun onClick(v: View?) {
        Analytics.event.push(EventData.eventType.BAG_GOODS)
        // last argument flags whether the thumbnail is an "s330" image
        delegate.fragment.jumpNativeProduct(holder.getView(R.id.iv_item_icon),
                URLManager.getImageUrl(item.goods_thumb), item.goods_id,
                if (item.goods_thumb.contains("s330")) 1 else 0)
    }
}
