/*
 * Requests the home sidebar content, a BaseResponse<HomeLeftDrawBean>, and passes it to an
 * IGetDataDelegate. getSideBarData stores the delegate, then HttpManager runs a SideBarBeanApi
 * bound to the one httpListener. The listener sends live data, cached JSON decoded by Gson, or an
 * error message to the currently stored delegate. Unlike the cached path in the sibling models,
 * this one uses a safe call, so a missing delegate simply skips delivery instead of throwing.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.SideBarBeanApi
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HomeLeftDrawBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetSideBarDataModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<BaseResponse<HomeLeftDrawBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<HomeLeftDrawBean>>() {
        override fun onNext(dataBean: BaseResponse<HomeLeftDrawBean>) {
            mDelegate?.getDataSuccess(dataBean)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // This Type carries the HomeLeftDrawBean argument so that Gson can decode the generic
            // response correctly.
            val queryInventoryTaskExecutor = object : TypeToken<BaseResponse<HomeLeftDrawBean>>() {

            }.getType()

            try {
                // With a null delegate the parse still runs but nothing is delivered; a parse
                // error is only logged.
                mDelegate?.getDataSuccess(Gson().fromJson<BaseResponse<HomeLeftDrawBean>>(string,queryInventoryTaskExecutor))
            }catch (e: java.lang.Exception){
                Log.d("CacheException",e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A null message becomes "error" before it reaches the delegate.
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    /**
     * 获取侧边栏的数据
     */

    fun getSideBarData(activity: PBaseActivity,delegate: IGetDataDelegate<BaseResponse<HomeLeftDrawBean>>): Disposable {
        // A later call replaces this delegate for every callback still to come, including
        // callbacks from earlier requests.
        mDelegate = delegate
        // The activity must be an RxAppCompatActivity, or the cast throws.
        val getSideBarDataApi = SideBarBeanApi(httpListener,(activity as RxAppCompatActivity))
        return HttpManager.getInstance().doHttpDeal(getSideBarDataApi)
    }
}
