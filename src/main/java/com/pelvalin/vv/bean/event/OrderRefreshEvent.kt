/*
 * Mutable message string, with one known value declared beside it in the companion object.
 */
package com.pelvalin.vv.bean.event

class OrderRefreshEvent(var message:String){
    companion object {
        const val REFRESH_ORDER_INFO="Refresh_order_info"
    }
}
