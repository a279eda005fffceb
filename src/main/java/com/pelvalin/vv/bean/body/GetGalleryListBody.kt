/*
 * Describes a GET for one page of a gallery category. catId, page and pageSize all go into the
 * query, so the caller chooses the page size on each request.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetGalleryListBody(val catId:String,val page:Int,val pageSize:Int) : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c0/styleGallery/galleryList?catId=$catId&page=$page&pageSize=$pageSize"

}
