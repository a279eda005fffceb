/*
 * Holds three read-only integers: limit, remaining and reset.
 */
package com.pelvalin.vv.bean

data class Rate(val limit: Int, val remaining: Int, val reset: Int)
