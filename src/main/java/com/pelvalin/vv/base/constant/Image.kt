/*
 * Holds the image type segment, mutable at runtime, defaulting to s330.
 */
package com.pelvalin.vv.base.constant

object Image {
    var PROD_IMAAGE_TYPE = "s330"
}
