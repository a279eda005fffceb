/*
 * Checks a coupon code with the server for a given act value and passes the result to a delegate.
 * checkCouponData stores the delegate, builds a GetCheckCouponDataApi with act, coupon_code and
 * the shared httpListener, submits it to HttpManager and returns the Disposable. The response type
 * is CheckCouponResultBean itself, not wrapped in BaseResponse. The listener does not override
 * onCacheNext.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetCheckCouponDataApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.CheckCouponResultBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CheckCouponModel @Inject constructor() {


    /**
     * Replaced on every checkCouponData call, so callbacks go to the latest delegate.
     */
    private var mDelegate: IGetDataDelegate<CheckCouponResultBean>? = null
    fun checkCouponData(activity: BaseActivity, act: String, coupon_code: String,
                        delegate: IGetDataDelegate<CheckCouponResultBean>): Disposable {

        mDelegate = delegate

        // Throws ClassCastException if the activity is not an RxAppCompatActivity.
        val getCheckCouponDataApi = GetCheckCouponDataApi(httpListener, act, coupon_code, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(getCheckCouponDataApi)

        return disposable
    }

    private val httpListener: HttpOnNextListener<CheckCouponResultBean> =
            object : HttpOnNextListener<CheckCouponResultBean>() {
                override fun onNext(data: CheckCouponResultBean) {
                    mDelegate?.getDataSuccess(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A throwable without a message is reported as "error".
                    mDelegate?.getDataError(e.message ?: "error")
                }

            }
}
