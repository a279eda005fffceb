/*
 * Declares the view callbacks for a web-page fragment: page start and finish, two error forms,
 * reload, side-bar data, and a success callback that carries a load count. The presenter adds
 * nothing beyond IPresenter.
 */
package com.pelvalin.vv.mvp.contract

import android.graphics.Bitmap
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.HomeLeftDrawBean

interface WebFragmentContract {

    interface View : IView {
        fun onPageStarted(url: String, favicon: Bitmap?)
        fun onPageFinished(url: String)
        /**
         * context and data are typed Any? and are nullable, so implementations must cast and
         * null-check them before use.
         */
        fun onLoadPageError(errorCode: Int, context: Any?, data: Any?)
        fun onError(errorCode: Int, message: String?, extra: Int)
        fun onPageReload()
        fun onGetSideBarSuccess(sideBarData: HomeLeftDrawBean)
        fun onGetSideBarError(msg:String)
        /**
         * loadUrlCount is passed alongside the untyped, nullable result t.
         */
        fun onSucess(t: Any?, loadUrlCount: Int)
    }

    interface Presenter : IPresenter<View> {

    }
}
