/*
 * Drives the checkout screen through four network calls: loading checkout data, checking a coupon,
 * committing the order and fetching a new order serial. Each method passes a callback to a model
 * or to HttpUtil, gets back a disposable and hands it to bindToDestroy with this presenter.
 * Success payloads are sorted by response code into view callbacks. mPresenterView is read with a
 * safe call, so results that arrive while it is null are dropped without notice. The three models
 * are lateinit injected fields, so injection must finish before any method runs.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CheckCouponResultBean
import com.pelvalin.vv.bean.CheckOutResultBean
import com.pelvalin.vv.bean.CommitOrderResultBean
import com.pelvalin.vv.bean.NewOrderSnBean
import com.pelvalin.vv.bean.body.GetOrderSnBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.PlaceOrderActivityContract
import com.pelvalin.vv.mvp.model.CheckCouponModel
import com.pelvalin.vv.mvp.model.CommitOrderModel
import com.pelvalin.vv.mvp.model.GetCheckOutDataModel

import io.reactivex.functions.Consumer

import javax.inject.Inject

class PlaceOrderActivityPresenter
@Inject constructor():BasePresenter<PlaceOrderActivityContract.View>(),PlaceOrderActivityContract.Presenter {

    // Reading any of these lateinit fields before injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mCheckCouponModel: CheckCouponModel
    @Inject
    lateinit var mCommitOrderModel: CommitOrderModel
    @Inject
    lateinit var mGetCheckOutDataModel: GetCheckOutDataModel

    override fun getPlaceOrderData(activity: BaseActivity, address_id: String, country_id: String, pre_order_sn: String) {
        var disposable = mGetCheckOutDataModel.getCheckOutData(activity,address_id,country_id,pre_order_sn,object : IGetDataDelegate<BaseResponse<CheckOutResultBean>>{
            override fun getDataSuccess(t: BaseResponse<CheckOutResultBean>) {
                // A code of 0 with null data reaches no view callback at all.
                if (t.code == 0){
                    t.data?.let {
                        mPresenterView?.onPlaceOrderSuccess(it)
                    }
                }else if (t.code == BaseResponse.RESPONSE_CART_IS_EMPTY || t.code == BaseResponse.RESPONSE_NEED_CLEAR_CART || t.code == BaseResponse.RESPONSE_OUT_OF_STOCK){
                    mPresenterView?.onCartEmpty(t.code,t.msg)
                } else {
                    mPresenterView?.onPlaceOrderError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onPlaceOrderError(msg)
            }

        })
        disposable.bindToDestroy(this)
    }


    override fun checkCoupon(activity: BaseActivity, act: String, coupon_code: String) {
        var disposable = mCheckCouponModel.checkCouponData(activity,act,coupon_code,object :IGetDataDelegate<CheckCouponResultBean>{
            override fun getDataSuccess(t: CheckCouponResultBean) {
                // This bean is not wrapped in BaseResponse and carries its own code and msg, so
                // success and failure are both read from it directly.
                if (t.code == 0) {
                    mPresenterView?.onCheckCouponSuccess(t)
                } else {
                    mPresenterView?.onCheckCouponError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onCheckCouponError(msg)
            }

        })
        disposable.bindToDestroy(this)
    }


    override fun commitOrder(activity: BaseActivity, address_id: String, shipping: String, payment_id: String, coupon_code: String, order_track_id: String,pre_order_sn: String) {
        var disposable =  mCommitOrderModel.commitOrderData(activity,address_id,shipping,payment_id,coupon_code,order_track_id,pre_order_sn,object :IGetDataDelegate<BaseResponse<CommitOrderResultBean>>{
            override fun getDataSuccess(t: BaseResponse<CommitOrderResultBean>) {
                if (t.code == 0) {
                    t.data?.let {
                        mPresenterView?.onCommitOrderSuccess(it)
                    }
                } else if (t.code == BaseResponse.RESPONSE_COMMIT_ORDER_CART_IS_EMPTY){
                    mPresenterView?.onCartEmpty(t.code,t.msg)
                } else if (t.code == BaseResponse.RESPONSE_ORDER_IS_PAYED) {
                    mPresenterView?.onOrderIsPayed(t.msg)
                } else if (t.code == BaseResponse.RESPONSE_OUT_OF_STOCK){
                    mPresenterView?.onOutOfStock(t.msg)
                } else {
                    mPresenterView?.onCommitOrderError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onCommitOrderError(msg)
            }

        })
        disposable.bindToDestroy(this)
    }

    override fun getOrderSn(activity: BaseActivity) {
        // Unlike the other calls, this one goes straight to HttpUtil with Rx Consumers instead of
        // a model and delegate. Any emitted bean is passed to the view without checking a response
        // code.
        var disposable = HttpUtil.getData(GetOrderSnBody(),NewOrderSnBean::class.java).subscribe(Consumer {
            mPresenterView?.onGetOrderSnSuccess(it)
        },Consumer {
            // A throwable with a null message is reported as an empty string.
            mPresenterView?.onGetOrderSnError(it.message?:"")
        })
        disposable.bindToDestroy(this)
    }

}
