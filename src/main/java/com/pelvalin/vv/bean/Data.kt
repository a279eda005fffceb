/*
 * Wraps a read-only list of SearchKeyword entries as one value.
 */
package com.pelvalin.vv.bean

data class Data(
    val searchKeywords: List<SearchKeyword>
)
