package com.pelvalin.vv.bean

/**
 * Reply of the coupon collect request; its content is not read, only its presence.
 */
class ReveiveCouponResultBean
