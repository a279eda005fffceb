/*
 * Pairs a flowId list of OrderGood items with a returnFlowJumpUrl string.
 */
package com.pelvalin.vv.bean

data class Good(
    val flowId: List<OrderGood>,
    val returnFlowJumpUrl: String
)
