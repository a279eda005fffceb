/*
 * Logs in with an email and password and passes the BaseResponse<UserInfoBean> reply to a
 * delegate. loginWithPass stores the delegate, then sends a LoginWithPassApi carrying email,
 * password and from through HttpManager. httpListener forwards the result, or the error message,
 * to the stored delegate.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.LoginWithPassApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.UserInfoBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LoginWithPassModel @Inject
constructor() {

    // There is one slot per model, so a second login call made before the first returns sends both
    // replies to the second delegate.
    private var mDelegate: IGetDataDelegate<BaseResponse<UserInfoBean>>? = null

    /**
     * 回调函数
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<UserInfoBean>>() {

        override fun onNext(dataBean: BaseResponse<UserInfoBean>) {
            mDelegate?.getDataSuccess(dataBean)
        }

        // This only calls the base class, so cached replies are not delivered.
        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            //发生错误，回调方法onError()
            mDelegate?.getDataError(e.message ?: "error")
        }
    }


    fun loginWithPass(activity: BaseActivity, email: String, password: String, from: String, delegate: IGetDataDelegate<BaseResponse<UserInfoBean>>): Disposable {
        mDelegate = delegate
        val api = LoginWithPassApi(httpListener, email, password, from, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
