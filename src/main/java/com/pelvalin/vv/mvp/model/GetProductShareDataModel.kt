/*
 * Fetches one product's share data through HttpManager and passes the parsed
 * BaseResponse<ProductShareData> to a caller's IGetDataDelegate. getProductShareData stores the
 * delegate, wraps the shared httpListener and goodsId in a GetProductShareDataApi, and starts it.
 * The listener later reports a network result, a cached JSON string or an error through the stored
 * delegate. Because mDelegate is read only when a callback fires, the latest caller's delegate
 * also receives the results of earlier requests still running.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductShareDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductShareData
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetProductShareDataModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<BaseResponse<ProductShareData>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<ProductShareData>>() {
        override fun onNext(data: BaseResponse<ProductShareData>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String){
            super.onCacheNext(string)
            // The anonymous TypeToken subclass keeps the ProductShareData type argument at
            // runtime, so Gson can build the nested response despite erasure.
            val listType = object : TypeToken<BaseResponse<ProductShareData>>() {

            }.getType()
            try {
                // A parse failure or an unset delegate both end in the catch, which only logs, so
                // the delegate hears nothing for that cache hit.
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<ProductShareData>>(string,listType))
            }catch (e: Exception){
                Log.d("CacheException",e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A Throwable whose message is null is reported as "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getProductShareData(activity: BaseActivity,goodsId: String,delegate: IGetDataDelegate<BaseResponse<ProductShareData>>): Disposable{
        mDelegate = delegate
        // The cast throws ClassCastException unless the activity is an RxAppCompatActivity.
        val getProductShareApi = GetProductShareDataApi(httpListener,goodsId,(activity as RxAppCompatActivity))
        return  HttpManager.getInstance().doHttpDeal(getProductShareApi)

    }
}
