/*
 * One product entry in an order: quantity, thumbnail, isRectanglePic as an Int, and goods id.
 */
package com.pelvalin.vv.bean

data class OrderProduct(var goodsNum: Int, var goodsThumb: String, var isRectanglePic: Int,var goodsId: String)
