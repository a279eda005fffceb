package com.pelvalin.vv.bean

/**
 * Like state of a gallery item: its id, the like icon level and the shown count.
 */
class MessageZanEvent(val id: String, val level: Int, val num: String)
