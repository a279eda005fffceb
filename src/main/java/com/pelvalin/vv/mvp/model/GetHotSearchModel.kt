/*
 * Fetches the hot search data and returns a Disposable that the caller can use to cancel the
 * request. getHotSearch stores the delegate and starts the request through HttpManager with the
 * shared httpListener. That listener sends network results, cached JSON parsed by Gson, and error
 * messages to the most recently stored delegate.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetHotSearchApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HotSearchBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetHotSearchModel @Inject constructor() {

    /**
     * Read by every httpListener callback and replaced on each getHotSearch call, so the most
     * recent caller receives all later results.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<HotSearchBean>>? = null

    fun getHotSearch(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<HotSearchBean>>): Disposable {
        mDelegate = delegate
        val getHotSearchApi = GetHotSearchApi(httpListener, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(getHotSearchApi)
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<HotSearchBean>>() {

        override fun onNext(data: BaseResponse<HotSearchBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)

            // Wrapping the target type in a TypeToken subclass keeps HotSearchBean as the body
            // type when Gson parses the cached string.
            val type: Type = object : TypeToken<BaseResponse<HotSearchBean>>() {

            }.type

            try {
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<HotSearchBean>>(string,type))
            }catch (ex: Exception){
                // A bad cache entry is only logged under the tag "CacheException"; the delegate
                // receives neither success nor error, so a live response can still arrive later.
                Log.d("CacheException",ex.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message ?: "error")
        }
    }
}
