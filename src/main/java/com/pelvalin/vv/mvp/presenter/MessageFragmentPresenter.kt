/*
 * Sends message-list and status-update requests through HttpUtil and relays each result or error
 * to the view. Both methods pass their subscription and this presenter to bindToDestroy.
 */
package com.pelvalin.vv.mvp.presenter

import android.app.Activity

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.MessageListBean
import com.pelvalin.vv.bean.StatusBean
import com.pelvalin.vv.bean.body.MessageListBody
import com.pelvalin.vv.bean.body.UpdateMessageStatusBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.MessageFragmentContract

import javax.inject.Inject

class MessageFragmentPresenter @Inject constructor(): BasePresenter<MessageFragmentContract.View>(),
    MessageFragmentContract.Presenter{
    override fun getMessageData(type: Int, page:Int){
        val body = MessageListBody(type,page)
        // On failure the view gets the throwable's message or, if that is null, its toString, so
        // the error text is never null.
        val disposable = HttpUtil.getData(body,MessageListBean::class.java)
     .subscribe({ t ->
         mPresenterView.getMessageDataSuccess(t.list)
     },{ t ->
         mPresenterView.getMessageDataFailure(t.message ?: t.toString())
     })
        bindToDestroy(disposable,this)
    }
    override fun updateMessageStatus(messageID:String,position:Int,activity: Activity){
        val body = UpdateMessageStatusBody(messageID)
        // The returned StatusBean is ignored, and success only echoes the caller's position back
        // to the view.
        val disposable = HttpUtil.getData(body,StatusBean::class.java)
            .subscribe({ t ->
                mPresenterView.updateMessageStatusSuccess(position)
            },{ t ->
                mPresenterView.updateMessageStatusFailure(t.message ?: t.toString())
            })

        bindToDestroy(disposable,this)
    }
}
