/*
 * Fetches account information over HTTP and passes the parsed BaseResponse<AccountInfoBean> to a
 * caller-supplied delegate. getAccountInfo first stores the delegate, then wraps the single shared
 * listener in a GetAccountInfoApi, starts the request through HttpManager and returns its
 * Disposable. The listener forwards three things to whichever delegate the latest call stored:
 * live responses, cached JSON strings parsed with Gson, and errors.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetAccountInfoApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class AccountInfoBeanModel @Inject constructor() {
    /**
     * Replaced on every getAccountInfo call. It is null before the first call, and then onNext and
     * onError skip the delegate through their safe calls.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<AccountInfoBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<AccountInfoBean>>() {
        override fun onNext(accountInfoBean: BaseResponse<AccountInfoBean>) {
            mDelegate?.getDataSuccess(accountInfoBean)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // The anonymous TypeToken subclass keeps the full generic type. Because of this, Gson
            // builds a BaseResponse holding an AccountInfoBean rather than an untyped map.
            val type1: Type = object : TypeToken<BaseResponse<AccountInfoBean>>() {}.type
            try {
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<AccountInfoBean>>(string, type1))
            }catch (e: Exception){
                // A cache entry that fails to parse is only logged, so the delegate hears nothing
                // for it.
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A Throwable with a null message is reported as the text "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getAccountInfo(activity: PBaseActivity,delegate: IGetDataDelegate<BaseResponse<AccountInfoBean>>): Disposable {
        // Stored before the request starts, so every callback from this request reaches this
        // delegate.
        mDelegate = delegate;
        val api = GetAccountInfoApi(httpListener, activity);
        val disposable = HttpManager.getInstance().doHttpDeal(api);
        // The caller can dispose this to stop the request and its callbacks.
        return disposable;
    }
}
