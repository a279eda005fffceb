/*
 * Requests category data and delivers it to a per-call delegate, either from the network or from
 * cached JSON. getCategoryData saves the delegate, wraps the shared httpListener in a
 * CategaryBeanApi, submits it through HttpManager and returns the Disposable. A cache string that
 * fails to parse is logged and also passed to the delegate as an error, so the caller always hears
 * about a cache attempt.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.CategaryBeanApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CategoryBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CategoryDataModel @Inject constructor() {


    private var mDelegate: IGetDataDelegate<BaseResponse<CategoryBean>>? = null
    fun getCategoryData(activity: PBaseActivity, delegate: IGetDataDelegate<BaseResponse<CategoryBean>>): Disposable {

        mDelegate = delegate

        val categoryBeanApi = CategaryBeanApi(httpListener, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(categoryBeanApi)

        return disposable
    }


    private val httpListener: HttpOnNextListener<BaseResponse<CategoryBean>> =
            object : HttpOnNextListener<BaseResponse<CategoryBean>>() {
                override fun onNext(dataBean: BaseResponse<CategoryBean>) {
                    mDelegate?.getDataSuccess(dataBean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mDelegate?.getDataError(e.message ?: "error")
                }

                // Parses the cached JSON and delivers it; a parse failure is reported as an error
                override fun onCacheNext(string: String) {
                    super.onCacheNext(string)
                    // This TypeToken is Guava's, as the imports show. Its anonymous subclass still
                    // yields the full parameterized Type, which Gson.fromJson accepts.
                    val type = object : TypeToken<BaseResponse<CategoryBean>>() {
                    }.type
                    try {
                        // Both malformed JSON and a null delegate throw here and end up in the
                        // catch below.
                        mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<CategoryBean>>(string, type))
                    } catch (e: Exception) {
                        Log.d("CacheException", e.message)
                        // If the exception has no message, its toString is sent instead, which
                        // includes the exception class name.
                        mDelegate!!.getDataError(e.message ?: e.toString())
                    }
                }
            }
}
