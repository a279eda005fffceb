/*
 * Fetches a paged best-sell list, optionally for a category, and hands the result to a
 * caller-supplied delegate. getBestSell stores the delegate, builds a GetBestSellApi around the
 * shared listener and starts it through HttpManager. The listener then sends live data, cached
 * JSON or an error to whichever delegate was stored last.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetBestSellApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BestSellBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetBestSellModel @Inject constructor(){

    /**
     * Set by each getBestSell call before the request starts. Only the most recent delegate
     * receives callbacks, and it stays referenced after the request ends.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<BestSellBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<BestSellBean>>(){
        override fun onNext(data: BaseResponse<BestSellBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
            // BestSellBean inside BaseResponse rather than a raw map.
            val type: Type = object : TypeToken<BaseResponse<BestSellBean>>() {}.type
            try {
                // If no delegate has been set, the resulting NullPointerException is caught below
                // and the cached data is only logged.
                val delegate = mDelegate!!
                val gson = Gson()
                val data: BaseResponse<BestSellBean> = gson.fromJson(string, type)
                delegate.getDataSuccess(data)
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A throwable without a message is reported as the text "error".
            mDelegate?.getDataError(e.message?: "error")
        }
    }

    fun getBestSell(activity: PBaseActivity, page: Int, catId: Int?, delegate: IGetDataDelegate<BaseResponse<BestSellBean>>) : Disposable{
        this.mDelegate = delegate
        val api = GetBestSellApi(httpListener, page, catId, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }
}
