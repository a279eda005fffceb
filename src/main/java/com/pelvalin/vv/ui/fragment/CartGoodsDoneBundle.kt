/*
 * Wraps the tracked goods' mixed bundle in event data and returns the finished bundle each time it
 * is invoked.
 */
package com.pelvalin.vv.ui.fragment

import android.os.Bundle

import com.pelvalin.vv.bean.TrackGoods
import com.pelvalin.vv.google.EventData

class CartGoodsDoneBundle(private val goods: TrackGoods) : () -> Bundle {
    override fun invoke(): Bundle {
        return EventData(goods.toMixBundle()).done()
    }
}
