/*
 * Holds color and size string lists, and both properties can be reassigned or mutated.
 */
package com.pelvalin.vv.bean

data class relationBean(
    var color: MutableList<String>,
    var size: MutableList<String>
)
