/*
 * Sends the like and unlike strings to the server in an UploadGalleryBody and forwards the
 * UploadGalleryResult, or an error message, to the view.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.UploadGalleryResult
import com.pelvalin.vv.bean.body.UploadGalleryBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.StyleGalleryViewContract
import io.reactivex.functions.Consumer
import javax.inject.Inject

class StyleGalleryViewPresenter @Inject constructor()
    :BasePresenter<StyleGalleryViewContract.View>(),StyleGalleryViewContract.Presenter{
    override fun uploadGalleryLike(like: String, unlike: String) {
        // Both callbacks use a safe call on mPresenterView, so nothing is delivered while it is
        // null. A failure with a null message falls back to the throwable's toString().
        HttpUtil.getData(UploadGalleryBody(like,unlike),UploadGalleryResult::class.java)
                .subscribe(Consumer {
                    mPresenterView?.uploadGallerySuccess(it)
                },Consumer { mPresenterView?.uploadGalleryError(it.message ?: it.toString()) }).bindToDestroy(this)
    }
}
