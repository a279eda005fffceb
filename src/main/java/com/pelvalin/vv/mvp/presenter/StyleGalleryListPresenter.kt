/*
 * Requests one page of gallery items for a category by sending a GetGalleryListBody through
 * HttpUtil.getBaseData and subscribing with separate success and error consumers, then passes the
 * disposable with this presenter to bindToDestroy.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.GalleryListBean
import com.pelvalin.vv.bean.body.GetGalleryListBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.StyleGalleryListContract
import io.reactivex.functions.Consumer
import javax.inject.Inject

class StyleGalleryListPresenter @Inject constructor() : BasePresenter<StyleGalleryListContract.View>(), StyleGalleryListContract.Presenter {
    override fun getGalleryList(catId: String, page: Int, pageSize: Int) {
        var disposable = HttpUtil.getBaseData(
            GetGalleryListBody(catId,page,pageSize),
            GalleryListBean::class.java)
            .subscribe(object :Consumer<BaseResponse<GalleryListBean>>{
                override fun accept(t: BaseResponse<GalleryListBean>) {
                    if (t.code==0){
                        // Code 0 requires non-null data, as !! throws otherwise; other codes
                        // forward the server msg.
                        mPresenterView?.getGalleryListSuccess(t.data!!)
                    }else{
                        mPresenterView?.getGalleryListFail(t.msg)
                    }

                }

            },object :Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    // Falls back to toString when the throwable has no message, and a null
                    // throwable yields the string "null".
                    mPresenterView?.getGalleryListFail(t?.message ?: t.toString())
                }

            })
        bindToDestroy(disposable,this)
    }
}
