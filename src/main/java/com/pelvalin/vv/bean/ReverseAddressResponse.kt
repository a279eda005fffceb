package com.pelvalin.vv.bean

/**
 * Reply of the reverse geocoder; status.code 200 means success and results holds the places.
 */
data class ReverseAddressResponse(
    val documentation: String,
    val licenses: List<License>,
    val rate: Rate,
    val results: List<Result>,
    val status: Status,
    val stay_informed: StayInformed,
    val thanks: String,
    val timestamp: Timestamp,
    val total_results: Int
)
