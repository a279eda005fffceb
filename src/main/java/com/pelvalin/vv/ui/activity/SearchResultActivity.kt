package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.ui.fragment.ProductListFragment

/**
 * Search results: hosts ProductListFragment in search mode, handing it the extras as its
 * arguments (extra "searchKey", the searched words).
 */
class SearchResultActivity : PBaseActivity() {
    override fun useDefaultToolBar(): Boolean = false

    override fun initLayout() {
        setContentView(R.layout.activity_common_fragment)
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, ProductListFragment.newInstance(intent.extras ?: return), "tag_fragment_search_result")
                .commit()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
