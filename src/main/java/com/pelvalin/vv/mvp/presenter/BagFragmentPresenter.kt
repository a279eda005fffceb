/*
 * Presenter for the shopping bag screen: it passes cart, banner, best-seller, address, favorites,
 * product style, save-all and restock-notice requests to the view's success and error callbacks.
 * Each request goes through an injected model with an IGetDataDelegate callback. A response code
 * of 0 with non-null data goes to the matching success method, and any other code or a transport
 * error goes to the error method. A code of 0 with null data calls neither. A login-required code
 * opens LoginRegisterActivity in addFavorites, getAddressData and saveAll.
 */
package com.pelvalin.vv.mvp.presenter

import android.content.Intent

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.service.ArrivalNoticeApi
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.CartBannerBean
import com.pelvalin.vv.bean.CartDataBean
import com.pelvalin.vv.bean.CartItemUpdateBean
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.SaveAllData
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.BagFragmentContract
import com.pelvalin.vv.mvp.model.AddFavoritesModel
import com.pelvalin.vv.mvp.model.CartBannerModel
import com.pelvalin.vv.mvp.model.CartDataModel
import com.pelvalin.vv.mvp.model.DeleteCartItemModel
import com.pelvalin.vv.mvp.model.GetAddressDataModel
import com.pelvalin.vv.mvp.model.GetCartBestSellModel
import com.pelvalin.vv.mvp.model.GetProductDetailDataModel
import com.pelvalin.vv.mvp.model.GetProductStyleDataModel
import com.pelvalin.vv.mvp.model.InitUserPreOrderSnModel
import com.pelvalin.vv.mvp.model.SaveAllModel
import com.pelvalin.vv.mvp.model.UpdateCartItemCountModel
import com.pelvalin.vv.ui.activity.LoginRegisterActivity

import javax.inject.Inject

class BagFragmentPresenter @Inject constructor() : BasePresenter<BagFragmentContract.View>()
		, BagFragmentContract.Presenter {

	/**
	 * Each model is field-injected after construction, so reading any of these lateinit fields
	 * before injection throws UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var mCartBannerModel: CartBannerModel
	@Inject
	lateinit var mCartDataModel: CartDataModel
	@Inject
	lateinit var mGetAddressDataModel: GetAddressDataModel
	@Inject
	lateinit var mInitUserInfoBeanModel: InitUserPreOrderSnModel
	@Inject
	lateinit var mGetproductDetailDataModel: GetProductDetailDataModel
	@Inject
	lateinit var mAddFavoritesModel: AddFavoritesModel
	@Inject
	lateinit var mSaveAllModel: SaveAllModel
	@Inject
	lateinit var mCartItemUpdateModel: UpdateCartItemCountModel
	@Inject
	lateinit var mdeleteCartItemModel: DeleteCartItemModel
	@Inject
	lateinit var mGetCartBestSellModel: GetCartBestSellModel
	@Inject
	lateinit var mGetProductStyleDataModel: GetProductStyleDataModel

	/**
	 * Passes the page number straight to the model and hands the returned handle to addDisposable,
	 * like getCartBanner, getProductStyleData, getAddressData, initUserPreOrderSn and saveAll.
	 */
	override fun getBestSellData(activity: PBaseActivity, page: Int) {
		addDisposable(mGetCartBestSellModel.getCartBestSell(activity, page, object : IGetDataDelegate<BaseResponse<BestSellBean>> {
			override fun getDataSuccess(t: BaseResponse<BestSellBean>) {
				// Only code 0 counts as success, and the view hears of it only when data is
				// non-null; a nonzero code forwards the server's msg.
				if (t.code == 0) {
					t.data?.let {
						mPresenterView?.onGetBestSellData(it)
					}
				} else {
					mPresenterView?.onGetBestSellError(t.msg)
				}
			}

			override fun getDataError(msg: String) {
				mPresenterView?.onGetBestSellError(msg)
			}

		}))
	}

	/**
	 * Sends the personalization flag, style string, new count and cart record id to the model
	 * unchanged; the model's return value is not passed to addDisposable.
	 */
	override fun updateCartItemCount(activity: PBaseActivity, isPersonalized: Int, styles: String, goods_number: Int, recId: String) {
		mCartItemUpdateModel.updateCartItem(activity, isPersonalized, styles, goods_number, recId, object : IGetDataDelegate<BaseResponse<CartItemUpdateBean>> {
			override fun getDataSuccess(t: BaseResponse<CartItemUpdateBean>) {
				if (t.code == 0) {
					t.data?.let {
						mPresenterView?.updateCartItemCountSuccess(it)
					}
				} else {
					mPresenterView?.updateCartItemCountError(t.msg)
				}
			}

			override fun getDataError(msg: String) {
				mPresenterView?.updateCartItemCountError(msg)
			}
		})
	}

	/**
	 * The delete reply uses the same CartItemUpdateBean payload as the count update, so the view
	 * gets the same kind of data back from either change.
	 */
	override fun deleteCartItem(activity: PBaseActivity, id: String) {
		mdeleteCartItemModel.deleteCartItem(activity, id, object : IGetDataDelegate<BaseResponse<CartItemUpdateBean>> {
			override fun getDataSuccess(t: BaseResponse<CartItemUpdateBean>) {
				if (t.code == 0) {
					t.data?.let {
						mPresenterView?.deleteCartItemSuccess(it)
					}
				} else {
					mPresenterView?.deleteCartItemError(t.msg)
				}
			}

			override fun getDataError(msg: String) {
				mPresenterView?.deleteCartItemError(msg)
			}
		})

	}

	/**
	 * Takes a BaseActivity rather than a PBaseActivity, and uses it directly to start the login
	 * screen.
	 */
	override fun addFavorites(activity: BaseActivity, goods_id: String, isDel: String, recId: String) {
		mAddFavoritesModel.addFavorites(activity, goods_id, isDel, recId, object : IGetDataDelegate<BaseResponse<AddFavoritesBean>> {
			override fun getDataSuccess(t: BaseResponse<AddFavoritesBean>) {
				// The login check comes before the code-0 test, and the return means a
				// login-required reply ends with addFavoritesError("") instead of the server
				// message.
				if (t.code == BaseResponse.RESPONSE_NEED_LOGIN) {
					activity.startActivity(Intent(activity, LoginRegisterActivity::class.java))
					mPresenterView?.addFavoritesError("")
					return
				}
				if (t.code == 0) {
					t.data?.let {
						mPresenterView?.addFavoritesSuccesss(it)
					}
				} else {
					mPresenterView?.addFavoritesError(t.msg)
				}
			}

			override fun getDataError(msg: String) {
				mPresenterView?.addFavoritesError(msg)
			}

		})
	}


	override fun getCartBanner(activity: PBaseActivity) {
		addDisposable(mCartBannerModel.getCartBanner(activity, object : IGetDataDelegate<BaseResponse<CartBannerBean>> {
			override fun getDataSuccess(t: BaseResponse<CartBannerBean>) {
				if (t.code == 0) {
					t.data?.let {
						mPresenterView?.onCartBannerSuccess(it)
					}
				} else {
					mPresenterView?.onCartBannerError(t.msg)
				}

			}

			override fun getDataError(msg: String) {
				mPresenterView?.onCartBannerError(msg)
			}

		}))
	}

	/**
	 * A nonzero code sends an empty string to onCartInfoError and drops t.msg, while a transport
	 * error forwards its message.
	 */
	override fun getCartInfo(activity: PBaseActivity) {
		mCartDataModel.getCartData(activity, object : IGetDataDelegate<BaseResponse<CartDataBean>> {
			override fun getDataSuccess(t: BaseResponse<CartDataBean>) {
				if (t.code == 0) {
					// run makes the data the receiver, so this is the CartDataBean itself.
					t.data?.run {
						mPresenterView?.onCartInfoSuccess(this)
					}
				} else {
					mPresenterView?.onCartInfoError("")
				}
			}

			override fun getDataError(msg: String) {
				mPresenterView?.onCartInfoError(msg)
			}
		})
	}

	/**
	 * Fetches style data through the product detail model, using catId and a fixed "0" as its
	 * second argument. The cast to BaseActivity throws ClassCastException if the activity is not
	 * one.
	 */
	override fun getProductStyleData(activity: PBaseActivity, catId: String) {
		addDisposable(mGetproductDetailDataModel.getProductDetailData(activity as BaseActivity, catId, "0", object : IGetDataDelegate<BaseResponse<ProductDetailBean>> {
			override fun getDataSuccess(t: BaseResponse<ProductDetailBean>) {
				if (t.code == 0) {
					t.data?.let {
						mPresenterView?.onGetProductStyleSuccess(it)
					}
				} else {
					mPresenterView?.onGetProductStyleError(t.msg)
				}
			}

			override fun getDataError(msg: String) {
				mPresenterView?.onGetProductStyleError(msg)
			}

		}))
	}

	/**
	 * The activity is cast to BaseActivity for the model call, so an activity of another type
	 * throws ClassCastException before any request is made.
	 */
	override fun getAddressData(activity: PBaseActivity, type: String, is_default: Int) {
		addDisposable(mGetAddressDataModel.getAddressData(activity as BaseActivity, type, is_default, object : IGetDataDelegate<BaseResponse<AddressDataBean>> {
			override fun getDataSuccess(t: BaseResponse<AddressDataBean>) {
				if (t.code == 0) {
					t.data?.run {
						mPresenterView?.onGetAddressDataSuccess(this)
					}
				} else {
					// The login check runs only after code 0 has failed. It starts the login
					// screen for a result with request code 20001, so the outcome returns to the
					// activity's onActivityResult under that code. The return skips
					// onGetAddressDataError for this case.
					if (t.code == BaseResponse.RESPONSE_NEED_LOGIN) {
						activity.startActivityForResult(Intent(activity, LoginRegisterActivity::class.java), 20001)
						mPresenterView?.addFavoritesError("")
						return
					}
					mPresenterView?.onGetAddressDataError(t.msg)
				}
			}

			override fun getDataError(msg: String) {
				mPresenterView?.onGetAddressDataError(msg)
			}
		}))
	}

	override fun initUserPreOrderSn(activity: PBaseActivity) {
		// The payload is typed Any and never read; only the code decides between
		// onInitUserPreOrder and the error callback.
		addDisposable(mInitUserInfoBeanModel.iniUserPreOrderSn(activity, object : IGetDataDelegate<BaseResponse<Any>> {
			override fun getDataSuccess(t: BaseResponse<Any>) {
				if (t.code == 0) {
					mPresenterView?.onInitUserPreOrder()
				} else {
					mPresenterView?.onInitUserPreOrderError(t.msg)
				}

			}

			override fun getDataError(msg: String) {
				mPresenterView?.onInitUserPreOrderError(msg)
			}

		}))
	}

	/**
	 * Saves the given goods and cart record through the model. A login-required code opens the
	 * login screen and reports an empty message, the same as addFavorites, but the check runs only
	 * after code 0 has failed.
	 */
	override fun saveAll(activity: PBaseActivity, goodsId: String, recId: String) {
		addDisposable(mSaveAllModel.saveAll(activity as BaseActivity, goodsId, recId, object : IGetDataDelegate<BaseResponse<SaveAllData>> {
			override fun getDataSuccess(t: BaseResponse<SaveAllData>) {
				if (t.code == 0) {
					t.data?.run { mPresenterView?.onSaveAllSuccess(this) }
				} else {
					if (t.code == BaseResponse.RESPONSE_NEED_LOGIN) {
						activity.startActivity(Intent(activity, LoginRegisterActivity::class.java))
						mPresenterView?.onSaveAllError("")
						return
					}
					mPresenterView?.onSaveAllError(t.msg)
				}

			}

			override fun getDataError(msg: String) {
				mPresenterView?.onSaveAllError(msg)
			}
		}))
	}

	/**
	 * Skips the model layer. It builds an ArrivalNoticeApi from the styles, goods id and the
	 * activity cast to RxAppCompatActivity, and runs it through HttpManager.doHttpDeal2. The
	 * subscription is tied to this presenter with bindToDestroy rather than addDisposable, and the
	 * cast throws ClassCastException for an activity of another type.
	 */
	override fun arrivalPush(activity: BaseActivity, styles: String, goodsId: Int) {
		val api = ArrivalNoticeApi(styles, goodsId, activity as RxAppCompatActivity)
		HttpManager.getInstance()
				.doHttpDeal2(object : BaseObserver<BaseResponse<CancelOrderResponse>>(api) {
					override fun onFailed(e: Throwable?) {
						// A detached view drops the error; a missing message is sent as "".
						mPresenterView?.arrivalPushError(e?.message ?: "")
					}

					override fun onNext(t: BaseResponse<CancelOrderResponse>) {
						// Only code 0 is treated as success; any other code sends the server
						// message to arrivalPushError.
						when (t.code) {
							0 -> {
								// A code of 0 with null data is skipped, as in the other handlers.
								t.data?.let { mPresenterView?.arrivalPushSuccess(it) }
							}
							else -> {
								mPresenterView!!.arrivalPushError(t.msg)
							}
						}
					}
				})
				.bindToDestroy(this)
	}
}
