package com.pelvalin.vv.bean

/**
 *  我选择风格POJO类
 */
data class Styles(val Color: String, val Size: String)
