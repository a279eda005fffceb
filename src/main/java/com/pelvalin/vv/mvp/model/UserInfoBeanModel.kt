/*
 * Fetches user info: getUserInfo stores the caller's delegate, wraps one shared listener in a
 * GetUserInfoApi, passes that to HttpManager and returns the request's Disposable. The listener
 * then forwards each response or error text to whichever delegate is stored when it fires.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetUserInfoApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.UserInfoBean

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class UserInfoBeanModel @Inject constructor() {

    /**
     * Replaced on every getUserInfo call, so if requests overlap, all of their results reach the
     * delegate from the latest call.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<UserInfoBean>>? = null
    private val httpListener = object : HttpOnNextListener<BaseResponse<UserInfoBean>>() {

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
        }

        override fun onNext(data: BaseResponse<UserInfoBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A null message is sent to the delegate as the fixed text "error".
            mDelegate?.getDataError(if(e.message != null) e.message!!  else "error")
        }

    }
    fun getUserInfo( activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<UserInfoBean>>): Disposable {
        this.mDelegate = delegate
        val api = GetUserInfoApi(httpListener, activity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
