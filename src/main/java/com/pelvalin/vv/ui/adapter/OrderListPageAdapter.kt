/*
 * Feeds a ViewPager from two parallel lists: fragments[i] is page i and titles[i] is the string
 * resource id for its tab title; the page count follows fragments.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class OrderListPageAdapter(fragmentManager: FragmentManager, val context: Context, val fragments: List<Fragment>, val titles: List<Int>) : FragmentPagerAdapter(fragmentManager) {

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
