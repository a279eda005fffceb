/*
 * Country entry holding an id, a name, a head and a Jump, where type defaults to 0.
 */
package com.pelvalin.vv.bean

data class AllCountry(
    val id: Int,
    val jump: Jump,
    val name: String,
    val head: String,
    val type: Int = 0,
    var noUnderLine: Boolean = false
)
