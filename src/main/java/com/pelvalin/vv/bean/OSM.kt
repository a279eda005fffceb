/*
 * Immutable pair of string fields, edit_url and url, with data-class value equality.
 */
package com.pelvalin.vv.bean

data class OSM(val edit_url: String, val url: String)
