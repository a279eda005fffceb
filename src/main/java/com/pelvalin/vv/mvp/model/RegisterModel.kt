/*
 * Submits registration data over HTTP and relays the server's user-info response to a delegate.
 * register saves the delegate, wraps the parameters and the shared listener in a RegisterApi,
 * passes it to HttpManager and returns the Disposable. Both callbacks look up the delegate when
 * they fire, so the delegate from the most recent call receives them.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.RegisterApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RegisterModel  @Inject constructor() {


  private var mDelegate: IGetDataDelegate<BaseResponse<UserInfoBean>>? = null

  private val httpListener = object : HttpOnNextListener<BaseResponse<UserInfoBean>>() {

    override fun onNext(dataBean: BaseResponse<UserInfoBean>) {
      mDelegate?.getDataSuccess(dataBean)
    }

    override fun onCacheNext(string: String) {
      super.onCacheNext(string)
    }

    override fun onError(e: Throwable) {
      super.onError(e)
      // A throwable whose message is null is reported as the text "error".
      mDelegate?.getDataError(e.message ?: "error")
    }
  }

  fun register(activity: BaseActivity,data:RegisterParamBean, delegate: IGetDataDelegate<BaseResponse<UserInfoBean>>): Disposable {
    mDelegate = delegate
    val homeApi = RegisterApi(httpListener,data, activity)
    return HttpManager.getInstance().doHttpDeal(homeApi)
  }
}
