/*
 * Wraps a single Response value under a property also named Response.
 */
package com.pelvalin.vv.bean

data class TestApiBean(
    val Response: Response
)
