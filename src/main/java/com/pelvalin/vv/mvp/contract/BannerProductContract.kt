/*
 * Here the Presenter is an abstract BasePresenter subclass rather than an interface, so an
 * implementation inherits the base class's behaviour. It overrides two fetches: a paged product
 * list selected by title and subtitle, and banner data selected by list type and a nullable key.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.BannerDataResponse
import com.pelvalin.vv.bean.BannerProductResponse

interface BannerProductContract {
    interface View : IView {
        /**
         * Each fetch has one success and one failure callback, and errors arrive as plain strings.
         */
        fun getProductListSuccess(result: BannerProductResponse)
        fun getProductListFailed(error: String)
        fun getBannerDataSuccess(result: BannerDataResponse)
        fun getBannerDataFailed(error: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getBannerProduct(title: String, subTitle: String, page: Int, activity: BaseActivity)
        abstract fun getBannerData(listType: String, key: String?, activity: BaseActivity)
    }
}
