/*
 * Mutable min and max integer bounds with a list of relation strings and a list of skuToNumBean
 * entries.
 */
package com.pelvalin.vv.bean

data class StyleDelivery(
        var max: Int,
        var min: Int,
        var relation: List<String>,
        var skuToNum: List<skuToNumBean>)
