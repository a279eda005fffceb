/*
 * Groups two AllCountry lists with an Int and two selection strings.
 */
package com.pelvalin.vv.bean

data class Countries(
    val allCountries: List<AllCountry>,
    val priorCountries: List<AllCountry>,
    val priorCountriesDivide: Int,
    val selectCountry: String,
    val selectCountryId: String
)
