/*
 * Holds the full detail record of one product (pricing, rating counts, images, style and SKU
 * options, stock, size charts and delivery info) as mutable fields with a few defaults. Its only
 * behaviour, toBundle, packs a small subset into an Android Bundle keyed by EventData.param
 * constants.
 */
package com.pelvalin.vv.bean

import android.os.Bundle
import com.pelvalin.vv.google.EventData

/**
 * 商品详情
 */
data class ProductDetailBean(
    var isRectangle: Int = 1,
    var commentAvgRating: Double,
    var commentCounts: Int,
    var commentTotal: Int,
    var currencyFormatRules: CurrencyFormatRules,
    var priceDecimlRz: Int,
    var customFee: Int,
    var defaultDimension: String,
    var defaultMakeTimeMax: Int,
    var defaultMakeTimeMin: Int,
    var deliveryMinNum: Int,
    var details: MutableList<Detail>,
    var goodsImgs: MutableList<GoodImg>,
    var goodsId: String,
    var goodsName: String,
    var tailoringTips: String,
    var freeReturnTip: String,
    var goodsStyleConfig: Map<String, MutableList<String>>,
    var goodsStylePrice: MutableList<GoodsStylePrice>,
    var goodsSaleSku: MutableList<GoodsSalePrice>,
    var isNew: Int,
    var isOnSale: Int,
    var isSales: Int,
    var largeSizeFee: Int,
    var marketPrice: Double,
    var off: Int,
    var priceExchange: Double,
    var selectedColor: String,
    var shopPrice: Double,
    var shopTotalPrice: String = "",
    var sizeChartJson: Map<String, Map<String, String>>,
    var skuStockMap: MutableList<skuStockBean>,
    var styleDelivery: MutableList<StyleDelivery>,
    var styles: MutableList<StylesBean>,
    var wrapFee: Int,
    var curSmallImage: String,
    var maxGoodsVisitNum: Int,
    var maxMixGoodsPageNum: Int,
    var sizeChartType: String? = null,
    var isSelectSalesTip: Int = 0,
    var isActivity: Int,
    var curMaxStock: Int = 999,
    var showSaleProvision: Int = 0,
    var freeShippingDesc: String
) {
    // Price and currency come from the arguments, not from shopPrice or marketPrice, so toBundle()
    // with no arguments yields price 0.0 and currency "USD".
    fun toBundle(currency: String = "USD", price: Double = 0.0): Bundle {
        // A new Bundle is built on each call, so later edits to this bean do not change a Bundle
        // already returned.
        return Bundle().apply {
            putDouble(EventData.param.PRICE, price)
            // goodsId is the only field of this bean written into the Bundle.
            putString(EventData.param.ITEM_ID, goodsId)
            // The category is the fixed literal "product" for every item.
            putString(EventData.param.ITEM_CATEGORY, "product")
            putString(EventData.param.CURRENCY, currency)
        }
    }
}
