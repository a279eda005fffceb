/*
 * Holds one latitude and longitude pair as doubles, compared field by field.
 */
package com.pelvalin.vv.bean

data class Northeast(val lat: Double, val lng: Double)
