/*
 * Loads a page of best-sell items for the cart and delivers the result, a cached copy or an error
 * to a delegate. Both getCartBestSell overloads do the same work for two activity base types: they
 * store the delegate, build a GetCartBestSellApi around the one listener and start it through
 * HttpManager. Because the listener and the delegate field are shared, overlapping calls report
 * only to the last delegate.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCartBestSellApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BestSellBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetCartBestSellModel @Inject constructor(){

    /**
     * Written before the request is handed to HttpManager, so a response arriving for that call
     * finds the delegate in place.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<BestSellBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<BestSellBean>>(){
        override fun onNext(data: BaseResponse<BestSellBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // Captures BaseResponse<BestSellBean> as a full generic Type so Gson parses the nested
            // bean.
            val type: Type = object : TypeToken<BaseResponse<BestSellBean>>() {}.type
            try {
                // A missing delegate and malformed cached JSON both end in the catch block, which
                // only logs; the delegate is not told.
                val delegate = mDelegate!!
                val gson = Gson()
                val data: BaseResponse<BestSellBean> = gson.fromJson(string, type)
                delegate.getDataSuccess(data)
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message?: "error")
        }
    }

    fun getCartBestSell(activity: BaseActivity, page: Int, delegate: IGetDataDelegate<BaseResponse<BestSellBean>>) : Disposable{
        this.mDelegate = delegate
        val api = GetCartBestSellApi(httpListener, page, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    /**
     * Same steps as the BaseActivity overload, so callers built on PBaseActivity can use this
     * model too.
     */
    fun getCartBestSell(activity: PBaseActivity, page: Int, delegate: IGetDataDelegate<BaseResponse<BestSellBean>>) : Disposable{
        this.mDelegate = delegate
        val api = GetCartBestSellApi(httpListener, page, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }
}
