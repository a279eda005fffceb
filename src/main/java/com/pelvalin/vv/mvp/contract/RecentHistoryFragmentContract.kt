/*
 * Declares the MVP pair for the recent-history fragment. The presenter fetches history using a
 * PBaseActivity, and the view receives either a ProductHistoryBean or an error message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.ProductHistoryBean

interface RecentHistoryFragmentContract {
    interface View : IView {
        fun onGetRecentHistorySuccess(productHistoryBean: ProductHistoryBean)
        fun onGetRecentHistoryError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getRecentHistory(activity: PBaseActivity)
    }
}
