/*
 * Loads function URL data and delivers it to a delegate from either of two sources. A live
 * response arrives through onNext; a cached JSON string arrives through onCacheNext, which parses
 * it with Gson into the same BaseResponse<FunctionUrlBean> type. getFunctionUrl must run first,
 * because both paths read the delegate it stores.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetFunctionUrlApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.FunctionUrlBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FunctionUrlModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<FunctionUrlBean>>? = null

    fun getFunctionUrl(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<FunctionUrlBean>>): Disposable {
        mDelegate = delegate

        val api = GetFunctionUrlApi(httpListener, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<FunctionUrlBean>>() {

        override fun onNext(data: BaseResponse<FunctionUrlBean>) {
            mDelegate?.getDataSuccess(data)
        }

        // Cached JSON is parsed and delivered as a regular success
        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // The anonymous TypeToken subclass keeps the full generic type. This lets Gson build a
            // FunctionUrlBean inside the BaseResponse rather than an untyped map.
            val type = object : TypeToken<BaseResponse<FunctionUrlBean>>() {}.type
            try {
                val item = Gson().fromJson<BaseResponse<FunctionUrlBean>>(string, type)
                mDelegate!!.getDataSuccess(item)
            } catch (e: Exception) {
                // A parse failure ends here and is only logged, so the delegate receives neither a
                // success nor an error for that cache value.
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

}
