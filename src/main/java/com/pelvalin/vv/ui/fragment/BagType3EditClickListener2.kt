package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.vv.bean.ShopBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

class BagType3EditClickListener2: View.OnClickListener {
    private val delegate: BagFragment.BagType3ViewDelegate
    private val item: ShopBean

    constructor(delegate: BagFragment.BagType3ViewDelegate, item: ShopBean) {
        this.delegate = delegate
        this.item = item
    }

    /**
     * Remembers the item before the style request so the presenter's result can be applied to it,
     * with a loading view over the list meanwhile.
     */
    override fun onClick(v: View?) {
        delegate.fragment.curCartItem = item
        delegate.fragment.stateLayout.showLoadingViewAbove()
        delegate.fragment.mBagFragmentPresenter.getProductStyleData(delegate.fragment.mActivity, item.goods_id)
        Analytics.event.push(EventData.eventType.BAG_EDIT)
    }
}
