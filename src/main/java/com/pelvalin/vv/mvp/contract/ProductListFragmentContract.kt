/*
 * Declares the product-list MVP contract with four requests: category list, search, what's-new and
 * common list. Each takes a PBaseActivity and a page, and each has its own success callback with a
 * ProductListBean and a String-error callback.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.ProductListBean

interface ProductListFragmentContract {
    interface View : IView {
        fun onProductListSuccess(data: ProductListBean)

        fun onProductListError(msg: String)

        fun onGetSearchDataSuccess(data: ProductListBean)

        fun onGetSearchDataError(msg: String)

        fun onWhatsNewListSuccess(data: ProductListBean)

        fun onWhatsNewListError(msg: String)

        fun onProductCommonList(data: ProductListBean)

        fun onProductCommonError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Here period and catId are Int, while getWhatsNewList takes period and catId as Strings,
         * so callers must convert to the type each request declares.
         */
        fun getProductListData(activity: PBaseActivity, page: Int, catId: Int, orderBy: String, type: Int, period: Int, filter: String)

        fun getSearchData(activity: PBaseActivity, searchKey: String, page: Int)

        fun getWhatsNewList(activity: PBaseActivity, catId: String, page: Int, period: String, filter: String)

        /**
         * gid is the only nullable parameter in this contract.
         */
        fun getProductCommonList(activity: PBaseActivity, catId: String, page: Int, filter: String, gid: String?)
    }
}
