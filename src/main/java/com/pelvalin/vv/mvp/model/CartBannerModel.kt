/*
 * Loads cart banner data and passes it to a delegate, either from the network response or from a
 * cached JSON string. getCartBanner stores the delegate, wraps the shared httpListener in a
 * CartBannerApi, submits it through HttpManager and returns the Disposable. Network results arrive
 * through onNext or onError. Cached text is parsed with Gson against a TypeToken for the generic
 * response type and then delivered as a success.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.CartBannerApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CartBannerBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CartBannerModel @Inject constructor() {


    /**
     * Overwritten by each getCartBanner call; the listener reports to the latest one.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<CartBannerBean>>? = null
    fun getCartBanner(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<CartBannerBean>>): Disposable {

        mDelegate = delegate

        // Throws ClassCastException if the PBaseActivity is not also an RxAppCompatActivity.
        val cartBannerApi = CartBannerApi(httpListener, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(cartBannerApi)

        return disposable
    }

    private val httpListener: HttpOnNextListener<BaseResponse<CartBannerBean>> =
            object : HttpOnNextListener<BaseResponse<CartBannerBean>>() {
                override fun onNext(dataBean: BaseResponse<CartBannerBean>) {
                    mDelegate?.getDataSuccess(dataBean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDelegate?.getDataError(e.message ?: "error")
                }

                // Parses the cached JSON and delivers it as a successful result
                override fun onCacheNext(string: String) {
                    super.onCacheNext(string)
                    // The anonymous TypeToken subclass keeps the generic argument CartBannerBean.
                    // Gson needs it to build the nested bean rather than a plain map.
                    val type = object : TypeToken<BaseResponse<CartBannerBean>>() {
                    }.type
                    try {
                        // Unlike onNext, this uses !!, so a null delegate throws
                        // NullPointerException inside the try, and that exception is only logged.
                        mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<CartBannerBean>>(string, type))
                    } catch (e: Exception) {
                        // A parse failure is only logged. The delegate receives neither success
                        // nor error for that cached value.
                        Log.d("CacheException", e.message)
                    }
                }
            }
}
