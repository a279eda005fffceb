/*
 * Raises a cart row's quantity by one and mirrors the minus button. Type 4 items are skipped, a
 * plus event is logged, and offline clicks show the network dialog. A request is sent only while
 * origin_goods_number is below max_num.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.ShopBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.utils.CommonUtil

class BagType3PlusClickListener: View.OnClickListener {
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
        Analytics.event.push(EventData.eventType.BAG_PLUS)
        if (!CommonUtil.isNetworkAvailable(delegate.fragment.mActivity)) {
            VVApplication.getInstance().showNetNotAvaribleDlg(delegate.fragment.mActivity, delegate.fragment.mActivity)
            return
        }
        // At the limit, for example 3 with max_num 3, the click shows no loading view and sends no
        // request.
        if (item.origin_goods_number < item.max_num) {
            delegate.fragment.curCartItem = item
            delegate.fragment.stateLayout.showLoadingViewAbove()
            // The 0 and "" arguments match the ones the minus button sends.
            delegate.fragment.mBagFragmentPresenter.updateCartItemCount(delegate.fragment.mActivity, 0, "", item.origin_goods_number + 1, item.rec_id)

        }
    }
}
