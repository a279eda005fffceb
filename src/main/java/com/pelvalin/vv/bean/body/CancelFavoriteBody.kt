/*
 * Describes a POST that removes a favorite by goods_id. @Parcelize generates the Parcelable code
 * from the primary constructor, so goods_id is the only value written to a Parcel.
 */
package com.pelvalin.vv.bean.body

import android.os.Parcelable
import com.pelvalin.retrofit.http.HttpManager
import kotlinx.android.parcel.Parcelize

@Parcelize
class CancelFavoriteBody(var goods_id: String) : HttpRequestBody(), Parcelable {
    override val method: Method
        get() = Method.POST

    override val url: String
        get() = HttpManager.BASE_URL + "api/v1/c0/user/delFavorites"

}
