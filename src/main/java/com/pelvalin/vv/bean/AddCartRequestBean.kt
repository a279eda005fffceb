/*
 * Mutable add-to-cart request in which every field has a default, so an instance can be built
 * empty and filled in afterwards.
 */
package com.pelvalin.vv.bean

data class AddCartRequestBean(
    var styles: SelectStyleBean = SelectStyleBean(),
    var goods_number: Int = 1,
    var goods_id: String = "",
    var sizetype: String = "",
    var custom: String = "off",
    var source: String = "",
    var stock: Int = 999,
    var isSelectSalesTip: Int = -1,
    var selectName: MutableMap<String, String> = mutableMapOf(),
    var isAddOn: Int = 0
)
