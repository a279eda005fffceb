/*
 * Immutable data class wrapping a single isFinish Boolean, compared by value.
 */
package com.pelvalin.vv.bean

data class FinishSelfEvent(
    val isFinish:Boolean
) {

}
