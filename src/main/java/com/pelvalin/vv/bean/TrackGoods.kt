package com.pelvalin.vv.bean

import android.os.Bundle

import com.pelvalin.vv.google.EventData

data class TrackGoods(
    var id: Int,
    var price: Float,
    var brand: String,
    var name: String,
    var category: String,
    var position: Int,
    var quantity: Int
) {
    fun toBundle(currency: String = "USD"): Bundle {
        val p1 = price
        val p2 = quantity
        // VALUE is the line total, e.g. price 2.5 with quantity 4 gives 10.0, while PRICE stays
        // the unit price.
        val value = price * quantity

        val bundle = Bundle().apply {
            with(EventData.param) {
                putFloat(PRICE, p1)// 单个
                putInt(QUANTITY, p2)
                putInt(ITEM_ID, id)

                // These fields are non-null String, so each let always runs and the key is always
                // written.
                brand?.let {
                    putString(ITEM_BRAND, it)
                }
                name?.let {
                    putString(ITEM_NAME, it)
                }
                category?.let {
                    putString(ITEM_CATEGORY, it)
                }
                putInt(ITEM_LOCATION_ID, position)
                putString(CURRENCY, currency)
                putDouble(VALUE, value.toDouble()) // 总数
            }
        }
        return bundle
    }

    /**
     * Wraps the single item bundle under ITEMS as a one-item list, as TrackData does for a cart,
     * so events expecting an item list get it nested.
     */
    fun toMixBundle(currency: String = "USD"): Bundle {
        val item = toBundle(currency)
        return Bundle().apply {
            putParcelableArrayList(EventData.param.ITEMS, arrayListOf(item))
        }
    }
}
