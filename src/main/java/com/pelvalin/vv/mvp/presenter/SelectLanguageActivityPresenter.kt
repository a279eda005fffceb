/*
 * Presenter for the language selection screen, created by constructor injection and tied through
 * BasePresenter to the view type of SelectLanguageActivityContract.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.mvp.contract.SelectLanguageActivityContract
import javax.inject.Inject

class SelectLanguageActivityPresenter @Inject constructor() : BasePresenter<SelectLanguageActivityContract.View>(),
    SelectLanguageActivityContract.Presenter {

    override fun selectLanguage(activity: PBaseActivity, key: String) {
    }
}
