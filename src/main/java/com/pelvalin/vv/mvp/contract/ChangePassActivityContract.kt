/*
 * Sends the old password, the new password and its re-entry from the screen to the Presenter.
 * Errors come back with an Int code as well as a message, unlike most contracts here, which pass
 * only text.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.ChangePassBean

interface ChangePassActivityContract {
    interface View : IView {
        fun onChangeSuccess(data : ChangePassBean)

        fun onChangeError(code: Int, msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun onChangePass(activity: BaseActivity, oldpass: String, newpass: String, reenterpass: String)
    }
}
