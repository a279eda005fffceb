/*
 * Fetches address data filtered by type and is_default and delivers it to a delegate. The data
 * comes either from the network via onNext or from cached JSON via onCacheNext. getAddressData
 * stores the delegate, starts a GetAddressDataApi through HttpManager and returns its Disposable.
 * Both listener paths report to that stored delegate, so a later call sends any pending results to
 * the new delegate.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetAddressDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetAddressDataModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<AddressDataBean>>? = null

    fun getAddressData(activity: BaseActivity, type: String, is_default: Int, delegate: IGetDataDelegate<BaseResponse<AddressDataBean>>): Disposable {
        mDelegate = delegate

        // The BaseActivity must be an RxAppCompatActivity, or this cast throws before the request
        // starts.
        val api = GetAddressDataApi(httpListener, type, is_default, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<AddressDataBean>>() {

        override fun onNext(data: BaseResponse<AddressDataBean>) {
            mDelegate?.getDataSuccess(data)
        }

        // Cached JSON is parsed and delivered as a regular success
        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // Captures BaseResponse<AddressDataBean> as a full generic Type so Gson can fill the
            // nested bean.
            val type = object : TypeToken<BaseResponse<AddressDataBean>>() {}.type
            try {
                val item = Gson().fromJson<BaseResponse<AddressDataBean>>(string, type)
                mDelegate!!.getDataSuccess(item)
            } catch (e: Exception) {
                // Parse failures are logged under the tag CacheException and otherwise dropped.
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

}
