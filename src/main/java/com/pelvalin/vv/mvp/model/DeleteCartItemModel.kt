/*
 * Deletes one cart item by id. The updated-cart response, or an error message, goes to the
 * delegate that deleteCartItem stores.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.CartItemDeleteApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CartItemUpdateBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class DeleteCartItemModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<CartItemUpdateBean>>? = null

    fun deleteCartItem(activity: PBaseActivity, id: String, delegate: IGetDataDelegate<BaseResponse<CartItemUpdateBean>>): Disposable {
        // A second call replaces this delegate before any earlier request has answered.
        mDelegate = delegate

        val api = CartItemDeleteApi(httpListener, id, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }

    /**
     * Built when the model is constructed and shared by every deleteCartItem call on this
     * instance.
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<CartItemUpdateBean>>() {

        override fun onNext(dataBean: BaseResponse<CartItemUpdateBean>) {
            mDelegate?.getDataSuccess(dataBean)
        }

        // Only runs the superclass handling. Cached data is not parsed or passed on, so the
        // delegate hears only about network results and errors.
        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A null message becomes "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }
}
