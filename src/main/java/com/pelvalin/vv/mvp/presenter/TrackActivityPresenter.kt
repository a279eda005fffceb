/*
 * Makes two independent server calls for a tracking screen. getTrackInfo fetches a
 * TrackingInfoBean for an id, and commitTrackRating posts an order number with a rating and gets
 * back a CommitReviewBean. Each call maps success and failure onto its own pair of view callbacks
 * and binds its subscription to the presenter with bindToDestroy.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.CommitReviewBean
import com.pelvalin.vv.bean.TrackingInfoBean
import com.pelvalin.vv.bean.body.CommitTrackReviewBody
import com.pelvalin.vv.bean.body.GetTrackingInfoBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.TrackingActivityContract
import io.reactivex.functions.Consumer
import javax.inject.Inject

class TrackActivityPresenter @Inject constructor()
    : BasePresenter<TrackingActivityContract.View>(),TrackingActivityContract.Presenter{

    /**
     * The activity parameter is not used, and rating is sent exactly as given, with no range
     * check.
     */
    override fun commitTrackRating(activity: BaseActivity, orderSn: String, rating: Int) {
        HttpUtil.getData(CommitTrackReviewBody(orderSn,rating),CommitReviewBean::class.java)
                .subscribe(Consumer {
                    mPresenterView?.onCommitReviewSuccess(it)
                },Consumer {  mPresenterView?.onCommitReviewError(it.message ?: it.toString())  }).bindToDestroy(this)
    }

    /**
     * Neither call depends on the other, so they may run in any order. Each creates its own
     * subscription.
     */
    override fun getTrackInfo(activity: BaseActivity, id: String) {
        HttpUtil.getData(GetTrackingInfoBody(id),TrackingInfoBean::class.java)
                .subscribe(Consumer {
                    mPresenterView?.onGetTrackInfoSuccess(it)
                },Consumer { mPresenterView?.onGetTrackInfoError(it.message ?: it.toString()) }).bindToDestroy(this)
    }

}
