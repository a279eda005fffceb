/*
 * Declares the MVP pair for picking a language. selectLanguage takes a PBaseActivity and a string
 * key, and the view receives either a LanguageResultBean or an error message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.LanguageResultBean

interface SelectLanguageActivityContract {
    interface View : IView {
        fun onSelectLanguageSuccess(data: LanguageResultBean)
        fun onSelectLanguageOrror(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun selectLanguage(activity: PBaseActivity, key: String)
    }
}
