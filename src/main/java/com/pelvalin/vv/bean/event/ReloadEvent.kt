/*
 * Data class of one read-only message; equality and hashCode follow the message text.
 */
package com.pelvalin.vv.bean.event

data class ReloadEvent(
   val message:String
)
