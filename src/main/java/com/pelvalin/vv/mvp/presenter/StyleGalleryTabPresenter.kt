/*
 * Asks the server for the gallery tab data and passes the outcome to the view: the GalleryTabBean
 * result goes to getGalleryTabSuccess, and a failure goes to getGalleryTabFail as text.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.GalleryTabBean
import com.pelvalin.vv.bean.body.GetGalleryTabBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.StyleGalleryTabContract
import io.reactivex.functions.Consumer
import javax.inject.Inject

class StyleGalleryTabPresenter @Inject constructor() :BasePresenter<StyleGalleryTabContract.View>()
,StyleGalleryTabContract.Presenter {

    override fun getTabList() {
        // The subscription is handed to bindToDestroy with this presenter. A throwable with a null
        // message is reported by its toString() instead.
        HttpUtil.getDataList(GetGalleryTabBody(),GalleryTabBean::class.java)
                .subscribe(Consumer {
                    mPresenterView.getGalleryTabSuccess(it)
                },Consumer { mPresenterView?.getGalleryTabFail(it.message ?: it.toString()) }).bindToDestroy(this)
    }
    
}
