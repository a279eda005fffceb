/*
 * Pairs an add-to-bag View with a Presenter that adds a cart item from an AddCartRequestBean and
 * loads a product's style data by goods id and colour.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.ProductDetailBean

interface AddToBagContract {

    interface View : IView {
        fun onAddToBagSuccess(data: AddToBagBean)
        fun onAddToBagError(msg: String)
        fun onGetProductStyleSuccess(data: ProductDetailBean)
        fun onGetProductStyleError(msg: String)
        /**
         * The arrival-push callbacks have no matching Presenter method in this contract; their
         * success result uses the CancelOrderResponse type.
         */
        fun arrivalPushSuccess(response: CancelOrderResponse)
        fun arrivalPushError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun addToBag(data: AddCartRequestBean)
        fun getProductStyleData(goodsID: String, color: String)
    }
}
