/*
 * Presenter for the login and registration screen. It calls the password-login and register models
 * and turns each response code into a view callback. Both requests are bound to this presenter
 * through bindToDestroy. When the login response says the user is already logged in, the presenter
 * handles it itself: it marks the status, broadcasts on EventBus and closes the activity.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.LoginRegisterActivityContract
import com.pelvalin.vv.mvp.model.LoginWithPassModel
import com.pelvalin.vv.mvp.model.RegisterModel
import com.pelvalin.vv.utils.AppUtils

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class LoginRegisterActivityPresenter @Inject constructor() : BasePresenter<LoginRegisterActivityContract.View>(), LoginRegisterActivityContract.Presenter {

    @Inject
    lateinit var mLoginWithPassModel: LoginWithPassModel

    @Inject
    lateinit var mRegisterModel: RegisterModel

    override fun getLoginData(
        activity: BaseActivity,
        name: String,
        password: String,
        from: String
    ) {
        bindToDestroy(
            mLoginWithPassModel.loginWithPass(
                activity,
                name,
                password,
                from,
                object : IGetDataDelegate<BaseResponse<UserInfoBean>> {
                    override fun getDataSuccess(t: BaseResponse<UserInfoBean>) {
                        // Code 0 with non-null data calls onLoginSuccess; code 0 with null data
                        // calls nothing.
                        if (t .code == 0) {
                            val data = t.data
                            data?.let { mPresenterView?.onLoginSuccess(it) }
                        } else if (t.code == BaseResponse.RESPONSE_HAS_LOGIN) {
                            //已经登录的情况
                            AppUtils.setLoginStatus(true)
                            EventBus.getDefault().post(MessageEvent("LoginOk"))
                            activity.finish()
                        } else{
                            // Any other code sends the server msg to onLoginError, the same
                            // callback used for delegate errors.
                            mPresenterView?.onLoginError(t.msg)
                        }
                    }

                    override fun getDataError(msg: String) {
                        mPresenterView?.onLoginError(msg)
                    }
                }
            ),
            this
        )
    }


    override fun goToRegister(activity: BaseActivity, data: RegisterParamBean) {
        bindToDestroy(
            mRegisterModel.register(
                activity,
                data,
                object : IGetDataDelegate<BaseResponse<UserInfoBean>> {
                    override fun getDataSuccess(t: BaseResponse<UserInfoBean>) {
                        // Registration branches on the code. Code 0 with non-null data goes to
                        // onRegisterSuccess, code 5 calls onBindingEmail, and every other code
                        // passes t.msg to onRegisterError.
                        if (t .code == 0) {
                            val data = t.data
                            data?.let { mPresenterView?.onRegisterSuccess(it) }
                        }else if(t.code == 5){
                            mPresenterView?.onBindingEmail()
                        }else{
                            mPresenterView?.onRegisterError(t.msg)
                        }
                    }

                    // Delegate errors share onRegisterError with non-success codes, so the view
                    // cannot tell a server refusal from a failed request.
                    override fun getDataError(msg: String) {
                        mPresenterView?.onRegisterError(msg)
                    }
                }
            ),
            this
        )
    }
}
