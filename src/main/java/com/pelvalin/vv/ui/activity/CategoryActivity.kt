/*
 * Shows CategoryFragment full screen inside the shared activity_common_fragment container, with
 * the default toolbar turned off and no other event, view or data setup.
 */
package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.ui.fragment.CategoryFragment

class CategoryActivity : PBaseActivity() {
    override fun useDefaultToolBar(): Boolean = false

    override fun initEvent() {
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initLayout() {
        setContentView(R.layout.activity_common_fragment)
        val fragment = CategoryFragment.newInstance()
        // Replaces whatever is in R.id.root, tagged "tag_fragment_category"; a null instance
        // leaves the container empty.
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(R.id.root, fragment, "tag_fragment_category").commit()
        }
    }

}
