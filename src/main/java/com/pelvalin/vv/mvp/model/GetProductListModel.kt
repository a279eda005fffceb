/*
 * Requests the product list over HTTP and forwards each result to a delegate held in a field.
 * getProductListData sets that field before starting the request, and the listener, created once
 * when the model is constructed, reads it on success or error, so a later call takes over
 * responses still pending.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCouDanProductListApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.SubcatListBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetProductListModel @Inject constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<List<SubcatListBean>>>? = null

    fun getProductListData(activity: BaseActivity, delegate: IGetDataDelegate<BaseResponse<List<SubcatListBean>>>): Disposable {

        this.mDelegate = delegate

        val getProductListApi = GetCouDanProductListApi(httpListener, activity as RxAppCompatActivity)

        return HttpManager.getInstance().doHttpDeal(getProductListApi)
    }

    private val httpListener:HttpOnNextListener<BaseResponse<List<SubcatListBean>>> =  object : HttpOnNextListener<BaseResponse<List<SubcatListBean>>>() {

        override fun onNext(data: BaseResponse<List<SubcatListBean>>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String) {
            // Cached strings go only to the base listener and are not parsed or passed to the
            // delegate here.
            super.onCacheNext(string)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A throwable whose message is null reaches the delegate as the text "error".
            mDelegate?.getDataError(e.message?:"error")
        }
    }

}
