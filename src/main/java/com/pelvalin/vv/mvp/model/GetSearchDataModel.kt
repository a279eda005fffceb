/*
 * Runs a paged product search and delivers the BaseResponse<ProductListBean> to an
 * IGetDataDelegate. getSearchData saves the delegate and hands searchKey and page to a
 * GetSearchDataApi, which HttpManager executes with the shared httpListener. Results arrive as a
 * network response, a cached string parsed by Gson, or an error. Each of these is forwarded to the
 * delegate held in mDelegate when it fires, so only one delegate at a time is served.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetSearchDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductListBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetSearchDataModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<BaseResponse<ProductListBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<ProductListBean>>() {
        override fun onNext(data: BaseResponse<ProductListBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String){
            super.onCacheNext(string)
            // The anonymous subclass records BaseResponse<ProductListBean> as a full generic type
            // for Gson.
            val listType = object : TypeToken<BaseResponse<ProductListBean>>() {

            }.getType()
            try {
                // Any exception, including one from an unset delegate, is caught and logged, and
                // nothing else happens.
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<ProductListBean>>(string,listType))
            }catch (e: Exception){
                Log.d("CacheException",e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A Throwable without a message is passed on as "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getSearchData(activity: PBaseActivity,searchKey: String,page: Int,delegate: IGetDataDelegate<BaseResponse<ProductListBean>>): Disposable{
        mDelegate = delegate
        // searchKey and page are not checked here and go to GetSearchDataApi as given.
        val getSearchApi = GetSearchDataApi(httpListener,searchKey,page,(activity as RxAppCompatActivity))
        return  HttpManager.getInstance().doHttpDeal(getSearchApi)

    }
}
