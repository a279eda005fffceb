/*
 * Sends a verify-token request for an order and passes the BaseResponse<PayResultBean> result to a
 * delegate. getVerifyTokenData stores the delegate, then hands HttpManager a GetVerifyTokenApi
 * bound to httpListener, and the listener forwards the success or the error to the stored
 * delegate.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetVerifyTokenApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.PayResultBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetVerifyTokenModel @Inject
constructor() {

    // Each request replaces this, so a reply to an earlier request reaches the newest delegate;
    // while it is null, the ?. calls drop the result.
    private var mDelegate: IGetDataDelegate<BaseResponse<PayResultBean>>? = null

    /**
     * 回调函数
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<PayResultBean>>() {

        override fun onNext(data: BaseResponse<PayResultBean>) {
            mDelegate?.getDataSuccess(data)
        }

        // A throwable with no message reaches the delegate as the text "error".
        override fun onError(e: Throwable) {
            super.onError(e)
            //发生错误，回调方法onError()
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getVerifyTokenData(activity: BaseActivity, order_sn: String, token: String, delegate: IGetDataDelegate<BaseResponse<PayResultBean>>): Disposable {
        mDelegate = delegate
        val api = GetVerifyTokenApi(httpListener, order_sn, token, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
