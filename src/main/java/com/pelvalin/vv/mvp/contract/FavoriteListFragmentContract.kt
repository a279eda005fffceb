/*
 * Declares the two halves of a favorites-list MVP pair. View lists callbacks that take either a
 * result bean or a String message. Presenter, bound to that View through IPresenter<View>, lists
 * five requests, and each takes an activity as its first argument. The requests are named to match
 * the callback pairs: favorite list, add to bag, cancel favorite, arrival push and product style.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.FavoriteListBean
import com.pelvalin.vv.bean.ProductDetailBean

interface FavoriteListFragmentContract {
    interface View : IView {
        fun onGetFavoriteListDataSuccess(favoriteListBean: FavoriteListBean)
        fun onGetFavoriteListDataError(msg: String)
        fun onAddToBagSuccess(data: AddToBagBean)
        fun onAddToBagError(msg: String)
        fun cancelFavoriteSuccess()
        fun cancelFavoriteError(msg: String)
        /**
         * The arrival-push success callback takes a CancelOrderResponse, the same type
         * OrderDetailActivityContract uses for order cancellation.
         */
        fun arrivalPushSuccess(response: CancelOrderResponse)
        fun arrivalPushError(msg: String)
        fun onGetProductStyleSuccess(data: ProductDetailBean)
        fun onGetProductStyleError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Two requests take a PBaseActivity and two take a BaseActivity, so callers must pass the
         * exact type each signature names.
         */
        fun getFavoriteListData(activity: PBaseActivity, page: Int)
        fun addToBag(activity: BaseActivity, data: AddCartRequestBean)
        fun cancelFavorite(activity: PBaseActivity, goodsID: String)
        fun arrivalPush(activity: BaseActivity, styles: String, goodsId: Int)
        fun getProductStyleData(activity: PBaseActivity, goodsID: String)
    }
}
