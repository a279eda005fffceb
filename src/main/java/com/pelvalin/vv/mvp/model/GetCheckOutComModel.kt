/*
 * Submits a checkout request body and returns the CheckOutComBean result to a delegate.
 * getCheckOutComData stores the delegate, builds a GetCheckOutComApi from the body and the shared
 * listener, and starts it through HttpManager. Unlike the BaseResponse models, this listener is
 * typed on CheckOutComBean itself and has no cached-data handling.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCheckOutComApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.CheckOutComBean
import com.pelvalin.vv.bean.CheckOutRequestBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetCheckOutComModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<CheckOutComBean>? = null

    private val httpListener = object : HttpOnNextListener<CheckOutComBean>(){
        override fun onNext(data: CheckOutComBean) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A null message is replaced with "error".
            mDelegate?.getDataError(e.message?: "error")
        }
    }

    /**
     * The returned Disposable is the one from HttpManager, so the caller can keep it and dispose
     * it.
     */
    fun getCheckOutComData(activity: BaseActivity, body: CheckOutRequestBean, delegate: IGetDataDelegate<CheckOutComBean>) : Disposable{
        this.mDelegate = delegate
        val api = GetCheckOutComApi(httpListener, body, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }
}
