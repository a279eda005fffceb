/*
 * Mutable message string with one known constant value; nothing in the class checks the message
 * against it.
 */
package com.pelvalin.vv.bean.event

class ReviewRefreshEvent(var message:String){
    companion object {
        const val REFRESH_REVIEW_INFO="Refresh_review_info"
    }
}
