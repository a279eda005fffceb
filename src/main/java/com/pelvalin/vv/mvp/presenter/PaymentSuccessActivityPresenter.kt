/*
 * Presenter for a payment success screen that makes two requests. One loads a page of best-selling
 * items through an injected model. The other fetches the payment result for an order number
 * through HttpUtil. The best-selling result follows the code-0 rule. A parsed PayResultInfoBean
 * goes straight to the view with no code check. The first subscription goes to addDisposable and
 * the second to bindToDestroy with this presenter.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.PayResultInfoBean
import com.pelvalin.vv.bean.body.PaymentResultBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.PaymentSuccessActivityContract
import com.pelvalin.vv.mvp.model.GetCartBestSellModel

import io.reactivex.functions.Consumer

import javax.inject.Inject

class PaymentSuccessActivityPresenter @Inject
constructor() : BasePresenter<PaymentSuccessActivityContract.View>(), PaymentSuccessActivityContract.Presenter {

    @Inject
    lateinit var mGetCartBestSellModel: GetCartBestSellModel

    // page is passed to the model unchanged; code 0 with null data sends nothing to the view.
    override fun getBestSellData(activity: BaseActivity, page: Int) {
        addDisposable(mGetCartBestSellModel.getCartBestSell(activity, page, object : IGetDataDelegate<BaseResponse<BestSellBean>> {
            override fun getDataSuccess(t: BaseResponse<BestSellBean>) {
                when (t.code) {
                    0 -> {
                        t.data?.let {
                            mPresenterView?.onGetBestSellData(it)
                        }
                    }
                    else -> {
                        // Any non-zero code sends the server's msg to onGetBestSellError.
                        mPresenterView?.onGetBestSellError(t.msg)
                    }
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetBestSellError(msg)
            }
        }))
    }

    override fun getPayOkData(activity: BaseActivity, order_sn: String) {
        // order_sn is wrapped in PaymentResultBody and the reply is parsed as PayResultInfoBean;
        // each emitted bean goes to onGetPayOkSuccess.
        HttpUtil.getData(PaymentResultBody(order_sn), PayResultInfoBean::class.java)
                .subscribe(Consumer<PayResultInfoBean> {
                    mPresenterView?.onGetPayOkSuccess(it)
                }, Consumer<Throwable> {
                    // A throwable without a message reaches onGetPayOKError with an empty message.
                    e: Throwable? ->
                    mPresenterView?.onGetPayOKError(e?.message.orEmpty())
                })
                .bindToDestroy(this)
    }
}
