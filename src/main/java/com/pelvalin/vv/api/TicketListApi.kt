/*
 * Asks for one page of tickets through HttpService.getTicketList, using HttpManager.BASE_URL. The
 * reply is passed to BaseApi as TicketListResponse along with the given listener.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.TicketListResponse

import io.reactivex.Observable

import retrofit2.Retrofit

class TicketListApi(listener: HttpOnNextListener<TicketListResponse>, val page:Int,val pageSize:Int,rxAppCompatActivity: RxAppCompatActivity):BaseApi<TicketListResponse>(listener,rxAppCompatActivity) {
    override fun getObservable(retrofit: Retrofit): Observable<TicketListResponse> {
        // page and pageSize reach getTicketList unchanged. There is no range check here, so zero
        // or negative values are sent as given.
        return retrofit.create(HttpService::class.java).getTicketList(page,pageSize)
    }
    init {
        baseUrl = HttpManager.BASE_URL
    }
}
