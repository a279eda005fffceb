/*
 * Handles a tab being selected in the child-category tab layout of a product list fragment. It
 * resets the fragment's paging and loading state and switches to the selected sub-category's
 * native config and filter. It then requests the first page of products from the presenter and
 * pushes a filter-label analytics event. Unselect and reselect do nothing.
 */
package com.pelvalin.vv.ui.fragment

import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import com.pelvalin.vv.R
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

class ProductListTabSelectedListener(private val fragment: ProductListFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tagLayout = fragment.requireView().findViewById<TabLayout>(R.id.tl_cat_child_tab)
        // curTab indexes curSubCat below, so tab positions must match the order of the
        // sub-category list.
        fragment.curTab = tagLayout.selectedTabPosition
        fragment.mLoadMoreWrapper?.hideLoadMoreView()
        fragment.stateLayout.showLoadingViewAbove()
        fragment.curPage = 1
        fragment.loading = false
        fragment.curNativeConfig=fragment.curSubCat[fragment.curTab].nativeConfig
        fragment.changeNativeConfig()
        fragment.curFilter= fragment.curNativeConfig!!.filter
        fragment.requireView().findViewById<RecyclerView>(R.id.rc_product_list).scrollToPosition(0)
        // The page is always 1 here, because a new tab starts its list from the beginning.
        fragment.mProductListFragmentPresenter.getProductCommonList(fragment.mActivity, fragment.curNativeConfig!!.nativeUrl, fragment.curPage, fragment.curFilter, fragment.curNativeConfig!!.gid)
        Analytics.event.push(EventData.eventType.FILTER_LABEL, ShowTabLayoutSelectedLambda(fragment))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
