/*
 * Pairs a start-page image URL with a version identifier string.
 */
package com.pelvalin.vv.bean

data class StartPageBean(
        val img_url: String,
        val version_id: String
)
