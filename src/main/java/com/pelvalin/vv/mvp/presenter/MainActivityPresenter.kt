/*
 * Presenter for the main screen's view contract, created by constructor injection; its account
 * model field is filled by member injection after construction, so use it only after that step.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.mvp.contract.MainActivityContract
import com.pelvalin.vv.mvp.model.AccountInfoBeanModel

import javax.inject.Inject

class MainActivityPresenter @Inject constructor() :
    BasePresenter<MainActivityContract.View>(),
    MainActivityContract.Presenter {

    @Inject
    lateinit var mModel: AccountInfoBeanModel

    override fun getUserInfo(actvity: PBaseActivity,name:String) {
    }
}
