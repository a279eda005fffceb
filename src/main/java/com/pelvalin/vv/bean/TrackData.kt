/*
 * Holds a mutable cart of TrackGoods and turns it into an analytics event Bundle keyed by
 * EventData params. update and remove change cartProducts in place by id, so later toMixBundle
 * calls reflect them; each returns the matched item or null.
 */
package com.pelvalin.vv.bean

import android.os.Bundle

import com.pelvalin.vv.google.EventData

data class TrackData(
        val currencyCode: String,
        val cartProducts: MutableList<TrackGoods>
) {
    // Items and total are always reported in USD, regardless of currencyCode
    fun toMixBundle(): Bundle {
        val bundle = Bundle()

        val listBundle = ArrayList<Bundle>()

        // An empty cart yields VALUE 0.0 and an empty ITEMS list.
        var totalFee = 0f

        cartProducts.forEach {
            listBundle.add(it.toBundle("USD"))
            // Quantity 2 at price 5 adds 10 to the total.
            totalFee += (it.quantity * it.price).toFloat()
        }

        bundle.putString(EventData.param.CURRENCY, "USD")
        bundle.putDouble(EventData.param.VALUE, totalFee.toDouble())

        bundle.putParcelableArrayList(EventData.param.ITEMS, listBundle)

        return bundle
    }

    fun update(id: Int, quantity: Int): TrackGoods? {
        cartProducts.forEach {
            if (it.id == id) {
                it.quantity = quantity
                return it
            }
        }
        return null
    }

    fun remove(id: Int): TrackGoods? {
        cartProducts.forEach {
            if (id == it.id) {
                // Returning straight after removal stops iterating the just-changed list.
                cartProducts.remove(it)
                return it
            }
        }
        return null
    }
}
