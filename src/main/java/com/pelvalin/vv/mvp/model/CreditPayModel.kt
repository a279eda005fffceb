/*
 * Requests credit-payment data for one order number and relays the result to a delegate.
 * getCreditPayData stores the delegate, then starts the request through HttpManager with the
 * shared httpListener. The caller can stop it with the returned Disposable.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCreditPayDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CreditPayDataBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CreditPayModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<CreditPayDataBean>>? = null

    fun getCreditPayData(activity: BaseActivity, order_sn: String, delegate: IGetDataDelegate<BaseResponse<CreditPayDataBean>>): Disposable {
        mDelegate = delegate

        val api = GetCreditPayDataApi(httpListener, order_sn, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    /**
     * Created once when the model is constructed. Every request from this instance reports through
     * this one listener to whichever delegate is current.
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<CreditPayDataBean>>() {

        override fun onNext(data: BaseResponse<CreditPayDataBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Only a null message is replaced by "error"; an empty message is passed on as it is.
            mDelegate?.getDataError(e.message ?: "error")
        }

    }

}
