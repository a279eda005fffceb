/*
 * Sends the network requests behind a list of favorited goods: loading a page of the list,
 * removing one entry, loading a product's style data, adding an item to the cart and registering
 * an arrival notice. Each outcome is forwarded to the attached view. Four methods go through
 * HttpUtil.getData and subscribe a success lambda and an error lambda that call matching view
 * callbacks. arrivalPush instead builds an ArrivalNoticeApi and runs it through HttpManager with a
 * BaseObserver. All five pass the resulting subscription to bindToDestroy with this presenter, and
 * errors reach the view as text.
 */
package com.pelvalin.vv.mvp.presenter

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.api.service.ArrivalNoticeApi
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.FavoriteListBean
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.body.AddCartBody
import com.pelvalin.vv.bean.body.CancelFavoriteBody
import com.pelvalin.vv.bean.body.FavoritesListBody
import com.pelvalin.vv.bean.body.ProductDetailBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.FavoriteListFragmentContract

import javax.inject.Inject

/**
 * Holds no state of its own; the view reference mPresenterView comes from BasePresenter and is
 * null-checked with ?. in some callbacks but forced with !! in others.
 */
class FavoriteListFragmentPresenter @Inject constructor() : BasePresenter<FavoriteListFragmentContract.View>(), FavoriteListFragmentContract.Presenter {
    /**
     * 获取喜欢列表
     * */
    override fun getFavoriteListData(activity: PBaseActivity, page: Int) {
        // Uses !! on the view, so a result that arrives after the view is detached throws; the
        // error branch falls back to the exception's text when it has no message.
        HttpUtil.getData<FavoritesListBody, FavoriteListBean>(FavoritesListBody(page), FavoriteListBean::class.java)
                .subscribe({ bean: FavoriteListBean ->
                    mPresenterView!!.onGetFavoriteListDataSuccess(bean)
                },
                        { e: Throwable ->
                            mPresenterView!!.onGetFavoriteListDataError(e.message ?: e.toString())
                        })
                .bindToDestroy(this)
    }

    /**
     * 取消喜欢请求
     * */
    override fun cancelFavorite(activity: PBaseActivity, goodsID: String) {
        // Called with Any as the result type and no class argument, and the success lambda ignores
        // its value, so only whether the request completes matters here.
        HttpUtil.getData<CancelFavoriteBody, Any>(CancelFavoriteBody(goodsID))
                .subscribe({
                    mPresenterView?.cancelFavoriteSuccess()
                },
                        { e: Throwable ->
                            mPresenterView?.cancelFavoriteError(e.message ?: e.toString())
                        })
                .bindToDestroy(this)
    }

    /**
     * 获取商品规格
     * */
    override fun getProductStyleData(activity: PBaseActivity, goodsID: String) {
        // The second ProductDetailBody argument is the same "0" on every call; success forces the
        // view with !! while the error path uses ?., so only a success that arrives late can
        // throw.
        HttpUtil.getData<ProductDetailBody, ProductDetailBean>(ProductDetailBody(goodsID, "0"), ProductDetailBean::class.java)
                .subscribe({ bean: ProductDetailBean ->
                    mPresenterView!!.onGetProductStyleSuccess(bean)
                },
                        { e: Throwable ->
                            mPresenterView?.onGetProductStyleError(e.message ?: e.toString())
                        })
                .bindToDestroy(this)
    }

    /**
     * 添加到购物车
     * */
    override fun addToBag(activity: BaseActivity, data: AddCartRequestBean) {
        // The styles are serialized to a JSON string with JsonUtils before going into the body;
        // the remaining fields of data are passed positionally in the order the AddCartBody
        // constructor takes them.
        HttpUtil.getData<AddCartBody, AddToBagBean>(AddCartBody(JsonUtils.toJson(data.styles),
                data.goods_number, data.goods_id, data.sizetype, data.custom, data.source, data.stock), AddToBagBean::class.java)
                .subscribe({ bean: AddToBagBean ->
                    mPresenterView?.onAddToBagSuccess(bean)
                },
                        { e: Throwable ->
                            mPresenterView?.onAddToBagError(e.message ?: e.toString())
                        })
                .bindToDestroy(this)
    }

    /**
     * 添加到推送
     * */
    override fun arrivalPush(activity: BaseActivity, styles: String, goodsId: Int) {
        // The cast throws ClassCastException when the given BaseActivity is not an
        // RxAppCompatActivity, so callers must pass one.
        val api = ArrivalNoticeApi(styles, goodsId, activity as RxAppCompatActivity)
        // The value returned by doHttpDeal2 is what bindToDestroy receives here, in place of a
        // subscribe result as in the other methods.
        HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<CancelOrderResponse>>(api) {
            override fun onFailed(e: Throwable?) {
                // A failure without a message is reported with its text instead, and
                // mPresenterView!! throws once the view is detached.
                mPresenterView!!.arrivalPushError(e?.message ?: e.toString())
            }

            override fun onNext(t: BaseResponse<CancelOrderResponse>) {
                // Code 0 counts as success; any other code sends the server's msg to the error
                // callback instead.
                if (t.code == 0) {
                    // data!! throws when a code-0 response carries no CancelOrderResponse, so
                    // success requires a body with data.
                    mPresenterView!!.arrivalPushSuccess(t.data!!)
                } else {
                    mPresenterView!!.arrivalPushError(t.msg)
                }
            }
        })
                .bindToDestroy(this)
    }

}
