/*
 * Lets the large-image screen request one gallery's details by id. It receives either a
 * GalleryInfoBean or an error message.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.GalleryInfoBean

interface BigImageActivityContract {

    interface View : IView {
        fun onGetGalleryDetailSuccess(data: GalleryInfoBean)
        fun onGetGalleryDetailError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun onGetGalleryDetail(galleryId: String)
    }
}
