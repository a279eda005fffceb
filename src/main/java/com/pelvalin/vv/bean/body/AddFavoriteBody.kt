/*
 * Describes a POST to the add-favorites path. It declares no fields, so only method and url differ
 * from the base.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class AddFavoriteBody : HttpRequestBody() {
    override val method: Method
        get() = Method.POST

    override val url: String
        get() = HttpManager.BASE_URL + "api/v1/c0/user/addFavorites"

}
