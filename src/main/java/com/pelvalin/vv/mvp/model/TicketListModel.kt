/*
 * Loads a page of tickets and forwards the TicketListResponse to a delegate. getTicketList takes
 * an RxAppCompatActivity instead of a BaseActivity, stores the delegate, wraps page and pageSize
 * with the listener in a TicketListApi and returns HttpManager's Disposable.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.TicketListApi
import com.pelvalin.vv.bean.TicketListResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class TicketListModel @Inject constructor() {

  private var mDelegate: IGetDataDelegate<TicketListResponse>? = null

  private val listener = object : HttpOnNextListener<TicketListResponse>() {
    override fun onNext(result: TicketListResponse) {
      mDelegate?.getDataSuccess(result)
    }

    override fun onError(e: Throwable) {
      super.onError(e)
      // The exception's message is dropped, and the delegate always receives the fixed text
      // "error".
      mDelegate?.getDataError("error")
    }
  }

  fun getTicketList(page: Int, pageSize: Int, delegate: IGetDataDelegate<TicketListResponse>, activity: RxAppCompatActivity): Disposable {
    this.mDelegate = delegate
    val ticket = TicketListApi(listener, page, pageSize, activity)
    return HttpManager.getInstance().doHttpDeal(ticket)
  }

}
