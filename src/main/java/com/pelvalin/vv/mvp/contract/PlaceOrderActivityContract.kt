/*
 * Declares the place-order MVP contract. Its requests load checkout data, check a coupon, commit
 * the order and fetch an order number, and each takes a BaseActivity first. Besides the success
 * and error pairs, the View has three extra outcome callbacks: already paid, empty cart with an
 * Int code, and out of stock.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.CheckCouponResultBean
import com.pelvalin.vv.bean.CheckOutResultBean
import com.pelvalin.vv.bean.CommitOrderResultBean
import com.pelvalin.vv.bean.NewOrderSnBean

interface PlaceOrderActivityContract {
    interface View : IView {
        fun onPlaceOrderSuccess(data: CheckOutResultBean)
        fun onPlaceOrderError(msg: String)

        fun onOrderIsPayed(msg: String)

        fun onCheckCouponSuccess(data: CheckCouponResultBean)
        fun onCheckCouponError(msg: String)

        fun onCommitOrderSuccess(data: CommitOrderResultBean)
        fun onCommitOrderError(msg: String)

        /**
         * This is the only callback here that takes an Int code alongside the message.
         */
        fun onCartEmpty(code: Int, msg: String)

        fun onOutOfStock(msg: String)

        fun onGetOrderSnSuccess(data: NewOrderSnBean)
        fun onGetOrderSnError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * pre_order_sn is also a parameter of commitOrder, so callers pass the same kind of value
         * to both.
         */
        fun getPlaceOrderData(activity: BaseActivity, address_id: String, country_id: String, pre_order_sn: String)
        fun checkCoupon(activity: BaseActivity, act: String, coupon_code: String)
        /**
         * Six String parameters follow the activity, so mixed-up arguments still compile. Pass
         * them in declared order or by name.
         */
        fun commitOrder(activity: BaseActivity, address_id : String, shipping : String, payment_id : String, coupon_code : String, order_track_id : String, pre_order_sn : String)
        /**
         * This request takes only the activity, and its result arrives as a NewOrderSnBean.
         */
        fun getOrderSn(activity: BaseActivity)
    }

}
