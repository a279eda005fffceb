/*
 * Wraps an integer status; isSuccess is true only when status equals exactly 1.
 */
package com.pelvalin.vv.bean

class StatusBean(val status: Int) {
    val isSuccess: Boolean
        get() = status == 1
}
