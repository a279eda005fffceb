/*
 * Declares the message-list MVP contract. Requests are a paged fetch by type and a status update
 * for one message, and the update takes a plain Android Activity.
 */
package com.pelvalin.vv.mvp.contract

import android.app.Activity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.MessageBean

interface MessageFragmentContract {
    interface View : IView {
        fun getMessageDataSuccess(data: List<MessageBean>)
        fun getMessageDataFailure(msg: String)
        /**
         * This callback takes an Int position rather than a bean, the same kind of value as
         * updateMessageStatus's position parameter.
         */
        fun updateMessageStatusSuccess(position: Int)
        fun updateMessageStatusFailure(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Unlike most presenters in these contracts, this request takes no activity argument.
         */
        fun getMessageData(type: Int, page: Int)
        fun updateMessageStatus(messageID: String, position: Int, activity: Activity)
    }
}
