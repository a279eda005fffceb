/*
 * Deletes an address or marks one as default over HTTP, and reports both outcomes through the same
 * delegate type. Each method replaces the stored delegate, wraps the shared listener in its own
 * Api class and returns HttpManager's Disposable, so whichever method ran last receives the
 * callbacks. Unlike the other models, this one also parses cached responses and delivers them as
 * successes.
 */
package com.pelvalin.vv.mvp.model

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.DeleteAddressApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.SetDefaultAddressApi
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class UpdateAddressDataModel  @Inject constructor() {

  private var mDelegate: IGetDataDelegate<BaseResponse<AddressDataBean>>? = null

  private val httpListener = object : HttpOnNextListener<BaseResponse<AddressDataBean>>() {

    override fun onNext(data: BaseResponse<AddressDataBean>) {
      mDelegate?.getDataSuccess(data)
    }

    // Parses the cached JSON and hands it to the delegate like a fresh response
    override fun onCacheNext(string: String) {
      super.onCacheNext(string)
      // The anonymous TypeToken subclass keeps the nested generic type, which Gson needs to build
      // a BaseResponse that holds an AddressDataBean.
      val type = object : TypeToken<BaseResponse<AddressDataBean>>() {}.type
      try {
        // If getDataSuccess itself throws, the catch below reports that exception to the same
        // delegate as an error.
        mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<AddressDataBean>>(string, type))
      } catch (e: Exception) {
        // Parse failures without a message are reported with a generic error text.
        mDelegate!!.getDataError(e.message ?: "error")
      }

    }

    override fun onError(e: Throwable) {
      super.onError(e)
      mDelegate?.getDataError(e.message ?: "error")
    }
  }

  fun deleteAddress(activity: BaseActivity, addressID: String, delegate: IGetDataDelegate<BaseResponse<AddressDataBean>>): Disposable {
    mDelegate = delegate

    val subscription = DeleteAddressApi(httpListener, addressID, activity)
    return HttpManager.getInstance().doHttpDeal(subscription)
  }


  /**
   * The type argument goes to SetDefaultAddressApi unchanged.
   */
  fun setDefaultAddress(activity: BaseActivity, addressID: String, type: String, delegate: IGetDataDelegate<BaseResponse<AddressDataBean>>): Disposable {
    mDelegate = delegate

    val subscription = SetDefaultAddressApi(httpListener, addressID, type, activity)
    return HttpManager.getInstance().doHttpDeal(subscription)
  }


}
