/*
 * Groups a list of slogan content items with banner, timer and style settings.
 */
package com.pelvalin.vv.bean

data class Slogan(
    val content: List<Content>,
    val hasBanner: Boolean,
    val showTimer: Boolean,
    val styleConf: StyleConf
)
