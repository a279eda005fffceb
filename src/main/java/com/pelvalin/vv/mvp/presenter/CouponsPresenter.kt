/*
 * Loads coupons and checks a coupon code by handing each request to an injected model, which
 * reports back through IGetDataDelegate callbacks. Each disposable the models return is registered
 * with addDisposable so the presenter can release it. Coupon-list results go to the contract view,
 * while coupon-check results go straight to the OrderCouponsActivity passed to checkCoupon.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.CheckCouponResultBean
import com.pelvalin.vv.bean.CouponsResponse
import com.pelvalin.vv.mvp.contract.CouponsContract
import com.pelvalin.vv.mvp.model.CheckCouponModel
import com.pelvalin.vv.mvp.model.CouponsModel
import com.pelvalin.vv.ui.activity.OrderCouponsActivity

import javax.inject.Inject

class CouponsPresenter @Inject constructor() : CouponsContract.Presenter() {

    /**
     * Both models are field-injected after construction; calling a method before injection
     * completes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mCouponsModel: CouponsModel

    @Inject
    lateinit var mCheckCouponModel: CheckCouponModel

    override fun getCoupons(activity: BaseActivity) {
        addDisposable(mCouponsModel.getCouponsData(activity, object : IGetDataDelegate<CouponsResponse> {
            override fun getDataSuccess(t: CouponsResponse) {
                mPresenterView.getCouponsSuccess(t)
            }

            override fun getDataError(msg: String) {
                mPresenterView.getCouponsFail(msg)
            }
        }))
    }

    fun checkCoupon(activity: OrderCouponsActivity, act: String, coupon_code: String) {
        addDisposable(mCheckCouponModel.checkCouponData(activity, act, coupon_code, object : IGetDataDelegate<CheckCouponResultBean> {
            override fun getDataSuccess(t: CheckCouponResultBean) {
                // The callback can arrive after the screen has closed; returning early avoids
                // calling into a finishing or destroyed activity.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // Code 0 means the coupon was accepted; any other code sends the server msg to the
                // same error handler that request failures use.
                if (t.code == 0)
                    activity.onCheckCouponSuccess(t)
                else
                    activity.onCheckCouponError(t.msg)
            }

            override fun getDataError(msg: String) {
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                activity.onCheckCouponError(msg)
            }
        }))
    }
}
