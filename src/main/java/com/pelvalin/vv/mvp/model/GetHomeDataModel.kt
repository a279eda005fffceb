/*
 * Loads the home screen data and passes it to a delegate, optionally allowing a cached copy.
 * getHomeData records the delegate and sets the cache flag on the request before HttpManager runs
 * it. The shared httpListener then sends live data, cached JSON or errors to the stored delegate.
 */
package com.pelvalin.vv.mvp.model

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetHomeDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HomeDataBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetHomeDataModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<HomeDataBean>>? = null

    fun getHomeData(activity: PBaseActivity, isCache: Boolean, delegate: IGetDataDelegate<BaseResponse<HomeDataBean>>): Disposable {
        mDelegate = delegate
        val getHomeDataApi = GetHomeDataApi(httpListener, activity as RxAppCompatActivity)
        // This runs before doHttpDeal, so the request already carries its cache setting when it
        // starts.
        getHomeDataApi.setCache(isCache)
        return HttpManager.getInstance().doHttpDeal(getHomeDataApi)
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<HomeDataBean>>() {

        override fun onNext(data: BaseResponse<HomeDataBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            val type: Type = object : TypeToken<BaseResponse<HomeDataBean>>() {

            }.type
            // This call has no try block, so a parse failure, or a delegate that was never set,
            // throws out of onCacheNext instead of being ignored.
            mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<HomeDataBean>>(string, type))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A throwable with a null message is reported to the delegate as the fixed text
            // "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }
}
