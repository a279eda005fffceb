/*
 * Requests one page of the favorite list and reports the outcome to a caller-supplied delegate.
 * getFavoriteList stores the delegate, builds the request around the shared httpListener and
 * starts it through HttpManager. The listener then forwards live data, cached JSON or errors to
 * whichever delegate was stored last, so getFavoriteList must be called before any callback
 * arrives.
 */
package com.pelvalin.vv.mvp.model

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetFavoriteListApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.FavoriteListBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

class GetFavoriteListModel @Inject constructor() {

    /**
     * Overwritten on every getFavoriteList call, so if a second call starts before the first
     * finishes, both results go to the newer delegate.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<FavoriteListBean>>? = null

    fun getFavoriteList(activity: PBaseActivity, page: Int, delegate: IGetDataDelegate<BaseResponse<FavoriteListBean>>): Disposable {
        mDelegate = delegate
        val getFavoriteListApi = GetFavoriteListApi(httpListener, page, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(getFavoriteListApi)
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<FavoriteListBean>>() {

        override fun onNext(data: BaseResponse<FavoriteListBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)

            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
            // BaseResponse whose body is a FavoriteListBean rather than untyped maps.
            val type: Type = object : TypeToken<BaseResponse<FavoriteListBean>>() {

            }.type

            try {
                // If the JSON fails to parse, or no delegate has been set yet, the exception is
                // swallowed and the delegate hears nothing for this cache entry.
                mDelegate!!.getDataSuccess(Gson().fromJson(string, type))
            }catch (e: Exception){
                // an unreadable cache entry is ignored
            }

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message ?: "error")
        }
    }
}
