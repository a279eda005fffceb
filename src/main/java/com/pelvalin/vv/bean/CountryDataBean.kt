/*
 * Wraps a list of Country records in one property replaceable after construction.
 */
package com.pelvalin.vv.bean

data class CountryDataBean(
    var allCountries: List<Country>
)
