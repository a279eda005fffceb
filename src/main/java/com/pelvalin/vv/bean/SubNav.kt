/*
 * Holds one navigation entry; the backticks allow the keyword class as a property name.
 */
package com.pelvalin.vv.bean

data class SubNav(
    val `class`: String,
    val name: String,
    val url: String
)
