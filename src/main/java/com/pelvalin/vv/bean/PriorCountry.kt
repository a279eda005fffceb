package com.pelvalin.vv.bean

//优先显示的国家
data class PriorCountry(
    val id:Int,
    val jump: Jump,
    val name: String
)
