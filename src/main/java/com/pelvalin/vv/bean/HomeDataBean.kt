/*
 * Holds home-screen data; only banners can be reassigned or changed in place.
 */
package com.pelvalin.vv.bean

data class HomeDataBean(
    val activityLabel: ActivityLabel,
    var banners: MutableList<Banner>,
    val slogan: Slogan,
    val bestSellCats: List<CatBean>
)
