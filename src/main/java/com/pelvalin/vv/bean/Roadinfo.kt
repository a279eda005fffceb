/*
 * Immutable data class of three strings: drive_on, road and speed_in.
 */
package com.pelvalin.vv.bean

data class Roadinfo(
        val drive_on: String,
        val road: String,
        val speed_in: String
)
