/*
 * Holds ten address values as an immutable value; cityName is typed Any, while the rest are
 * non-null Strings.
 */
package com.pelvalin.vv.bean

data class ShippingAddress1(
    val address: String,
    val cityName: Any,
    val cityText: String,
    val consignee: String,
    val countryName: String,
    val houseNo: String,
    val provinceStr: String,
    val signBuilding: String,
    val tel: String,
    val zipcode: String
)
