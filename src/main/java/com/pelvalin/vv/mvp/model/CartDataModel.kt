/*
 * Fetches the cart contents and forwards them to a delegate, with a second path that turns a
 * cached JSON string into the same response type. getCartData records the delegate, builds a
 * CartBeanApi around the shared httpListener, submits it to HttpManager and returns the Disposable
 * for cancellation. Both network and cache callbacks read the delegate field at delivery time, so
 * the most recent caller receives them.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.CartBeanApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CartDataBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CartDataModel @Inject constructor() {


    /**
     * Holds the delegate from the latest getCartData call; it is null before the first call.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<CartDataBean>>? = null
    fun getCartData(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<CartDataBean>>): Disposable {

        mDelegate = delegate

        // The activity must also be an RxAppCompatActivity, or the cast throws before the request
        // is built.
        val cartBeanApi = CartBeanApi(httpListener, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(cartBeanApi)

        return disposable
    }

    private val httpListener: HttpOnNextListener<BaseResponse<CartDataBean>> =
            object : HttpOnNextListener<BaseResponse<CartDataBean>>() {
                override fun onNext(dataBean: BaseResponse<CartDataBean>) {
                    mDelegate?.getDataSuccess(dataBean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDelegate?.getDataError(e.message ?: "error")
                }

                // Parses the cached JSON and delivers it as a successful result
                override fun onCacheNext(string: String) {
                    super.onCacheNext(string)
                    // The TypeToken captures BaseResponse<CartDataBean> so that Gson fills the
                    // typed data field instead of losing the generic argument.
                    val type = object : TypeToken<BaseResponse<CartDataBean>>() {
                    }.type
                    try {
                        // A malformed or mismatched cache string, or a null delegate, raises an
                        // exception that the catch below absorbs.
                        mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<CartDataBean>>(string, type))
                    } catch (e: Exception) {
                        // Failures are only logged under the tag CacheException, so no callback
                        // reaches the delegate for that cache entry.
                        Log.d("CacheException", e.message)
                    }
                }
            }
}
