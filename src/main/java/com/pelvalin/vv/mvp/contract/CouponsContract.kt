/*
 * Coupon listing uses an abstract BasePresenter with a single fetch, getCoupons. Its result
 * reaches the View as a CouponsResponse or as an error string.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.CouponsResponse

interface CouponsContract {

    interface View : IView {

        fun getCouponsSuccess(result: CouponsResponse)

        fun getCouponsFail(error: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getCoupons(activity: BaseActivity)
    }

}
