/*
 * Wraps a single words string, and the data class gives value equality and copy.
 */
package com.pelvalin.vv.bean

data class What3words(
    val words: String
)
