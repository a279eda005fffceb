/*
 * Numeric error codes; zero marks an unavailable network.
 */
package com.pelvalin.vv.base.constant

object ErrorCode {
    /**
     * 没有网络
     */
    val NET_WORK_NOT_AVAILABLE = 0
}
