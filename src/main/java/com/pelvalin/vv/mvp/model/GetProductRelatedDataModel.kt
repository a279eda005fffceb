/*
 * Requests related product data for a goods id, together with visit and mixed-page counters and a
 * history id string, and reports the parsed BaseResponse to a delegate kept in a field.
 * getProductRelatedData stores the delegate, passes every argument unchanged into
 * GetProductRelatedDataApi with the shared listener, and returns the request's Disposable. The
 * listener reads the field for network, cached and error callbacks, so the delegate from the
 * latest call receives them all.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductRelatedDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RecommendProductBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetProductRelatedDataModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<RecommendProductBean>>? = null

    fun getProductRelatedData(activity: BaseActivity, goodsId: String, goodsVisit:Int, goodsMixedPage:Int, historyIds:String, delegate: IGetDataDelegate<BaseResponse<RecommendProductBean>>): Disposable {

        this.mDelegate = delegate

        // goodsVisit and goodsMixedPage are forwarded as given; no range check happens here.
        val getProductRelatedApi = GetProductRelatedDataApi(httpListener, goodsId, goodsVisit, goodsMixedPage, historyIds, activity as RxAppCompatActivity)

        return HttpManager.getInstance().doHttpDeal(getProductRelatedApi)
    }

    /**
     * Built once per model, so every request from this instance shares it and reports through the
     * current mDelegate.
     */
    private val httpListener:HttpOnNextListener<BaseResponse<RecommendProductBean>> = object : HttpOnNextListener<BaseResponse<RecommendProductBean>>() {

        override fun onNext(data: BaseResponse<RecommendProductBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // The TypeToken captures BaseResponse<RecommendProductBean>, which Gson needs for the
            // nested generic.
            val type = object : TypeToken<BaseResponse<RecommendProductBean>>() {

            }.type

            try {
                // Both a parse failure and a missing delegate end in the catch below and are
                // logged only.
                mDelegate!!.getDataSuccess(Gson().fromJson(string, type))
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // If e.message is null, the delegate is given "error".
            mDelegate?.getDataError(e.message?:"error")
        }
    }

}
