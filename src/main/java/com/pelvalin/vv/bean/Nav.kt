/*
 * A navigation entry with icon, id, name, URL and nested subnav items.
 */
package com.pelvalin.vv.bean

data class Nav(
    val cat_icon: String,
    val cat_id: Int,
    val `class`: String,
    val name: String,
    val subnav: List<SubNav>,
    val url: String
)
