/*
 * Describes a GET for a single style gallery, selected by galleryId in the query string.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetGalleryInfoBody(val galleryId: String) : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c0/styleGallery/galleryInfo?galleryId=$galleryId"

}
