/*
 * Declares the MVP pair for a paged ticket list. An abstract BasePresenter subclass loads a page
 * given a page number, a page size and an RxAppCompatActivity. The view receives either a
 * TicketListResponse or an error string.
 */
package com.pelvalin.vv.mvp.contract

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.TicketListResponse

interface TicketListContract{

    interface View: IView{
        fun getTicketListSuccess(result:TicketListResponse)
        fun getTicketListError(error:String)
    }

    abstract class Presenter : BasePresenter<View>(){
        abstract fun getTicketList(page: Int,pageSize: Int,activity: RxAppCompatActivity)
    }
}
