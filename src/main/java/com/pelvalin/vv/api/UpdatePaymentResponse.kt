/*
 * Holds the OrderPayInfo that UpdatePaymentApi reads from its BaseResponse data.
 */
package com.pelvalin.vv.api

import com.pelvalin.vv.bean.OrderPayInfo

data class UpdatePaymentResponse(val payment:OrderPayInfo)
