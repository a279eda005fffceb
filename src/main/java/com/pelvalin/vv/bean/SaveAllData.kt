/*
 * Immutable pair of string identifiers, goodsId and recId, compared by value.
 */
package com.pelvalin.vv.bean

data class SaveAllData(
        val goodsId: String,
        val recId: String
)
