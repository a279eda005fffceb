/*
 * Declares the order-list MVP contract. It has a paged list fetch, payment fetch and update, and
 * order confirmation, each with a typed success and String-error callback. The payment and confirm
 * members repeat the signatures of OrderDetailActivityContract.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.api.UpdatePaymentResponse
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.OrderItemBean
import com.pelvalin.vv.bean.PaymentResponse

interface OrderListActivityContract {
    interface View : IView {
        /**
         * The success callback receives a List of OrderItemBean rather than one wrapper bean.
         */
        fun onGetOrderListSuccess(data: List<OrderItemBean>)
        fun onGetOrderListError(msg: String)
        fun getOrderPaymentSuccess(response: PaymentResponse)
        fun getOrderPaymentFailed(msg: String)
        fun updateOrderPaymentSuccess(response: UpdatePaymentResponse)
        fun updateOrderPaymentFailed(msg: String)
        fun onConfirmSuccess(response: ConfirmOrderResponse)
        fun onConfirmError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * page, pageSize, isNewVersion and status are all Int, so swapped arguments still compile.
         * Pass them in declared order or by name.
         */
        fun getOrderListData(activity: BaseActivity, page: Int, pageSize: Int, isNewVersion: Int, status: Int)
        /**
         * Here the activity comes last, unlike in getOrderListData and confirmOrder.
         */
        fun getOrderPayment(orderSn: String, activity: BaseActivity)
        fun updateOrderPayment(orderSn: String, paymentId: String, activity: BaseActivity)
        fun confirmOrder(activity: BaseActivity, orderSn : String, isMainOrder : Boolean)
    }
}
