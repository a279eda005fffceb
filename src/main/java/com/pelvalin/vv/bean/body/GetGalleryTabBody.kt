/*
 * Describes a parameterless GET for the style gallery categories under HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetGalleryTabBody() : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c0/styleGallery/category"
}
