/*
 * Only from is required: source defaults to an empty string, check_email to zero, and email, reg
 * and fbToken to null.
 */
package com.pelvalin.vv.bean

data class RegisterParamBean(val from: String, val source: String = "", val email: String? = null,
                             val check_email: Int = 0,
                             val reg: RegBean? = null,
                             val fbToken: String? = null)
