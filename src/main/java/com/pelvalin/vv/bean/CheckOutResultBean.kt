/*
 * Holds one checkout result as read-only fields: coupons, a new coupon, delivery options, order
 * goods, order info, shipping address, valid payments and currency formatting rules.
 */
package com.pelvalin.vv.bean

data class CheckOutResultBean(
        val couponInfo: List<CouponInfo>,
        val newCoupon: CouponsResponse.Data,
        val deliveryShipment: List<DeliveryItemBean>,
        val orderGoodsInfo: List<OrderGoodsInfo>,
        val orderInfo: OrderInfo,
        val shippingAddress: ShippingAddress,
        val validPayment: List<ValidPayment>,
        val currencyFormateRules: CurrencyFormatRules
)
