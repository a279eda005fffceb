/*
 * Turns product-list, what's-new and search requests into calls on the bound view. Each network
 * method passes its arguments and a callback to an injected model, and hands the returned
 * subscription to addDisposable. A callback sends the data to the view when the response code is 0
 * and data is present. Otherwise it sends the server message, or the transport error text, to that
 * request's error method. The view is reached through the nullable mPresenterView, so a result
 * arriving with no view attached is dropped.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductListBean
import com.pelvalin.vv.data.ProductListDataMock
import com.pelvalin.vv.mvp.contract.ProductListFragmentContract
import com.pelvalin.vv.mvp.model.GetProductCommonModel
import com.pelvalin.vv.mvp.model.GetSearchDataModel
import com.pelvalin.vv.mvp.model.GetWhatsNewListModel

import javax.inject.Inject

class ProductListFragmentPresenter @Inject constructor(): BasePresenter<ProductListFragmentContract.View>(), ProductListFragmentContract.Presenter {
    /**
     * Field-injected models; they must be set before any request method runs, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var mGetProductCommonModel: GetProductCommonModel
    @Inject
    lateinit var mGetSearchDataModel: GetSearchDataModel
    @Inject
    lateinit var mGetWhatsNewListModel: GetWhatsNewListModel

    override fun getProductCommonList(activity: PBaseActivity, catId: String, page: Int, filter: String, gid: String?) {
        addDisposable(mGetProductCommonModel.getProductCommonList(activity, catId, page, filter, gid,
                object :IGetDataDelegate<BaseResponse<ProductListBean>>{
            override fun getDataSuccess(t: BaseResponse<ProductListBean>) {
                // A code of 0 with null data reaches neither callback, so the view hears nothing
                // for that request.
                if (t.code == 0){
                    if (t.data != null){
                        mPresenterView?.onProductCommonList(t.data!!)
                    }
                }else{
                    mPresenterView?.onProductCommonError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onProductCommonError(msg)
            }
        }))
    }

    override fun getWhatsNewList(activity: PBaseActivity, catId: String, page: Int, period: String, filter: String){
        addDisposable(mGetWhatsNewListModel.getWhatsNewList(activity, catId, page, period, filter,
                object :IGetDataDelegate<BaseResponse<ProductListBean>>{
                    // Successful what's-new pages go to the same onProductCommonList callback as
                    // the common list; only failures use the what's-new error callback.
                    override fun getDataSuccess(t: BaseResponse<ProductListBean>) {
                        if (t.code == 0){
                            if (t.data != null){
                                mPresenterView?.onProductCommonList(t.data!!)
                            }
                        }else{
                            mPresenterView?.onWhatsNewListError(t.msg)
                        }
                    }

                    override fun getDataError(msg: String) {
                        mPresenterView?.onWhatsNewListError(msg)
                    }
                }))
    }

    override fun getProductListData(activity: PBaseActivity, page: Int, catId: Int, orderBy: String, type: Int, period: Int, filter: String) {
        // Ignores every argument: a new thread sleeps 2000 ms, then posts ProductListDataMock's
        // list through the application's mainHandler instead of calling the view from the
        // background thread. This thread is not passed to addDisposable.
        Thread(Runnable {
            Thread.sleep(2000)
            VVApplication.getInstance().mainHandler.post{
                mPresenterView?.onProductListSuccess(ProductListDataMock.instance.productListData)
            }
        }).start()
    }

    override fun getSearchData(activity: PBaseActivity, searchKey: String, page: Int) {
        addDisposable(mGetSearchDataModel.getSearchData(activity, searchKey, page,
                object :IGetDataDelegate<BaseResponse<ProductListBean>>{
                    override fun getDataSuccess(t: BaseResponse<ProductListBean>) {
                        if (t.code == 0){
                            if (t.data != null){
                                // The page number picks the callback. Page 2 or later goes to
                                // onProductCommonList, while page 1, or any value up to 1, goes to
                                // onGetSearchDataSuccess, so the view can treat a first search
                                // page apart from later ones.
                                if (page > 1) {
                                    mPresenterView?.onProductCommonList(t.data!!)
                                }else{
                                    mPresenterView?.onGetSearchDataSuccess(t.data!!)
                                }
                            }
                        }else{
                            mPresenterView?.onGetSearchDataError(t.msg)
                        }
                    }

                    override fun getDataError(msg: String) {
                        mPresenterView?.onGetSearchDataError(msg)
                    }
                }))
    }
}
