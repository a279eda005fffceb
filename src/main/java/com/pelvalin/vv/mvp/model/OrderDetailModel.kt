/*
 * Fetches the detail of one order by order_sn and hands the BaseResponse<OrderDetailBean> reply to
 * a delegate. getOrderDetailData stores the delegate, then passes HttpManager an OrderDetailApi
 * bound to httpListener and returns the resulting Disposable.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.OrderDetailApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.OrderDetailBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class OrderDetailModel @Inject
constructor() {

    private var mDelegate: IGetDataDelegate<BaseResponse<OrderDetailBean>>? = null

    /**
     * 回调函数
     */
    private val httpListener = object : HttpOnNextListener<BaseResponse<OrderDetailBean>>() {

        // Only live replies are forwarded, because this listener does not override onCacheNext.
        override fun onNext(data: BaseResponse<OrderDetailBean>) {
            mDelegate?.getDataSuccess(data)
        }

        // A throwable with a null message is reported to the delegate as "error".
        override fun onError(e: Throwable) {
            super.onError(e)
            //发生错误，回调方法onError()
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getOrderDetailData(activity: BaseActivity, order_sn: String, delegate: IGetDataDelegate<BaseResponse<OrderDetailBean>>): Disposable {
        mDelegate = delegate
        // The cast throws ClassCastException if the activity is not an RxAppCompatActivity.
        val api = OrderDetailApi(httpListener, order_sn, activity as RxAppCompatActivity)
        return HttpManager.getInstance().doHttpDeal(api)
    }
}
