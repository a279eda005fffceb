/*
 * Sends a password change. The three strings given to the constructor are kept as fields and
 * passed in order to changePassword when the framework calls getObservable, and the BaseResponse
 * reaches the listener.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ChangePassBean
import io.reactivex.Observable
import retrofit2.Retrofit

class ChangePassApi : BaseApi<BaseResponse<ChangePassBean>> {
    /**
     * Current, new and repeated password. This class passes them on as given and does not compare
     * new_p with p_again.
     */
    val old_p: String
    val new_p: String
    val p_again: String

    constructor(listener: HttpOnNextListener<BaseResponse<ChangePassBean>>, old_p: String, new_p: String, p_again: String, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.old_p = old_p
        this.new_p = new_p
        this.p_again = p_again
        setBaseUrl(HttpManager.BASE_URL)
        // Method path; setCache is not called, so caching stays at the BaseApi setting.
        setMothed("api/v1/c0/user/changePassword")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ChangePassBean>> {
        return retrofit.create(HttpService::class.java)
                .changePassword(old_p, new_p, p_again)
    }
}
