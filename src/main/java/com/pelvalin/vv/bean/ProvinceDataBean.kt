package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Provinces of one country; an empty list means the province is typed freely.
 */
data class ProvinceDataBean(
    val province: List<ProvinceBean>
) {
    /**
     * Parcelize lets the list be passed to SelectStateDialog and SelectProvinceActivity.
     */
    @Parcelize
    data class ProvinceBean(
        val id: Int,
        val name: String?
    ) : Parcelable
}
