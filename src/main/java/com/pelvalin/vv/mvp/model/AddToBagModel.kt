/*
 * Sends an add-to-bag request built from an AddCartRequestBean and passes the
 * BaseResponse<AddToBagBean> to a caller-supplied delegate. addToBag stores the delegate, wraps
 * the single shared listener in an AddToBagApi, starts it through HttpManager and returns the
 * Disposable. The listener forwards live responses, cached JSON parsed with Gson, and errors,
 * always to the delegate stored by the most recent call.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.AddToBagApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class AddToBagModel @Inject constructor() {
    /**
     * Overwritten by each addToBag call, so responses go to whichever delegate was set last; it
     * stays null until the first call.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<AddToBagBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<AddToBagBean>>() {
        override fun onNext(data: BaseResponse<AddToBagBean>) {
            mDelegate?.getDataSuccess(data)
        }


        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // The full generic type is captured so that Gson fills in an AddToBagBean inside
            // BaseResponse.
            val type1: Type = object : TypeToken<BaseResponse<AddToBagBean>>() {}.type
            try {
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<AddToBagBean>>(string, type1))
            }catch (e: Exception){
                // Parse failures are only logged; in that case no success or error reaches the
                // delegate for the cached entry.
                Log.d("CacheException", e.message)
            }
        }


        override fun onError(e: Throwable) {
            super.onError(e)
            // A missing message becomes the text "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun addToBag(activity: BaseActivity, data: AddCartRequestBean, delegate: IGetDataDelegate<BaseResponse<AddToBagBean>>): Disposable {
        // Assigned before the request is started so that no early callback misses the delegate.
        mDelegate = delegate;
        val api = AddToBagApi(httpListener, data, activity);
        val disposable = HttpManager.getInstance().doHttpDeal(api);
        // Returned so the caller can dispose the request.
        return disposable;
    }
}
