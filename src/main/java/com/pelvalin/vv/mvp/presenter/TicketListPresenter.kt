/*
 * Loads one page of tickets through the injected TicketListModel and relays success or error to
 * the view through an IGetDataDelegate callback object.
 */
package com.pelvalin.vv.mvp.presenter

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.TicketListResponse
import com.pelvalin.vv.mvp.contract.TicketListContract
import com.pelvalin.vv.mvp.model.TicketListModel
import javax.inject.Inject

class TicketListPresenter @Inject constructor():TicketListContract.Presenter() {

    /**
     * This field is set by field injection after construction. If getTicketList runs before that,
     * accessing the lateinit field throws.
     */
    @Inject lateinit var mTicketListModel:TicketListModel

    override fun getTicketList(page: Int, pageSize: Int, activity: RxAppCompatActivity) {
        // page, pageSize and activity go to the model unchanged, and the Disposable it returns is
        // registered with addDisposable.
        addDisposable(mTicketListModel.getTicketList(page,pageSize,object :IGetDataDelegate<TicketListResponse>{
            override fun getDataSuccess(t: TicketListResponse) {
                    mPresenterView.getTicketListSuccess(t)
            }


            override fun getDataError(msg: String) {
                mPresenterView.getTicketListError(msg)
            }

        },activity))
    }

}
