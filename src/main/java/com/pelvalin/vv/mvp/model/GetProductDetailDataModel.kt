/*
 * Fetches detail data for one goods id and color over HTTP and hands the parsed response to a
 * caller-supplied delegate. getProductDetailData stores the delegate in a field, builds a
 * GetProductDetailDataApi around the shared listener, and returns the Disposable from doHttpDeal.
 * The listener reads that field when a network result, a cached JSON string or an error arrives,
 * so a call must set it first, and each new call redirects any still-pending callbacks to the
 * newest delegate.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductDetailDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductDetailBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetProductDetailDataModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<ProductDetailBean>>? = null

    fun getProductDetailData(activity: BaseActivity, goodId:String, color:String, delegate: IGetDataDelegate<BaseResponse<ProductDetailBean>>): Disposable {
        this.mDelegate = delegate

        // The cast throws ClassCastException when the given BaseActivity is not also an
        // RxAppCompatActivity.
        val getProductDetailDataApi = GetProductDetailDataApi(httpListener, goodId, color, activity as RxAppCompatActivity)

        return HttpManager.getInstance().doHttpDeal(getProductDetailDataApi)
    }

    private val httpListener:HttpOnNextListener<BaseResponse<ProductDetailBean>> = object : HttpOnNextListener<BaseResponse<ProductDetailBean>>() {

        override fun onNext(data: BaseResponse<ProductDetailBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // The anonymous subclass keeps the full generic type, so Gson builds ProductDetailBean
            // inside BaseResponse instead of generic maps.
            val type = object : TypeToken<BaseResponse<ProductDetailBean>>() {

            }.type

            try {
                // A null delegate makes !! throw, and like a JSON parse failure that is caught and
                // only logged, so the delegate receives nothing.
                mDelegate!!.getDataSuccess(Gson().fromJson(string, type))
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message?:"error")
        }
    }

}
