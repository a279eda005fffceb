/*
 * Describes the MVP contract for the shopping-bag screen. The Presenter makes eleven cart-related
 * requests, and the View has a success and an error callback for each result. Most requests take a
 * PBaseActivity, but addFavorites and arrivalPush take BaseActivity instead. Quantity updates and
 * deletions both answer with a CartItemUpdateBean. Arrival push shares CancelOrderResponse with
 * the cancel-order flow.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.CartBannerBean
import com.pelvalin.vv.bean.CartDataBean
import com.pelvalin.vv.bean.CartItemUpdateBean
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.SaveAllData

interface BagFragmentContract {

    interface View : IView {
        fun onCartInfoSuccess(data: CartDataBean)
        fun onCartInfoError(msg: String)

        fun onCartBannerSuccess(data: CartBannerBean)
        fun onCartBannerError(msg: String)

        fun onGetBestSellData(data: BestSellBean)
        fun onGetBestSellError(msg: String)

        fun updateCartItemCountSuccess(data: CartItemUpdateBean)
        fun updateCartItemCountError(msg: String)

        fun deleteCartItemSuccess(data: CartItemUpdateBean)
        fun deleteCartItemError(msg: String)

        /**
         * Pre-order initialisation succeeds without data; the View learns only that the call
         * finished.
         */
        fun onInitUserPreOrder()
        fun onInitUserPreOrderError(msg: String)

        fun onGetProductStyleSuccess(data: ProductDetailBean)
        fun onGetProductStyleError(msg: String)

        fun addFavoritesSuccesss(data: AddFavoritesBean)
        fun addFavoritesError(msg: String)

        fun arrivalPushSuccess(response: CancelOrderResponse)
        fun arrivalPushError(msg: String)

        fun onGetAddressDataSuccess(data: AddressDataBean)
        fun onGetAddressDataError(msg: String)

        /**
         * saveAll reports through this pair, with its success result carried in a SaveAllData.
         */
        fun onSaveAllSuccess(data: SaveAllData)
        fun onSaveAllError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getCartInfo(activity: PBaseActivity)
        fun getCartBanner(activity: PBaseActivity)
        fun getBestSellData(activity: PBaseActivity, page: Int)
        /**
         * isPersonalized is passed as an Int and goods_number as the count sent for the cart row
         * recId. Success and failure both come back through the updateCartItemCount callbacks.
         */
        fun updateCartItemCount(activity: PBaseActivity, isPersonalized: Int, styles: String, goods_number: Int, recId: String)
        fun deleteCartItem(activity: PBaseActivity, id: String)
        fun initUserPreOrderSn(activity: PBaseActivity)
        fun getProductStyleData(activity: PBaseActivity, catId: String)
        fun saveAll(activity: PBaseActivity, goodsId: String, recId: String)
        /**
         * isDel is passed as a String, not a Boolean. The result comes back through
         * addFavoritesSuccesss or addFavoritesError.
         */
        fun addFavorites(activity: BaseActivity, goods_id: String, isDel: String, recId: String)
        fun arrivalPush(activity: BaseActivity, styles: String, goodsId: Int)
        fun getAddressData(activity: PBaseActivity, type: String, is_default: Int)
    }

}
