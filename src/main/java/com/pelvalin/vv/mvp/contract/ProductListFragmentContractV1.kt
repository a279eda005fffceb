/*
 * Declares a smaller product-list MVP contract: one request with code, page and category id, and a
 * success callback with a ProductListBean or an error callback with a String.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.ProductListBean

interface ProductListFragmentContractV1 {
    interface View : IView {

        fun onProductListSuccess(data: ProductListBean)

        fun onProductListError(msg: String)
    }

    interface Presenter : IPresenter<View> {

        /**
         * Unlike ProductListFragmentContract, this request takes no activity argument.
         */
        fun getProductListData(code: String, page: Int, catId: Int)
    }
}
