/*
 * Fetches two sets of data for a CouDan product list screen through HttpUtil and forwards each
 * outcome to the attached view. getSubcatList requests a sub-category list for a given restFee,
 * and getTotalPrice requests a FreeShippingBean. Each subscription is handed to bindToDestroy with
 * this presenter. Every view call goes through mPresenterView?, so results are dropped when no
 * view is attached.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.FreeShippingBean
import com.pelvalin.vv.bean.SubcatListBean
import com.pelvalin.vv.bean.body.GetCouDanTabBody
import com.pelvalin.vv.bean.body.GetTotalPriceBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.CouDanProductListContract

import javax.inject.Inject

class CouDanProductListPresenter @Inject constructor() : BasePresenter<CouDanProductListContract.View>(), CouDanProductListContract.Presenter {
    override fun getSubcatList(activity: BaseActivity, restFee: String) {
        HttpUtil.getBaseDataList(GetCouDanTabBody(restFee), SubcatListBean::class.java)
                .subscribe({
                    // A non-zero code is treated as a failure even if data is present, and the
                    // server's msg is passed to the view unchanged.
                    if (it.code != 0) {
                        mPresenterView?.getSubcatListFail(it.msg)
                        return@subscribe
                    }
                    // Reached only when code is 0; missing data is reported as a failure.
                    val data = it.data
                    if (data == null) {
                        mPresenterView?.getSubcatListFail(it.msg)
                        return@subscribe
                    }
                    mPresenterView?.getSubcatListSuccess(data)
                }, {
                    // Transport or parsing errors end up here; a null exception message becomes an
                    // empty string, so the view always gets non-null text.
                    mPresenterView?.getSubcatListFail(it.message ?: "")
                }).bindToDestroy(this)
    }

    override fun getTotalPrice(activity: BaseActivity) {
        HttpUtil.getData(GetTotalPriceBody(), FreeShippingBean::class.java)
                .subscribe({
                    // Unlike getSubcatList, the bean is forwarded without checking any response
                    // code, so the view must judge its contents.
                    mPresenterView?.getTotalPriceSuccess(it)
                }, {
                    // When the throwable has no message, its toString is used instead, so the view
                    // gets at least the exception type.
                    mPresenterView?.getTotalPriceError(it.message ?: it.toString())
                }).bindToDestroy(this)
    }
}
