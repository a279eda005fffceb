/*
 * Starts with freestyle false and an empty map; copy() shares the same select map instance.
 */
package com.pelvalin.vv.bean

data class SelectStyleBean(
        var freestyle:Boolean=false,
        var select: MutableMap<String,String>  = mutableMapOf()
)
