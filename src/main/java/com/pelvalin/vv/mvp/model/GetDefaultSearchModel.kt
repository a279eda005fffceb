/*
 * Loads the default search data, which needs no input besides the activity, and hands it to a
 * delegate. getDefaultSearch stores the delegate, builds a GetDefaultSearchApi with the shared
 * listener and starts it through HttpManager. Results come back through onNext, through
 * onCacheNext as JSON parsed here, or through onError as a message.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetDefaultSearchApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.DefaultSearchBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetDefaultSearchModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<BaseResponse<DefaultSearchBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<DefaultSearchBean>>(){
        override fun onNext(data: BaseResponse<DefaultSearchBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // Gson needs this full generic type to produce DefaultSearchBean inside BaseResponse.
            val type: Type = object : TypeToken<BaseResponse<DefaultSearchBean>>() {}.type
            try {
                // A missing delegate or an unparsable cache string lands in the catch below.
                // Nothing then reaches the delegate, and only a debug log is written.
                val delegate = mDelegate!!
                val gson = Gson()
                val data: BaseResponse<DefaultSearchBean> = gson.fromJson(string, type)
                delegate.getDataSuccess(data)
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Missing messages are reported as "error".
            mDelegate?.getDataError(e.message?: "error")
        }
    }

    /**
     * Each call replaces the previous delegate. The Disposable comes straight from HttpManager.
     */
    fun getDefaultSearch(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<DefaultSearchBean>>) : Disposable{
        this.mDelegate = delegate
        val api = GetDefaultSearchApi(httpListener, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }
}
