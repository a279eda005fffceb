/*
 * Declares the MVP pair for picking a country. selectCountry takes a PBaseActivity and a string
 * key, and the view receives either a Country or an error message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.Country

interface SelectCountryActivityContract {
    interface View : IView {
        fun onSelectCountrySuccess(data: Country)
        fun onSelectCountryOrror(msg:String)
    }

    interface Presenter : IPresenter<View> {
        fun selectCountry(activity: PBaseActivity, key: String)
    }
}
