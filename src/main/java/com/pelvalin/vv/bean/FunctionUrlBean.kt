/*
 * Immutable data class holding four URL strings: checkout, forgotten password, search and terms.
 */
package com.pelvalin.vv.bean

data class FunctionUrlBean(
    val checkoutUrl: String,
    val forgetPwUrl: String,
    val searchUrl: String,
    val termsUrl: String
) {

}
