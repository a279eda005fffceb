/*
 * Groups a signed message with its signature and protocol version string.
 */
package com.pelvalin.vv.bean

data class TokenData(
        val protocolVersion: String,
        val signature: String,
        val signedMessage: String
)
