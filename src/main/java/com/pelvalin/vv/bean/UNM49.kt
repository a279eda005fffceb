/*
 * Pairs a Regions value with a list of statistical grouping strings.
 */
package com.pelvalin.vv.bean

data class UNM49(
    val regions: Regions,
    val statistical_groupings: List<String>
)
