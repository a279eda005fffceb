/*
 * Fetches a page of best-selling data, optionally filtered by catId, through the injected model
 * and passes the outcome to the attached view. The subscription is registered with addDisposable,
 * so the base presenter holds it, and only response code 0 counts as success.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.mvp.contract.BestSellingFragmentContract
import com.pelvalin.vv.mvp.model.GetBestSellModel

import javax.inject.Inject

class BestSellingFragmentPresenter @Inject constructor() : BasePresenter<BestSellingFragmentContract.View>(), BestSellingFragmentContract.Presenter {

    @Inject
    lateinit var mGetBestSellModel: GetBestSellModel

    override fun getBestSellData(activity: PBaseActivity, page: Int, catId: Int?) {
        addDisposable(mGetBestSellModel.getBestSell(activity, page, catId, object : IGetDataDelegate<BaseResponse<BestSellBean>> {
            override fun getDataSuccess(t: BaseResponse<BestSellBean>) {
                // When the code is 0 but data is null, neither view method is called.
                if (t.code == 0) {
                    t.data?.let { mPresenterView?.onGetBestSellData(it) }
                } else {
                    // Any non-zero code gives the view an empty BestSellBean through the success
                    // callback rather than an error callback.
                    mPresenterView!!.onGetBestSellData(BestSellBean(0, mutableListOf(), ""))
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetBestSellError(msg)
            }

        }))

    }
}
