/*
 * Sends a goods id and a record id to the save-all request and passes the result back through a
 * delegate. saveAll stores the delegate, builds a SaveAllApi with the shared listener and returns
 * the Disposable from HttpManager, which lets the caller cancel the request.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.SaveAllApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.SaveAllData
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SaveAllModel @Inject constructor() {
  private var mDelegate: IGetDataDelegate<BaseResponse<SaveAllData>>? = null

  private val httpListener = object : HttpOnNextListener<BaseResponse<SaveAllData>>() {

    override fun onNext(dataBean: BaseResponse<SaveAllData>) {
      mDelegate?.getDataSuccess(dataBean)
    }
    // This override only calls the base class, so no cached result reaches the delegate.
    override fun onCacheNext(string: String) {
      super.onCacheNext(string)
    }
    override fun onError(e: Throwable) {
      super.onError(e)
      mDelegate?.getDataError(e.message ?: "error")
    }
  }
  fun saveAll(activity: BaseActivity, goods_id: String, recId: String, delegate: IGetDataDelegate<BaseResponse<SaveAllData>>): Disposable {
    mDelegate = delegate
    val testApi = SaveAllApi(httpListener, goods_id, recId, activity)
    return HttpManager.getInstance().doHttpDeal(testApi)
  }

}
