/*
 * Holds one address split into fourteen non-null string parts, ranging from house number and road
 * up to continent and political union.
 */
package com.pelvalin.vv.bean

data class Components(
    val _type: String,
    val city: String,
    val city_district: String,
    val continent: String,
    val country: String,
    val country_code: String,
    val county: String,
    val county_code: String,
    val house_number: String,
    val political_union: String,
    val postcode: String,
    val road: String,
    val state: String,
    val suburb: String
)
