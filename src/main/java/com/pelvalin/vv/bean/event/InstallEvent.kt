/*
 * Mutable holder for a file path and a type, both null until assigned, with no constructor
 * arguments.
 */
package com.pelvalin.vv.bean.event

class InstallEvent {
    var filePath: String? = null
    var type: String? = null
}
