package com.pelvalin.vv.bean

// 请求参数
data class SubmitTicketRequest(
    val act: String,
    val genCode: String,
    val user_name: String,
    val email: String,
    val phone: String,
    val message: String,
    val order_sn: String,
    val reason_id: String,
    val goods_id: String,
    val order_goods_id: String,
    val cancel_reason: String,
    val question_type_id: String,
    val fileListId: String,
    val fileListSize: String,
    val fileListType: String,
    val select_topic: String
)
