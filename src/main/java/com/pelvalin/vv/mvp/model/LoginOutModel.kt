/*
 * Sends a logout request and passes the BaseResponse<UserInfoBean> reply to a delegate. loginOut
 * records the delegate first, then dispatches a LoginOutApi wired to httpListener through
 * HttpManager, so the listener's callbacks find the delegate already set.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.LoginOutApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.UserInfoBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LoginOutModel @Inject
constructor() {

    // This is null until loginOut runs; before that, the ?. calls skip the callback.
    private var mDelegate: IGetDataDelegate<BaseResponse<UserInfoBean>>? = null

    /**
     * 回调函数
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<UserInfoBean>>() {

        override fun onNext(data: BaseResponse<UserInfoBean>) {
            mDelegate?.getDataSuccess(data)
        }

        // This adds nothing to the base class, so cached data never reaches the delegate.
        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
        }

        override fun onError(e: Throwable) {
            //发生错误，回调方法onError()
            super.onError(e)
            // This runs after super.onError, and a throwable without a message is passed on as
            // "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun loginOut(activity: BaseActivity, delegate: IGetDataDelegate<BaseResponse<UserInfoBean>>): Disposable {
        mDelegate = delegate
        val api = LoginOutApi(httpListener, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
