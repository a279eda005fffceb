/*
 * Handles two upload requests and reports the results to the view. submitGallery sends a
 * SubmitGalleryRequest through HttpManager.doHttpDeal2 and treats code 0 as success. upload wraps
 * each file as a multipart part, sends them all in one HttpManager.upload call, and treats error 0
 * as success. Both methods cast the given BaseActivity to RxAppCompatActivity.
 */
package com.pelvalin.vv.mvp.presenter

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.subscribers.BaseObserver
import com.pelvalin.vv.api.SubmitGalleryApi
import com.pelvalin.vv.api.UploadApi
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.SubmitGalleryRequest
import com.pelvalin.vv.bean.UploadResponse
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.UploadContract
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadPresenter @Inject constructor():UploadContract.Presenter() {

    override fun submitGallery(request: SubmitGalleryRequest, activity: BaseActivity) {
        // This cast throws ClassCastException if the activity is not an RxAppCompatActivity.
        val mSubmitGalleryApi = SubmitGalleryApi(request, activity as RxAppCompatActivity)
        val disposable = HttpManager.getInstance()
                .doHttpDeal2(object : BaseObserver<BaseResponse<CancelOrderResponse>>(mSubmitGalleryApi) {

                    override fun onNext(baseResponse: BaseResponse<CancelOrderResponse>) {
                        // Any nonzero code, for example 1, is reported as a failure carrying the
                        // server's msg.
                        if (baseResponse.code == 0) {
                            mPresenterView.submitGallerySuccess()
                        } else {
                            mPresenterView.submitGalleryFailed(baseResponse.msg)
                        }
                    }

                    override fun onFailed(e: Throwable?) {
                        mPresenterView.submitGalleryFailed(e?.message ?: e.toString())
                    }
                })
        // This subscription is bound with bindToDestroy, while upload below registers its own with
        // addDisposable.
        disposable.bindToDestroy(this@UploadPresenter)
    }

    override fun upload(files: List<File>, activity: BaseActivity) {
        //先在这里化文件建立Body
        val fileList: MutableList<MultipartBody.Part> = mutableListOf()
        // Each file becomes one part under the shared field name fileList[] with its own file
        // name, so three files give three parts and an empty list sends none. Every part is
        // labelled image/png whatever the file actually contains.
        for (file: File in files) {
            val body: RequestBody = RequestBody.create(MediaType.parse("image/png"), file)
            val part: MultipartBody.Part = MultipartBody.Part.createFormData("fileList[]", file.name, body)
            fileList.add(part)
        }
        val mUploadApi = UploadApi("uploadImages.php", fileList, activity as RxAppCompatActivity)
        addDisposable(HttpManager.getInstance().upload(object : BaseObserver<UploadResponse>(mUploadApi) {
            override fun onNext(t: UploadResponse) {
                // Any error value other than 0 sends the response's msg to uploadFailed.
                if (t.error == 0) {
                    mPresenterView.uploadSuccess(t)
                } else {
                    mPresenterView.uploadFailed(t.msg)
                }
            }

            override fun onFailed(e: Throwable?) {
                mPresenterView.uploadFailed(e.toString())
            }
        }))
    }

}
