/*
 * Immutable value that ties a language code and display name to a Jump.
 */
package com.pelvalin.vv.bean

data class Language(
    val code: String,
    val jump: Jump,
    val name: String
)
