/*
 * Declares the review-list MVP contract: one paged review request and its callbacks, a
 * ProductReviewsBean on success or a String message on failure.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.ProductReviewsBean

interface ProductReviewsContract {
    interface View : IView {
        fun onGetProductReviewsSuccess(data: ProductReviewsBean)
        fun onGetProductReviewsError(msg: String)

    }

    interface Presenter : IPresenter<View> {
        /**
         * page, statistics and sortBy are all Int, so swapped arguments still compile. Keep the
         * declared order.
         */
        fun getProductReviewsData(activity: BaseActivity, goodsId: String, page: Int, statistics: Int, sortBy: Int)
    }
}
