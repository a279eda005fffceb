/*
 * Loads a product list by posting a GetCouDanListBody through HttpUtil and reporting the parsed
 * ProductListBean, or the failure, to the view.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.ProductListBean
import com.pelvalin.vv.bean.body.GetCouDanListBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.ProductListFragmentContractV1

import javax.inject.Inject

class ProductListFragmentPresenterV1 @Inject constructor(): BasePresenter<ProductListFragmentContractV1.View>(), ProductListFragmentContractV1.Presenter {

    override fun getProductListData(code: String, page: Int, catId: Int) {
        // The subscription is handed to bindToDestroy with this presenter rather than to
        // addDisposable. The view is reached by safe call, so results arriving with no view are
        // dropped.
        HttpUtil.getData(GetCouDanListBody(code, page, catId), ProductListBean::class.java).subscribe({
            mPresenterView?.onProductListSuccess(it)
        }, {
            // An error whose message is null passes its description to the view instead.
            mPresenterView?.onProductListError(it.message ?: it.toString())
        }).bindToDestroy(this@ProductListFragmentPresenterV1)
    }
}
