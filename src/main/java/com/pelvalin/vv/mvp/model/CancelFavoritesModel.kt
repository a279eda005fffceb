/*
 * Sends a request that cancels a favorite for one goods id and passes the outcome to a delegate
 * the caller supplies. cancelFavorites stores the delegate in a field and builds a
 * CancelFavoritesApi around the shared httpListener. It hands the request to HttpManager and
 * returns the Disposable so the caller can cancel it. The listener reads the stored delegate only
 * when a callback fires, so if a second call starts before the first finishes, both results go to
 * the newer delegate.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.CancelFavoritesApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CancelFavoritesModel @Inject constructor() {


    /**
     * Written by cancelFavorites and read only inside httpListener, so callbacks always go to the
     * delegate passed most recently.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<AddFavoritesBean>>? = null
    fun cancelFavorites(activity: BaseActivity, goods_id: String, delegate: IGetDataDelegate<BaseResponse<AddFavoritesBean>>): Disposable {

        mDelegate = delegate

        // The cast requires the BaseActivity to also be an RxAppCompatActivity at runtime;
        // otherwise it throws ClassCastException before any request is made.
        val cancelFavoritesApi = CancelFavoritesApi(httpListener, goods_id, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(cancelFavoritesApi)

        return disposable
    }

    private val httpListener: HttpOnNextListener<BaseResponse<AddFavoritesBean>> =
            object : HttpOnNextListener<BaseResponse<AddFavoritesBean>>() {
                override fun onNext(dataBean: BaseResponse<AddFavoritesBean>) {
                    mDelegate?.getDataSuccess(dataBean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A throwable without a message is reported as the literal text "error".
                    mDelegate?.getDataError(e.message ?: "error")
                }

                // Beyond the base handling, a cached result reaches no delegate callback.
                override fun onCacheNext(string: String) {
                    super.onCacheNext(string)

                }
            }
}
