/*
 * Runs two steps of a credit-card payment for an order. It loads payment data for an order number,
 * then submits the card number, security code and expiry month and year to get a payment result.
 * Each request goes through its own injected model, and the returned disposable is registered with
 * addDisposable. Both handlers unwrap a BaseResponse the same way. They report through
 * mPresenterView?, so nothing is delivered when no view is attached.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CreditPayDataBean
import com.pelvalin.vv.bean.CreditPayResultBean
import com.pelvalin.vv.mvp.contract.CreditPayActivityContract
import com.pelvalin.vv.mvp.model.CreditPayModel
import com.pelvalin.vv.mvp.model.CreditPayResultModel

import javax.inject.Inject

class CreditPayActivityPresenter @Inject constructor() : BasePresenter<CreditPayActivityContract.View>(), CreditPayActivityContract.Presenter {

    @Inject
    lateinit var mCreditPayModel: CreditPayModel
    @Inject
    lateinit var mCreditPayResultModel: CreditPayResultModel
    override fun getCreditPayDat(activity: BaseActivity, orderSn: String) {
        addDisposable(mCreditPayModel.getCreditPayData(activity, orderSn, object : IGetDataDelegate<BaseResponse<CreditPayDataBean>> {
            override fun getDataSuccess(t: BaseResponse<CreditPayDataBean>) {
                // When code is 0 but data is null, the let block is skipped and no view callback
                // is made.
                if (t.code == 0) {
                    t.data?.let {
                        mPresenterView?.onCreditPaySuccess(it)
                        return
                    }
                } else {
                    mPresenterView?.onCreditPayError(t.msg)
                }
            }

            // Request-level failures share onCreditPayError with non-zero response codes, so the
            // view cannot tell them apart.
            override fun getDataError(msg: String) {
                mPresenterView?.onCreditPayError(msg)
            }
        }))
    }

    /**
     * The card fields are passed to the model in this order and are not checked here.
     */
    override fun getCreditPayResultData(activity: BaseActivity, order_sn: String, credit_number: String, security_code: String, expirydate_mm: String, expirydate_yy: String) {
        addDisposable(mCreditPayResultModel.getCreditPayData(activity, order_sn, credit_number, security_code,
                expirydate_mm, expirydate_yy, object : IGetDataDelegate<BaseResponse<CreditPayResultBean>> {
            override fun getDataSuccess(t: BaseResponse<CreditPayResultBean>) {
                // This unwrapping matches getCreditPayDat: code 0 with data reports success, a
                // non-zero code reports the server msg, and code 0 with null data reports nothing.
                if (t.code == 0) {
                    t.data?.let {
                        mPresenterView?.onCreditPayResultSuccess(it)
                        return
                    }
                } else {
                    mPresenterView?.onCreditPayResultError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onCreditPayResultError(msg)
            }
        }))
    }
}
