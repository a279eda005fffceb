/*
 * Moves a cart row to favorites. After the network check, it logs a collect event carrying the
 * item's data and stores the item and position on the fragment. It then shows loading and calls
 * addFavorites with goods_id, rec_id and a fixed "1". When offline, neither the event nor the
 * request happens.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.ShopBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil

class BagType3FavoriteClickListener: View.OnClickListener {
    private val item:ShopBean;
    private val delegate:BagFragment.BagType3ViewDelegate;
    private val position:Int

    constructor(delegate: BagFragment.BagType3ViewDelegate, item: ShopBean, position: Int) {
        this.delegate = delegate;
        this.item = item;
        this.position = position;
    }

    override fun onClick(v: View?) {
        if (!CommonUtil.isNetworkAvailable(delegate.fragment.mActivity)) {
            VVApplication.getInstance().showNetNotAvaribleDlg(delegate.fragment.mActivity, delegate.fragment.mActivity)
            return
        }
        Analytics.event.push(EventData.eventType.GOODS_COLLECT){
            // If the user's currency is null, "USD" is used for the event bundle.
            EventData(item.toBundle(AppUtils.getUserCurrency() ?: "USD")).done();
        }
        delegate.fragment.curCartItem = item
        delegate.fragment.curPos =position
        delegate.fragment.stateLayout.showLoadingViewAbove()
        // mActivity is cast to BaseActivity here because that is the type addFavorites takes.
        delegate.fragment.mBagFragmentPresenter.addFavorites(delegate.fragment.mActivity as BaseActivity, item.goods_id, "1", item.rec_id)
    }
}
