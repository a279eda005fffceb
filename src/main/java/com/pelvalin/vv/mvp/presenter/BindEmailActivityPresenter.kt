/*
 * Registers a user from the bind-email screen by handing a RegisterParamBean to the injected
 * RegisterModel and passing the result to the view. The returned disposable goes to addDisposable,
 * and both a non-zero code and a getDataError call end in onRegisterError.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.mvp.contract.BindEmailActivityContract
import com.pelvalin.vv.mvp.model.RegisterModel

import javax.inject.Inject

class BindEmailActivityPresenter @Inject constructor() : BasePresenter<BindEmailActivityContract.View>(), BindEmailActivityContract.Presenter {

    @Inject
    lateinit var mRegisterModel: RegisterModel

    override fun goToRegister(activity: BaseActivity, data: RegisterParamBean) {
        addDisposable(mRegisterModel.register(activity, data, object : IGetDataDelegate<BaseResponse<UserInfoBean>> {
            override fun getDataSuccess(t: BaseResponse<UserInfoBean>) {
                // When the code is 0 but data is null, the result is dropped, so neither success
                // nor error reaches the view.
                if (t.code == 0) {
                    t.data?.let { mPresenterView?.onRegisterSuccess(it) }
                } else {
                    mPresenterView?.onRegisterError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onRegisterError(msg)
            }
        }))
    }
}
