package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.ui.fragment.ProductListFragment

/**
 * Product list of one category: hosts ProductListFragment, handing it the extras as its
 * arguments (extra "config", the list's NativeConfig).
 */
open class ProductListActivity : PBaseActivity() {
    /**
     * Tag of the hosted fragment; subclasses give their own.
     */
    protected open val fragmentTag = "tag_fragment_product_list"

    override fun useDefaultToolBar(): Boolean = false

    override fun initLayout() {
        setContentView(R.layout.activity_common_fragment)
        // Without extras the return leaves initLayout before any fragment is added, so the screen
        // stays empty.
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, ProductListFragment.newInstance(intent.extras ?: return), fragmentTag)
                .commit()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
