/*
 * Immutable record of lat/lon coordinates, a province and an untyped svmPromotion list.
 */
package com.pelvalin.vv.bean

data class SearchKeyword(
        val lat: Double,
        val lon: Double,
        val province: String,
        val svmPromotion: List<Any>
)
