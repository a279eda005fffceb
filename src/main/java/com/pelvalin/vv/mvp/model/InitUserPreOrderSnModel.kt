/*
 * Sends an InitUerPreOrderSnApi request and passes its BaseResponse<Any> reply to a delegate.
 * iniUserPreOrderSn takes no request data beyond the activity, and it stores the delegate before
 * dispatching through HttpManager so the listener can reach it.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.InitUerPreOrderSnApi
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class InitUserPreOrderSnModel @Inject
constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<Any>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<Any>>() {

        override fun onNext(data: BaseResponse<Any>) {
            //服务器返回成功，将数据回调刷新界面
            mDelegate?.getDataSuccess(data)
        }

        // This only defers to the base class, so cached payloads are not forwarded to the
        // delegate.
        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
        }

        // Errors with no message reach the delegate as "error".
        override fun onError(e: Throwable) {
            super.onError(e)
            //发生错误，回调方法onError()
            mDelegate?.getDataError(e.message ?: "error")
        }

    }

    fun iniUserPreOrderSn(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<Any>>): Disposable {
        mDelegate = delegate
        val api = InitUerPreOrderSnApi(httpListener, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
