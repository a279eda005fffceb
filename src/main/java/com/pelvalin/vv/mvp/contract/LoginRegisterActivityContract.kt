/*
 * Declares the login and registration MVP contract. Both the login and register success callbacks
 * deliver a UserInfoBean, and each has a String error counterpart. Login takes a name, password
 * and from String, while registration takes a RegisterParamBean.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean

interface LoginRegisterActivityContract {
    interface View : IView {
        fun onLoginSuccess(data: UserInfoBean)
        fun onLoginError(msg: String)
        fun onRegisterSuccess(data: UserInfoBean)
        fun onRegisterError(msg: String)
        /**
         * Unlike the other callbacks, this one takes no arguments, so it carries neither data nor
         * a message.
         */
        fun onBindingEmail()
    }

    interface Presenter : IPresenter<View> {
        fun getLoginData(activity: BaseActivity, name: String, password: String, from: String)
        fun goToRegister(activity: BaseActivity, data: RegisterParamBean)
    }

}
