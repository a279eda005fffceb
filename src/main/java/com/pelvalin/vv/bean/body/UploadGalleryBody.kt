/*
 * A POST request that updates style gallery likes, holding liked and disliked gallery IDs as two
 * separate strings.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class UploadGalleryBody(val likeGalleryIds: String, val dislikeGalleryIds: String): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/styleGallery/updateGalleryLike"
    }

    override val method: Method get() {
        return Method.POST
    }
}
