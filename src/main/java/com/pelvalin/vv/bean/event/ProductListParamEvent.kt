/*
 * Data class holding one mutable, non-null string parameter that takes part in equality.
 */
package com.pelvalin.vv.bean.event

data class ProductListParamEvent(
        var param1:String
)
