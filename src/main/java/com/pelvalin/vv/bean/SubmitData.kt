/*
 * Wraps a single message string, with equals, hashCode and copy generated by the data class.
 */
package com.pelvalin.vv.bean

data class SubmitData(
    val message: String
)
