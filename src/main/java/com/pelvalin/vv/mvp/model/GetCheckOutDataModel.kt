/*
 * Fetches checkout details for an address, country and pre-order number and delivers them to a
 * delegate. getCheckOutData stores the delegate, builds a GetCheckOutDataApi with the three
 * strings and the shared listener, and starts it through HttpManager. The listener forwards live
 * results directly, parses cached JSON with Gson before forwarding it, and maps errors to a
 * message string.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCheckOutDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CheckOutResultBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetCheckOutDataModel @Inject constructor(){

    /**
     * Shared by every call: the latest getCheckOutData call decides who receives the next
     * callback.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<CheckOutResultBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<CheckOutResultBean>>(){
        override fun onNext(data: BaseResponse<CheckOutResultBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // Built on each cache hit. The TypeToken subclass preserves CheckOutResultBean inside
            // BaseResponse for Gson.
            val type: Type = object : TypeToken<BaseResponse<CheckOutResultBean>>() {}.type
            try {
                // A null delegate throws here and, like a Gson parse failure, is caught and only
                // logged.
                val delegate = mDelegate!!
                val gson = Gson()
                val data: BaseResponse<CheckOutResultBean> = gson.fromJson(string, type)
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

    fun getCheckOutData(activity: BaseActivity, address_id: String, country_id: String, pre_order_sn: String, delegate: IGetDataDelegate<BaseResponse<CheckOutResultBean>>) : Disposable{
        // Set before doHttpDeal so that callbacks for this request reach this delegate.
        this.mDelegate = delegate
        val api = GetCheckOutDataApi(httpListener, address_id, country_id, pre_order_sn, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }
}
