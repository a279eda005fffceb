/*
 * Holds a one-element long array, set to zero, visible within the module.
 */
package com.pelvalin.vv.api

class test {
    internal var values = longArrayOf(0)
}
