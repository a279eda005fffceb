/*
 * Covers the order-cancellation flow with an abstract BasePresenter. It has two cancels: a plain
 * one by order number and reason id, and an ERP cancel that may carry bank details. It also has
 * file upload, ticket submission and logging of a cancellation. The View has four success and
 * failure pairs, while the Presenter declares five operations.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.BankRequest
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.SubmitTicketRequest
import com.pelvalin.vv.bean.SubmitTicketResponse
import com.pelvalin.vv.bean.UploadResponse
import java.io.File

interface CancelOrderContract {

    abstract class Presenter : BasePresenter<View>() {

        abstract fun cancelOrder(orderSn: String, reasonId: String, activity: BaseActivity)

        abstract fun upload(files: List<File>, activity: BaseActivity)

        abstract fun submit(request: SubmitTicketRequest, activity: BaseActivity)

        abstract fun recoordOrderCancelLog(orderSn: String, activity: BaseActivity)

        /**
         * reasonId is an Int here but a String in cancelOrder, and bankRequest may be null.
         */
        abstract fun cancelOrderByErp(orderSn: String, reasonId: Int, bankRequest: BankRequest?, activity: BaseActivity)
    }

    interface View : IView {

        fun cancelOrderSuccess(response: CancelOrderResponse)

        fun cancelOrdereFailed(msg: String)

        fun uploadSuccess(response: UploadResponse)

        fun uploadFailed(msg: String)

        fun submitSuccess(response: SubmitTicketResponse)

        fun submitFailed(msg: String)

        fun cancelOrderByOrderSuccess(response: CancelOrderResponse)

        fun cancelOrderByOrderSnFailed(msg: String)
    }
}
