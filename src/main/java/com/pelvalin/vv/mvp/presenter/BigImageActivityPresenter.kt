/*
 * Loads one gallery's details by id through a direct HttpUtil request and reports success or
 * failure to the view. The subscription is bound to this presenter through bindToDestroy rather
 * than addDisposable.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.GalleryInfoBean
import com.pelvalin.vv.bean.body.GetGalleryInfoBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.BigImageActivityContract

import javax.inject.Inject

class BigImageActivityPresenter @Inject constructor() : BasePresenter<BigImageActivityContract.View>(), BigImageActivityContract.Presenter {

    override fun onGetGalleryDetail(galleryId: String) {
        HttpUtil.getBaseData<GalleryInfoBean>(GetGalleryInfoBody(galleryId), GalleryInfoBean::class.java)
                .subscribe({
                    // Success needs code RESPONSE_SUCCESS; any other code sends the server's msg
                    // to the view as an error.
                    if (it.code == BaseResponse.RESPONSE_SUCCESS) {
                        mPresenterView?.onGetGalleryDetailSuccess(it.data!!)
                    } else {
                        mPresenterView?.onGetGalleryDetailError(it.msg)
                    }
                }, {
                    // A stream failure with no message is reported as an empty string.
                    mPresenterView?.onGetGalleryDetailError(it.message ?: "")
                })
                .bindToDestroy(this)
    }
}
