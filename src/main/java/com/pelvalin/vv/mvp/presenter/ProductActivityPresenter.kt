/*
 * Presenter for a product screen that connects the view to injected models, one request per
 * method. Each method hands the model a callback and turns the returned BaseResponse into one view
 * callback. Code 0 with a non-null payload calls the success method; code 0 with a null payload
 * calls nothing; any other code passes t.msg to the error method; a transport failure passes its
 * own message. Most requests are tracked with addDisposable, the favourite toggles use
 * bindToDestroy(this), and arrivalPush goes straight through HttpManager.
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
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.ProductHistoryBean
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import com.pelvalin.vv.bean.ProductReviewsBean
import com.pelvalin.vv.bean.ProductShareData
import com.pelvalin.vv.bean.RecommendProductBean
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.ProductActivityContract
import com.pelvalin.vv.mvp.model.AddFavoritesModel
import com.pelvalin.vv.mvp.model.AddToBagModel
import com.pelvalin.vv.mvp.model.CancelFavoritesModel
import com.pelvalin.vv.mvp.model.GetProductDetailDataModel
import com.pelvalin.vv.mvp.model.GetProductRecentDataModel
import com.pelvalin.vv.mvp.model.GetProductRelatedDataModel
import com.pelvalin.vv.mvp.model.GetProductReviewDataModel
import com.pelvalin.vv.mvp.model.GetProductShareDataModel
import com.pelvalin.vv.mvp.model.IsFavoritedDataModel
import com.pelvalin.vv.ui.activity.LoginRegisterActivity

import javax.inject.Inject

/**
 * Built by constructor injection, then its models are filled in by field injection, so none of
 * them may be used before the injector has run.
 */
class ProductActivityPresenter @Inject constructor() : BasePresenter<ProductActivityContract.View>(), ProductActivityContract.Presenter {
    /**
     * Each lateinit model below throws UninitializedPropertyAccessException if a method runs
     * before injection has set it.
     */
    @Inject
    lateinit var mAddFavoritesModel: AddFavoritesModel

    @Inject
    lateinit var mAddToBagModel: AddToBagModel

    @Inject
    lateinit var mCancelFavoritesModel: CancelFavoritesModel

    @Inject
    lateinit var mGetProductRecentDataModel: GetProductRecentDataModel

    @Inject
    lateinit var mGetProductRelatedDataModel: GetProductRelatedDataModel

    @Inject
    lateinit var mGetProductReviewDataModel: GetProductReviewDataModel

    @Inject
    lateinit var mGetProductShareDataModel: GetProductShareDataModel

    @Inject
    lateinit var mGetproductDetailDataModel: GetProductDetailDataModel

    @Inject
    lateinit var mIsFavoritedDataModel: IsFavoritedDataModel

    /**
     * The request page is passed through as given, and the fixed arguments 0 and 1 are the same
     * for every page. The returned subscription goes to addDisposable so the presenter can dispose
     * of it.
     */
    override fun getProductReviewData(activity: BaseActivity, goodsId: String, page: Int) {
        addDisposable(mGetProductReviewDataModel.getProductReviewData(activity, goodsId, page, 0, 1, object : IGetDataDelegate<BaseResponse<ProductReviewsBean>> {
            override fun getDataSuccess(t: BaseResponse<ProductReviewsBean>) {
                // Only code 0 counts as success. For example, code 0 with data null reaches
                // neither view callback, so the view gets no signal at all for that request.
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.onGetProductReviewSuccess(data)
                    }
                } else {
                    mPresenterView?.onGetProductReviewError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetProductReviewError(msg)
            }

        }))
    }

    /**
     * historyIds is passed to the model unchanged as a single string; this presenter does no
     * splitting or checking.
     */
    override fun getProductRecentData(activity: BaseActivity, historyIds: String) {
        addDisposable(mGetProductRecentDataModel.getProductRecentData(activity, historyIds, object : IGetDataDelegate<BaseResponse<ProductHistoryBean>> {
            override fun getDataSuccess(t: BaseResponse<ProductHistoryBean>) {
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.onGetProductRecentSuccess(data)
                    }
                } else {
                    mPresenterView?.onGetProductRecentError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetProductRecentError(msg)
            }

        }))
    }

    /**
     * Same success and error mapping as the other fetches. The share payload is only handed on,
     * never kept here.
     */
    override fun getShareData(activity: BaseActivity, goodsId: String) {
        addDisposable(mGetProductShareDataModel.getProductShareData(activity, goodsId, object : IGetDataDelegate<BaseResponse<ProductShareData>> {
            override fun getDataSuccess(t: BaseResponse<ProductShareData>) {
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.onGetShareDataSuccess(data)
                    }
                } else {
                    mPresenterView?.onGetShareDataError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetShareDataError(msg)
            }

        }))
    }

    /**
     * The parameter order here differs from the model call: activity comes last in this signature
     * but first to getProductRelatedData. The other four arguments keep their order.
     */
    override fun getHotProductData(goodsId: String, goodsVisit: Int, goodsMixedPage: Int, historyIds: String, activity: BaseActivity) {
        addDisposable(mGetProductRelatedDataModel.getProductRelatedData(activity, goodsId, goodsVisit, goodsMixedPage, historyIds, object : IGetDataDelegate<BaseResponse<RecommendProductBean>> {
            override fun getDataSuccess(t: BaseResponse<RecommendProductBean>) {
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.onGetHotProductSuccess(data)
                    }
                } else {
                    mPresenterView?.onGetHotProductError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetHotProductError(msg)
            }

        }))
    }

    /**
     * Loads the detail for one id and colour. Like every fetch here, a null payload under code 0
     * is dropped without a callback.
     */
    override fun getProductDetailData(activity: BaseActivity, id: String, color: String) {
        addDisposable(mGetproductDetailDataModel.getProductDetailData(activity, id, color, object : IGetDataDelegate<BaseResponse<ProductDetailBean>> {
            override fun getDataSuccess(t: BaseResponse<ProductDetailBean>) {
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.onGetProductDetailSuccess(data)
                    }
                } else {
                    mPresenterView?.onGetProductDetailError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetProductDetailError(msg)
            }

        }))
    }

    /**
     * Not passed to addDisposable; the subscription is handed to the bindToDestroy extension along
     * with this presenter.
     */
    override fun addFavorites(activity: BaseActivity, goods_id: String, isDel: String, recId: String) {
        mAddFavoritesModel.addFavorites(activity, goods_id, isDel, recId, object : IGetDataDelegate<BaseResponse<AddFavoritesBean>> {
            override fun getDataSuccess(t: BaseResponse<AddFavoritesBean>) {
                // The login check runs before the code 0 check. A login-required response opens
                // LoginRegisterActivity and returns, and the view gets neither
                // addFavoritesSuccesss nor addFavoritesError.
                if (t.code == BaseResponse.RESPONSE_NEED_LOGIN) {
                    activity.startActivity(Intent(activity, LoginRegisterActivity::class.java))
                    return
                }
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.addFavoritesSuccesss(data)
                    }
                } else {
                    mPresenterView?.addFavoritesError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.addFavoritesError(msg)
            }

        }).bindToDestroy(this)
    }

    /**
     * Also tied by bindToDestroy(this) rather than addDisposable, like addFavorites.
     */
    override fun cancelFavorites(activity: BaseActivity, goods_id: String) {
        mCancelFavoritesModel.cancelFavorites(activity, goods_id, object : IGetDataDelegate<BaseResponse<AddFavoritesBean>> {
            override fun getDataSuccess(t: BaseResponse<AddFavoritesBean>) {
                // Unlike addFavorites, the login-required branch also calls cancelFavoritesError
                // with an empty message after starting the login screen, so the view still gets a
                // failure callback for the cancel.
                if (t.code == BaseResponse.RESPONSE_NEED_LOGIN) {
                    activity.startActivity(Intent(activity, LoginRegisterActivity::class.java))
                    mPresenterView?.cancelFavoritesError("")
                    return
                }
                if (t.code == 0) {
                    // The payload is checked only for presence; the success callback carries no
                    // data, so the view must work out the new state itself.
                    if (t.data != null) {
                        mPresenterView?.cancelFavoritesSuccess()
                    }
                } else {
                    mPresenterView?.cancelFavoritesError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.cancelFavoritesError(msg)
            }

        }).bindToDestroy(this)
    }

    /**
     * Sends the request bean and tracks the subscription with addDisposable.
     */
    override fun addToBag(activity: BaseActivity, data: AddCartRequestBean) {
        addDisposable(mAddToBagModel.addToBag(activity, data, object : IGetDataDelegate<BaseResponse<AddToBagBean>> {
            override fun getDataSuccess(t: BaseResponse<AddToBagBean>) {
                if (t.code == 0) {
                    // This local data shadows the request parameter of the same name, so inside
                    // the callback data means the response payload, not the AddCartRequestBean.
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.addToBagSuccess(data)
                    }
                } else {
                    mPresenterView?.addToBagError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.addToBagError(msg)
            }

        }))
    }

    /**
     * Reports whether goodsId is a favourite. The view gets the whole ProductIsFavoritedBean and
     * the presenter does not read any of its fields.
     */
    override fun getIsFavoritedData(activity: BaseActivity, goodsId: String) {
        addDisposable(mIsFavoritedDataModel.getIsFavoritedData(activity, goodsId, object : IGetDataDelegate<BaseResponse<ProductIsFavoritedBean>> {
            override fun getDataSuccess(t: BaseResponse<ProductIsFavoritedBean>) {
                if (t.code == 0) {
                    val data = t.data
                    if (data != null) {
                        mPresenterView?.onIsFavoritedSuccess(data)
                    }
                } else {
                    mPresenterView?.onIsFavoritedError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onIsFavoritedError(msg)
            }

        }))
    }

    /**
     * The activity is cast to RxAppCompatActivity to build ArrivalNoticeApi; a BaseActivity that
     * is not one throws ClassCastException here. This request is not passed to addDisposable or
     * bindToDestroy.
     */
    override fun arrivalPush(activity: BaseActivity, styles: String, goodsId: Int) {
        val api = ArrivalNoticeApi(styles, goodsId, activity as RxAppCompatActivity)
        HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<CancelOrderResponse>>(api) {
            // The Throwable is ignored and the view always gets the fixed text "error", not a
            // message from the failure.
            override fun onFailed(e: Throwable?) {
                mPresenterView.arrivalPushError("error")
            }

            // View calls here use plain member access rather than the ?. used everywhere else in
            // this class.
            override fun onNext(t: BaseResponse<CancelOrderResponse>) {
                if (t.code == 0) {
                    // The !! means a code 0 response must carry data; a missing payload throws
                    // NullPointerException instead of being skipped as in the other handlers.
                    val data = t.data!!
                    mPresenterView.arrivalPushSuccess(data)
                } else {
                    mPresenterView.arrivalPushError(t.msg)
                }
            }

        })
    }
}
