/*
 * Builds a six-page tabbed order screen. initView creates one order-list fragment per status
 * value, each carrying its status in a Bundle under "status", and appends the returns list. It
 * then pairs the pages by index with six title resources in OrderListPageAdapter and links the tab
 * strip to the pager. The findViewById calls in initView rely on the layout that initLayout sets;
 * initData and initEvent do nothing.
 */
package com.pelvalin.vv.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.ui.adapter.OrderListPageAdapter
import com.pelvalin.vv.ui.fragment.CommonOrderListFragment
import com.pelvalin.vv.ui.fragment.ReturnListFragment

/**
 * The user's orders in tabs: all (status 0), unpaid (1), processing (4), shipped (3) and to review
 * (complete, 5), each a CommonOrderListFragment asking for its status, then the returned goods.
 */
class OrderListActivity : PBaseActivity() {

    override fun initLayout() {
        setContentView(R.layout.activity_order_list)
    }

    override fun initView() {
        setupTitle(R.string.my_orders)
        val fragments = ArrayList<Fragment>()
        // The loop order is the tab order, so the titles list must follow the same sequence. For
        // example, the third page gets status 4 and the title at index 2, order_processing.
        for (status in listOf(0, 1, 4, 3, 5)) {
            val bundle = Bundle()
            bundle.putInt("status", status)
            fragments.add(CommonOrderListFragment.newInstance(bundle))
        }
        fragments.add(ReturnListFragment())
        // There must be one title per page: five status pages plus the returns page give six, and
        // a shorter list would leave a page without a title.
        val titles = listOf(R.string.all, R.string.order_unpaid, R.string.order_processing,
                R.string.order_shipped, R.string.order_review, R.string.return_title)
        val viewPager = findViewById<ViewPager>(R.id.vp_order_list)
        viewPager.adapter = OrderListPageAdapter(supportFragmentManager, this, fragments, titles)
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter is assigned
        // first.
        findViewById<TabLayout>(R.id.tab_order_list).setupWithViewPager(viewPager)
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
