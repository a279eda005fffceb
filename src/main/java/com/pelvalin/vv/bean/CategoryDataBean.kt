/*
 * One category entry; cat_id is a String here, unlike CatBean's Int catId.
 */
package com.pelvalin.vv.bean

data class CategoryDataBean(
    val banner: String,
    val cat_id: String,
    val name: String,
    val nativeConfig: NativeConfig,
    val subnav: List<SubnavBean>,
    val url: String
)
