/*
 * Lowers a cart row's quantity by one through the presenter. Items of type 4 return before any
 * event is logged. For other items, the event is logged first and the network is checked
 * afterwards. A request is sent only when the count is above 1, so this button never takes a count
 * to 0.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.ShopBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.utils.CommonUtil

class BagType3LessClickListener: View.OnClickListener {
    private val item:ShopBean;
    private val delegate:BagFragment.BagType3ViewDelegate;
    constructor(delegate: BagFragment.BagType3ViewDelegate, item: ShopBean) {
        this.delegate = delegate;
        this.item = item;
    }

    override fun onClick(v: View?) {
        if(item.type == 4){
            return;
        }
        Analytics.event.push(EventData.eventType.BAG_LESS)
        if (!CommonUtil.isNetworkAvailable(delegate.fragment.mActivity)) {
            VVApplication.getInstance().showNetNotAvaribleDlg(delegate.fragment.mActivity, delegate.fragment.mActivity)
            return
        }
        if (item.origin_goods_number > 1) {
            delegate.fragment.curCartItem = item
            delegate.fragment.stateLayout.showLoadingViewAbove()
            // The new count is capped at max_num. For example, count 5 with max_num 3 requests 3,
            // not 4, while count 3 with max_num 10 requests 2.
            delegate.fragment.mBagFragmentPresenter.updateCartItemCount(delegate.fragment.mActivity, 0, "", Math.min(item.origin_goods_number - 1, item.max_num), item.rec_id)
        }
    }
}
