/*
 * Loads a page of new products for a category, period and filter, and delivers a
 * BaseResponse<ProductListBean> to a delegate. The data comes either from the network reply or
 * from a cached JSON string. getWhatsNewList stores the delegate, then hands HttpManager a
 * GetProductWhatsNewListApi bound to httpListener and returns the Disposable it gets back.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductWhatsNewListApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductListBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetWhatsNewListModel @Inject
constructor() {

    // Every request overwrites this, and the listener reads it only when a reply or a cache hit
    // arrives.
    private var mDelegate: IGetDataDelegate<BaseResponse<ProductListBean>>? = null

    /**
     * 回调函数
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<ProductListBean>>() {

        override fun onNext(data: BaseResponse<ProductListBean>) {
            //服务器返回成功，将数据回调刷新界面
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds
            // BaseResponse<ProductListBean> rather than untyped maps.
            val type = object : TypeToken<BaseResponse<ProductListBean>>() {
            }.type
            // Parse failures, and a null delegate hitting !!, are caught and only logged under
            // "CacheException", so a bad cache entry gives the delegate no error call.
            try {
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<ProductListBean>>(string, type))
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            //发生错误，回调方法onError()
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getWhatsNewList(activity: PBaseActivity, catId: String, page: Int, period: String, filter: String, delegate: IGetDataDelegate<BaseResponse<ProductListBean>>): Disposable {
        mDelegate = delegate
        val api = GetProductWhatsNewListApi(httpListener, catId, page, period, filter, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
