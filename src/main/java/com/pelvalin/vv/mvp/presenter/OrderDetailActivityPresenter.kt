/*
 * Drives the order detail screen by sending one network request per call and reporting its outcome
 * to mPresenterView, the view from BasePresenter. Most methods build an Api object from the order
 * arguments, run it through HttpManager.doHttpDeal2 with a BaseObserver, and pass the returned
 * disposable to bindToDestroy with this presenter. getBuyAgainData and the two-argument
 * getOrderDetailData go through the injected models with an IGetDataDelegate instead. Each
 * response is split into a success or failure view callback by its code, or by isSuccess() in one
 * overload. Both injected models must be set before their methods run.
 */
package com.pelvalin.vv.mvp.presenter

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.CancelOrderApi
import com.pelvalin.vv.api.CancelReasonApi
import com.pelvalin.vv.api.ConfirmOrderApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.MutlOrderDetailApi
import com.pelvalin.vv.api.OrderAddressApi
import com.pelvalin.vv.api.OrderPaymentApi
import com.pelvalin.vv.api.UpdatePaymentApi
import com.pelvalin.vv.api.UpdatePaymentResponse
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BuyAgainBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.CancelReasonResponse
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.MultOrderDetailBean
import com.pelvalin.vv.bean.OrderDetailBean
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.OrderDetailActivityContract
import com.pelvalin.vv.mvp.model.GetBuyAgainModel
import com.pelvalin.vv.mvp.model.OrderDetailModel
import javax.inject.Inject

class OrderDetailActivityPresenter @Inject constructor() : BasePresenter<OrderDetailActivityContract.View>(), OrderDetailActivityContract.Presenter {
    /**
     * Used only by the getOrderDetailData overload without a version flag. As a lateinit property,
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mOrderDetailModel: OrderDetailModel
    /**
     * Used only by getBuyAgainData, under the same injection precondition as mOrderDetailModel.
     */
    @Inject
    lateinit var mBuyAgainModel: GetBuyAgainModel
    /**
     * This overload receives MultOrderDetailBean rather than OrderDetailBean, but reports through
     * the same onGetOrderDetailSuccess and onGetOrderDetailError names. isNewVerson is passed
     * unchanged to MutlOrderDetailApi.
     */
    override fun getOrderDetailData(activity: BaseActivity, order_sn: String, isNewVerson: Int) {
        // The cast requires the caller's BaseActivity to also be an RxAppCompatActivity; any other
        // activity throws ClassCastException here, before a request is sent.
        val api = MutlOrderDetailApi(order_sn, isNewVerson, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<MultOrderDetailBean>>(api) {
            override fun onFailed(e: Throwable?) {
                // The view gets the throwable's message. If the message is null, it gets
                // toString() instead, for example "java.io.IOException". If e itself is null,
                // Kotlin's toString() on null gives "null".
                mPresenterView.onGetOrderDetailError(e?.message ?: e.toString())
            }

            override fun onNext(t: BaseResponse<MultOrderDetailBean>) {
                // This overload decides success by t.isSuccess(). The other requests in this class
                // check for code == 0 instead.
                if (t.isSuccess()) {
                    mPresenterView.onGetOrderDetailSuccess(t.data!!)
                } else {
                    mPresenterView.onGetOrderDetailError(t.msg)
                }
            }

        })
        // This step ends every request built directly in this class; the model-based methods apply
        // it to the value their model returns.
        disposable.bindToDestroy(this)
    }

    override fun getBuyAgainData(activity: BaseActivity, order_sn: String) {
        // The model sends the request; this delegate only turns its result into view calls.
        // getDataError already carries a String, so no throwable handling is needed here.
        mBuyAgainModel.getBuyAgainData(activity, order_sn, object : IGetDataDelegate<BaseResponse<BuyAgainBean>> {
            override fun getDataError(msg: String) {
                mPresenterView?.onGetBuyAgainError(msg)
            }

            override fun getDataSuccess(t: BaseResponse<BuyAgainBean>) {
                // A code of 0 with null data reaches neither callback, so the view gets no
                // response at all in that case.
                if (t.code == 0) {
                    if (t.data != null) {
                        mPresenterView?.onGetBuyAgainSuccess(t.data!!)
                    }
                } else {
                    mPresenterView?.onGetBuyAgainError(t.msg)
                }
            }
        }).bindToDestroy(this)
    }

    /**
     * Same view callbacks as the versioned overload above, with the same null-data behaviour as
     * getBuyAgainData.
     */
    override fun getOrderDetailData(activity: BaseActivity, order_sn: String) {
        mOrderDetailModel.getOrderDetailData(activity, order_sn, object : IGetDataDelegate<BaseResponse<OrderDetailBean>> {
            override fun getDataError(msg: String) {
                mPresenterView?.onGetOrderDetailError(msg)
            }

            override fun getDataSuccess(t: BaseResponse<OrderDetailBean>) {
                if (t.code == 0) {
                    if (t.data != null) {
                        mPresenterView?.onGetOrderDetailSuccess(t.data!!)
                    }
                } else {
                    mPresenterView?.onGetOrderDetailError(t.msg)
                }
            }

        }).bindToDestroy(this)
    }

    /*获取取消原因事件*/
    override fun getCancelReson(activity: BaseActivity) {
        // Takes no order argument, so the reasons fetched are not tied to a specific order by this
        // call.
        val api = CancelReasonApi(activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<CancelReasonResponse>>(api) {
            override fun onFailed(e: Throwable?) {
                // Same message fallback as in the versioned getOrderDetailData: the message, else
                // toString(), else "null".
                mPresenterView.onGetCancelReasonFailed(e?.message ?: e.toString())
            }

            override fun onNext(t: BaseResponse<CancelReasonResponse>) {
                if (t.code == 0) {
                    // Unlike the model-based methods, a code-0 response here hands t.data to the
                    // view through !!, so a null payload throws rather than being skipped; every
                    // later method in this class does the same.
                    mPresenterView.onGetCancelReasonSuccess(t.data!!)
                } else {
                    mPresenterView.onGetCancelReasonFailed(t.msg)
                }
            }
        })
        disposable.bindToDestroy(this)
    }

    /**
     * 去取消订单事件
     * */
    override fun cancelOrder(orderSn: String, reasonId: String, activity: BaseActivity) {
        // orderSn and reasonId are forwarded as strings, with no check here that either is
        // non-empty.
        val api = CancelOrderApi(orderSn, reasonId, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<CancelOrderResponse>>(api) {
            override fun onFailed(e: Throwable?) {
                mPresenterView.cancelOrderFailed(e?.message ?: e.toString())
            }

            override fun onNext(t: BaseResponse<CancelOrderResponse>) {
                if (t.code == 0) {
                    mPresenterView.cancelOrderSuccess(t.data!!)
                } else {
                    mPresenterView.cancelOrderFailed(t.msg)
                }
            }
        })
        disposable.bindToDestroy(this)
    }

    /**
     * 去取获取 OrderPayment
     * */
    override fun getOrderPayment(orderSn: String, activity: BaseActivity) {
        // Fetches the payment data for one order; updateOrderPayment below sends a chosen
        // paymentId for the same kind of orderSn.
        val api = OrderPaymentApi(orderSn, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<PaymentResponse>>(api) {
            override fun onFailed(e: Throwable?) {
                mPresenterView.getOrderPaymentFailed(e?.message ?: e.toString())
            }

            override fun onNext(t: BaseResponse<PaymentResponse>) {
                if (t.code == 0) {
                    mPresenterView.getOrderPaymentSuccess(t.data!!)
                } else {
                    mPresenterView.getOrderPaymentFailed(t.msg)
                }
            }
        })
        disposable.bindToDestroy(this)
    }

    /**
     * 更新 OrderPayment
     * */
    override fun updateOrderPayment(orderSn: String, paymentId: String, activity: BaseActivity) {
        // paymentId is forwarded unchanged, and the result comes back through
        // updateOrderPaymentSuccess or updateOrderPaymentFailed.
        val api = UpdatePaymentApi(orderSn, paymentId, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<UpdatePaymentResponse>>(api) {
            override fun onFailed(e: Throwable?) {
                mPresenterView.updateOrderPaymentFailed(e?.message ?: e.toString())
            }

            override fun onNext(t: BaseResponse<UpdatePaymentResponse>) {
                if (t.code == 0) {

                    mPresenterView.updateOrderPaymentSuccess(t.data!!)
                } else {
                    mPresenterView.updateOrderPaymentFailed(t.msg)
                }
            }
        })
        disposable.bindToDestroy(this)
    }

    /*执行确认收货*/
    override fun confirmOrder(activity: BaseActivity, orderSn: String, isMainOrder: Boolean) {
        // isMainOrder is passed to ConfirmOrderApi as is; this presenter does not branch on it.
        val api = ConfirmOrderApi(orderSn, isMainOrder, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<ConfirmOrderResponse>>(api) {
            override fun onFailed(e: Throwable?) {
                // Unlike the methods above, this always uses toString(), so the text includes the
                // class name, for example "java.net.SocketTimeoutException: timeout" instead of
                // just "timeout".
                mPresenterView.onConfirmError(e.toString())
            }

            override fun onNext(t: BaseResponse<ConfirmOrderResponse>) {
                if (t.code == 0) {
                    mPresenterView.onConfirmSuccess(t.data!!)
                } else {
                    mPresenterView.onConfirmError(t.msg)
                }
            }

        })
        disposable.bindToDestroy(this)
    }

    /**
     * Fetches the shipping address for one order and reports it as a ShippingAddress.
     */
    override fun getOrderAddress(activity: BaseActivity, orderSn: String) {
        val api = OrderAddressApi(orderSn, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<ShippingAddress>>(api) {
            override fun onFailed(e: Throwable?) {
                // Same toString() formatting as confirmOrder, so the class name is included in the
                // text the view receives.
                mPresenterView.getOrderAddressFailed(e.toString())
            }

            override fun onNext(t: BaseResponse<ShippingAddress>) {
                if (t.code == 0) {
                    // As in the other direct requests, a code-0 response passes its data through
                    // !!.
                    mPresenterView.getOrderAddressSuccess(t.data!!)
                } else {
                    mPresenterView.getOrderAddressFailed(t.msg)
                }
            }

        })
        disposable.bindToDestroy(this)
    }
}
