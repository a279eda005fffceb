/*
 * Sends a favorites request built from a goods id, an isDel flag and an id, and passes the
 * resulting BaseResponse<AddFavoritesBean> to a caller-supplied delegate. addFavorites stores the
 * delegate, wraps the shared listener in an AddFavoritesApi, starts it through HttpManager and
 * returns the Disposable. Later calls replace the delegate that the listener reports to.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.AddFavoritesApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AddFavoritesModel @Inject constructor() {
    private var mDelegate: IGetDataDelegate<BaseResponse<AddFavoritesBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<AddFavoritesBean>>() {
        override fun onNext(dataBean: BaseResponse<AddFavoritesBean>) {
            mDelegate?.getDataSuccess(dataBean)
        }

        // Cached strings go only to the base listener and are never parsed or forwarded, so the
        // delegate sees only live responses and errors.
        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A null error message falls back to "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun addFavorites(activity: BaseActivity,goods_id:String, isDel:String,id:String,delegate: IGetDataDelegate<BaseResponse<AddFavoritesBean>>): Disposable {
        // Set before the request starts so its callbacks reach this delegate.
        mDelegate = delegate;
        val api = AddFavoritesApi(httpListener,goods_id,isDel,id, activity);
        val disposable = HttpManager.getInstance().doHttpDeal(api);
        return disposable;
    }
}
