/*
 * Fetches a page of reviews for one goods id, with statistics and sort options, and delivers the
 * parsed BaseResponse to a delegate stored in a field. getProductReviewData saves the delegate,
 * builds a GetProductReviewDataApi from the shared listener and arguments, and returns the
 * Disposable from doHttpDeal. Network data, cached JSON and errors all go through that field, so
 * callbacks for an earlier page go to whichever delegate the most recent call set.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetProductReviewDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductReviewsBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetProductReviewDataModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<ProductReviewsBean>>? = null

    fun getProductReviewData(activity: BaseActivity, goodsId:String, page:Int, statistics:Int, sortBy:Int, delegate: IGetDataDelegate<BaseResponse<ProductReviewsBean>>): Disposable {
        this.mDelegate = delegate

        // page, statistics and sortBy are passed through untouched; the cast requires the activity
        // to be an RxAppCompatActivity or throws.
        val getProductReviewApi = GetProductReviewDataApi(httpListener, goodsId,
                page, statistics, sortBy, activity as RxAppCompatActivity)

        return HttpManager.getInstance().doHttpDeal(getProductReviewApi)
    }

    private val httpListener:HttpOnNextListener<BaseResponse<ProductReviewsBean>> = object : HttpOnNextListener<BaseResponse<ProductReviewsBean>>() {
        override fun onNext(data: BaseResponse<ProductReviewsBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            super.onCacheNext(string)
            // Captures the nested generic type so Gson can build ProductReviewsBean inside
            // BaseResponse.
            val type = object : TypeToken<BaseResponse<ProductReviewsBean>>() {

            }.type

            try {
                // A missing delegate or unparsable cache text throws here and is only logged, so
                // the view gets no callback for that cache hit.
                mDelegate!!.getDataSuccess(Gson().fromJson(string, type))
            } catch (e: Exception) {
                Log.d("CacheException", e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A throwable without a message is reported as "error".
            mDelegate?.getDataError(e.message?:"error")
        }
    }

}
