/*
 * Pairs the selected language's name and code with the list of Language entries to show.
 */
package com.pelvalin.vv.bean

data class Languages(
    val selectLangName: String,
    val showLanguages: List<Language>,
    val selectCode: String
)
