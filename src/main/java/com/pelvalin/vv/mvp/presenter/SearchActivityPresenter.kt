/*
 * Fetches the two sets of search suggestions for the search screen, hot searches and the default
 * search, each through its own injected model. Both request methods follow one pattern: an
 * IGetDataDelegate forwards results to the view, and the disposable the model returns is handed to
 * addDisposable from BasePresenter. Neither request depends on the other, so they may be called in
 * any order.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.DefaultSearchBean
import com.pelvalin.vv.bean.HotSearchBean
import com.pelvalin.vv.mvp.contract.SearchActivityContract
import com.pelvalin.vv.mvp.model.GetDefaultSearchModel
import com.pelvalin.vv.mvp.model.GetHotSearchModel
import javax.inject.Inject

class SearchActivityPresenter @Inject constructor() : BasePresenter<SearchActivityContract.View>(),
    SearchActivityContract.Presenter {

    @Inject
    lateinit var mGetDefaultSearchModel: GetDefaultSearchModel

    @Inject
    lateinit var mGetHotSearchModel: GetHotSearchModel

    override fun getSearchData(activity: PBaseActivity) {
    }

    override fun getHotSearchData(activity: PBaseActivity) {
        var listener = object : IGetDataDelegate<BaseResponse<HotSearchBean>> {
            override fun getDataSuccess(t: BaseResponse<HotSearchBean>) {
                // A response with a non-zero code reaches no view callback at all; only errors
                // reported through getDataError reach onGetHotSearchError.
                if (0 == t.code) {
                    t.data?.let {
                        mPresenterView?.onGetHotSearchSuccess(it)
                    }
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetHotSearchError(msg)
            }
        }
        addDisposable(mGetHotSearchModel.getHotSearch(activity, listener))
    }

    override fun getDefaultSearchData(activity: PBaseActivity) {
        var listener: IGetDataDelegate<BaseResponse<DefaultSearchBean>> = object : IGetDataDelegate<BaseResponse<DefaultSearchBean>> {
            override fun getDataSuccess(t: BaseResponse<DefaultSearchBean>) {
                // Same rule as the hot search listener: code 0 with data calls
                // onGetDefaultSearchSuccess, and other codes are dropped.
                if (0 == t.code) {
                    t.data?.let {
                        mPresenterView?.onGetDefaultSearchSuccess(it)
                    }
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetDefaultError(msg)
            }
        }
        addDisposable(mGetDefaultSearchModel.getDefaultSearch(activity, listener))
    }
}
