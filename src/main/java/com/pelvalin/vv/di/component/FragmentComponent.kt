/*
 * Declares field injection for the listed fragments as a Dagger subcomponent created from
 * ApiComponent through plus(FragmentModule). Its graph shares the parent's singletons and adds the
 * support-library Fragment that FragmentModule binds. Each fragment has to call the overload for
 * its own class, and a fragment not listed here cannot be injected through this component.
 */
package com.pelvalin.vv.di.component

import com.pelvalin.vv.ui.fragment.AccountFragment
import com.pelvalin.vv.ui.fragment.BagFragment
import com.pelvalin.vv.ui.fragment.BestSellingFragment
import com.pelvalin.vv.ui.fragment.CategoryFragment
import com.pelvalin.vv.ui.fragment.CommonOrderListFragment
import com.pelvalin.vv.ui.fragment.FavoriteListFragment
import com.pelvalin.vv.ui.fragment.HomeNativeFragment
import com.pelvalin.vv.ui.fragment.MessageFragment
import com.pelvalin.vv.ui.fragment.ProductListFragment
import com.pelvalin.vv.ui.fragment.ProductListFragmentV1
import com.pelvalin.vv.ui.fragment.RecentHistoryFragment
import com.pelvalin.vv.ui.fragment.ReturnListFragment
import com.pelvalin.vv.ui.fragment.StyleGalleryListFragment
import com.pelvalin.vv.ui.fragment.TicketListFragment

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(FragmentModule::class))
interface FragmentComponent {
    fun inject(fragment: TicketListFragment)

    fun inject(fragment: AccountFragment)

    fun inject(fragment: StyleGalleryListFragment)

    fun inject(fragment: BagFragment)

    fun inject(fragment: MessageFragment)

    fun inject(fragment: HomeNativeFragment)

    fun inject(fragment: FavoriteListFragment)

    fun inject(fragment: RecentHistoryFragment)

    fun inject(fragment: CategoryFragment)

    fun inject(fragment: ProductListFragment)

    fun inject(fragment: ProductListFragmentV1)

    fun inject(fragment: BestSellingFragment)

    fun inject(fragment: ReturnListFragment)

    fun inject(fragment: CommonOrderListFragment)
}
