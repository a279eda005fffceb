/*
 * Describes a GET for one page of favorites. Page is appended as the last path segment, so page 3
 * ends the URL with favoritesList/3.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class FavoritesListBody(val page: Int) : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = HttpManager.BASE_URL + "api/v1/c0/user/favoritesList/${page}"

}
