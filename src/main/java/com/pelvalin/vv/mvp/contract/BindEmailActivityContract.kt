/*
 * Lets the bind-email screen submit a RegisterParamBean through the Presenter. On success the View
 * gets the resulting UserInfoBean; on failure it gets a message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean

interface BindEmailActivityContract {
    interface View : IView {
        fun onRegisterSuccess(data: UserInfoBean)
        fun onRegisterError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun goToRegister(activity: BaseActivity , data :RegisterParamBean)
    }
}
