/*
 * Groups countries, currencies, languages and a read-only nav list in one value.
 */
package com.pelvalin.vv.bean

data class HomeLeftDrawBean(
    val countries: Countries,
    val currencies: Currencies,
    val languages: Languages,
    val nav: List<Nav>
)
