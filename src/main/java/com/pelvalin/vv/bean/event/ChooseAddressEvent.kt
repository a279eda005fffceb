/*
 * Data class pairing two non-null ids; equality, hashCode and copy all use both ids.
 */
package com.pelvalin.vv.bean.event

data class ChooseAddressEvent(val addressID: String, val countryID: String)
