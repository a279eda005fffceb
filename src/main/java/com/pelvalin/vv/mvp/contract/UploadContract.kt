/*
 * Declares the MVP pair for uploading files and submitting a gallery entry. The abstract
 * presenter's upload sends a list of File objects and answers with an UploadResponse.
 * submitGallery sends a SubmitGalleryRequest; its success callback carries no data, and only
 * failures carry a message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.SubmitGalleryRequest
import com.pelvalin.vv.bean.UploadResponse
import java.io.File

interface UploadContract{

    interface View: IView{
        fun uploadSuccess(response: UploadResponse)
        fun uploadFailed(msg: String)
        fun submitGallerySuccess()
        fun submitGalleryFailed(msg: String)
    }

    abstract class Presenter : BasePresenter<View>(){
        abstract fun upload(files: List<File>, activity: BaseActivity)
        abstract fun submitGallery(request: SubmitGalleryRequest, activity: BaseActivity)
    }
}
