/*
 * Declares the MVP pair for a search screen with three separate requests: default search data, hot
 * searches and search results. Each presenter call takes a PBaseActivity. On the view, each
 * request has its own success callback carrying a typed bean and its own error callback carrying a
 * message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.DefaultSearchBean
import com.pelvalin.vv.bean.HotSearchBean
import com.pelvalin.vv.bean.SearchResultBean

interface SearchActivityContract {
    interface View : IView {
        fun onGetDefaultSearchSuccess(data: DefaultSearchBean)
        fun onGetDefaultError(msg: String)
        fun onGetHotSearchSuccess(data: HotSearchBean)
        fun onGetHotSearchError(msg: String)
        fun onSearchDataSuccess(data: SearchResultBean)
        fun onSearchDataError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getDefaultSearchData(activity: PBaseActivity)
        fun getHotSearchData(activity: PBaseActivity)
        fun getSearchData(activity: PBaseActivity)
    }
}
