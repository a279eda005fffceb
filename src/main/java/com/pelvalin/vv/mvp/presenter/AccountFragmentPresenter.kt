/*
 * Loads account screen data for AccountFragmentContract.View. Four methods call HttpUtil.getData
 * with a request body and, where given, the expected bean class, then subscribe and report the
 * result or error text to mPresenterView. getReviewOrder goes through HttpManager with a
 * BaseObserver instead and checks the response code itself. Each method passes its subscription
 * and the presenter to bindToDestroy.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.api.ReviewOrderApi
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.OrderStatus
import com.pelvalin.vv.bean.ReviewOrder
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.body.AccountInfoBody
import com.pelvalin.vv.bean.body.FlushOrderStatusBody
import com.pelvalin.vv.bean.body.GetOrderStatusBody
import com.pelvalin.vv.bean.body.GetUserInfoBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.AccountFragmentContract
import com.pelvalin.vv.utils.AppUtils

import javax.inject.Inject

class AccountFragmentPresenter @Inject constructor() : BasePresenter<AccountFragmentContract.View>(), AccountFragmentContract.Presenter {

    override fun getUserInfo(activity: PBaseActivity) {
        val call = HttpUtil.getData(GetUserInfoBody(), UserInfoBean::class.java).subscribe({
            mPresenterView?.onUserInfoSuccess(it)
        }, {
            // A failure without a message is reported by its description.
            mPresenterView?.onUserInfoError(it.message ?: it.toString())
        })
        bindToDestroy(call, this)
    }

    override fun getAccountInfo(actvity: PBaseActivity) {
        val call = HttpUtil.getData(AccountInfoBody(), AccountInfoBean::class.java).subscribe({
            mPresenterView?.onAccountInfoSuccess(it)
            // The bean is also stored as JSON through AppUtils.setAccountInfo, but only after the
            // view has been notified; the error path stores nothing.
            AppUtils.setAccountInfo(JsonUtils.toJson(it))
        }, {
            mPresenterView?.onAccountInfoError(it.message ?: it.toString())
        })
        bindToDestroy(call, this)
    }

    override fun getOrderStatus(userId: Int) {
        val call = HttpUtil.getData(GetOrderStatusBody(), OrderStatus::class.java).subscribe({
            // The view is asserted non-null here and in flushOrderStatus, so these callbacks need
            // a view to be set when the response arrives.
            mPresenterView!!.onGetOrderStatusSuccess(it)
        }, {
            mPresenterView!!.onGetOrderStatusError(it.message ?: it.toString())
        })
        bindToDestroy(call, this)
    }

    override fun flushOrderStatus(userId: Int) {
        // No bean class is given, so the success callback passes nothing to the view.
        val call = HttpUtil.getData(FlushOrderStatusBody()).subscribe({
            mPresenterView!!.onFlushOrderStatusSuccess()
        }, {
            mPresenterView!!.onFlushOrderStatusError(it.message ?: it.toString())
        })
        bindToDestroy(call, this)
    }

    override fun getReviewOrder(activity: PBaseActivity) {
        // The reply is typed as the whole BaseResponse envelope, not only its data, because onNext
        // checks the code itself.
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<ReviewOrder>>(ReviewOrderApi(activity)) {
            override fun onFailed(e: Throwable?) {
                // The throwable is asserted non-null; a missing message falls back to its description.
                mPresenterView.onGetReviewOrderError(e!!.message ?: e.toString())
            }

            override fun onNext(t: BaseResponse<ReviewOrder>) {
                // A code of 0 counts as success and its data is asserted non-null. Any other code
                // sends the server's msg to the view as an error; for example, code 1 reports
                // t.msg.
                if (t.code == 0) {
                    mPresenterView.onGetReviewOrderSuccess(t.data!!)
                } else {
                    mPresenterView.onGetReviewOrderError(t.msg)
                }
            }
        })
        bindToDestroy(disposable, this)
    }
}
