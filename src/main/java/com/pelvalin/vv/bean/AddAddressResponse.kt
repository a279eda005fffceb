package com.pelvalin.vv.bean

/**
 * Id of the address that was saved.
 */
data class AddAddressResponse(
    val addressId: String
)
