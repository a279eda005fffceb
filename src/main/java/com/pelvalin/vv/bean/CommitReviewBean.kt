/*
 * Wraps a single read-only Boolean result.
 */
package com.pelvalin.vv.bean

data class CommitReviewBean(
        val result: Boolean
)
