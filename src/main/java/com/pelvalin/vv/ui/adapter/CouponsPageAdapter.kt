/*
 * Serves a fixed list of fragments to a ViewPager, titled from titles at the same index. The count
 * comes from fragments alone, so titles needs at least that many entries.
 */
package com.pelvalin.vv.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class CouponsPageAdapter(fm: FragmentManager, val fragments:MutableList<Fragment>, val titles:MutableList<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {

        return fragments[position]

    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
