/*
 * Declares the MVP pair for a return list. The presenter here is an abstract BasePresenter
 * subclass rather than an interface, and it reports either a list of OrderGood or a failure
 * message to the view.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.OrderGood

interface ReturnListContract {
    interface View : IView {
        fun getReturnedSuccess(lists: List<OrderGood>)
        fun getReturnedFailed(msg: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getReturnedData(activity: BaseActivity)
    }
}
