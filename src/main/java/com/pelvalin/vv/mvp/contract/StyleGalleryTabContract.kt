/*
 * Declares the MVP pair for gallery tabs. getTabList takes no arguments, and the view receives
 * either a list of GalleryTabBean or an error string.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.GalleryTabBean

interface StyleGalleryTabContract {
    interface View : IView {
        fun getGalleryTabSuccess(result: List<GalleryTabBean>)
        fun getGalleryTabFail(error: String)
    }

    interface Presenter : IPresenter<View> {
        fun getTabList()
    }
}
