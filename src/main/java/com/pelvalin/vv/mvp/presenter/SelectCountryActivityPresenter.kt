/*
 * Presenter for the country selection screen, created by constructor injection and tied through
 * BasePresenter to the view type of SelectCountryActivityContract.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.mvp.contract.SelectCountryActivityContract
import javax.inject.Inject

class SelectCountryActivityPresenter @Inject constructor() : BasePresenter<SelectCountryActivityContract.View>(),
    SelectCountryActivityContract.Presenter {

    override fun selectCountry(activity: PBaseActivity, key: String) {
    }
}
