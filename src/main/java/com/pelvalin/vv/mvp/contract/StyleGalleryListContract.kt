/*
 * Declares the MVP pair for a paged gallery list. The presenter loads one page of a category, and
 * the view receives either a GalleryListBean or an error string.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.GalleryListBean

interface StyleGalleryListContract {
    interface View : IView {
        fun getGalleryListSuccess(result: GalleryListBean)
        fun getGalleryListFail(error: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         * A call that leaves out pageSize passes 12, and overriding implementations inherit that
         * default.
         */
        fun getGalleryList(catId: String, page: Int, pageSize: Int = 12)
    }
}
