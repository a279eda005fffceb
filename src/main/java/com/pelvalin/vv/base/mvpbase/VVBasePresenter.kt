/*
 * Base presenter that runs network requests and sends their results to a view that may be
 * detached. Every request subscribes on the io scheduler and observes on the main thread, and its
 * disposable joins one CompositeDisposable. Results reach the caller in one of three ways: through
 * the caller's own observer, through an OnRrefreshListener, or through view callbacks tagged with
 * a requestFlag. For BaseResponse results, code 0 counts as success, and any other code reports an
 * error and also goes to handleResponseCode. detachView drops the view and clears the composite,
 * which cancels every pending request of this presenter.
 */
package com.pelvalin.vv.base.mvpbase

import com.pelvalin.vv.api.Api
import com.pelvalin.vv.api.HttpResultSubscriber
import com.pelvalin.vv.base.manager.DisposableManager
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.presenter.IVVBaseView
import com.pelvalin.vv.utils.L

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

abstract class VVBasePresenter<V : IVVBaseView> constructor(view: V) {

    /**
     * This becomes null after detachView, and the view callbacks below check for null, so results
     * that arrive late are dropped.
     */
    protected var mView: V? = null
    var TAG = "VVBasePresenter"
    protected var mApiService: Api = Api.getInstance()
    /**
     * clear() disposes its contents but leaves the composite usable, so requests can be added
     * again after onUnsubscribe.
     */
    private val mDisposables = CompositeDisposable()

    init {
        attachView(view)
    }

    fun attachView(view: V) {
        mView = view
    }

    fun detachView() {
        // The view is cleared before the subscriptions are cancelled.
        mView = null
        onUnsubscribe()
    }

    /**
     * 处理请求异常的响应码
     */
    fun handleResponseCode(code: Int) {

    }

    /**
     * The caller's observer handles every result, and its disposable stays in the composite until
     * onUnsubscribe.
     */
    fun <T> addSubscription(observable: Observable<T>, disposable: DisposableObserver<T>) {
        val observer = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposable)
        mDisposables.add(observer)
    }

    fun <K> addSubscriptionBaseResponseCallback(observable: Observable<K>, listener: OnRrefreshListener) {
        // This overload uses isClear = true, so a successful response releases the request.
        addSubscriptionBaseResponseCallback(observable, listener, true)
    }

    /**
     * isClear controls whether a successful response releases this request's disposable; a
     * failure always releases it regardless of this flag.
     */
    fun <K> addSubscriptionBaseResponseCallback(observable: Observable<K>, listener: OnRrefreshListener?, isClear: Boolean) {
        val observer = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpResultSubscriber<K>() {
                    override fun onResultSuccess(t: K) {
                        // A result that is not a BaseResponse triggers no listener callback, but
                        // it is still released when isClear is set.
                        if (t is BaseResponse<*>) {
                            if (t.code == 0) {
                                L.v("onResultSuccess- load sucess---" + t)
                                // The listener receives only the data field, not the whole
                                // response.
                                listener?.onRrefresh(t.data)
                            } else {
                                L.v("onResultSuccess- load error---" + mView)
                                listener?.onError(t.code, t.msg)
                                handleResponseCode(t.code)
                            }
                        }
                        // Only this request's disposable is released; other requests keep running.
                        if (isClear) {
                            // CompositeDisposable.remove also disposes the observer it removes.
                            mDisposables.remove(this)
                        }
                    }

                    override fun onResultFailure(code: Int, msg: String?) {
                        L.v("onResultFailure- load error---" + mView)
                        if (listener != null) {
                            L.v("onResultFailure- code---" + code + "   msg:" + msg)
                            listener.onError(code, msg)
                        }
                        mDisposables.remove(this)
                    }
                })
        mDisposables.add(observer)
    }

    /**
     * The requestFlag is passed back with every view callback, so one view can tell which request
     * answered.
     */
    fun <K> addSubscription(observable: Observable<K>, requestFlag: Int) {
        val observer = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpResultSubscriber<K>() {
                    override fun onResultSuccess(t: K) {
                        L.v(TAG, "addSubscription ....$t")
                        if (t is BaseResponse<*>) {
                            if (t.code == 0) {
                                L.v("onResultSuccess- load sucess---$t")
                                if (mView != null) {
                                    // On code 0 the view receives the response's msg, not its
                                    // data.
                                    mView!!.onSucess(t.msg, requestFlag)
                                }
                            } else {
                                L.v("onResultSuccess- load error---$mView")
                                if (mView != null) {
                                    mView!!.onError(t.code, t.msg, requestFlag)
                                }
                                handleResponseCode(t.code)
                            }
                        } else {
                            // A result that is not a BaseResponse is passed whole to onSucess.
                            L.d(TAG,"Orign: $t")
                            if (mView != null) {
                                mView!!.onSucess(t, requestFlag)
                            }else{
                                if (mView != null) {
                                    mView!!.onError(1, "Error", requestFlag)
                                }
                            }
                        }
                    }

                    // This failure path does not remove the observer, so it stays in the composite
                    // until onUnsubscribe.
                    override fun onResultFailure(code: Int, msg: String?) {
                        L.v("onResultFailure- load error---$mView")
                        if (mView != null) {
                            L.v("onResultFailure- code---$code   msg:$msg")
                            mView!!.onError(code, msg, requestFlag)
                        }
                    }
                })
        mDisposables.add(observer)
    }

    /**
     * This is the callback that addSubscriptionBaseResponseCallback uses. onRrefresh receives the
     * response data when the code is 0, and onError receives either the server's code and msg or
     * the failure reported by HttpResultSubscriber.
     */
    interface OnRrefreshListener {
        fun onRrefresh(data: Any?)
        fun onError(code: Int, msg: String?)
    }

    /**
     * Cancels only the requests started by this presenter; requests of other presenters keep
     * running.
     */
    fun onUnsubscribe() {
        mDisposables.clear()
    }


}
