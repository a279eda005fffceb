/*
 * Defines the MVP contract for a payment screen. Its Presenter exposes four requests: three are
 * keyed by an order_sn String and one sends a raw JSONObject body. The View has a success callback
 * with a typed bean and an error callback with a String message for each of the four.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.CheckOutComBean
import com.pelvalin.vv.bean.CreditPayDataBean
import com.pelvalin.vv.bean.PayResultBean
import com.pelvalin.vv.bean.PaymentStatusBean
import org.json.JSONObject

interface GooglePaymentActivityContract {
    interface View : IView {
        fun onGetPaymentStatusSuccess(data: PaymentStatusBean)
        fun onGetPaymentStatusError(msg: String)

        fun onGetOrderInfoSuccess(data: CreditPayDataBean)
        fun onGetOrderInfoError(msg: String)

        fun onCallCheckOutSuccess(data: CheckOutComBean)
        fun onCallCheckOutError(msg: String)

        fun onGetPayResultSuccess(data: PayResultBean)
        fun onGetPayResultError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getPaymentStatus(activity: BaseActivity, order_sn: String)
        fun getOrderInfo(activity: BaseActivity, order_sn: String)
        /**
         * The body is an org.json JSONObject rather than a bean, so the contract fixes none of its
         * field names or shape.
         */
        fun getCheckOutComData(activity: BaseActivity, body: JSONObject)
        /**
         * This is the only request here that needs a token in addition to order_sn.
         */
        fun getPayResultData(activity: BaseActivity, order_sn: String, token: String)
    }
}
