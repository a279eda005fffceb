/*
 * Provides fixed checkout data, covering a shipping address, an order summary, coupons, one
 * shipping method and three payment methods, by parsing a JSON literal with Gson into
 * CheckOutResultBean. Callers go through the single shared instance, and each call parses again
 * and returns a new object.
 */
package com.pelvalin.vv.data

import com.google.gson.Gson
import com.pelvalin.vv.bean.CheckOutResultBean

/**
 * Only the companion's instance is reachable from outside, because the constructor is private.
 */
class CheckOutDataMock private constructor(){

    companion object{
        var instance: CheckOutDataMock = CheckOutDataMock()
    }

    /**
     * Exactly one coupon, the first, has is_select true, and the single deliveryShipment entry has
     * shipping_orig equal to shipping_cost at 5.99 with an empty off, so the data holds one
     * preselected coupon and no shipping markdown.
     */
    fun getCheckOutData() : CheckOutResultBean {

        // province_name and city_name are JSON null while province_text and city_text carry text,
        // and country and province are string codes rather than numbers. currency_unit ends in a
        // space, the same form as "US$ 10.00" in value2display. Blank lines around the literal are
        // whitespace that Gson ignores.
        val checkoutBean = Gson().fromJson<CheckOutResultBean>("""
            {
        "shippingAddress": {
            "address_id": "796",
            "address_type": "SHIPPING",
            "address_name": "",
            "user_id": "8",
            "consignee": "sdfsdf sdfsdf",
            "first_name": "sdfsdf",
            "last_name": "sdfsdf",
            "gender": "male",
            "email": "preview@mail.example",
            "country": "4124",
            "province": "0",
            "city": "0",
            "district": "0",
            "address": "sdfsdfsd",
            "zipcode": "123123123",
            "tel": "1231231231231",
            "mobile": "",
            "sign_building": "sdfsdf",
            "best_time": "",
            "province_text": "sdfsdf",
            "city_text": "sdfsdf",
            "district_text": "",
            "is_default": "1",
            "tax_code_type": "0",
            "tax_code_value": "",
            "house_no": "",
            "project_name": "",
            "country_name": "Russian Federation",
            "country_code": "RU",
            "province_name": null,
            "city_name": null
        },
        "orderInfo": {
            "order_time": "2019-06-18 19:01:37",
            "email": "preview@mail.example",
            "amountFirst": 0,
            "currency_unit": "US$ ",
            "display_goods_amount_exchange": "37.99",
            "goods_number": 1,
            "order_track_id": "cd87893d387ecaaddb05ba1cf64dd2f9"
        },
        "couponInfo": [
                    {
                "code": "eea72751117d3274",
                "currency_code": "EUR",
                "value2display": "US$ 10.00",
                "is_select": true
            },
            {
                "code": "08af0cae72286b3d",
                "currency_code": "EUR",
                "value2display": "US$ 10.00",
                "is_select": false
            },
            {
                "code": "946c35858f7311d3",
                "currency_code": "USD",
                "value2display": "US$ 5.00",
                "is_select": false
            }],
        "deliveryShipment": [
            {
                "sm_id": 3,
                "sml_title": "Standard Shipping",
                "sml_desc": "7-15 business days to major destinations.",
                "currency_unit": "US$ ",
                "amountFirst": 0,
                "shipping_orig": "5.99",
                "shipping_cost": "5.99",
                "off": "",
                "process_time": "5-14",
                "shipping_time": "3-7"
            }
        ],
        "validPayment": [
            {
                "payment_id": "165",
                "payment_code": "opus",
                "payment_name": "Credit or Debit Card"
            },
            {
                "payment_id": "97",
                "payment_code": "paypal",
                "payment_name": "PayPal"
            },
            {
                "payment_id": "220",
                "payment_code": "bank_transfer",
                "payment_name": "Bank Transfer"
            }
        ]
    }

            """, CheckOutResultBean::class.java)

        return checkoutBean
    }
}
