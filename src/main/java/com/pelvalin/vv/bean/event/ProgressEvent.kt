/*
 * Mutable progress record whose numeric fields start at zero; type is nullable but starts
 * non-null.
 */
package com.pelvalin.vv.bean.event

class ProgressEvent{
    var progress:Int = 0
    var type:String? = ""
    var contentLen:Long = 0
    var read:Long = 0
}
