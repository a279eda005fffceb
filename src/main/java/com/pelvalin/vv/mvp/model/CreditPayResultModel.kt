/*
 * Sends card details for an order and forwards the server's payment result to a delegate. The
 * method stores the delegate and packs the order number, card number, security code, expiry month
 * and expiry year into a GetCreditPayResultDataApi. It then starts that request through
 * HttpManager. On success the delegate gets the whole BaseResponse; on failure it gets the
 * exception message, or "error" if there is none.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCreditPayResultDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CreditPayResultBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CreditPayResultModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<CreditPayResultBean>>? = null

    fun getCreditPayData(activity: BaseActivity, order_sn: String, credit_number: String, security_code: String, expirydate_mm: String, expirydate_yy: String, delegate: IGetDataDelegate<BaseResponse<CreditPayResultBean>>): Disposable {
        // Overwrites any earlier delegate, so an earlier request still in flight reports here.
        mDelegate = delegate

        val api = GetCreditPayResultDataApi(httpListener, order_sn, credit_number, security_code, expirydate_mm, expirydate_yy, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<CreditPayResultBean>>() {

        override fun onNext(data: BaseResponse<CreditPayResultBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message ?: "error")
        }

    }

}
