/*
 * Lets the category screen request its category data and receive the whole list of
 * CategoryDataBean at once, or an error message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.CategoryDataBean

interface CategoryFragmentContract {

    interface View : IView {
        fun onCategorySuccess(data: List<CategoryDataBean>)
        fun onCategoryError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getCategoryInfo(activity: PBaseActivity)
    }
}
