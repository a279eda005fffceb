/*
 * Holds one page of a product listing: its filters, sort options, products, sub-categories, paging
 * counts and refresh URL, with lists defaulting to empty. It also packs its category into an event
 * Bundle.
 */
package com.pelvalin.vv.bean

import android.os.Bundle
import com.pelvalin.vv.google.EventData

data class ProductListBean(
    var currentPage: Int,
    var filters: List<Filter> = ArrayList(),
    var mostPopularFilter: List<Int> = ArrayList(),
    var orderBySort: List<ChildrenBean> = ArrayList(),
    var products: List<ProductBean> = ArrayList(),
    var subCat: List<SubCat> = ArrayList(),
    var title: String,
    var totalNum: Int,
    var type:Int,
    var isActivity:Int,
    var catId: Int,
    var refreshUrl: String = "",

    ) {
    /**
     * catId goes in as text, so 42 becomes "42", beside the title and the caller's searchKey, each
     * under an EventData.param key.
     */
    fun toBundle(searchKey: String): Bundle {
        val bundle = Bundle()
        bundle.putString(EventData.param.ITEM_ID, catId.toString())
        bundle.putString(EventData.param.ITEM_CATEGORY, title)
        bundle.putString(EventData.param.SEARCH_TERM,searchKey)
        return bundle
    }
}
