/*
 * Fetches one page of reviews for a goods id through the injected GetProductReviewDataModel and
 * routes the outcome to the view. Data goes to the view on a zero response code; otherwise the
 * server message, or the transport error text, goes to onGetProductReviewsError. The request's
 * subscription is handed to addDisposable.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductReviewsBean
import com.pelvalin.vv.mvp.contract.ProductReviewsContract
import com.pelvalin.vv.mvp.model.GetProductReviewDataModel

import javax.inject.Inject

class ProductReviewsPresenter @Inject constructor() : ProductReviewsContract.Presenter, BasePresenter<ProductReviewsContract.View>(){
    /**
     * Lateinit, so it must be injected before getProductReviewsData is called.
     */
    @Inject
    lateinit var mGetProductReviewDataModel: GetProductReviewDataModel

    override fun getProductReviewsData(activity: BaseActivity, goodsId: String, page: Int, statistics: Int, sortBy: Int) {
        addDisposable(mGetProductReviewDataModel.getProductReviewData(activity, goodsId, page, statistics, sortBy,
                object :IGetDataDelegate<BaseResponse<ProductReviewsBean>>{
                    override fun getDataSuccess(t: BaseResponse<ProductReviewsBean>) {
                        if (t.code == 0){
                            // A zero code with null data calls neither view method.
                            if (t.data != null){
                                mPresenterView?.onGetProductReviewsSuccess(t.data!!)
                            }
                        }else{
                            mPresenterView?.onGetProductReviewsError(t.msg)
                        }
                    }

                    override fun getDataError(msg: String) {
                        mPresenterView?.onGetProductReviewsError(msg)
                    }
                }))
    }
}
