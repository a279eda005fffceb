/*
 * Holds the registration form values: both password fields default to null, and agreeNewsLetter
 * defaults to true.
 */
package com.pelvalin.vv.bean

data class RegBean(
    val password: String? = null,
    val password_again: String? = null,
    val agreeNewsLetter: Boolean = true
)
