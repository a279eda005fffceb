/*
 * Immutable record of one goods entry, with prices kept as strings and styles as a list.
 */
package com.pelvalin.vv.bean

/**
 * As a data class, equality, hashCode and copy use all fourteen constructor properties.
 */
data class Shop(
    val goods_id: String,
    val goods_thumb: String,
    val goods_url: String,
    val is_new: Boolean,
    val marketPrice: String,
    val name: String,
    val num: Int,
    val off: String,
    val rec_id: String,
    val savedPrice: String,
    val shopPrice: String,
    val show24hLabel: Boolean,
    val styles: List<Style>,
    val totalPrice: String,
)
