/*
 * Requests the buy-again data for one order number and reports the outcome to a delegate.
 * getBuyAgainData records the delegate, wraps the shared listener in a GetBuyAgainApi and starts
 * it through HttpManager. The listener passes success or failure to the delegate stored by the
 * latest call, and it has no cached-data path.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetBuyAgainApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BuyAgainBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetBuyAgainModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<BaseResponse<BuyAgainBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<BuyAgainBean>>(){
        override fun onNext(data: BaseResponse<BuyAgainBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Null exception messages become "error", so the delegate always gets a non-null
            // string.
            mDelegate?.getDataError(e.message?: "error")
        }
    }

    fun getBuyAgainData(activity: BaseActivity, order_sn: String, delegate: IGetDataDelegate<BaseResponse<BuyAgainBean>>) : Disposable{
        this.mDelegate = delegate
        val api = GetBuyAgainApi(httpListener, order_sn, activity)
        val disposable = HttpManager.getInstance().doHttpDeal(api)
        return disposable
    }
}
