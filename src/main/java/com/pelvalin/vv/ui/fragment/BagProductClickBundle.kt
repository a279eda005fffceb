/*
 * Builds an analytics event bundle labelled with the clicked product's URL, created each time the
 * function object is invoked.
 */
package com.pelvalin.vv.ui.fragment

import android.os.Bundle

import com.pelvalin.vv.bean.Product
import com.pelvalin.vv.google.EventData

class BagProductClickBundle(private val product: Product) : () -> Bundle {
    override fun invoke(): Bundle {
        val data = EventData()
        data.put(EventData.param.EVENT_LABEL, product.url)
        return data.done()
    }
}
