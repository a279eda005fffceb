/*
 * Loads the list of returned order goods for an activity: a ReturnProductApi built from that
 * activity drives a BaseObserver handed to HttpManager.doHttpDeal2, and the outcome goes to
 * getReturnedSuccess or getReturnedFailed on the view.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.ReturnProductApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.OrderGood
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.ReturnListContract
import javax.inject.Inject

class ReturnListPresenter @Inject constructor() : ReturnListContract.Presenter() {

    override fun getReturnedData(activity: BaseActivity) {
        val mTransactionApi = ReturnProductApi(activity)

        val subscription =
            HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<List<OrderGood>>>(mTransactionApi) {
                override fun onNext(baseResponse: BaseResponse<List<OrderGood>>) {
                    if (baseResponse.code == 0) {
                        // Code 0 requires non-null data, because the !! operator throws when it is
                        // null.
                        mPresenterView.getReturnedSuccess(baseResponse.data!!)
                    } else {
                        mPresenterView.getReturnedFailed(baseResponse.msg)
                    }
                }

                override fun onFailed(e: Throwable?) {
                    // A null throwable still produces a message here, the string "null".
                    mPresenterView.getReturnedFailed(e.toString())
                }
            })

        bindToDestroy(subscription, this)
    }

}
