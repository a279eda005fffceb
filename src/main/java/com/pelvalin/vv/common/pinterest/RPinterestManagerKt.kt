/*
 * Sets the JVM facade class name and holds a file-private log tag.
 */
@file:JvmName("RPinterestManagerKt")

package com.pelvalin.vv.common.pinterest

private val TAG = "RPinterestManager==>"
