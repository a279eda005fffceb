/*
 * Drives the server calls of a payment screen: querying payment status by order number, checking a
 * payment token to get a pay result, posting a checkout request built from a JSON object, and
 * fetching the data needed for a credit payment. The status query calls HttpUtil.getData directly
 * and is bound with bindToDestroy. The other three go through injected model objects that take an
 * IGetDataDelegate callback, and what they return is passed to addDisposable. Every view call uses
 * ?., so nothing is delivered while no view is attached.
 */
package com.pelvalin.vv.mvp.presenter

import com.google.gson.Gson
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CheckOutComBean
import com.pelvalin.vv.bean.CheckOutRequestBean
import com.pelvalin.vv.bean.CreditPayDataBean
import com.pelvalin.vv.bean.PayResultBean
import com.pelvalin.vv.bean.PaymentStatusBean
import com.pelvalin.vv.bean.body.PaymentStatusBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.GooglePaymentActivityContract
import com.pelvalin.vv.mvp.model.CreditPayModel
import com.pelvalin.vv.mvp.model.GetCheckOutComModel
import com.pelvalin.vv.mvp.model.GetVerifyTokenModel

import javax.inject.Inject

import org.json.JSONObject

class GooglePaymentActivityPresenter @Inject constructor() : BasePresenter<GooglePaymentActivityContract.View>(), GooglePaymentActivityContract.Presenter {
    /**
     * These models are lateinit and filled by injection, so calling any request method before
     * injection finishes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mCreditPayModel: CreditPayModel

    @Inject
    lateinit var mGetVerifyTokenModel: GetVerifyTokenModel

    @Inject
    lateinit var mGetCheckOutComModel: GetCheckOutComModel

    /**
     * Used only by getCheckOutComData, to convert the JSON body into a CheckOutRequestBean.
     */
    var mGson = Gson()

    /**
     * 获取支付状态
     * */
    override fun getPaymentStatus(activity: BaseActivity, order_sn: String) {
        // An error without a message falls back to the exception's toString, so the view receives
        // non-null text.
        HttpUtil.getData<PaymentStatusBody, PaymentStatusBean>(PaymentStatusBody(order_sn), PaymentStatusBean::class.java)
                .subscribe({ bean: PaymentStatusBean ->
                    mPresenterView?.onGetPaymentStatusSuccess(bean)
                },
                        { e: Throwable ->
                            mPresenterView?.onGetPaymentStatusError(e.message ?: e.toString())
                        })
                .bindToDestroy(this)
    }

    /**
     * 获取支付结果
     * */
    override fun getPayResultData(activity: BaseActivity, order_sn: String, token: String) {
        // The model receives the activity, order number and token; the delegate gets either the
        // wrapped response or an error string.
        addDisposable(mGetVerifyTokenModel.getVerifyTokenData(activity, order_sn, token, object : IGetDataDelegate<BaseResponse<PayResultBean>> {
            override fun getDataSuccess(t: BaseResponse<PayResultBean>) {
                if (t.code == 0) {
                    val data = t.data
                    // When code is 0 but data is null, neither view callback runs, so the view
                    // gets no result for that response.
                    if (data != null) {
                        mPresenterView?.onGetPayResultSuccess(data)
                    }
                } else {
                    mPresenterView?.onGetPayResultError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetPayResultError(msg)
            }
        }))
    }

    /**
     * CheckOut 接口
     * */
    override fun getCheckOutComData(activity: BaseActivity, body: JSONObject) {
        // The JSONObject is turned into a string and parsed by Gson; keys with no matching bean
        // field are ignored, and a value whose type doesn't fit a field makes fromJson throw here,
        // before any request is sent.
        val bean = mGson.fromJson(body.toString(), CheckOutRequestBean::class.java)
        // This delegate receives CheckOutComBean without a BaseResponse wrapper, so there is no
        // code check and every success goes straight to the view.
        addDisposable(mGetCheckOutComModel.getCheckOutComData(activity, bean, object : IGetDataDelegate<CheckOutComBean> {
            override fun getDataSuccess(t: CheckOutComBean) {
                mPresenterView?.onCallCheckOutSuccess(t)
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onCallCheckOutError(msg)
            }
        }))
    }

    /**
     * 获取CreditPay所需数据
     * */
    override fun getOrderInfo(activity: BaseActivity, order_sn: String) {
        // Uses the same code and null-data handling as getPayResultData: a code-0 response with
        // null data reaches neither onGetOrderInfoSuccess nor onGetOrderInfoError.
        addDisposable(mCreditPayModel.getCreditPayData(activity, order_sn, object : IGetDataDelegate<BaseResponse<CreditPayDataBean>> {
            override fun getDataSuccess(t: BaseResponse<CreditPayDataBean>) {
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.onGetOrderInfoSuccess(data)
                    }
                } else {
                    mPresenterView?.onGetOrderInfoError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetOrderInfoError(msg)
            }
        }))
    }

}
