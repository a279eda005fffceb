/*
 * Holds a name and varue string pair, both mutable after construction.
 */
package com.pelvalin.vv.bean

data class UnitDetail(var name: String, var varue: String)
