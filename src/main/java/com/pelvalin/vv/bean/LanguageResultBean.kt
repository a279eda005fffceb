/*
 * Wraps a single result string, with value-based equality and copy from the data class.
 */
package com.pelvalin.vv.bean

data class LanguageResultBean(
    val result: String
)
