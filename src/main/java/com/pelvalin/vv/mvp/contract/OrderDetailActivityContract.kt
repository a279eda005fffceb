/*
 * Declares the order-detail MVP contract. Its Presenter covers fetching details, buy again, cancel
 * with a reason, fetching the shipping address, fetching and updating payment, cancel reasons, and
 * confirmation. The View has a typed success callback for each of these, and all but one have a
 * String-error counterpart. Both getOrderDetailData and onGetOrderDetailSuccess are overloaded, so
 * implementers must override every variant.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.api.UpdatePaymentResponse
import com.pelvalin.vv.bean.BuyAgainBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.CancelReasonResponse
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.MultOrderDetailBean
import com.pelvalin.vv.bean.OrderDetailBean
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.bean.ShippingAddress

interface OrderDetailActivityContract {
    interface View : IView {
        fun onGetOrderDetailSuccess(data: OrderDetailBean)
        fun onGetOrderDetailError(msg: String)
        fun onGetBuyAgainSuccess(data: BuyAgainBean)
        fun onGetBuyAgainError(msg: String)
        fun cancelOrderSuccess(response: CancelOrderResponse)
        fun cancelOrderFailed(msg: String)
        fun getOrderAddressSuccess(response: ShippingAddress)
        fun getOrderAddressFailed(msg: String)
        fun getOrderPaymentSuccess(response: PaymentResponse)
        fun getOrderPaymentFailed(msg: String)
        fun updateOrderPaymentSuccess(response: UpdatePaymentResponse)
        fun updateOrderPaymentFailed(msg: String)
        fun onGetCancelReasonSuccess(response: CancelReasonResponse)
        fun onGetCancelReasonFailed(msg: String)
        fun onConfirmSuccess(response: ConfirmOrderResponse)
        fun onConfirmError(msg: String)
        /**
         * This overload takes a MultOrderDetailBean and has no error callback of its own.
         * onGetOrderDetailError is the only detail error callback declared.
         */
        fun onGetOrderDetailSuccess(data: MultOrderDetailBean)
    }

    interface Presenter : IPresenter<View> {
        fun getOrderDetailData(activity: BaseActivity, order_sn: String)
        fun getBuyAgainData(activity: BaseActivity, order_sn: String)
        /**
         * cancelOrder, getOrderPayment and updateOrderPayment take the activity last, while the
         * other requests take it first. Arguments are positional, so the order must match each
         * signature.
         */
        fun cancelOrder(orderSn : String, reasonId : String, activity: BaseActivity)
        fun getOrderAddress(activity: BaseActivity, orderSn: String)
        fun getOrderPayment(orderSn: String, activity: BaseActivity)
        fun updateOrderPayment(orderSn: String, paymentId: String, activity: BaseActivity)
        fun getCancelReson(activity: BaseActivity)
        /**
         * isMainOrder is a Boolean flag, and OrderListActivityContract declares the same
         * signature.
         */
        fun confirmOrder(activity: BaseActivity, orderSn : String, isMainOrder : Boolean)
        /**
         * This overloads getOrderDetailData with an extra isNewVerson Int, and Kotlin picks the
         * overload by argument count.
         */
        fun getOrderDetailData(activity: BaseActivity, order_sn: String, isNewVerson : Int)
    }
}
