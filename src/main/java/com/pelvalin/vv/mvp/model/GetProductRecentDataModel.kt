/*
 * Loads product data for the given historyIds string and passes the BaseResponse to a delegate
 * stored in a field. getProductRecentData records the delegate, wraps the listener and ids in a
 * GetProductRecentDataApi, and returns the Disposable so the caller can cancel. Network results,
 * cached JSON and errors all reach that one stored delegate, which each call overwrites.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductRecentDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductHistoryBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetProductRecentDataModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<ProductHistoryBean>>? = null

    fun getProductRecentData(activity: BaseActivity, historyIds:String, delegate: IGetDataDelegate<BaseResponse<ProductHistoryBean>>): Disposable {

        // Set before the request is issued, since the listener can only report to whatever this
        // field holds when a callback fires.
        this.mDelegate = delegate

        val getProductRecentApi = GetProductRecentDataApi(httpListener, historyIds, activity as RxAppCompatActivity)

        return HttpManager.getInstance().doHttpDeal(getProductRecentApi)
    }

    /**
     * A property initializer, so the listener already exists by the time getProductRecentData
     * passes it to the request.
     */
    private val httpListener:HttpOnNextListener<BaseResponse<ProductHistoryBean>> = object : HttpOnNextListener<BaseResponse<ProductHistoryBean>>() {

        override fun onNext(data: BaseResponse<ProductHistoryBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            val type = object : TypeToken<BaseResponse<ProductHistoryBean>>() {

            }.type

            try {
                // Malformed cached JSON makes fromJson throw; the catch logs it under
                // "CacheException" and the delegate is not called.
                mDelegate!!.getDataSuccess(Gson().fromJson(string, type))
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Without a message the delegate gets "error", so it always receives a non-null
            // string.
            mDelegate?.getDataError(e.message?:"error")
        }
    }

}
