/*
 * Mutable data class pairing two Int values, color and size, compared by value.
 */
package com.pelvalin.vv.bean

data class FilterStyles(var color: Int, var size: Int) {
}
