package com.pelvalin.vv.bean

/**
 * Body of the test api reply.
 */
data class Response(
    val data: Data
)
