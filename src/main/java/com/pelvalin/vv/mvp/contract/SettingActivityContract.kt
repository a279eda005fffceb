/*
 * Declares the MVP pair for logging out from settings. loginOut takes a BaseActivity, and the view
 * receives either a UserInfoBean or an error message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.UserInfoBean

interface SettingActivityContract {
    interface View : IView {
        fun loginOutSuccess(data:UserInfoBean)
        fun loginOutError(msg:String)
    }

    interface Presenter : IPresenter<View> {
        fun loginOut(activity: BaseActivity)
    }
}
