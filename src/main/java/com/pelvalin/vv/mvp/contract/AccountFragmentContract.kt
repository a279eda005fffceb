/*
 * Defines the MVP pairing for the account screen. The Presenter makes five requests: account info,
 * order-status refresh, order-status lookup, user info and review order. The View gets a success
 * and an error callback for each of them. The two order-status calls take a numeric user id, and
 * the other three take the calling PBaseActivity.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.OrderStatus
import com.pelvalin.vv.bean.ReviewOrder
import com.pelvalin.vv.bean.UserInfoBean

interface AccountFragmentContract {

    interface View : IView {
        fun onAccountInfoSuccess(data: AccountInfoBean)
        fun onAccountInfoError(msg: String)

        /**
         * The order-status refresh reports success with no payload, while getOrderStatus returns
         * an OrderStatus.
         */
        fun onFlushOrderStatusSuccess()
        fun onFlushOrderStatusError(msg: String)

        fun onGetOrderStatusSuccess(data: OrderStatus)
        fun onGetOrderStatusError(msg: String)

        fun onGetReviewOrderSuccess(reviewOrder :ReviewOrder)
        fun onGetReviewOrderError(msg: String)

        fun onUserInfoSuccess(data: UserInfoBean)
        fun onUserInfoError(msg: String)

    }

    interface Presenter : IPresenter<View> {
        fun getAccountInfo(activity: PBaseActivity)
        fun flushOrderStatus(userId: Int)
        fun getOrderStatus(userId: Int)
        fun getUserInfo(activity: PBaseActivity)
        fun getReviewOrder(activity: PBaseActivity)
    }

}
