/*
 * Holds an id, a name, a URL and an Int-typed isSelected value.
 */
package com.pelvalin.vv.bean

/**
 * All fields are var and feed the generated equals and hashCode, so changing one in place changes
 * both.
 */
data class ChildrenBean(
        var id: Int,
        var name: String,
        var url: String,
        var isSelected: Int
)
