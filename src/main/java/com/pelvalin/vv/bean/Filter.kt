/*
 * Mutable data class for a filter group: its children list, id, name and an isOpen Int; children
 * defaults to a new empty list and isOpen to 0.
 */
package com.pelvalin.vv.bean

data class Filter(
    var children: MutableList<ChildrenBean> = mutableListOf(),
    var id: Int,
    var name: String,
    var isOpen: Int = 0
) {
}
