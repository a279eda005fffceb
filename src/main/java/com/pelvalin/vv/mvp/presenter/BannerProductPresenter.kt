/*
 * Loads banner list data. getBannerData builds a BannerDataApi from the list type and an optional
 * key, then runs it through HttpManager.doHttpDeal2 with a BaseObserver. The returned Disposable
 * is kept through the base presenter's addDisposable.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.BannerDataApi
import com.pelvalin.vv.bean.BannerDataResponse
import com.pelvalin.vv.mvp.contract.BannerProductContract

import javax.inject.Inject

class BannerProductPresenter @Inject constructor() : BannerProductContract.Presenter() {
    override fun getBannerProduct(title: String, subTitle: String, page: Int, activity: BaseActivity) {
    }

    override fun getBannerData(listType: String, key: String?, activity: BaseActivity) {
        val api = BannerDataApi(activity, listType, key)
        addDisposable(HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BannerDataResponse>(api) {
            override fun onFailed(e: Throwable?) {
                // The throwable is ignored, so the view always receives the fixed text "error".
                mPresenterView.getBannerDataFailed("error")
            }

            override fun onNext(t: BannerDataResponse) {
                mPresenterView.getBannerDataSuccess(t)
            }
        }))

    }

}
