package com.pelvalin.vv.bean

/**
 * One page of the message list.
 */
data class MessageListBean(
    val list: List<MessageBean>
)
