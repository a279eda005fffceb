/*
 * Holds one shop product's listing data, with prices kept as display strings such as "$29.99", and
 * builds an analytics Bundle from it through toBundle, which takes its key names from
 * EventData.param.
 */
package com.pelvalin.vv.bean

import android.os.Bundle
import com.pelvalin.vv.google.EventData

data class ShopBean(
    var goods_id: String = "",//产品ID
    var goods_thumb: String = "",//产品图片
    var goods_url: String = "",//产品url
    var is_new: Boolean = false,//是否是新品
    var marketPrice: String = "",//市场价 $29.99
    var name: String = "",//产品名称
    var origin_goods_number: Int = 1,
    var off: String = "",//off ，是折扣 优惠 ，"" 或 "20% off"
    var rec_id: String = "",
    var savedPrice: String = "",//节省金额 $10.00
    var shopPrice: String = "",//售价 $29.99
    var show24hLabel: Boolean = false,
    var styles: MutableList<StyleBean> = mutableListOf(),//规格
    var totalPrice: String = "",
    var max_num: Int = 999,
    var isSales: Int = 0,
    var type: Int = 3,
    var goodAllStock: Int = 1,
) {
    // 转换为Bundle的方法
    fun toBundle(currency: String = "USD"): Bundle {
        val param = EventData.param
        // Only the item ID, currency, a fixed 0.0 price and the fixed category "product" are
        // written, so every other field stays out of the Bundle.
        return Bundle().apply {
            putDouble(param.PRICE,0.0)
            putString(param.ITEM_ID, goods_id)
            putString(param.ITEM_CATEGORY, "product")
            putString(param.CURRENCY, currency)
        }
    }

}
