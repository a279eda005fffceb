/*
 * Feeds a fixed list of ImageViews to a ViewPager, attaching each view when its page is created
 * and detaching it when the page is destroyed.
 */
package com.pelvalin.vv.ui.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Banner ViewPager Adapter
 */
class BannerPagerAdapter(val list: List<ImageView>) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * The view itself serves as the page key, which is why isViewFromObject only has to compare
     * the view with that key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = list[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(list[position])
    }

}
