/*
 * Loads a product's style data, a BaseResponse<ProductDetailBean>, and reports it to an
 * IGetDataDelegate. getProductStyleData records the delegate, then has HttpManager run a
 * GetProductStyleDataApi that calls back into the single httpListener. That listener forwards live
 * results, cached JSON decoded with Gson, and error messages to whichever delegate is stored at
 * that moment. A second call therefore redirects the callbacks of any earlier request on the same
 * instance.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductStyleDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductDetailBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetProductStyleDataModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<BaseResponse<ProductDetailBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<ProductDetailBean>>() {
        override fun onNext(data: BaseResponse<ProductDetailBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String){
            super.onCacheNext(string)
            // The captured generic type lets Gson fill in ProductDetailBean inside BaseResponse
            // rather than leaving untyped maps.
            val listType = object : TypeToken<BaseResponse<ProductDetailBean>>() {

            }.getType()
            try {
                // If the delegate is null or the text is not valid for this type, the catch only
                // logs, and no callback is made.
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<ProductDetailBean>>(string,listType))
            }catch (e: Exception){
                Log.d("CacheException",e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A missing exception message falls back to the literal "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getProductStyleData(activity: BaseActivity,goods_id: String,delegate: IGetDataDelegate<BaseResponse<ProductDetailBean>>): Disposable{
        // The delegate must be set before the request starts so that an early cache or error
        // callback can reach it.
        mDelegate = delegate
        val getProductStyleApi = GetProductStyleDataApi(httpListener,goods_id,(activity as RxAppCompatActivity))
        // The returned Disposable lets the caller stop the request.
        return  HttpManager.getInstance().doHttpDeal(getProductStyleApi)

    }
}
