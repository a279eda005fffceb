/*
 * Contract for card payment. getCreditPayDat loads payment data for an order.
 * getCreditPayResultData submits the card number, security code and expiry month and year for an
 * order_sn.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.CreditPayDataBean
import com.pelvalin.vv.bean.CreditPayResultBean

interface CreditPayActivityContract {
    interface View : IView {
        fun onCreditPaySuccess(data: CreditPayDataBean)
        fun onCreditPayError(msg: String)
        fun onCreditPayResultSuccess(data: CreditPayResultBean)
        fun onCreditPayResultError(msg:String)
    }

    interface Presenter : IPresenter<View> {
        fun getCreditPayDat(activity: BaseActivity, orderSn:String)
        /**
         * Every card field is passed as a String. The result reaches the View as a
         * CreditPayResultBean or an error message.
         */
        fun getCreditPayResultData(activity: BaseActivity, order_sn: String, credit_number:String,
                                   security_code: String, expirydate_mm: String, expirydate_yy: String)
    }
}
