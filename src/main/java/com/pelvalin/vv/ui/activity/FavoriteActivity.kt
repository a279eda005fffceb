/*
 * Shows the favorites list by loading the shared single-container layout and placing a
 * FavoriteListFragment into its root view. The toolbar is turned off because the fragment draws
 * its own header.
 */
package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.ui.fragment.FavoriteListFragment

class FavoriteActivity : PBaseActivity() {

    override fun initView() {
    }

    override fun initLayout() {
        setContentView(R.layout.activity_common_fragment)
        val manager = supportFragmentManager
        val mFragment = FavoriteListFragment.newsInstance(2)
        // The factory result is nullable; if it returns null, no fragment is attached and the
        // screen stays empty.
        mFragment?.let {
            manager.beginTransaction().replace(com.pelvalin.recycler.R.id.root, it, "tag_fragment_favorite").commit()
        }
    }

    override fun initEvent() {
    }

    override fun initData() {
    }

    override fun useDefaultToolBar(): Boolean = false
}
