/*
 * Submits an order and reports the server's reply to a delegate supplied by the caller.
 * commitOrderData stores the delegate and starts a GetCommitOrderDataApi through HttpManager using
 * the shared httpListener. It returns the Disposable so the caller can stop the request. The
 * listener later passes either the parsed BaseResponse or an error message to the stored delegate.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCommitOrderDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CommitOrderResultBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CommitOrderModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<CommitOrderResultBean>>? = null

    fun commitOrderData(activity: BaseActivity, address_id: String, shipping: String, payment_id: String, coupon_code: String, order_track_id: String, pre_order_sn: String, delegate: IGetDataDelegate<BaseResponse<CommitOrderResultBean>>): Disposable {
        // Kept in a field because the listener reads it only when the request finishes. A new call
        // replaces it, so a request still pending reports to the newer delegate.
        mDelegate = delegate

        // The activity must also be an RxAppCompatActivity, or this cast throws before any request
        // starts.
        val api = GetCommitOrderDataApi(httpListener, address_id, shipping, payment_id, coupon_code, order_track_id, pre_order_sn, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<CommitOrderResultBean>>() {

        override fun onNext(data: BaseResponse<CommitOrderResultBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A throwable with a null message is reported as the text "error".
            mDelegate?.getDataError(e.message ?: "error")
        }

    }

}
