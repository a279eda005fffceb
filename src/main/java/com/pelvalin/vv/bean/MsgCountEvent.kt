package com.pelvalin.vv.bean

/**
 * New favourite and cart counts; -1 leaves that count unchanged.
 */
class MsgCountEvent(val favoriteCount: Int, val cartCount: Int)
