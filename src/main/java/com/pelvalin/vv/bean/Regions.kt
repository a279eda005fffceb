/*
 * Holds four required, non-null strings named ES, EUROPE, SOUTHERN_EUROPE and WORLD.
 */
package com.pelvalin.vv.bean

data class Regions(val ES: String, val EUROPE: String, val SOUTHERN_EUROPE: String, val WORLD: String)
