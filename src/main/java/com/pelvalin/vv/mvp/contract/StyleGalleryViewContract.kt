/*
 * Declares the MVP pair for sending gallery likes. uploadGalleryLike passes like and unlike as two
 * plain strings, and the view receives either an UploadGalleryResult or a message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.UploadGalleryResult

interface StyleGalleryViewContract {
    interface View : IView {
        fun uploadGallerySuccess(response: UploadGalleryResult)
        fun uploadGalleryError(msg:String)

    }

    interface Presenter : IPresenter<View> {
        fun uploadGalleryLike(like: String,unlike:String)
    }
}
