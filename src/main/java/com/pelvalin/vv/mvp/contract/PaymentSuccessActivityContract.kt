/*
 * Declares the payment-success screen's MVP contract. It has two requests, a paged best-sell fetch
 * and a pay-result fetch by order_sn, each with a typed success and String-error callback.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.PayResultInfoBean

interface PaymentSuccessActivityContract {
    interface View : IView {
        fun onGetBestSellData(data: BestSellBean)
        fun onGetBestSellError(msg: String)

        fun onGetPayOkSuccess(data: PayResultInfoBean)
        /**
         * The name uses capital OK, while its success counterpart uses Ok, so overrides must match
         * the exact case.
         */
        fun onGetPayOKError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getBestSellData(activity: BaseActivity, page: Int)

        fun getPayOkData(activity: BaseActivity, order_sn: String)
    }
}
