/*
 * Wraps the list of category entries under a single data field.
 */
package com.pelvalin.vv.bean

data class CategoryBean(
    val data: List<CategoryDataBean>
)
