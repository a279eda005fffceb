/*
 * Fetches coupon data for the caller. getCouponsData keeps the delegate in mDelegate and starts
 * the request. When the request completes, the listener hands the delegate either the
 * CouponsResponse or a failure.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCouponsDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.CouponsResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CouponsModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<CouponsResponse>? = null

    fun getCouponsData(activity: BaseActivity, delegate: IGetDataDelegate<CouponsResponse>): Disposable {
        mDelegate = delegate

        // This cast throws ClassCastException if the activity is not an RxAppCompatActivity.
        val api = GetCouponsDataApi(listener, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    private val listener = object : HttpOnNextListener<CouponsResponse>() {

        override fun onNext(result: CouponsResponse) {
            mDelegate?.getDataSuccess(result)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Always sends the fixed text "error", whatever the exception says, so the delegate
            // never learns the cause.
            mDelegate?.getDataError("error")
        }
    }


}
