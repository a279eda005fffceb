/*
 * Connects the best-selling list View to a Presenter that fetches one page at a time, with a
 * nullable category id passed alongside the page number.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BestSellBean

interface BestSellingFragmentContract {

    interface View : IView {
        fun onGetBestSellData(data: BestSellBean)
        fun onGetBestSellError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getBestSellData(activity: PBaseActivity, page: Int, catId : Int?)
    }

}
