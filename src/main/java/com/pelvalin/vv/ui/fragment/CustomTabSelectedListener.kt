/*
 * Reloads the product list when a different tab is picked on the fragment's category tab bar. It
 * writes the fragment's shared paging and config state directly (curTab, curPage, loading,
 * curNativeConfig, curFilter), asks the presenter for the first page of the new sub-category, and
 * logs that config's native URL to analytics.
 */
package com.pelvalin.vv.ui.fragment

import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import com.pelvalin.vv.R
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.widget.CustomTabLayout

class CustomTabSelectedListener(val fragment: ProductListFragment) : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {
    
        }
    
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tl_cat_custom_tab = fragment.view!!.findViewById<CustomTabLayout>(R.id.tl_cat_custom_tab)
            fragment.curTab = tl_cat_custom_tab.selectedTabPosition
            fragment.mLoadMoreWrapper?.hideLoadMoreView()
            fragment.stateLayout.showLoadingViewAbove()
            // Paging restarts at page 1 and the loading flag is cleared, so the request below
            // starts a fresh list rather than loading more of the old one.
            fragment.curPage = 1
            fragment.loading = false
            // curTab indexes curSubCat, so a tab position past the end of that list throws;
            // curFilter is then read from the newly chosen config after changeNativeConfig has run
            // with it.
            fragment.curNativeConfig = fragment.curSubCat[fragment.curTab].nativeConfig
            fragment.changeNativeConfig()
            fragment.curFilter = fragment.curNativeConfig!!.filter
            fragment.view!!.findViewById<RecyclerView>(R.id.rc_product_list).scrollToPosition(0)
            fragment.mProductListFragmentPresenter.getProductCommonList(fragment.mActivity, fragment.curNativeConfig!!.nativeUrl, fragment.curPage, fragment.curFilter, fragment.curNativeConfig!!.gid)
            Analytics.event.push(EventData.eventType.FILTER_BANNER_LABEL) {
                val data = EventData()
                data.put(EventData.param.EVENT_LABEL, fragment.curNativeConfig!!.nativeUrl)
                data.done()
            }
        }
    
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
