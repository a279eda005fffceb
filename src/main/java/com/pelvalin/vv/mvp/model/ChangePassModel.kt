/*
 * Submits a password change with the old password, the new one and its repetition, and reports the
 * server reply to a delegate. changePass stores the delegate, builds a ChangePassApi with the
 * three strings and the shared httpListener, hands it to HttpManager and returns the Disposable.
 * Every result arrives through the listener, which looks up the stored delegate only when the
 * callback fires.
 */
package com.pelvalin.vv.mvp.model

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.ChangePassApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ChangePassBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ChangePassModel @Inject constructor() {


    private var mDelegate: IGetDataDelegate<BaseResponse<ChangePassBean>>? = null
    /**
     * The three password strings are passed through unchanged; this class never compares new_p
     * with p_again.
     */
    fun changePass(activity: BaseActivity, old_p: String, new_p: String, p_again: String,
                   delegate: IGetDataDelegate<BaseResponse<ChangePassBean>>): Disposable {

        mDelegate = delegate

        // Requires the BaseActivity to be an RxAppCompatActivity at runtime, or the cast throws.
        val changePassApi = ChangePassApi(httpListener, old_p, new_p, p_again, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance().doHttpDeal(changePassApi)

        return disposable
    }

    private val httpListener: HttpOnNextListener<BaseResponse<ChangePassBean>> =
            object : HttpOnNextListener<BaseResponse<ChangePassBean>>() {
                override fun onNext(dataBean: BaseResponse<ChangePassBean>) {
                    mDelegate?.getDataSuccess(dataBean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors reach the delegate as text; a throwable with no message becomes
                    // "error".
                    mDelegate?.getDataError(e.message ?: "error")
                }

                // A cached response produces no delegate callback here.
                override fun onCacheNext(string: String) {
                    super.onCacheNext(string)

                }
            }
}
