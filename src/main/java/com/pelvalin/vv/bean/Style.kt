/*
 * An immutable name and value string pair that data class equality compares by content.
 */
package com.pelvalin.vv.bean

data class Style(
        val name: String,
        val value: String
)
