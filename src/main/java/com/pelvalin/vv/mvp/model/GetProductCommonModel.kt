/*
 * Loads a page of a product list for a category and reports it to a delegate. getProductCommonList
 * stores the delegate and passes the category id, page number, filter and optional gid into the
 * request, which HttpManager then runs with the shared httpListener. Each response, whether from
 * the network, from a cached JSON string or as an error, reaches the delegate stored by the latest
 * call.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductCommonListApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductListBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetProductCommonModel @Inject constructor() {

    /**
     * Replaced by each getProductCommonList call, so overlapping page requests all report to the
     * last delegate that was passed in.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<ProductListBean>>? = null

    fun getProductCommonList(activity: PBaseActivity, catId: String, page: Int, filter: String, gid: String?, delegate: IGetDataDelegate<BaseResponse<ProductListBean>>): Disposable {
        mDelegate = delegate
        // gid may be null and is passed to the request unchanged; catId, page and filter are
        // passed through as given.
        val getProductCommonListApi = GetProductCommonListApi(httpListener, catId, page, filter, gid, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(getProductCommonListApi)
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<ProductListBean>>() {

        override fun onNext(data: BaseResponse<ProductListBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)

            // The TypeToken keeps ProductListBean as the generic body type so Gson can rebuild the
            // full response from the cached string.
            val type: Type = object : TypeToken<BaseResponse<ProductListBean>>() {

            }.type

            try {
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<ProductListBean>>(string, type))
            }catch (e: Exception){
                // A cache string that fails to parse, or a missing delegate, is only logged, and
                // no success or error reaches the delegate.
                Log.d("CacheException",e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message ?: "error")
        }
    }
}
