/*
 * Serves fixed shopping-bag and shipment-tracking data by parsing JSON literals with Gson into the
 * app's bean types. One shared instance is reached through the companion object. Each getter
 * builds a new Gson and parses its literal again on every call, so callers receive a fresh object
 * graph they can change without affecting later calls. No state is kept between calls and no call
 * order is required.
 */
package com.pelvalin.vv.data

import com.google.gson.Gson
import com.pelvalin.vv.bean.CartDataBean
import com.pelvalin.vv.bean.TrackingInfoBean

/**
 * The private constructor leaves the companion's instance as the only way for outside code to
 * obtain an object.
 */
class BagDataMock private constructor(){

    /**
     * The shared instance is created during class initialization, which the JVM runs a single time
     * even when several threads touch the class first.
     */
    companion object{
        /**
         * Declared var, so any code with access can reassign the shared reference.
         */
        var instance: BagDataMock = BagDataMock()
    }

    /**
     * Builds the cart from the literal below: four identical entries in shop_list, two entries in
     * outStockList, price totals and a free-shipping block. Gson throws a JsonSyntaxException at
     * runtime if an edit breaks the JSON, because nothing checks the literal at compile time.
     */
    fun getCartInfoData(): CartDataBean {

        // In this raw string a dollar sign followed by a space, as in "US$ 57.99", stays literal,
        // but a dollar sign followed by a letter or a brace would start a Kotlin template and
        // change the text before Gson sees it. The \" sequences in the description are kept as
        // written by the raw string and act as JSON escapes, so the parsed text holds plain quotes
        // around each style attribute.
        val cartDataBean = Gson().fromJson<CartDataBean>("""
{
        "user_id": "5",
        "total_num": 1,
        "shop_list": [
            {
                "rec_id": "37315319",
                "goods_id": "276395",
                "goods_url": "Sequins-Solid-Long-Sleeves-Bodycon-Above-Knee-Party-Elegant-Dresses-199276395-g276395/color__silver",
                "goods_thumb": "https://imgs.shop.example/s330/e3/1a/0ed215446eab447a5724d0e672cfe31a.jpg",
                "name": "Sequins/Solid Long Sleeves Bodycon Above Knee Party/Elegant Dresses (199276395)",
                "off": 21,
                "is_new": false,
                "isSales": 0,
                "styles": [
                    {
                        "id": "13298",
                        "name": "Color",
                        "value": "Silver",
                        "valueEn": "silver"
                    },
                    {
                        "id": "13307",
                        "name": "Size",
                        "value": "S",
                        "valueEn": "s"
                    }
                ],
                "origin_goods_number": 3,
                "marketPrice": "US$ 57.99",
                "shopPrice": "US$ 45.99",
                "savedPrice": "US$ 12.00",
                "totalPrice": "US$ 45.99",
                "show24hLabel": true,
                "max_num": 2,
                "isRectanglePic": 1,
                "goodAllStock":0
            },
            {
                "rec_id": "37315319",
                "goods_id": "276395",
                "goods_url": "Sequins-Solid-Long-Sleeves-Bodycon-Above-Knee-Party-Elegant-Dresses-199276395-g276395/color__silver",
                "goods_thumb": "https://imgs.shop.example/s330/e3/1a/0ed215446eab447a5724d0e672cfe31a.jpg",
                "name": "Sequins/Solid Long Sleeves Bodycon Above Knee Party/Elegant Dresses (199276395)",
                "off": 21,
                "is_new": false,
                "isSales": 0,
                "styles": [
                    {
                        "id": "13298",
                        "name": "Color",
                        "value": "Silver",
                        "valueEn": "silver"
                    },
                    {
                        "id": "13307",
                        "name": "Size",
                        "value": "S",
                        "valueEn": "s"
                    }
                ],
                "origin_goods_number": 3,
                "marketPrice": "US$ 57.99",
                "shopPrice": "US$ 45.99",
                "savedPrice": "US$ 12.00",
                "totalPrice": "US$ 45.99",
                "show24hLabel": true,
                "max_num": 2,
                "isRectanglePic": 1,
                "goodAllStock":0
            },
            {
                "rec_id": "37315319",
                "goods_id": "276395",
                "goods_url": "Sequins-Solid-Long-Sleeves-Bodycon-Above-Knee-Party-Elegant-Dresses-199276395-g276395/color__silver",
                "goods_thumb": "https://imgs.shop.example/s330/e3/1a/0ed215446eab447a5724d0e672cfe31a.jpg",
                "name": "Sequins/Solid Long Sleeves Bodycon Above Knee Party/Elegant Dresses (199276395)",
                "off": 21,
                "is_new": false,
                "isSales": 0,
                "styles": [
                    {
                        "id": "13298",
                        "name": "Color",
                        "value": "Silver",
                        "valueEn": "silver"
                    },
                    {
                        "id": "13307",
                        "name": "Size",
                        "value": "S",
                        "valueEn": "s"
                    }
                ],
                "origin_goods_number": 3,
                "marketPrice": "US$ 57.99",
                "shopPrice": "US$ 45.99",
                "savedPrice": "US$ 12.00",
                "totalPrice": "US$ 45.99",
                "show24hLabel": true,
                "max_num": 2,
                "isRectanglePic": 1,
                "goodAllStock":0
            },
            {
                "rec_id": "37315319",
                "goods_id": "276395",
                "goods_url": "Sequins-Solid-Long-Sleeves-Bodycon-Above-Knee-Party-Elegant-Dresses-199276395-g276395/color__silver",
                "goods_thumb": "https://imgs.shop.example/s330/e3/1a/0ed215446eab447a5724d0e672cfe31a.jpg",
                "name": "Sequins/Solid Long Sleeves Bodycon Above Knee Party/Elegant Dresses (199276395)",
                "off": 21,
                "is_new": false,
                "isSales": 0,
                "styles": [
                    {
                        "id": "13298",
                        "name": "Color",
                        "value": "Silver",
                        "valueEn": "silver"
                    },
                    {
                        "id": "13307",
                        "name": "Size",
                        "value": "S",
                        "valueEn": "s"
                    }
                ],
                "origin_goods_number": 3,
                "marketPrice": "US$ 57.99",
                "shopPrice": "US$ 45.99",
                "savedPrice": "US$ 12.00",
                "totalPrice": "US$ 45.99",
                "show24hLabel": true,
                "max_num": 2,
                "isRectanglePic": 1,
                "goodAllStock":0
            }
        ],
        "outStockList": [
        {
                "rec_id": "37315319",
                "goods_id": "276395",
                "goods_url": "Sequins-Solid-Long-Sleeves-Bodycon-Above-Knee-Party-Elegant-Dresses-199276395-g276395/color__silver",
                "goods_thumb": "https://imgs.shop.example/s330/e3/1a/0ed215446eab447a5724d0e672cfe31a.jpg",
                "name": "Sequins/Solid Long Sleeves Bodycon Above Knee Party/Elegant Dresses (199276395)",
                "off": 21,
                "is_new": false,
                "isSales": 0,
                "styles": [
                    {
                        "id": "13298",
                        "name": "Color",
                        "value": "Silver",
                        "valueEn": "silver"
                    },
                    {
                        "id": "13307",
                        "name": "Size",
                        "value": "S",
                        "valueEn": "s"
                    }
                ],
                "origin_goods_number": 1,
                "marketPrice": "US$ 57.99",
                "shopPrice": "US$ 45.99",
                "savedPrice": "US$ 12.00",
                "totalPrice": "US$ 45.99",
                "show24hLabel": true,
                "max_num": 999,
                "isRectanglePic": 1,
                "goodAllStock":-1
            },
            {
                "rec_id": "37315319",
                "goods_id": "276395",
                "goods_url": "Sequins-Solid-Long-Sleeves-Bodycon-Above-Knee-Party-Elegant-Dresses-199276395-g276395/color__silver",
                "goods_thumb": "https://imgs.shop.example/s330/e3/1a/0ed215446eab447a5724d0e672cfe31a.jpg",
                "name": "Sequins/Solid Long Sleeves Bodycon Above Knee Party/Elegant Dresses (199276395)",
                "off": 21,
                "is_new": false,
                "isSales": 0,
                "styles": [
                    {
                        "id": "13298",
                        "name": "Color",
                        "value": "Silver",
                        "valueEn": "silver"
                    },
                    {
                        "id": "13307",
                        "name": "Size",
                        "value": "S",
                        "valueEn": "s"
                    }
                ],
                "origin_goods_number": 1,
                "marketPrice": "US$ 57.99",
                "shopPrice": "US$ 45.99",
                "savedPrice": "US$ 12.00",
                "totalPrice": "US$ 45.99",
                "show24hLabel": true,
                "max_num": 999,
                "isRectanglePic": 1,
                "goodAllStock":0
            }],
        "total_market_price": "US$ 57.99",
        "total_shop_price": "US$ 45.99",
        "total_amount_orig": 45.99,
        "discountedPrice": "",
        "discountMessage": "",
        "freeShipping": {
            "discountedPrice": "US$ 45.99",
            "isFree": false,
            "restFee": 33.01,
            "description": "Get <strong> <span style=\"color: #f36563;\">FREE SHIPPING </span></strong> for adding items of extra <strong> <span style=\"color: #f36563;\">US$ 33.01 </span></strong>"
        },
        "extraPinkageFee": "",
        "isActivity": 1
    }
            """, CartDataBean::class.java)

        // The figures agree with each other: marketPrice 57.99 minus shopPrice 45.99 gives
        // savedPrice 12.00, 12.00 / 57.99 is about 0.207, matching off 21 as a rounded percent,
        // and restFee 33.01 plus 45.99 reaches 79.00. The two outStockList entries differ only in
        // goodAllStock, -1 and 0, and carry max_num 999 and origin_goods_number 1, unlike the
        // shop_list entries with max_num 2 and origin_goods_number 3.
        return cartDataBean
    }

    /**
     * Builds tracking data from the literal below: a carrier with a name and tracking URL, a
     * tracking number, review flags set to false and three identical order-history rows.
     */
    fun getTrackInfoData(): TrackingInfoBean {
        // Tab indentation inside the raw string is ordinary JSON whitespace, and the \/ in
        // contactUsURL is a JSON escape that Gson turns into a plain slash, giving
        // about/contact_us.php followed by its query and fragment.
        var trackInfo = Gson().fromJson<TrackingInfoBean>("""
{
		"canLogisticsReview": false,
		"goodsComment": {
			"canGoodsReview": false,
			"description": ["Review your order and get 15% off coupon", "Review with photo(s) and get 30% off coupon"]
		},
		"contactUsURL": "about\/contact_us.php?support=1&return_order_sn=VV7518197545#sc_transit_track_how",
		"shippingInfo": {
			"carrier": {
				"name": "UPS",
				"url": "https://t.17track.net/en#nums=500914281280"
			},
			"trackingNumber": "500914281280"
		},
		"orderHistory": [{
			"dateTime": "2019-11-03 22:19",
			"statusDisplay": "Order submitted"
		},{
			"dateTime": "2019-11-03 22:19",
			"statusDisplay": "Order submitted"
		},{
			"dateTime": "2019-11-03 22:19",
			"statusDisplay": "Order submitted"
		}]
	}
            """, TrackingInfoBean::class.java)

        // The trackingNumber value is repeated at the end of the carrier url, so editing one of
        // them does not update the other.
        return trackInfo
    }
}
