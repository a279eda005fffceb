/*
 * Handles the network calls of the cancel-order screen: image upload, ticket submission, order
 * cancellation by two routes, and a cancel-log record. Each method builds an Api object from its
 * arguments and the activity cast to RxAppCompatActivity. It hands that object to HttpManager
 * inside a BaseObserver and turns the result into a success or failure callback on mPresenterView.
 * Upload and submit judge success by an error field, while the cancel calls read code from a
 * BaseResponse wrapper. Disposables are kept either with addDisposable or with bindToDestroy
 * against this presenter.
 */
package com.pelvalin.vv.mvp.presenter

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.CancelOrderApi
import com.pelvalin.vv.api.CancelOrderByErpApi
import com.pelvalin.vv.api.RecordCancelLogApi
import com.pelvalin.vv.api.SubmitTicketApi
import com.pelvalin.vv.api.UploadApi
import com.pelvalin.vv.bean.BankRequest
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.SubmitTicketRequest
import com.pelvalin.vv.bean.SubmitTicketResponse
import com.pelvalin.vv.bean.UploadResponse
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.CancelOrderContract
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import javax.inject.Inject

/**
 * 取消订单页
 */
class CancelOrderPresenter @Inject constructor() : CancelOrderContract.Presenter() {


    /**
     * 上传图片api
     */
    override fun upload(files: List<File>, activity: BaseActivity) {
        //多文件上传
        //创建Part集合
        var part: MultipartBody.Part
        // Builds one form part per file in input order; an empty files list still produces an
        // (empty) part list, and the request is sent anyway.
        val mData = ArrayList<MultipartBody.Part>()
        for (fileStr in files) {
            // Every file is declared image/png whatever its extension, so photo.jpg goes up as
            // image/png too.
            val body = RequestBody.create(MediaType.parse("image/png"), fileStr)
            // All parts share the field name fileList[] and carry the file's own name, so a.png
            // and b.png become two fileList[] entries named a.png and b.png.
            part = MultipartBody.Part.createFormData("fileList[]", fileStr.name, body)
            mData.add(part)
        }

        // The cast requires the caller to be an RxAppCompatActivity; any other BaseActivity throws
        // ClassCastException here, before any request starts.
        val api = UploadApi("uploadImages.php", mData, activity as RxAppCompatActivity)
        // Upload goes through HttpManager.upload rather than doHttpDeal2, and its disposable is
        // tracked with addDisposable.
        addDisposable(HttpManager.getInstance().upload(object : BaseObserver<UploadResponse>(api) {
            override fun onNext(t: UploadResponse) {
                // Success means the error field is 0; any other value forwards the server's msg to
                // uploadFailed.
                if (t.error == 0) {
                    mPresenterView.uploadSuccess(t)
                } else {
                    mPresenterView.uploadFailed(t.msg)
                }
            }

            override fun onFailed(e: Throwable?) {
                // Transport failures reach the view as the throwable's toString, which includes
                // the exception class name, or the text null when e is null.
                mPresenterView.uploadFailed(e.toString())
            }
        }))
    }

    /**
     * 提交
     */
    override fun submit(request: SubmitTicketRequest, activity: BaseActivity) {

        // Follows the same error-field rule as upload, but sends the request through doHttpDeal2
        // with a SubmitTicketApi built from the request.
        addDisposable(HttpManager.getInstance().doHttpDeal2(object : BaseObserver<SubmitTicketResponse>(SubmitTicketApi(request, activity as RxAppCompatActivity)) {
            override fun onNext(t: SubmitTicketResponse) {
                if (t.error == 0) {
                    mPresenterView.submitSuccess(t)
                } else {
                    mPresenterView.submitFailed(t.msg)
                }
            }

            override fun onFailed(e: Throwable?) {
                mPresenterView.submitFailed(e.toString())
            }
        }))
    }

    /*取消订单*/
    override fun cancelOrder(orderSn: String, reasonId: String, activity: BaseActivity) {
        // Cancel responses come wrapped in BaseResponse, so success is code 0 rather than the
        // error field used by upload and submit.
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<CancelOrderResponse>>(CancelOrderApi(orderSn, reasonId, activity as RxAppCompatActivity)) {
            override fun onNext(t: BaseResponse<CancelOrderResponse>) {
                if (t.code == 0) {
                    mPresenterView.cancelOrderSuccess(t.data!!)
                } else {
                    mPresenterView.cancelOrdereFailed(t.msg)
                }
            }

            override fun onFailed(e: Throwable?) {
                // Falls back to the throwable's toString when it is null or carries no message,
                // so every failure reaches cancelOrdereFailed.
                mPresenterView.cancelOrdereFailed(e?.message ?: e.toString())
            }

        })
        // Unlike upload and submit, this disposable is registered through bindToDestroy with this
        // presenter instead of addDisposable.
        bindToDestroy(disposable, this)
    }


    /**
     * Records a cancel log for orderSn; both callbacks are empty, so neither the response nor a
     * failure reaches the view.
     */
    override fun recoordOrderCancelLog(orderSn: String, activity: BaseActivity) {
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<ConfirmOrderResponse>>(RecordCancelLogApi(orderSn, activity as RxAppCompatActivity)) {
            override fun onNext(t: BaseResponse<ConfirmOrderResponse>) {
            }

            override fun onFailed(e: Throwable?) {
            }

        })
        bindToDestroy(disposable, this)
    }


    /*根据子订单取消订单*/
    override fun cancelOrderByErp(orderSn: String, reasonId: Int, bankRequest: BankRequest?, activity: BaseActivity) {
        // Takes reasonId as an Int and a nullable bankRequest, passed unchanged into
        // CancelOrderByErpApi. The result follows cancelOrder's code-0 rule but reports through
        // the cancelOrderByOrder callbacks.
        val disposable = HttpManager.getInstance().doHttpDeal2(object : BaseObserver<BaseResponse<CancelOrderResponse>>(CancelOrderByErpApi(orderSn, reasonId, bankRequest, activity as RxAppCompatActivity)) {
            override fun onNext(t: BaseResponse<CancelOrderResponse>) {
                if (t.code == 0) {
                    mPresenterView.cancelOrderByOrderSuccess(t.data!!)
                } else {
                    mPresenterView.cancelOrderByOrderSnFailed(t.msg)
                }
            }

            override fun onFailed(e: Throwable?) {
                // Same rule as cancelOrder: a null throwable or null message falls back to
                // toString before reaching the view.
                mPresenterView.cancelOrderByOrderSnFailed(e?.message ?: e.toString())
            }

        })
        bindToDestroy(disposable, this)
    }


}
