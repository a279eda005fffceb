/*
 * Asks whether the product with the given goodsId is favorited and hands a
 * BaseResponse<ProductIsFavoritedBean> to a delegate. The data comes from either the network reply
 * or a cached JSON string. getIsFavoritedData records the delegate, then gives HttpManager an
 * IsFavoritedDataApi wired to httpListener. Both data paths end in getDataSuccess, and errors go
 * to getDataError.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.IsFavoritedDataApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class IsFavoritedDataModel @Inject
constructor() {

    // All requests on this instance share this field: each call replaces it, and replies are
    // routed to whichever delegate was set last.
    private var mDelegate: IGetDataDelegate<BaseResponse<ProductIsFavoritedBean>>? = null

    /**
     * 回调函数
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<ProductIsFavoritedBean>>() {

        override fun onNext(data: BaseResponse<ProductIsFavoritedBean>) {
            //服务器返回成功，将数据回调刷新界面
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // Capturing the generic type lets Gson fill ProductIsFavoritedBean inside the response
            // instead of a map.
            val type = object : TypeToken<BaseResponse<ProductIsFavoritedBean>>() {
            }.type
            // Any exception here, including one from a null delegate, is logged and swallowed, so
            // a bad cache entry produces no callback.
            try {
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<ProductIsFavoritedBean>>(string, type))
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

    fun getIsFavoritedData(activity: BaseActivity, goodsId: String, delegate: IGetDataDelegate<BaseResponse<ProductIsFavoritedBean>>): Disposable {
        mDelegate = delegate
        val api = IsFavoritedDataApi(httpListener, goodsId, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
