/*
 * Data class of one mutable message, so two events with the same text are equal.
 */
package com.pelvalin.vv.bean.event

data class RefreshEvent(var message:String)
