/*
 * Requests the app update config through VVBasePresenter's addSubscription, tagging the call with
 * 1.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.vv.base.mvpbase.VVBasePresenter
import com.pelvalin.vv.presenter.IVVBaseView

class AppPresenter(v: IVVBaseView) : VVBasePresenter<IVVBaseView>(v) {

    fun getAppConfig() {
        addSubscription(mApiService.appService.getUpdateConfig(), 1)

    }
}
