/*
 * Turns fixed JSON text held in raw string literals into the app's order beans with Gson. Callers
 * get an order list, one order's details and a buy-again result, with no network or disk access.
 * Each getter builds its JSON string locally, parses it with a new Gson object and returns the
 * result, so calls share no state and can be made in any order. Only the list getter catches parse
 * exceptions and reports failure as null; the detail and buy-again getters let a Gson exception
 * reach the caller.
 */
package com.pelvalin.vv.data

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvalin.vv.bean.BuyAgainBean
import com.pelvalin.vv.bean.OrderDetailBean
import com.pelvalin.vv.bean.OrderItemBean

/**
 * The private constructor means code outside the class can only get an object through the
 * companion's instance. The object has no fields, so each getter works only from its own local
 * string.
 */
class OrderDataMock private constructor() {
    /**
     * Holds the single shared object that callers use to reach the getters.
     */
    companion object {
        /**
         * Created eagerly when the companion is initialized, so the first access to instance never
         * sees an unbuilt object.
         */
        var instance:OrderDataMock = OrderDataMock()
    }

    /**
     * Parses a JSON array of four orders into OrderItemBean objects. Their orderProducts lists
     * hold one, two, nine and one entries. Every order carries the same orderDetail values and an
     * orderPayInfo with isPay true and empty bankTransferPayParams and creditCardParams objects.
     * goodsTotalNum and orderAmount are stored strings and numbers that this code takes as given
     * rather than computing them from the products. The nullable return lets a caller tell a parse
     * failure (null) from a parsed list.
     */
    fun getOrderListData():List<OrderItemBean>?{
        // A raw string keeps the JSON verbatim, with its quotes and the long percent-encoded
        // payHtml URL, and needs no escaping. The leading and trailing newlines and indentation
        // are plain JSON whitespace that Gson skips.
        val listData = """
[
        {
            "orderProducts": [
                {
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                }
            ],
            "orderDetail": {
                "orderSn": "VV5299611222",
                "orderDate": "2019-07-09 06:54:22",
                "orderStatus": "You have not paid yet.",
                "goodsTotalNum": 6,
                "orderAmount": "鈧 234.40"
            },
            "orderPayInfo": {
                "isPay": true,
                "payHtml": "https://www.sandbox.paypal.com/cgi-bin/webscr?business=merchant%40mail.example&cmd=_xclick&return=https%3A%2F%2Fdev.shop.example%2Fen%2Fcheckout_success.php%3Faction%3Dorderconfirm%26order_sn%3DVV5299611222&cancel_return=https%3A%2F%2Fdev.shop.example%2Fen%2Faccount%2Forders.php&notify_url=https%3A%2F%2Fdev.shop.example%2Fen%2Fpay_notify.php%3Fcode%3Dpaypal&shopping_url=http%3A%2F%2Fdev.shop.example%2Fen%2F&currency_code=EUR&lc=US&cbt=&page_style=Primary&item_name=VV5299611222&amount=217.32&shipping=17.08&no_note=1&first_name=test333&last_name=tet22&address1=test106&address2=2225&city=555555&state=Bayern&zip=555&country=DE&charset=utf-8&email=buyer%40mail.example&address_override=0&night_phone_a=&night_phone_b=&night_phone_c=5550100199&invoice=VV5299611222",
                "isOxxo": false,
                "isBoleto": false,
                "isBankTransferPay": false,
                "bankTransferPayParams": {},
                "isCreditCard": false,
                "creditCardParams": {}
            }
        },
        {
            "orderProducts": [
                {
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },
                {
                    "goodsNum": 6,
                    "goodsThumb": "https://imgs.shop.example/s237/de/70/64acc66d09b85e7c31b6a572ac2ede70.jpg",
                    "isRectanglePic": 0
                }
            ],
            "orderDetail": {
                "orderSn": "VV5299611222",
                "orderDate": "2019-07-09 06:54:22",
                "orderStatus": "You have not paid yet.",
                "goodsTotalNum": 6,
                "orderAmount": "鈧 234.40"
            },
            "orderPayInfo": {
                "isPay": true,
                "payHtml": "https://www.sandbox.paypal.com/cgi-bin/webscr?business=merchant%40mail.example&cmd=_xclick&return=https%3A%2F%2Fdev.shop.example%2Fen%2Fcheckout_success.php%3Faction%3Dorderconfirm%26order_sn%3DVV5299611222&cancel_return=https%3A%2F%2Fdev.shop.example%2Fen%2Faccount%2Forders.php&notify_url=https%3A%2F%2Fdev.shop.example%2Fen%2Fpay_notify.php%3Fcode%3Dpaypal&shopping_url=http%3A%2F%2Fdev.shop.example%2Fen%2F&currency_code=EUR&lc=US&cbt=&page_style=Primary&item_name=VV5299611222&amount=217.32&shipping=17.08&no_note=1&first_name=test333&last_name=tet22&address1=test106&address2=2225&city=555555&state=Bayern&zip=555&country=DE&charset=utf-8&email=buyer%40mail.example&address_override=0&night_phone_a=&night_phone_b=&night_phone_c=5550100199&invoice=VV5299611222",
                "isOxxo": false,
                "isBoleto": false,
                "isBankTransferPay": false,
                "bankTransferPayParams": {},
                "isCreditCard": false,
                "creditCardParams": {}
            }
        },{
            "orderProducts": [
                {
                    "goodsNum": 6,
                    "goodsThumb": "https://imgs.shop.example/s237/de/70/64acc66d09b85e7c31b6a572ac2ede70.jpg",
                    "isRectanglePic": 0
                },
                {
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },{
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },
                {
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },{
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },
                {
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },{
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },
                {
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                },{
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                }
            ],
            "orderDetail": {
                "orderSn": "VV5299611222",
                "orderDate": "2019-07-09 06:54:22",
                "orderStatus": "You have not paid yet.",
                "goodsTotalNum": 6,
                "orderAmount": "鈧 234.40"
            },
            "orderPayInfo": {
                "isPay": true,
                "payHtml": "https://www.sandbox.paypal.com/cgi-bin/webscr?business=merchant%40mail.example&cmd=_xclick&return=https%3A%2F%2Fdev.shop.example%2Fen%2Fcheckout_success.php%3Faction%3Dorderconfirm%26order_sn%3DVV5299611222&cancel_return=https%3A%2F%2Fdev.shop.example%2Fen%2Faccount%2Forders.php&notify_url=https%3A%2F%2Fdev.shop.example%2Fen%2Fpay_notify.php%3Fcode%3Dpaypal&shopping_url=http%3A%2F%2Fdev.shop.example%2Fen%2F&currency_code=EUR&lc=US&cbt=&page_style=Primary&item_name=VV5299611222&amount=217.32&shipping=17.08&no_note=1&first_name=test333&last_name=tet22&address1=test106&address2=2225&city=555555&state=Bayern&zip=555&country=DE&charset=utf-8&email=buyer%40mail.example&address_override=0&night_phone_a=&night_phone_b=&night_phone_c=5550100199&invoice=VV5299611222",
                "isOxxo": false,
                "isBoleto": false,
                "isBankTransferPay": false,
                "bankTransferPayParams": {},
                "isCreditCard": false,
                "creditCardParams": {}
            }
        },{
            "orderProducts": [
                {
                    "goodsNum": 6,
                    "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                    "isRectanglePic": 1
                }
            ],
            "orderDetail": {
                "orderSn": "VV5299611222",
                "orderDate": "2019-07-09 06:54:22",
                "orderStatus": "You have not paid yet.",
                "goodsTotalNum": 6,
                "orderAmount": "鈧 234.40"
            },
            "orderPayInfo": {
                "isPay": true,
                "payHtml": "https://www.sandbox.paypal.com/cgi-bin/webscr?business=merchant%40mail.example&cmd=_xclick&return=https%3A%2F%2Fdev.shop.example%2Fen%2Fcheckout_success.php%3Faction%3Dorderconfirm%26order_sn%3DVV5299611222&cancel_return=https%3A%2F%2Fdev.shop.example%2Fen%2Faccount%2Forders.php&notify_url=https%3A%2F%2Fdev.shop.example%2Fen%2Fpay_notify.php%3Fcode%3Dpaypal&shopping_url=http%3A%2F%2Fdev.shop.example%2Fen%2F&currency_code=EUR&lc=US&cbt=&page_style=Primary&item_name=VV5299611222&amount=217.32&shipping=17.08&no_note=1&first_name=test333&last_name=tet22&address1=test106&address2=2225&city=555555&state=Bayern&zip=555&country=DE&charset=utf-8&email=buyer%40mail.example&address_override=0&night_phone_a=&night_phone_b=&night_phone_c=5550100199&invoice=VV5299611222",
                "isOxxo": false,
                "isBoleto": false,
                "isBankTransferPay": false,
                "bankTransferPayParams": {},
                "isCreditCard": false,
                "creditCardParams": {}
            }
        }
    ]
            """
        // The anonymous TypeToken subclass keeps the generic argument List<OrderItemBean>, which a
        // plain class literal would lose to erasure. Because of it, Gson builds OrderItemBean
        // elements instead of untyped map objects.
        val type = object : TypeToken<List<OrderItemBean>>() {}.type
        // fromJson throws if the text is malformed or a value cannot be converted to the declared
        // field type. This try turns such a failure into a log line and a null return instead of
        // an uncaught exception.
        try{
            // Gson matches JSON keys to bean fields by name and skips keys the bean does not
            // declare. Empty objects such as creditCardParams {} become objects whose fields are
            // left unset.
            val parse = Gson().fromJson<List<OrderItemBean>>(listData,type)
            return parse
        }catch (e:Exception){
            // Written at debug level under the CacheException tag. The exception is swallowed, so
            // control falls through to the null return.
            Log.d("CacheException",e.message)
        }
        // Reached only when parsing threw inside the try.
        return null
    }

    /**
     * Parses a single order detail with these parts: a shipping address, one ordered good with two
     * style entries (Color and Size), an orderDetail block with amounts, two status messages and
     * the isPreview, isBuyAgain and orderStatusNumber flags, four orderHistory entries, and
     * payment info. In the payment info isBoleto is true and bankTransferPayParams is filled.
     * There is no try here, so a parse failure propagates to the caller as the exception Gson
     * throws.
     */
    fun getOrderDetailData():OrderDetailBean{
        // The text mixes an explicit null (cityName) with empty strings (houseNo, payHtml). Gson
        // keeps them apart: the null key leaves its field null and the empty strings become empty
        // String values, so code reading these fields meets both cases. The blank line before the
        // closing quotes is whitespace and does not affect parsing.
        val orderDetailData = """
            {
        "shippingAddress": {
            "consignee": "你说 是啊……在",
            "address": "是的……我是本来就",
            "signBuilding": "在线等我回去",
            "houseNo": "",
            "cityName": null,
            "cityText": "是的、这",
            "provinceStr": "0",
            "zipcode": "85",
            "countryName": "Czech Republic",
            "tel": "5550100123"
        },
        "orderGoods": [
            {
                "goodsNum": 12,
                "goodsThumb": "http://imgs.shop.example/s330/af/6c/e515521c1d2bddb136adcf92607faf6c.jpg",
                "isRectanglePic": 1,
                "goodsName": "Floral Long Sleeves A-line Maxi Casual/Elegant/Vacation Dresses (199233379)",
                "goodsId": "233379",
                "goodsPrice": "11 244 K膷",
                "styles": [
                    {
                        "id": "13301",
                        "name": "Color",
                        "value": "Green",
                        "valueEn": "green"
                    },
                    {
                        "id": "13311",
                        "name": "Size",
                        "value": "XXL",
                        "valueEn": "xxl"
                    }
                ]
            }
        ],
        "orderDetail": {
            "orderSn": "VV9240242648",
            "orderDate": "2019-06-20 05:32:44",
            "orderStatusMessage": [
                "Your order has been canceled.",
                "Your order has been canceled."
            ],
            "orderStatus": "You have not paid yet.",
            "paymentMethod": "Credit Card",
            "shippingMethod": "Standard Shipping",
            "shippingFee": "1 033 K膷",
            "email": "buyer@mail.example",
            "goodsTotalNum": 12,
            "goodsAmount": "11 244 K膷",
            "couponAmount": "-561 K膷",
            "orderAmount": "11 716 K膷",
            "isPreview":true,
            "isBuyAgain":false,
            "orderStatusNumber":2
        },
        "orderHistory": [
            {
                "dateTime": "2019-06-20 05:32",
                "statusDisplay": "Your order is placed."
            },
            {
                "dateTime": "2019-07-07 20:45",
                "statusDisplay": "Your item was shipped."
            },
            {
                "dateTime": "2019-07-07 20:45",
                "statusDisplay": "Your item was shipped."
            },
            {
                "dateTime": "2019-07-07 20:45",
                "statusDisplay": "Your item was shipped."
            }
        ],
        "orderPayInfo": {
            "isPay": false,
            "payHtml": "",
            "isOxxo": false,
            "isBoleto": true,
            "isBankTransferPay": false,
            "bankTransferPayParams": {
                "SwiftCode": "PBNKDEFF",
                "paymentReference": "A427004D3QBA",
                "accountHolder": "Global Collect B.V.",
                "bank": "Postbank AG",
                "iban": "DE53860100900115241904",
                "city": "Leipzig",
                "BankAccountNumber": "115241904"
            },
            "isCreditCard": false,
            "creditCardParams": {}
        }
    }

            """
        // The class-literal overload is enough here because OrderDetailBean itself is not generic.
        // Nested lists such as orderGoods and orderHistory get their element types from the bean's
        // own field declarations.
        val orderDetailBean = Gson().fromJson(orderDetailData, OrderDetailBean::class.java)
        // Returned as parsed, with no further checks on the fields.
        return orderDetailBean
    }

    /**
     * Parses a buy-again result holding a recId list with one id, empty outSaleItems and
     * outStockItems lists, and status 0. Like the detail getter, it has no exception handling, so
     * a parse failure reaches the caller.
     */
    fun getBuyAgainData():BuyAgainBean{
        // Gson turns the empty JSON arrays into empty lists rather than null, so outSaleItems and
        // outStockItems can be iterated directly.
        val buyAgainData = """
            {
        "recId": [
            29301924
        ],
        "outSaleItems": [],
        "outStockItems": [],
        "status": 0
    }
            """
        // A fresh Gson object is made per call, as in the other getters; none is cached on the
        // instance.
        return Gson().fromJson(buyAgainData, BuyAgainBean::class.java)
    }
}
