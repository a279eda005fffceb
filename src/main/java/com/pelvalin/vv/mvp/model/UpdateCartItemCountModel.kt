/*
 * Sends a new count for one cart item and relays the server's response to a delegate.
 * updateCartItem stores the delegate and builds a CartItemCountApi from the personalization flag,
 * styles, number, item id and the shared listener. It then returns HttpManager's Disposable.
 * Callbacks read the delegate only when they fire, so a later call takes over the results of a
 * request that is still pending.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.CartItemCountApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CartItemUpdateBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class UpdateCartItemCountModel @Inject constructor() {

  private var mDelegate: IGetDataDelegate<BaseResponse<CartItemUpdateBean>>? = null

  private val httpListener = object : HttpOnNextListener<BaseResponse<CartItemUpdateBean>>() {

    override fun onNext(dataBean: BaseResponse<CartItemUpdateBean>) {
      mDelegate?.getDataSuccess(dataBean)
    }

    override fun onCacheNext(string: String) {
      super.onCacheNext(string)
    }

    override fun onError(e: Throwable) {
      super.onError(e)
      // A null message is sent to the delegate as "error".
      mDelegate?.getDataError(e.message ?: "error")
    }
  }

  fun updateCartItem(activity: PBaseActivity, isPersonalized: Int, styles: String,  number: Int, id: String, delegate: IGetDataDelegate<BaseResponse<CartItemUpdateBean>>): Disposable {
    mDelegate = delegate
    val homeApi = CartItemCountApi(httpListener, isPersonalized, styles, number, id, activity)
    return HttpManager.getInstance().doHttpDeal(homeApi)
  }
}
