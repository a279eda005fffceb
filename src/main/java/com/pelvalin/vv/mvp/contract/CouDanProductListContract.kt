/*
 * Pairs a product-list View with a Presenter that does two fetches. One gets subcategories for a
 * given restFee string, and the other gets a total price returned as a FreeShippingBean. Each
 * fetch has its own success and failure callback.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.FreeShippingBean
import com.pelvalin.vv.bean.SubcatListBean

interface CouDanProductListContract {
    interface View : IView {
        fun getSubcatListSuccess(result: List<SubcatListBean>)

        fun getSubcatListFail(error: String)

        fun getTotalPriceSuccess(result: FreeShippingBean)

        fun getTotalPriceError(error: String)
    }

    interface Presenter : IPresenter<View> {
        fun getSubcatList(activity: BaseActivity, restFee : String)

        fun getTotalPrice(activity: BaseActivity)
    }
}
