/*
 * Fetches a page of orders over HTTP and forwards the parsed list to a delegate supplied by the
 * caller. getOrderListData stores the delegate, builds an OrderListApi around the shared listener,
 * hands it to HttpManager and returns the resulting Disposable. The listener then routes each
 * success or error to whichever delegate was stored last.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.OrderListApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.OrderItemBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class OrderListModel  @Inject constructor() {

    /**
     * Every request overwrites this field, and the listener reads it only when a callback fires.
     */
    private var mDelegate: IGetDataDelegate<BaseResponse<List<OrderItemBean>>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<List<OrderItemBean>>>() {

        override fun onNext(data: BaseResponse<List<OrderItemBean>>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getOrderListData(activity: BaseActivity, page: Int, pageSize:Int, isNewVersion:Int, status:Int, delegate: IGetDataDelegate<BaseResponse<List<OrderItemBean>>>): Disposable {
        mDelegate = delegate
        val homeApi = OrderListApi(httpListener, isNewVersion, page, pageSize, status, activity)
        return HttpManager.getInstance().doHttpDeal(homeApi)
    }

}
