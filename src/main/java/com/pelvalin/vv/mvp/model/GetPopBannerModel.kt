package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetPopBannersApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HomeDialogBean
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * Fetches the pop-up banner data for an activity and passes it to a delegate. getPopBanner saves
 * the delegate, wraps the shared httpListener in a GetPopBannersApi request and hands that request
 * to HttpManager, returning the resulting Disposable. Live responses, parsed cache strings and
 * error messages all flow back through that listener to the saved delegate.
 */
class GetPopBannerModel @Inject constructor() {

    /**
     * Shared between getPopBanner, which writes it, and the listener callbacks, which read it.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<HomeDialogBean>>? = null

    fun getPopBanner(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<HomeDialogBean>>): Disposable {
        mDelegate = delegate
        // The cast requires the activity to also be an RxAppCompatActivity; any other
        // PBaseActivity throws ClassCastException here.
        val getPopBannersApi = GetPopBannersApi(httpListener, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(getPopBannersApi)
    }

    private val httpListener = object : HttpOnNextListener<BaseResponse<HomeDialogBean>>() {

        override fun onNext(data: BaseResponse<HomeDialogBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            val type: Type = object : TypeToken<BaseResponse<HomeDialogBean>>() {

            }.type

            try {
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<HomeDialogBean>>(string,type))
            }catch (ex: Exception){
                // If parsing fails, the exception is only logged and the delegate is not told, so
                // the screen keeps waiting for the live result.
                Log.d("CacheException",ex.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // When the throwable has no message, the delegate receives the placeholder "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }
}
