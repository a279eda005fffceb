/*
 * Mutable holder of update details, where every field is nullable and starts as null.
 */
package com.pelvalin.vv.bean

class Version {
    var apkUrl: String? = null
    var changeLog: String? = null
    var isForce: Int? = null
    var size: String? = null
    var status: Int? = null
    var updateTips: String? = null
    var versionCode: Int? = null
}
