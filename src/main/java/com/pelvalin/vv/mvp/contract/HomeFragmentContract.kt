/*
 * Declares the home screen's MVP contract. The View holds six callback pairs, each pairing a typed
 * bean with a String message, for dialog, home data, unread messages, side bar, function URL and
 * user info. The Presenter lists seven requests. All of them except getHasUnReadMessage take a
 * PBaseActivity.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.HomeDataBean
import com.pelvalin.vv.bean.HomeDialogBean
import com.pelvalin.vv.bean.HomeLeftDrawBean
import com.pelvalin.vv.bean.StatusBean
import com.pelvalin.vv.bean.UserInfoBean

interface HomeFragmentContract {
    interface View : IView {
        fun onGetHomeDialogSuccess(data: HomeDialogBean)
        fun onGetHomeDialogError(msg: String)

        fun onHomeDataSuccess(data: HomeDataBean)
        fun onHomeDataError(msg: String)

        fun onGetHasUnReadMessage(data: StatusBean)
        /**
         * This overloads the name above, distinguished only by its String parameter where the
         * other takes a StatusBean, so an implementer must override both.
         */
        fun onGetHasUnReadMessage(msg: String)

        fun onGetSideBarSuccess(data: HomeLeftDrawBean)
        fun onGetSideBarError(msg: String)

        /**
         * The function-URL success callback takes an AccountInfoBean, the same type
         * MainActivityContract uses for its user-info callback.
         */
        fun onFunctionUrlSuccess(data: AccountInfoBean)
        fun onFunctionUrlError(msg: String)

        fun onUserInfoSuccess(data: UserInfoBean)
        fun onUserInfoError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getHomeDialogData(activity: PBaseActivity)
        fun getHomeData(activity: PBaseActivity, isCache: Boolean)
        /**
         * This is the only request in this Presenter without an activity argument.
         */
        fun getHasUnReadMessage()
        fun getSideBarData(activity: PBaseActivity)
        fun getFunctionUrl(activity: PBaseActivity)
        fun getUserInfo(activity: PBaseActivity)
        /**
         * No View callback shares this request's name.
         */
        fun getAccountInfo(activity: PBaseActivity)
    }
}
