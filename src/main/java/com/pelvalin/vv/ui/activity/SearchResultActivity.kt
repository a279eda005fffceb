package com.pelvalin.vv.ui.activity

/**
 * Search results: hosts ProductListFragment in search mode, handing it the extras as its
 * arguments (extra "searchKey", the searched words).
 */
class SearchResultActivity : ProductListActivity() {
    /**
     * Own tag, so this host's fragment is kept apart from a product list's.
     */
    override val fragmentTag = "tag_fragment_search_result"
}
