/*
 * Logs the user out through the injected LoginOutModel and reports the result to the settings
 * view, keeping the returned disposable via addDisposable.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.mvp.contract.SettingActivityContract
import com.pelvalin.vv.mvp.model.LoginOutModel
import javax.inject.Inject

class SettingActivityPresenter @Inject constructor() : BasePresenter<SettingActivityContract.View>(), SettingActivityContract.Presenter {

    @Inject
    lateinit var mLoginOutModel: LoginOutModel

    override fun loginOut(activity: BaseActivity) {
        var listener = object : IGetDataDelegate<BaseResponse<UserInfoBean>> {
            override fun getDataSuccess(t: BaseResponse<UserInfoBean>) {
                // Success needs both code 0 and non-null data; a non-zero code calls neither
                // loginOutSuccess nor loginOutError, so the view only hears of failures that
                // arrive through getDataError.
                if (0 == t.code) {
                    t.data?.let {
                        mPresenterView?.loginOutSuccess(it)
                    }
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.loginOutError(msg)
            }
        }
        addDisposable(mLoginOutModel.loginOut(activity, listener))
    }

}
