/*
 * Pairs a single presenter request, getUserInfo with a name String, with View callbacks that
 * receive an AccountInfoBean on success or a String message on failure.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AccountInfoBean

interface MainActivityContract {
    interface View : IView {
        fun onUserInfoSuccess(data: AccountInfoBean)
        fun onUserInfoError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getUserInfo(activity: PBaseActivity, name: String)
    }

}
