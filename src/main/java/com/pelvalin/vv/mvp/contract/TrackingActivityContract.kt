/*
 * Declares the MVP pair for order tracking with two independent requests: fetching tracking info
 * by id, and submitting a rating for an order number. Each request has its own success callback,
 * carrying TrackingInfoBean or CommitReviewBean, and its own error callback with a message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.CommitReviewBean
import com.pelvalin.vv.bean.TrackingInfoBean

interface TrackingActivityContract {
    interface View : IView {
        fun onGetTrackInfoSuccess(data: TrackingInfoBean)
        fun onGetTrackInfoError(msg: String)
        fun onCommitReviewSuccess(data: CommitReviewBean)
        fun onCommitReviewError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getTrackInfo(activity: BaseActivity, id: String)
        /**
         * The rating is a plain Int, and the contract itself sets no range on it.
         */
        fun commitTrackRating(activity: BaseActivity, orderSn: String, rating: Int)
    }
}
