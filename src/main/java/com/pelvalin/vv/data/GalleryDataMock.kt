/*
 * Provides fixed gallery and buy-again data by parsing JSON literals with Gson into
 * GalleryListBean and BuyAgainBean. Both getters are reached through one shared instance and parse
 * anew on each call, so every call yields a separate object.
 */
package com.pelvalin.vv.data

import com.google.gson.Gson
import com.pelvalin.vv.bean.BuyAgainBean
import com.pelvalin.vv.bean.GalleryListBean

/**
 * The private constructor means code outside the class gets an object only through the companion's
 * instance.
 */
class GalleryDataMock private constructor(){

    companion object{
        var instance:GalleryDataMock = GalleryDataMock()
    }

    /**
     * Returns one page of twelve gallery items, matching pageSize 12, reported as page 11. Every
     * item uses the same img path and has isFavourite false. Items differ only in galleryId and in
     * favourite count, which ranges from 10 to 1112.
     */
    fun getGalleryListData() : GalleryListBean {

        // The img values are relative paths with no scheme or host, and the galleryId values are
        // all distinct across the twelve items.
        var galleryListBean = Gson().fromJson<GalleryListBean>("""
{
        "list": [
            {
                    "galleryId": 88451,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 74,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 43256,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 117,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 44234,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 117,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 44432,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 117,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 54336,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 88,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 76556,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 154,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 23323,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 90,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 54222,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 1112,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 11114,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 117,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 86854,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 117,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 21214,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 10,
                    "isFavourite": false
                  },
                  {
                    "galleryId": 99970,
                    "img": "e9/92/55321dc160516b8281dde5cc1953e992.jpeg",
                    "favourite": 197,
                    "isFavourite": false
                  }
        ],
        "pageSize": 12,
        "page": 11
    }
            """, GalleryListBean::class.java)

        return galleryListBean
    }

    /**
     * Returns a buy-again result with one id in recId, empty outSaleItems and outStockItems, and
     * status 0. Because recId is a JSON array, Gson can parse it only into a list or array field
     * of the bean.
     */
    fun getBuyAgainData():BuyAgainBean{

         var buyAgainBean = Gson().fromJson<BuyAgainBean>("""
            {
        "recId": [
            29301924
        ],
        "outSaleItems": [],
        "outStockItems": [],
        "status": 0
    }
            """, BuyAgainBean::class.java)
        return buyAgainBean
    }
}
