/*
 * Data class wrapping one Int position, so two events with the same position are equal.
 */
package com.pelvalin.vv.bean.event

data class ChangeMessageTabEvent(val position: Int)
