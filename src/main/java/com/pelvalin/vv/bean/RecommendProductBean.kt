/*
 * Groups three HotProductBean values, recent, bestSell and related, none of which may be null.
 */
package com.pelvalin.vv.bean

data class RecommendProductBean(
    val recent: HotProductBean,
    val bestSell: HotProductBean,
    val related: HotProductBean
)
