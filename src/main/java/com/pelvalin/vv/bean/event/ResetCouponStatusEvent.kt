package com.pelvalin.vv.bean.event

/**
 * Posted ("reset") when the coupon choice of the payment page is cleared.
 */
class ResetCouponStatusEvent(var message: String)
