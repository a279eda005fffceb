/*
 * Describes a GET for the sidebar category list. The trailing segment 2 is fixed in the URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class CategoryListBody : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = HttpManager.BASE_URL + "api/v1/c1/common/siderBar/2/"
}
