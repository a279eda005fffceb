/*
 * Presenter for an order list screen: it loads paged order lists through an injected model, and
 * confirms orders, reads an order's payment and updates that payment through HttpManager request
 * objects. Every call reports to the attached view through a success and a failure callback. A
 * response code of 0 (isSuccess() for confirmation) picks success, and any other code forwards the
 * server's msg. The order-list subscription goes to addDisposable, while the three HTTP
 * subscriptions are passed to bindToDestroy with this presenter.
 */
package com.pelvalin.vv.mvp.presenter

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.ConfirmOrderApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.OrderPaymentApi
import com.pelvalin.vv.api.UpdatePaymentApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.OrderItemBean
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.api.UpdatePaymentResponse
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.OrderListActivityContract
import com.pelvalin.vv.mvp.model.OrderListModel

import javax.inject.Inject

/**
 * mOrderListModel is field-injected, so it must be set before getOrderListData runs, or the
 * lateinit access throws UninitializedPropertyAccessException.
 */
class OrderListActivityPresenter @Inject
constructor() : BasePresenter<OrderListActivityContract.View>(), OrderListActivityContract.Presenter {

    @Inject
    lateinit var mOrderListModel: OrderListModel


    // page, pageSize, isNewVersion and status reach the model unchanged; the presenter does not
    // check them.
    override fun getOrderListData(activity: BaseActivity, page: Int, pageSize: Int, isNewVersion: Int, status: Int) {
        val disposable = mOrderListModel.getOrderListData(activity, page, pageSize, isNewVersion, status, object : IGetDataDelegate<BaseResponse<List<OrderItemBean>>> {

            override fun getDataSuccess(t: BaseResponse<List<OrderItemBean>>) {
                when (t.code) {
                    0 -> {
                        // With code 0 but null data, neither callback fires, so the view gets no
                        // reply.
                        t.data?.let {
                            mPresenterView?.onGetOrderListSuccess(it)
                        }
                    }
                    else -> {
                        // Any non-zero code, for example 1, sends the server's msg as the error
                        // text.
                        mPresenterView?.onGetOrderListError(t.msg)
                    }
                }
            }

            // This covers failures that the model reports without a response code.
            override fun getDataError(msg: String) {
                mPresenterView?.onGetOrderListError(msg)
            }
        })

        addDisposable(disposable)
    }

    override fun confirmOrder(activity: BaseActivity, orderSn: String, isMainOrder: Boolean) {
        // The BaseActivity must also be an RxAppCompatActivity, or this cast throws
        // ClassCastException before the request is built.
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<ConfirmOrderResponse>>(ConfirmOrderApi(orderSn, isMainOrder, activity as RxAppCompatActivity)) {
            override fun onNext(t: BaseResponse<ConfirmOrderResponse>) {
                when {
                    // Success here is decided by isSuccess(), not by code 0 as in the other calls.
                    t.isSuccess() -> mPresenterView.onConfirmSuccess(t.data!!)
                    else -> mPresenterView.onConfirmError(t.msg)
                }
            }

            override fun onFailed(e: Throwable?) {
                // The throwable's toString text, its class name followed by any message, becomes
                // the error shown.
                mPresenterView.onConfirmError(e.toString())
            }
        })
        disposable.bindToDestroy(this)
    }

    // Unlike the other methods, orderSn comes before the activity here.
    override fun getOrderPayment(orderSn: String, activity: BaseActivity) {
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<PaymentResponse>>(OrderPaymentApi(orderSn, activity as RxAppCompatActivity)) {
            override fun onNext(t: BaseResponse<PaymentResponse>) {
                when (t.code) {
                    0 -> {
                        mPresenterView.getOrderPaymentSuccess(t.data!!)
                    }
                    else -> {
                        mPresenterView.getOrderPaymentFailed(t.msg)
                    }
                }
            }

            override fun onFailed(e: Throwable?) {
                // Unlike confirmOrder, the throwable's message is preferred, falling back to its
                // text form when there is none.
                mPresenterView.getOrderPaymentFailed(e?.message ?: e.toString())
            }
        })
        disposable.bindToDestroy(this)
    }

    override fun updateOrderPayment(orderSn: String, paymentId: String, activity: BaseActivity) {
        // orderSn and paymentId go together into UpdatePaymentApi; the same code-0 rule picks the
        // callback.
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<UpdatePaymentResponse>>(UpdatePaymentApi(orderSn, paymentId, activity as RxAppCompatActivity)) {
            override fun onNext(t: BaseResponse<UpdatePaymentResponse>) {
                when (t.code) {
                    0 -> {
                        mPresenterView.updateOrderPaymentSuccess(t.data!!)
                    }
                    else -> {
                        mPresenterView.updateOrderPaymentFailed(t.msg)
                    }
                }
            }

            override fun onFailed(e: Throwable?) {
                mPresenterView.updateOrderPaymentFailed(e?.message ?: e.toString())
            }
        })
        disposable.bindToDestroy(this)
    }
}
