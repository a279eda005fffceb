package com.pelvalin.vv.bean

//订单分类原数据
data class OrderBySort(var name: String, var url: String)
