/*
 * Declares the product-detail MVP contract. The View has ten outcomes, each with a success and
 * String-error callback: detail, hot products, favorited state, add favorite, reviews, share data,
 * recent products, cancel favorite, add to bag and arrival push. Every Presenter request except
 * getHotProductData takes the activity first. The add-to-bag and arrival-push members repeat the
 * signatures in FavoriteListFragmentContract.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.ProductHistoryBean
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import com.pelvalin.vv.bean.ProductReviewsBean
import com.pelvalin.vv.bean.ProductShareData
import com.pelvalin.vv.bean.RecommendProductBean

interface ProductActivityContract {
    interface View : IView {
        fun onGetProductDetailSuccess(data: ProductDetailBean)
        fun onGetProductDetailError(msg: String)

        fun onGetHotProductSuccess(data: RecommendProductBean)
        fun onGetHotProductError(msg: String)

        fun onIsFavoritedSuccess(data: ProductIsFavoritedBean)
        fun onIsFavoritedError(msg: String)

        /**
         * This name ends in three s, and overrides must use it exactly.
         */
        fun addFavoritesSuccesss(data: AddFavoritesBean)
        fun addFavoritesError(msg: String)

        fun onGetProductReviewSuccess(data: ProductReviewsBean)
        fun onGetProductReviewError(msg: String)

        fun onGetShareDataSuccess(data: ProductShareData)
        fun onGetShareDataError(msg: String)

        fun onGetProductRecentSuccess(data: ProductHistoryBean)
        fun onGetProductRecentError(msg: String)

        /**
         * The cancel-favorites success callback carries no data, unlike addFavoritesSuccesss,
         * which receives an AddFavoritesBean.
         */
        fun cancelFavoritesSuccess()
        fun cancelFavoritesError(msg: String)
        fun addToBagSuccess(data: AddToBagBean)
        fun addToBagError(msg: String)
        fun arrivalPushSuccess(response: CancelOrderResponse)
        fun arrivalPushError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * id and color are both Strings, so their order must follow the signature.
         */
        fun getProductDetailData(activity: BaseActivity, id: String, color: String)

        /**
         * The activity comes last here. goodsVisit and goodsMixedPage are both Int, so a swap
         * between them still compiles.
         */
        fun getHotProductData(goodsId: String, goodsVisit: Int, goodsMixedPage: Int, historyIds: String, activity: BaseActivity)

        /**
         * isDel is a String flag rather than a Boolean, and recId is a separate String identifier.
         */
        fun addFavorites(activity: BaseActivity, goods_id: String, isDel: String, recId: String)

        fun getIsFavoritedData(activity: BaseActivity, goodsId: String)

        fun getProductReviewData(activity: BaseActivity, goodsId: String, page: Int)

        fun getShareData(activity: BaseActivity, goodsId: String)

        /**
         * historyIds is a String, as it is in getHotProductData.
         */
        fun getProductRecentData(activity: BaseActivity, historyIds: String)

        fun cancelFavorites(activity: BaseActivity, goods_id: String)
        fun addToBag(activity: BaseActivity, data: AddCartRequestBean)
        fun arrivalPush(activity: BaseActivity, styles: String, goodsId: Int)
    }
}
