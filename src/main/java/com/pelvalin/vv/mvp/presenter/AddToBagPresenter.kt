/*
 * Backs the add-to-bag flow. It loads product style details for a goods id and colour, posts an
 * add-cart request and registers an arrival notice. Each of these goes through HttpUtil.getData
 * with the reply's bean class. Results and error messages go to AddToBagContract.View, and each
 * subscription is passed to bindToDestroy with the presenter.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.body.AddCartBody
import com.pelvalin.vv.bean.body.ArrivalNoticeBody
import com.pelvalin.vv.bean.body.ProductDetailBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.AddToBagContract

import javax.inject.Inject

class AddToBagPresenter @Inject constructor() : BasePresenter<AddToBagContract.View>(), AddToBagContract.Presenter {
    override fun getProductStyleData(goodsID: String, color: String) {
        val call = HttpUtil.getData(ProductDetailBody(goodsID, color), ProductDetailBean::class.java).subscribe({
            // Success asserts the view non-null while the error path uses a safe call, so only a
            // success that arrives with no view set throws.
            mPresenterView!!.onGetProductStyleSuccess(it)
        }, {
            mPresenterView?.onGetProductStyleError(it.message ?: "")
        })
        bindToDestroy(call, this)
    }

    override fun addToBag(data: AddCartRequestBean) {
        // The styles are sent as one JSON string, the first AddCartBody argument. The other fields
        // pass through unchanged, in the order the body's constructor takes them.
        val temp: String = JsonUtils.toJson(data.styles)
        val call = HttpUtil.getData(AddCartBody(
                temp,
                data.goods_number,
                data.goods_id,
                data.sizetype,
                data.custom,
                data.source,
                data.stock,
                data.isAddOn
        ), AddToBagBean::class.java).subscribe({
            mPresenterView?.onAddToBagSuccess(it)
        }, {
            // A failure whose message is null reaches the view as an empty string.
            mPresenterView?.onAddToBagError(it.message ?: "")
        })
        bindToDestroy(call, this)
    }



    /**
     * Not one of the contract's overrides. The reply is parsed as CancelOrderResponse.
     */
    fun arrivalPush(styles: String, goodsId: Int) {
        val call = HttpUtil.getData(ArrivalNoticeBody(styles, goodsId), CancelOrderResponse::class.java).subscribe({
            mPresenterView?.arrivalPushSuccess(it)
        }, {
            // As with the other handlers here, a null message becomes an empty string instead of
            // throwing.
            mPresenterView?.arrivalPushError(it.message ?: "")
        })
        bindToDestroy(call, this)
    }
}
