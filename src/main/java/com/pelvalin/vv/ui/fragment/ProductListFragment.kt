/*
 * Shows a paged two-column grid of products for either a category config or a search keyword, with
 * a sort and quick-filter bar, a filter drawer, optional sub-category tabs and a bag-count badge.
 * Requests go through the injected presenter. Its callbacks (onProductCommonList,
 * onGetSearchDataSuccess and the error methods) replace productListBean, rebuild the filter UI
 * from it, and append products while advancing curPage. Selections live as isSelected flags on the
 * beans. getFilter turns them into a path string, and applyFilters refetches page 1 only when that
 * string differs from curFilter. Closing the drawer or dismissing the filter popup is what
 * triggers applyFilters, while a tab selection swaps curNativeConfig and restarts paging.
 */
package com.pelvalin.vv.ui.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelvalin.base.model.toolbarhelper.XStatusBarHelper
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.recycler.wrapper.LoadMore5Wrapper
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.PActiity
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.ChildrenBean
import com.pelvalin.vv.bean.Filter
import com.pelvalin.vv.bean.NativeConfig
import com.pelvalin.vv.bean.ProductBean
import com.pelvalin.vv.bean.ProductListBean
import com.pelvalin.vv.bean.StyleModel
import com.pelvalin.vv.bean.SubCat
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.google.EventData.Companion.eventType
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.ProductListFragmentContract
import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenter
import com.pelvalin.vv.ui.activity.CartActivity
import com.pelvalin.vv.ui.activity.CouDanProductListActivity
import com.pelvalin.vv.ui.adapter.FlowLayoutManager
import com.pelvalin.vv.ui.dialog.FilterPopupWindow
import com.pelvalin.vv.ui.dialog.MenuPopupWindow
import com.pelvalin.vv.ui.widget.AddToBagButtonView
import com.pelvalin.vv.ui.widget.ExpandableLayout
import com.pelvalin.vv.utils.BackPressedListener
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.SPUtils
import com.pelvalin.vv.utils.UIUtils
import com.pelvalin.vv.utils.UtilsBigDecimal

import kotlinx.android.synthetic.main.fragment_product_list_layout.*
import kotlinx.android.synthetic.main.fragment_product_list_root.*

import kotlin.math.min

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

/**
 * Registers itself as the click, reload and back-press listener. The presenter's result callbacks
 * drive every visible change after the first request made in initData.
 */
class ProductListFragment : BaseStateMvpFragment<ProductListFragmentPresenter>(), ProductListFragmentContract.View, View.OnClickListener, BackPressedListener {
    private var mProductAdapter: ProductAdapter? = null
    private var mFilterAdapter: FilterAdapter? = null
    /**
     * Holds the last response that carried products. It is lateinit, so the filter bar, drawer,
     * popup, reset and load-more code that read it must run only after a success callback has set
     * it.
     */
    lateinit var productListBean: ProductListBean
    /**
     * Popup for sort and quick filters. It is created only in initData when arguments exist;
     * without arguments it stays null and showFilterPopWindow does nothing.
     */
    private var spw: FilterPopupWindow? = null
    /**
     * Arrow of the bar item whose popup is open. It is rotated to 180 when the popup shows and
     * back to 0 by the dismiss listener.
     */
    private var curAnimateView: View? = null
    /**
     * Shown while the first page loads and again on reload. The search and common-list success and
     * error callbacks hide it.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Filter ids behind the three bar slots. Slot 1 is the sort list and is set to 0. Slots 2 and
     * 3 hold the ids of the first two mostPopularFilter entries that match a filter group.
     */
    private var condition_1_id = 0
    private var condition_2_id = 0
    private var condition_3_id = 0

    internal var mLoadMoreWrapper: LoadMore5Wrapper<ProductBean>? = null
    /**
     * Next page to request. It is reset to 1 on a filter or tab change and incremented only after
     * a response with products, so a retry after a failed or empty page asks for the same page.
     */
    internal var curPage = 1
    /**
     * Selected tab position. A value of -1 means the sub-category tabs have not been built yet,
     * and the success callbacks build them only in that state.
     */
    internal var curTab=-1
    /**
     * Filter path of the list on screen, as built by getFilter. applyFilters compares against it
     * to skip unchanged requests, and load-more sends it with every further page.
     */
    internal var curFilter = ""
    /**
     * Receives the old curFilter each time applyFilters switches to a new one.
     */
    private var preFilter = ""
    // 当前品类页面的nativeConfig
    internal var curNativeConfig: NativeConfig? = null
    /**
     * Sub-categories behind the custom tabs. A tab index equal to its size selects the refresh-url
     * tab instead of a sub-category.
     */
    internal var curSubCat: List<SubCat> = mutableListOf()
    /**
     * Set when a load-more page is requested, and cleared on tab or filter changes. An empty
     * first-page response shows the no-filter-result message only while this is false.
     */
    internal var loading=false
    /**
     * Keyword of a search list; it is empty in category mode. Load-more, retry and reload use it
     * to choose the search request.
     */
    private var searchKey =""

    companion object {
        val TAG = "ProductListFragment"

        fun newInstance(): ProductListFragment {
            return ProductListFragment()
        }

        /**
         * Arguments read later: a true "hide_title" hides the app bar, a non-empty "searchKey"
         * switches to search mode, and otherwise "config" must hold the category's NativeConfig.
         */
        fun newInstance(bundle: Bundle): ProductListFragment {
            val fragment = ProductListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var mProductListFragmentPresenter: ProductListFragmentPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity.setupToolbar(mActivity as AppCompatActivity, view!!.findViewById(R.id.product_list_toolbar))
    }
    override fun getSuccessView(): View = View.inflate(context
                , R.layout.fragment_product_list_layout, null)

    override fun initInjector(): ProductListFragmentPresenter {
        // The component injects mProductListFragmentPresenter here. If activity or its component
        // is null, the chain stops, and the return then reads an unset lateinit, which throws
        // UninitializedPropertyAccessException.
        activity?.getMainComponent()
                ?.plus(FragmentModule(this))
                ?.inject(this)
        return mProductListFragmentPresenter
    }

    override fun initView() {
        // Only an explicit true "hide_title" hides the bar. A missing bundle or key leaves it
        // visible.
        appbar.visibility = if (arguments?.getBoolean("hide_title") == true) View.GONE else View.VISIBLE
        stateLayout.showSuccessView()
        initRecycler()
        initDrawerLayout()
        // The badge starts from the count stored in SPUtils; refreshMsgCount updates it later from
        // events.
        changeBagCount(SPUtils.getInt(Key.BAG_COUNT))
    }

    override fun onFirstLoad() {
    }

    override fun onlazyLoad() {
    }

    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        // Lets onBackPressed close the drawer before the activity handles back.
        mActivity.setBackPressedListener(this)
        ll_condition_1.setOnClickListener(this)
        ll_condition_2.setOnClickListener(this)
        ll_condition_3.setOnClickListener(this)
        ll_filter.setOnClickListener(this)
        iv_close.setOnClickListener(this)
        tv_apply.setOnClickListener(this)
        shopbag_view.setOnClickListener(this)
        ll_menu.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        fab_product.setOnClickListener(this)

        // GridLayoutManager extends LinearLayoutManager, so the cast holds. The scroll-to-top
        // button appears once the first visible item is past index 15 (16 or more), and this is
        // checked only when the scroll state changes, not on every scrolled pixel.
        rc_product_list.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisibleItem > 15) {
                    fab_product.show()
                } else {
                    fab_product.hide()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun initData() {
        // Without arguments, neither a request nor the filter popup is set up, and only the
        // skeleton below is shown.
        arguments?.let { bundle ->
            initPopUpWindow()
            // A non-empty keyword selects search mode. Otherwise the bundle is treated as a
            // category list; the local value shadows the searchKey field until it is copied into
            // it.
            val searchKey = bundle.getCharSequence("searchKey")
            if (searchKey.isNullOrEmpty()) {  //品类列表
                // Category mode needs a NativeConfig under "config". The cast throws if the key is
                // missing.
                curNativeConfig = (bundle["config"] as NativeConfig)
                changeNativeConfig()
                // The config's own filter becomes curFilter, so the first applyFilters compares
                // against what page 1 was requested with.
                curFilter = curNativeConfig!!.filter
                mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curNativeConfig!!.filter, curNativeConfig!!.gid)
            } else {
                this.searchKey = searchKey.toString()
                mProductListFragmentPresenter.getSearchData(mActivity, searchKey.toString(), curPage)
            }
        }
        // The skeleton covers the header container until a success or error callback hides it.
        skeletonScreen = Skeleton.bind(ll_header_container)
                .load(R.layout.fragment_product_list_skeleton)
                .duration(800)
                .color(R.color.shimmer_color)
                .angle(0)
                .show()
    }

    /**
     * Repeats the last request for the current page. A non-null curNativeConfig selects the common
     * list with the config's stored filter rather than curFilter. A search success always sets
     * one. Without a config, the search is repeated with searchKey.
     */
    override fun onReload() {
        skeletonScreen?.show()
        if (curNativeConfig != null) {
            mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curNativeConfig!!.filter, curNativeConfig!!.gid)
        } else {
            mProductListFragmentPresenter.getSearchData(mActivity, searchKey, curPage)
        }
    }
    private fun changeBagCount(bagCount: Int) {
        // For example, 5 shows "5", 150 shows "99+", and 0 or less hides the badge as INVISIBLE,
        // so it keeps its space in the toolbar.
        if (bagCount > 0) {
            bag_count.text = if (bagCount > 99) "99+" else "$bagCount"
            bag_count.visibility = View.VISIBLE
        } else bag_count.visibility = View.INVISIBLE
    }

    private fun initDrawerLayout() {
        // Locked closed stops swipe gestures. The drawer opens only through openDrawer in onClick,
        // which still works in this lock mode.
        dl_filter_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        dl_filter_drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            // Any drag of the drawer dismisses an open filter popup, and the popup's dismiss
            // listener then runs applyFilters.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (spw != null && spw!!.isShowing) {
                    spw!!.dismiss()
                }
            }

            override fun onDrawerOpened(drawerView: View) {}

            // Closing the drawer by apply, close or back all lands here, so the drawer's filter
            // request is sent from this one place. applyFilters sends nothing when the selection
            // path has not changed.
            override fun onDrawerClosed(drawerView: View) {
                refreshFilterBarStyle()
                applyFilters()
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    private fun initRecycler() {
        mProductAdapter = ProductAdapter(mActivity, rc_product_list)
        // The wrapper adds footer rows (loading, no more, retry) after the products and drives
        // paging through the listener below.
        mLoadMoreWrapper = LoadMore5Wrapper(mProductAdapter!!)
        mLoadMoreWrapper?.setLoadMoreView(R.layout.loading_layout)?.setNoMoreView(R.layout.layout_no_more)
                ?.setRetryView(R.layout.layout_retry)
        mLoadMoreWrapper?.setOnLoadMoreListener(object : LoadMore5Wrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Pages are fetched only after the first page has landed and moved curPage past 1.
                if (curPage > 1) {
                    loading=true
                    v_tab_mask.visibility=View.VISIBLE
                    // A result without a category (catId 0) under a config that is not type 2
                    // counts as a search. It pages through getSearchData, but only while a keyword
                    // exists and totalNum is above 1. Every other case pages the common list with
                    // curFilter.
                    if (productListBean.catId==0&&curNativeConfig!!.type!=2){
                        if (searchKey.isNotEmpty()&&productListBean.totalNum>1) {
                            mProductListFragmentPresenter.getSearchData(mActivity, searchKey, curPage)
                        }
                    }else{
                        mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curFilter, curNativeConfig!!.gid)
                    }
                }
            }

            // Comes from the retry footer shown by loadingError. It shows a loading layer above
            // the list and repeats the same page, routed the same way as load-more.
            override fun onRetry() {
                stateLayout.showLoadingViewAbove()
                if (productListBean.catId==0&&curNativeConfig!!.type!=2){
                    if (searchKey.isNotEmpty()&&productListBean.totalNum>1) {
                        mProductListFragmentPresenter.getSearchData(mActivity, searchKey, curPage)
                    }
                }else {
                    mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curFilter, curNativeConfig!!.gid)
                }
            }

            override fun onNoMore() {

            }
        })
        // Two columns. The cast below turns off change animations, so notifyItemChanged rebinds a
        // card without the default cross-fade.
        rc_product_list.layoutManager = GridLayoutManager(mActivity, 2)
        rc_product_list.adapter = mLoadMoreWrapper
        (rc_product_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun changeNativeConfig() {
        // Strips all leading slashes. For example, "/api/x" becomes "api/x" and "//api" becomes
        // "api"; a path without leading slashes is unchanged.
        curNativeConfig!!.nativeUrl = curNativeConfig!!.nativeUrl.replace("^/*".toRegex(), "")
    }

    private fun initPopUpWindow() {
        spw = FilterPopupWindow(context)
        // Full screen width. The dismiss listener below hides the mask, turns the arrow back,
        // applies the selection, and then restyles the bar.
        spw!!.width = ScreenUtils.getScreenWidth()
        spw!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                view_mask.visibility = View.GONE
                startRotate(curAnimateView, 180f, 0f)
                applyFilters()
                refreshFilterBarStyle()
            }
        })
    }

    private fun refreshFilterBarStyle() {
        var count: Int
        // Bar item 1 follows the sort options, and items 2 and 3 follow the groups whose ids
        // showFilterBarLayout stored. Each is bold with a black arrow when at least one option is
        // selected, and normal otherwise. A slot whose id matches no group keeps its current
        // style.
        if (productListBean.orderBySort != null) {
            count = getFilterSelectCount(productListBean.orderBySort!!)
            if (count > 0) {
                changeFilterBarStyle(tv_condition_name1, iv_arrow1, 1)
            } else {
                changeFilterBarStyle(tv_condition_name1, iv_arrow1, 0)
            }
        }

        var hotFilterBean = getHotData(condition_2_id)
        if (hotFilterBean != null) {
            count = getFilterSelectCount(hotFilterBean.children)
            if (count > 0) {
                changeFilterBarStyle(tv_condition_name2, iv_arrow2, 1)
            } else {
                changeFilterBarStyle(tv_condition_name2, iv_arrow2, 0)
            }
        }

        hotFilterBean = getHotData(condition_3_id)
        if (hotFilterBean != null) {
            count = getFilterSelectCount(hotFilterBean.children)
            if (count > 0) {
                changeFilterBarStyle(tv_condition_name3, iv_arrow3, 1)
            } else {
                changeFilterBarStyle(tv_condition_name3, iv_arrow3, 0)
            }
        }
    }

    /**
     * Counts entries whose isSelected is 1; an empty list gives 0.
     */
    private fun getFilterSelectCount(data: List<ChildrenBean>): Int {
        var count = 0
        for (filterBean in data) {
            if (filterBean.isSelected == 1) {
                count++
            }
        }
        return count
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMsgCount(message: MessageEvent) {  //添加购物车，更新角标
        // Only the "refresh_corner_mark" message updates the badge, and the count is re-read from
        // SPUtils rather than taken from the event.
        if (message.message == "refresh_corner_mark") {
            changeBagCount(SPUtils.getInt(Key.BAG_COUNT))
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun reloadWebview(message: MessageEvent) {
        if (message.message.equals("LoginOk", ignoreCase = true)) {
        } else if (message.message.equals("LoginOut", ignoreCase = true)) {
        }
    }

    private fun showFilterBarLayout() {
        // The drawer-button count is refreshed first, then each slot's visibility and label are
        // set from the current productListBean.
        showFilterCount()
        val showSort = productListBean.orderBySort
        val mostPopular = productListBean.mostPopularFilter
        val allFilter = productListBean.filters
        // The sort slot is hidden when there are no sort options or when the result has no
        // category (catId 0).
        if (showSort == null||showSort.isEmpty()||productListBean.catId==0) {
            ll_condition_1.visibility = View.GONE
        } else {
            ll_condition_1.visibility = View.VISIBLE
            condition_1_id = 0
        }

        // Without filter groups, the drawer button and both quick slots are hidden. Otherwise
        // slots 2 and 3 start hidden and are shown for the popular ids found below.
        if (allFilter == null||allFilter.isEmpty()) {
            ll_filter.visibility = View.GONE
            ll_condition_2.visibility = View.GONE
            ll_condition_3.visibility = View.GONE
        } else {
            ll_filter.visibility = View.VISIBLE
            ll_condition_2.visibility = View.GONE
            ll_condition_3.visibility = View.GONE
            if (mostPopular != null&&mostPopular.isNotEmpty()) {
                var index = 0
                for (i in mostPopular) {
                    // An id with no matching group ends the whole method here, so later ids and
                    // the refreshFilterBarStyle call are skipped. For example, with ids 5 and 8
                    // where only 5 exists, only slot 2 is shown. Ids after the second are counted
                    // but ignored, and a null entry throws.
                    val hotFilterBean = getHotData(i!!.toInt()) ?: return
                    when (index) {
                        0 -> {
                            ll_condition_2.visibility = View.VISIBLE
                            tv_condition_name2.text = hotFilterBean.name
                            condition_2_id = i.toInt()
                        }
                        1 -> {
                            ll_condition_3.visibility = View.VISIBLE
                            tv_condition_name3.text = hotFilterBean.name
                            condition_3_id = i.toInt()
                        }
                        else -> {
                        }
                    }
                    index++
                }
            }
            refreshFilterBarStyle()
        }
    }
    /**
     * Linear search over productListBean.filters that returns the first group with the id, or null
     * when none matches (for example id 0 when no group has id 0).
     */
    fun getHotData(id: Int): Filter? {
        for (filterBean in productListBean.filters) {
            if (filterBean.id == id) {
                return filterBean
            }
        }
        return null
    }

    private fun changeProductListBean() {
        // Marks every filter group closed, so FilterAdapter binds each group collapsed after every
        // response.
        for (filterBean in productListBean.filters) {
            filterBean.isOpen = 0
        }
    }

    private fun showCustomTabLayout(data: ProductListBean) {
        // Builds the custom tabs from data.subCat. Selecting a new position disables both tab
        // strips and shows v_tab_mask until onProductCommonList re-enables them.
        tl_cat_custom_tab.visibility = View.VISIBLE
        tl_cat_custom_tab.removeAllTabs()
        tl_cat_custom_tab.setTitle(data.subCat)
        tl_cat_custom_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab!!.position
                Analytics.event.push(eventType.FILTER_SUB)
                // Reselecting the current position loads nothing, but the analytics event above is
                // still pushed.
                if (position!=curTab) {
                    curTab = position
                    tl_cat_child_tab.isEnabled=false
                    tl_cat_custom_tab.isEnabled=false
                    v_tab_mask.visibility=View.VISIBLE
                    // An index equal to curSubCat.size reloads productListBean.refreshUrl with
                    // config type 0, and any other index loads that sub-category's common path
                    // with type 1. Both reset page, loading and filter and clear the drawer data
                    // first.
                    if (position == curSubCat.size) {
                        curPage = 1
                        loading = false
                        curFilter = ""
                        mFilterAdapter!!.clearData()
                        curNativeConfig=NativeConfig("",productListBean.refreshUrl,0)
                        mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curNativeConfig!!.filter, curNativeConfig!!.gid)
                    } else {
                        val subCatId = curSubCat[position].catId
                        curPage = 1
                        loading = false
                        curFilter = ""
                        curNativeConfig=NativeConfig("","api/v1/c1/list/common/$subCatId",1)
                        mFilterAdapter!!.clearData()
                        mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curNativeConfig!!.filter, curNativeConfig!!.gid)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun showDrawLayout(data: ProductListBean){
        // A new FilterAdapter is made on each call, so its line measurements for the first three
        // groups start over. data.filters must be non-null.
        mFilterAdapter = FilterAdapter(context!!)
        rv_cate.layoutManager = LinearLayoutManager(activity)
        rv_cate.adapter = mFilterAdapter
        mFilterAdapter?.clearData()
        mFilterAdapter?.addDataAll(data.filters!!)
        mFilterAdapter?.notifyDataSetChanged()
    }

    private fun showTabLayout(data: ProductListBean){
        tl_cat_child_tab.visibility=View.VISIBLE
        tl_cat_child_tab.removeAllTabs()
        // Removes every earlier listener, so this strip has exactly one selection handler after
        // each rebuild.
        tl_cat_child_tab.clearOnTabSelectedListeners()
        for (subCut: SubCat in data.subCat!!) {
            tl_cat_child_tab.addTab(tl_cat_child_tab.newTab().setText(subCut.name))
        }
        tl_cat_child_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                Analytics.event.push(eventType.FILTER_SUB)
                if (tab!!.position!=curTab) {
                    curTab=tab.position
                    tl_cat_child_tab.isEnabled=false
                    tl_cat_custom_tab.isEnabled=false
                    v_tab_mask.visibility=View.VISIBLE
                    if (tab.position == productListBean.subCat!!.size) {
                        curPage = 1
                        loading = false
                        curFilter = ""
                        mFilterAdapter!!.clearData()
                        curNativeConfig=NativeConfig("",productListBean.refreshUrl,0)
                        mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curNativeConfig!!.filter, curNativeConfig!!.gid)
                    } else {
                        val subCatId = productListBean.subCat!![tab.position].catId
                        // A negative catId loads nothing. Both strips are re-enabled and the mask
                        // hidden at once, while curTab keeps the new position.
                        if (subCatId < 0) {
                            tl_cat_child_tab.isEnabled=true
                            tl_cat_custom_tab.isEnabled=true
                            v_tab_mask.visibility=View.GONE
                            return
                        }
                        curPage = 1
                        loading = false
                        curFilter = ""
                        curNativeConfig=NativeConfig("","api/v1/c1/list/common/$subCatId",1)
                        mFilterAdapter!!.clearData()
                        mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curNativeConfig!!.filter, curNativeConfig!!.gid)
                    }
                }
            }

        })
    }
    /**
     * 新款列表
     */
    override fun onWhatsNewListSuccess(data: ProductListBean) {
        v_tab_mask.visibility = View.GONE
    }

    override fun onWhatsNewListError(msg: String) {
        v_tab_mask.visibility = View.GONE
        // While the list is not yet shown, the full error view replaces it. Otherwise the list
        // stays and the footer switches to retry.
        if (!stateLayout.isSuccessViewVisible()) {
            stateLayout.showErrorView()
        } else {
            stateLayout.showSuccessView()
            mLoadMoreWrapper?.loadingError()
        }
    }

    override fun onGetSearchDataSuccess(data: ProductListBean) {
        skeletonScreen?.hide()
        // The analytics for a successful search is sent only when a keyword exists.
        if (!TextUtils.isEmpty(searchKey)) {
            Analytics.event.push(EventData.eventType.SEARCH_SUCCESS) {
                EventData(data.toBundle(searchKey)).done()
            }
        }
        mLoadMoreWrapper?.loadingSuccess()
        // The response replaces productListBean before any filter or tab UI is rebuilt from it.
        productListBean = data
        v_tab_mask.visibility = View.GONE
        // curFilter is recomputed from the returned selections, so the next applyFilters compares
        // against what the server reports as selected.
        curFilter=getFilter()
        // After a search, later pages, retries and reloads of a categorized result use the common
        // list of data.catId with type 1.
        curNativeConfig= NativeConfig("", "api/v1/c1/list/common/${data.catId}", 1)
        stateLayout.showSuccessView()
        val sloganBean = VVApplication.instance.mSloganData
        // The banner changes only when slogan data exists: it is shown for isActivity 1 and hidden
        // otherwise. Without slogan data its visibility is left as it was.
        if (sloganBean != null) {
            if (data.isActivity == 1) {
                sv_product_banner.visibility = View.VISIBLE
                sv_product_banner.setBannerData(sloganBean)
                sv_product_banner.setTimeData()
            } else {
                sv_product_banner.visibility = View.GONE
            }
        }
        val subCat=productListBean.subCat
        // Custom tabs are built while curTab is still negative. curTab is not set here; only a tab
        // selection changes it.
        if (subCat != null&&subCat.isNotEmpty()&&curTab<0) {
            curSubCat =subCat
            showCustomTabLayout(productListBean)
        }
        changeProductListBean()
        showDrawLayout(productListBean)
        showFilterBarLayout()
        if (curPage==1) mProductAdapter?.clearData()
        tv_cat_title.text = data.title
        // Page 1 replaces the search results; later pages append to them.
        tv_total_count.text = data.totalNum.toString() + " " + resources.getString(R.string.products)
        tv_product.text = data.totalNum.toString()
        if (productListBean.products.isNotEmpty()) {
            tv_no_result.visibility = View.GONE
            mLoadMoreWrapper?.resetLoadMoreView()
            // This row count, taken before adding, is the insert start for later pages.
            val insertStart = mProductAdapter?.itemCount ?: 0
            mProductAdapter?.addDataAll(productListBean.products)
            mLoadMoreWrapper?.apply {
                // Page 1 refreshes everything. Later pages notify only the new range, so rows
                // already shown are not rebound.
                if (curPage==1) notifyDataSetChanged() else notifyItemRangeInserted(insertStart, productListBean.products.size)
            }
            curPage++
            if (productListBean.totalNum==1) {
                mLoadMoreWrapper?.hideLoadMoreView()
            }
        } else {
            // An empty search result shows the no-result view and hides the footer. curPage is not
            // advanced.
            tv_no_result.visibility = View.VISIBLE
            mLoadMoreWrapper?.hideLoadMoreView()
        }
    }

    override fun onGetSearchDataError(msg: String) {
        skeletonScreen?.hide()
        v_tab_mask.visibility=View.GONE
        // An error on the first page swaps in the full error view with its reload action. On a
        // later page the list stays and the footer offers retry.
        if (curPage<=1){
            this.stateLayout.showErrorView()
        }else{
            stateLayout.showSuccessView()
            mLoadMoreWrapper?.loadingError()
        }
    }

    override fun onProductListSuccess(data: ProductListBean) {

    }
    override fun onProductListError(msg: String) {

    }

    override fun onProductCommonList(data: ProductListBean) {
        skeletonScreen?.hide()
        mLoadMoreWrapper?.loadingSuccess()
        stateLayout.showSuccessView()
        v_tab_mask.visibility=View.GONE
        // The tab strips that a tab switch disabled are re-enabled here, on success only.
        tl_cat_child_tab.isEnabled=true
        tl_cat_custom_tab.isEnabled=true
        val sloganBean = VVApplication.instance.mSloganData
        if (sloganBean != null) {
            if (data.isActivity == 1) {
                sv_product_banner.visibility = View.VISIBLE
                sv_product_banner.setBannerData(sloganBean)
                sv_product_banner.setTimeData()
            } else {
                sv_product_banner.visibility = View.GONE
            }
        }

        // For a first page that is not a load-more and has no products, the "no filter result"
        // text is shown, the grid is emptied and paging stops. productListBean and the filter bar
        // keep the previous selection, so the user can change it again.
        if (curPage==1&&!loading&&data.products.isEmpty()){
            tv_no_result.text=mActivity.getString(R.string.no_filter_result)
            tv_no_result.visibility=View.VISIBLE
            mProductAdapter?.clearData()
            mLoadMoreWrapper?.hideLoadMoreView()
            loading =false
            return
        }
        tv_no_result.visibility = View.GONE
        // An empty page keeps the previous productListBean, so its filters and selections stay on
        // screen.
        if (data.products.isNotEmpty()) productListBean=data
        curFilter=getFilter()
        val subCat=data.subCat
        // Tabs are built only once, on the first response that has sub-categories. curTab is set
        // to 0, the tab the strip selects first, so later pages and filters do not rebuild them.
        if (subCat!=null&&subCat.isNotEmpty()&&curTab<0){
            curTab=0
            curSubCat=subCat
            // Type 2 configs get the plain tab strip, and other types get the custom one.
            if (curNativeConfig!!.type==2) {
                showTabLayout(productListBean)
            }else{
                showCustomTabLayout(productListBean)
            }
        }
        changeProductListBean()
        showFilterBarLayout()
        // A first page clears the grid, scrolls to the top, and refreshes the title and counts.
        // Later pages only append.
        if(curPage==1){
            mProductAdapter?.clearData()
            rc_product_list.scrollToPosition(0)
            tv_cat_title.text = data.title
            tv_total_count.text = data.totalNum.toString() + " " + resources.getString(R.string.products)
            tv_product.text = data.totalNum.toString()
        }
        if (data.products.isNotEmpty()) {
            // The drawer is rebuilt only from a non-empty response, which also resets each group's
            // measurements.
            showDrawLayout(productListBean)
            tv_no_result.visibility = View.GONE
            mLoadMoreWrapper?.resetLoadMoreView()
            val insertStart = mProductAdapter?.itemCount ?: 0
            mProductAdapter?.addDataAll(productListBean.products)
            if (curPage== 1) {
                mLoadMoreWrapper?.notifyDataSetChanged()
            }else {
                mLoadMoreWrapper?.apply {
                    // The insert starts at the row count taken before the page was added. For
                    // example, with 20 items already shown, new rows are inserted from 20.
                    notifyItemRangeInserted(insertStart, productListBean.products.size)
                }
            }
            curPage++
        } else {
            // An empty later page means the end: the footer is hidden and curPage stays.
            mLoadMoreWrapper?.hideLoadMoreView()
        }
    }

    override fun onProductCommonError(msg: String) {
        skeletonScreen?.hide()
        v_tab_mask.visibility=View.GONE
        // Same split as the search error: on the first page the full error view is shown;
        // otherwise the footer offers retry.
        if (curPage<=1){
            this.stateLayout.showErrorView()
        }else{
            stateLayout.showSuccessView()
            mLoadMoreWrapper?.loadingError()
        }
    }

    override fun onClick(view: View) {
        // Every click, including closing the drawer and scroll-to-top, is answered with a dialog
        // and otherwise ignored when there is no network.
        if (!CommonUtil.isNetworkAvailable(mActivity)) {
            VVApplication.instance.showNetNotAvaribleDlg(mActivity, mActivity)
            return
        }
        when (view.id) {
            R.id.shopbag_view ->{
                Analytics.event.push(eventType.FILTER_BAG)
                val intentProductList = Intent(mActivity, CartActivity::class.java)
                mActivity.startActivity(intentProductList)
            }
            R.id.ll_condition_1 -> {
                // curAnimateView must be set before showFilterPopWindow, which rotates it. The
                // label turns bold at once, and refreshFilterBarStyle resets it on dismiss if
                // nothing was chosen.
                curAnimateView = iv_arrow1
                showFilterPopWindow(condition_1_id)
                changeFilterBarStyle(tv_condition_name1, iv_arrow1, 1)
            }
            R.id.ll_condition_2 -> {
                curAnimateView = iv_arrow2
                showFilterPopWindow(condition_2_id)
                changeFilterBarStyle(tv_condition_name2, iv_arrow2, 1)
            }
            R.id.ll_condition_3 -> {
                curAnimateView = iv_arrow3
                showFilterPopWindow(condition_3_id)
                changeFilterBarStyle(tv_condition_name3, iv_arrow3, 1)
            }
            R.id.ll_filter -> {
                if (!dl_filter_drawer.isDrawerOpen(Gravity.END)) {
                    Analytics.event.push(eventType.FILTER_FILTER)
                    dl_filter_drawer.openDrawer(Gravity.END)
                }
            }
            R.id.tv_apply -> {
                // Closing fires onDrawerClosed, which sends the filter request. Apply and close
                // differ only in the analytics event.
                dl_filter_drawer.closeDrawer(Gravity.END)
                Analytics.event.push(eventType.FILTER_FILTER_APPLY)
            }
            R.id.iv_close -> {
                dl_filter_drawer.closeDrawer(Gravity.END)
                Analytics.event.push(eventType.FILTER_FILTER_BACK)
            }
            R.id.tv_reset -> {
                // Clears every option in productListBean.filters and notes whether any was
                // selected. Only then are the counts and the drawer adapter's data cleared and
                // redrawn. The request itself waits for the drawer to close.
                var hasChange = false
                for (filterBean in productListBean.filters) {
                    val filterSubs = filterBean.children
                    for (subFilter in filterSubs) {
                        if (subFilter.isSelected == 1 && !hasChange) {
                            hasChange = true
                        }
                        subFilter.isSelected = 0
                    }
                }
                if (hasChange) {
                    showFilterCount()
                    for (filterBean in mFilterAdapter!!.datas) {
                        val filterSubs = filterBean.children
                        for (subFilter in filterSubs) {
                            subFilter.isSelected = 0
                        }
                    }
                    mFilterAdapter?.notifyDataSetChanged()
                }
                Analytics.event.push(eventType.FILTER_FILTER_CLEAR)
            }
            R.id.ll_menu -> {
                Analytics.event.push(eventType.FILTER_DIRECT)
                val window = MenuPopupWindow(context,false)
                // Shown only while the activity is not finishing. A new window is created on each
                // tap.
                if (!activity!!.isFinishing() && !window.isShowing()) {
                    window.showAsDropDown(product_list_toolbar,0,0,Gravity.END)
                }
            }

            R.id.fab_product ->{
                Analytics.event.push(eventType.FILTER_TOP)
                rc_product_list.scrollToPosition(0)
                fab_product.hide()
            }
        }
    }

    /**
     * type 0 表示未选中,1表示选中
     */
    private fun changeFilterBarStyle(tv_name: TextView?, iv_arrow: ImageView?, type: Int) {
        // Either view may be null; showFilterCount passes no arrow.
        if (type == 0) {
            tv_name?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv_name?.setTextColor(activity!!.getResources().getColor(R.color.text_color_g1))
            iv_arrow?.setImageResource(R.drawable.arrow_down_gray)
        } else {
            tv_name?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv_name?.setTextColor(activity!!.getResources().getColor(R.color.text_default_Color))
            iv_arrow?.setImageResource(R.drawable.arrow_down_black)
        }
    }
    private fun showFilterPopWindow(id: Int) {
        // Ignored while the activity is finishing, before initPopUpWindow has run, or while the
        // popup is already open.
        if (!activity!!.isFinishing() && spw != null && !spw!!.isShowing()) {
            spw!!.setData(id, productListBean)
            spw!!.showAsDropDown(product_filter_bar, 0, 0)
            view_mask.visibility = View.VISIBLE
            startRotate(curAnimateView, 0f, 180f)
            // The listener is set after showing. Each count change in the popup updates the
            // drawer-button count.
            spw!!.setOnSelectListener(object : FilterPopupWindow.OnSelectListener {
                override fun onSelected(select: String?) {

                }
                override fun onChangeFilterCount() {
                    showFilterCount()
                }
            })
        }
    }

    fun showFilterCount() {
        // Counts selected options across all filter groups; sort options are not included. For
        // example, two colours and one size give "3", shown with a bold label, and zero hides the
        // count.
        var count = 0
        for (filterBean in productListBean.filters) {
            val filterSubs = filterBean.children
            for (subFilter in filterSubs) {
                if (subFilter.isSelected == 1) {
                    count++
                }
            }
        }
        filter_count.text = count.toString()
        if (count > 0) {
            filter_count.visibility = View.VISIBLE
            changeFilterBarStyle(tv_filter, null, 1)
        } else {
            filter_count.visibility = View.GONE
            changeFilterBarStyle(tv_filter, null, 0)
        }
    }

    @JvmOverloads
    fun startRotate(imageView: View?, from: Float, to: Float, animation: Boolean = true) {
        if (imageView != null) {
            val animator = ObjectAnimator.ofFloat(imageView, "rotation", from, to)
            animator.duration = if (animation) 200L else 0
            animator.start()
        }
    }

    fun applyFilters() {
        // For example, selecting one more option turns "a/" into "a/b/", so page 1 is requested
        // with "a/b/". Closing the drawer with no change returns here without a request.
        val filter = getFilter()
        if (filter==curFilter) {
            return
        }
        preFilter=curFilter
        curFilter=filter
        curPage=1
        loading =false
        // A loading layer is shown over the list, and tv_no_result is made INVISIBLE until the
        // response decides.
        stateLayout.showLoadingViewAbove()
        tv_no_result.visibility=View.INVISIBLE
        // Uses the config's URL and gid with curFilter rather than the config's own filter.
        mProductListFragmentPresenter.getProductCommonList(mActivity, curNativeConfig!!.nativeUrl, curPage, curFilter,curNativeConfig!!.gid)
    }

    /**
     * Builds a filter path from every selected sort URL, then every selected filter value, each
     * followed by "/". For example, selected urls "a" and "b" give "a/b/". No selection gives "".
     * A null orderBySort adds no sort part.
     */
    private fun getFilter():String{
        val filter=StringBuffer()
        productListBean.orderBySort?.forEach {
            if (it.isSelected==1){
                filter.append(it.url).append("/")
            }
        }
        productListBean.filters.forEach { filterBean ->
            filterBean.children.forEach { filterSelect ->
                if (filterSelect.isSelected== 1) {
                    filter.append(filterSelect.url).append("/")
                }
            }
        }
        return filter.toString()
    }

    override fun onDestroyView() {
        // Sends the back analytics event each time the view is destroyed, before the base class
        // tears it down.
        Analytics.event.push(eventType.FILTER_BACK)
        super.onDestroyView()
    }

    fun showFilterItemCount(tv_count: TextView, tv_name: TextView, filters: List<ChildrenBean>) {
        var count = 0
        for (filterBean in filters) {
            if (filterBean.isSelected == 1) {
                count++
            }
        }
        // A group's badge is hidden at 0 and otherwise shows how many of its options are selected.
        if (count == 0) {
            tv_count.visibility = View.GONE
        } else {
            tv_count.visibility = View.VISIBLE
            tv_count.text = count.toString()
        }
    }

    /**
     * Binds one product card in the grid. The selected style decides the image, price and discount
     * label, and a nested ColorAdapter lets the user switch styles.
     */
    open class ProductAdapter : CommonAdapter<ProductBean> {
        private var mRecyclerView:RecyclerView?=null

         constructor(context: Context) : super(context, R.layout.item_cat_list)
         constructor(context: Context, recyclerView: RecyclerView?) : this(context) {
             mRecyclerView = recyclerView
         }
         override fun convert(holder: ViewHolder, item: ProductBean, position: Int) {
             // Index of the first style with isSelected 1, or -1. ColorAdapter writes those flags
             // when it binds, so a swatch chosen earlier is found again on rebind.
             item.selectStylePos = getSelectStyle(item.style)
             val ivItem=holder.getView<ImageView>(R.id.iv_item_icon)
             val layoutParams=ivItem.layoutParams
             // The width is half the screen width minus a 10dp allowance; for example, a 1080 px
             // screen with dp2px(10) = 30 gives 525 px. Square pictures use the same height, and
             // others scale it by the UtilsBigDecimal.div result.
             layoutParams.width=(ScreenUtils.getScreenWidth() - UIUtils.dp2px(10))/2
             if (item.isRectanglePic==0) {
                 layoutParams.height = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10))/2
             }else{
                 layoutParams.height = (UtilsBigDecimal.div(446.0, 336.0) * (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10))/2).toInt()
             }
             ivItem.layoutParams=layoutParams
             // With a selected style that has a goodsImg, that image replaces item.image (size
             // "s237" for square, "s330" otherwise), and the detail screen receives it on click.
             if (item.selectStylePos >= 0 && item.style.isNotEmpty()) {
                 val url = if (item.style[item.selectStylePos].goodsImg.isNullOrEmpty()) {
                     URLManager.getImageUrl(item.image)
                 } else {
                     item.image = URLManager.getImageUrl(item.style[item.selectStylePos].goodsImg, if (item.isRectanglePic==0)"s237" else "s330")
                     item.image
                 }
                 holder.setImageUrl(mContext, R.id.iv_item_icon, url, R.drawable.gray_place_order_icon)
             } else {
                 holder.setImageUrl(mContext, R.id.iv_item_icon, URLManager.getImageUrl(item.image), R.drawable.gray_place_order_icon)
             }

             // Sale items take their price from the selected style. Others use the item-level
             // price and discount.
             if (item.isSale == 1) {
                 changeSaleUi(item, holder, item.selectStylePos)
             } else {
                 changeNormalUi(item, holder, item.selectStylePos)
             }

             // The market price text is set only when present. changeNormalUi and changeSaleUi
             // decide its visibility.
             if (!TextUtils.isEmpty(item.marketPrice)) {
                 holder.setText(R.id.tv_market_price_item, item.marketPrice)
             }
             holder.setOnClickListener(R.id.iv_item_icon, View.OnClickListener {
                 UIUtils.startProductDetailActivity(mContext, item, item.image,false)
             })
             // The add-to-bag button is wired only inside CouDanProductListActivity, which
             // receives its callback. The style value sent is "0" when no style is selected.
             if (mContext is CouDanProductListActivity) {
                 holder.setVisible(R.id.v_add_to_bag, true)
                 holder.getView<AddToBagButtonView>(R.id.v_add_to_bag).setOnAddCallBack(mContext as CouDanProductListActivity)
                 holder.getView<AddToBagButtonView>(R.id.v_add_to_bag).setData(mContext as Activity, item, if (item.selectStylePos < 0 || item.style.isEmpty()) "0" else item.style[item.selectStylePos].valueEn)
             }
             val rvColor=holder.getView<RecyclerView>(R.id.rc_color_list)
             rvColor.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
             // A new colour adapter per bind. It gets the selected index before its data, so the
             // first bind marks the right swatch, or none for -1.
             val  colorAdapter = ColorAdapter (mContext)
             colorAdapter.setCurPos(item.selectStylePos)
             colorAdapter.addDataAll(item.style)
             rvColor.adapter = colorAdapter
             colorAdapter.notifyDataSetChanged()
             colorAdapter.setSelectCallBack(object : SelectCallBack {
                 // On a swatch change, an empty goodsImg falls back to item.image. The new URL and
                 // index are stored on the item so a rebind keeps them, and prices are redrawn
                 // only for sale items.
                 override fun callBack(goodsImg: String, pos: Int) {
                     val url:String= if (goodsImg.isEmpty()) {
                         URLManager.getImageUrl(item.image)
                     } else {
                         URLManager.getImageUrl(goodsImg, if (item.isRectanglePic==0)"s237" else "s330")
                     }
                     holder.setImageUrl(mContext, R.id.iv_item_icon, url, R.drawable.gray_place_order_icon)
                     item.selectStylePos=pos
                     item.image = url
                     if (item.isSale == 1) {
                         changeSaleUi(item, holder, pos)
                     }
                 }
             })
         }

         private fun changeNormalUi(item: ProductBean, holder: ViewHolder, pos: Int) {
             // The market price shows when present with a positive discount, unless the item is a
             // good-sale item that is not on sale. Good-sale items get a red price and the sale
             // label; others get the default colour and the activity label. For example, a
             // discount of 30 gives "-30%".
             holder.setText(R.id.tv_price_item, item.shopPrice)
             holder.setVisible(R.id.tv_market_price_item,
                     !TextUtils.isEmpty(item.marketPrice) && item.discount > 0 && !(item.isSale == 0 && item.isGoodSale == 1))
             if (item.isGoodSale == 1) {
                 holder.setTextColor(R.id.tv_price_item, mContext.resources.getColor(R.color.text_red_Color_d))
                 holder.setVisible(R.id.iv_activity_label, false)
                 holder.setVisible(R.id.ll_sale_activity_label, item.discount > 0)
                 holder.setText(R.id.tv_sale_activity_label, "-${item.discount}%")
             } else {
                 holder.setTextColor(R.id.tv_price_item, mContext.resources.getColor(R.color.text_default_Color))
                 holder.setVisible(R.id.ll_sale_activity_label, false)
                 holder.setVisible(R.id.iv_activity_label, item.discount > 0)
                 holder.setText(R.id.iv_activity_label, "-${item.discount}%")
             }
         }
         private fun changeSaleUi(item: ProductBean, holder: ViewHolder, pos: Int) {
             // Three cases. With no selected style (pos -1), the item-level price and discount are
             // used. A selected style that is not on sale uses its own price and off value with
             // the activity label. A style on sale gets its red price and the sale label. A
             // non-negative pos must be a valid index into item.style.
             if (pos < 0 || item.isSale != 1 || item.style[pos].isSale != 1) {
                 holder.setText(R.id.tv_price_item, if (pos<0) item.shopPrice else item.style[pos].shopPrice)
                 holder.setTextColor(R.id.tv_price_item, mContext.resources.getColor(R.color.text_default_Color))
                 if (pos<0) {
                     holder.setVisible(R.id.tv_market_price_item, (!TextUtils.isEmpty(item.marketPrice) && item.discount > 0
                             && !(item.isSale == 0 && item.isGoodSale == 1)))
                     holder.setText(R.id.tv_sale_activity_label, "-${item.discount}%")
                     if (item.isSale == 1&&item.isGoodSale==1) {
                         holder.setVisible(R.id.iv_activity_label, false)
                         holder.setVisible(R.id.ll_sale_activity_label, (item.discount > 0))
                         holder.setTextColor(R.id.tv_price_item, mContext.resources.getColor(R.color.text_red_Color_d))
                     } else {
                         holder.setVisible(R.id.ll_sale_activity_label, false)
                         holder.setVisible(R.id.iv_activity_label, (item.discount > 0))
                         holder.setTextColor(R.id.tv_price_item, mContext.resources.getColor(R.color.text_default_Color))
                     }
                 } else {
                     holder.setVisible(R.id.ll_sale_activity_label, false)
                     holder.setVisible(R.id.iv_activity_label, item.style[pos].off > 0)
                     holder.setText(R.id.iv_activity_label, "-${item.style[pos].off}%")
                     holder.setVisible(R.id.tv_market_price_item, (!TextUtils.isEmpty(item.marketPrice)
                             && item.style[pos].off > 0 && !(item.isSale == 0 && item.isGoodSale == 1)))
                 }
             } else {
                 holder.setText(R.id.tv_price_item, item.style[pos].shopPrice)
                 holder.setTextColor(R.id.tv_price_item, mContext.resources.getColor(R.color.text_red_Color_d))
                 holder.setVisible(R.id.iv_activity_label, false)
                 holder.setVisible(R.id.ll_sale_activity_label, item.style[pos].off > 0)
                 holder.setText(R.id.tv_sale_activity_label, "-${item.style[pos].off}%")
                 holder.setVisible(R.id.tv_market_price_item,
                         !TextUtils.isEmpty(item.marketPrice) && item.style[pos].off > 0)
             }
         }

         /**
          * Returns the first index whose isSelected is 1, or -1 when none is marked or the list is
          * empty.
          */
         private fun getSelectStyle(style: List<StyleModel>): Int {
             for ((index,item) in style.withIndex()) {
                 if (item.isSelected == 1) {
                     return index
                 }
             }
             return -1
         }
     }

    /**
     * Swatch row for one product's styles. curPos is the one selected index, and a new choice goes
     * back to ProductAdapter through SelectCallBack.
     */
    open class ColorAdapter : CommonAdapter<StyleModel> {
        /**
         * Selected index. It is 0 until setCurPos; a -1 from ProductAdapter selects nothing.
         */
        private var curPos: Int = 0
        private var mSelectCallBack: SelectCallBack? = null
        constructor(context: Context) : super(context, R.layout.item_color)

        override fun convert(holder: ViewHolder, item: StyleModel, position: Int) {

            // Order of preference: the style image, then the colour string parsed as a colour,
            // then the gradient drawable.
            if (item.styleImg.isNotEmpty()) {
                holder.setImageUrlNoPlaceHolder(mContext, R.id.ci_color, URLManager.getImageUrl(item.styleImg))
            } else if (item.color.isNotEmpty()) {
                // colour names that cannot be parsed fall back to the gradient swatch
                try {
                    holder.setImageDrawable(R.id.ci_color, ColorDrawable(Color.parseColor(item.color)))
                } catch (e: IllegalArgumentException) {
                    holder.setImageResource(R.id.ci_color, R.drawable.gradient_color)
                }
            } else {
                holder.setImageResource(R.id.ci_color, R.drawable.gradient_color)
            }

            val ivColor = holder.getView<ImageView>(R.id.ci_color)
            if (curPos == position) {
                // Each bound swatch writes isSelected back to its StyleModel, so getSelectStyle
                // later finds curPos.
                item.isSelected = 1
                ivColor.minimumWidth = UIUtils.dp2px(16)
                // The pattern matches lowercase white such as "#ffffff" or "#80ffffff", which gets
                // the gray circle background; uppercase forms do not match.
                if (item.color.matches("^#.{0,2}f{6}$".toRegex())) {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.plist_color_gray_circle_bg)
                } else {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.plist_color_circle_bg)
                }
            } else {
                item.isSelected = 0
                // Unselected swatches are 22dp wide, or 19dp with a gray background for white.
                // Values that are not "#" plus 6 to 8 hex digits get the text background, and
                // other hex colours get a transparent one.
                ivColor.minimumWidth = UIUtils.dp2px(22)
                if (item.color.matches("^#.{0,2}f{6}$".toRegex())) {
                    ivColor.minimumWidth = UIUtils.dp2px(19)
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_gray_bg)
                } else if (!item.color.matches("^#[0-9a-fA-F]{6,8}$".toRegex())) {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_tv_gray_bg)
                } else {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_transparent_bg)
                }
            }
            // A colour value that is not hex, such as a colour name, is shown as text; hex values
            // show no text.
            if (!item.color.matches("^#[0-9a-fA-F]{6,8}$".toRegex())) {
                holder.setText(R.id.tv_color, item.color)
            } else {
                holder.setText(R.id.tv_color, "")
            }
            holder.setOnClickListener(R.id.ci_color, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Analytics.event.push(eventType.FILTER_COLOR)
                    // Tapping the current swatch does nothing. Otherwise every swatch is rebound
                    // to move the selection, and then ProductAdapter is told the new goodsImg and
                    // index.
                    if (curPos != position) {
                        curPos = position
                        notifyDataSetChanged()
                        mSelectCallBack?.callBack(item.goodsImg, curPos)
                    }
                }
            })
        }


        fun setCurPos(pos: Int) {
            curPos = pos
        }

        fun setSelectCallBack(selectCallBack: SelectCallBack) {
            this.mSelectCallBack = selectCallBack
        }
    }

    interface SelectCallBack {
        fun callBack(url:String,pos: Int)
    }

    /**
     * Drawer list of filter groups. It is inner so it can call the fragment's count and rotate
     * helpers. The first three groups are measured once to size their option list; later groups
     * simply expand or collapse.
     */
    inner class FilterAdapter(context: Context) : CommonAdapter<Filter>(context, R.layout.item_filter_layout) {
        /**
         * Per position 0 to 2: whether the option list has been measured, and how many lines it
         * took.
         */
        internal var hasInit = arrayOf(false,false,false)
        internal val lineCount = arrayOf(1,1,1)
        /**
         * Height of one option line, used to convert between line counts and pixels.
         */
        internal var singLineHeight = UIUtils.dp2px(39)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            // tapping the title toggles the open state of the filter group
            holder.setOnClickListener(R.id.cl_title, View.OnClickListener {
                // adapterPosition is NO_POSITION (-1) while the holder is being removed, and the
                // tap is ignored then.
                val position = holder.adapterPosition
                if (position < 0) {
                    return@OnClickListener
                }
                val item = datas[position]
                // Toggles the group and rebinds it; convert turns isOpen into list height or
                // expand and collapse.
                item.isOpen = if (item.isOpen == 1) 0 else 1
                notifyItemChanged(position)
            })
            return holder
        }

        override fun convert(holder: ViewHolder, item: Filter, position: Int) {
            holder.setText(R.id.tv_title, item.name)
            val rvSub = holder.getView<RecyclerView>(R.id.rv_attr)
            val tvCount = holder.getView<TextView>(R.id.tv_select_count)
            val tvName = holder.getView<TextView>(R.id.tv_select_name)
            val elFilter = holder.getView<ExpandableLayout>(R.id.el_filter_item)
            showFilterItemCount(tvCount, tvName, item.children)
            rvSub.isNestedScrollingEnabled=false
            var manager: RecyclerView.LayoutManager? = null
            // Groups with more than 70 options use FlowLayoutManager, and smaller ones use
            // Flexbox.
            if (item.children.size>70){
                 manager = FlowLayoutManager(context,true)
            }else{
                manager = FlexboxLayoutManager(context)
            }
            rvSub.layoutManager = manager
            // A fresh option adapter per bind. Its click listener refreshes this group's badge and
            // the drawer-button total.
            val filterAdapter = FilterSubAdapter(context!!)
            filterAdapter.clearData()
            filterAdapter.setParentPosition(position)
            filterAdapter.addDataAll(item.children)
            rvSub.adapter = filterAdapter
            filterAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<ChildrenBean> {
                override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, t: ChildrenBean, subPosition: Int) {
                    showFilterItemCount(tvCount, tvName, item.children)
                    showFilterCount()
                }

                override fun onItemLongClick(view: View, viewHolder: RecyclerView.ViewHolder, t: ChildrenBean, subPosition: Int): Boolean {
                    return false
                }
            })
            holder.setVisible(R.id.iv_arrow,true)
            val layoutParams = rvSub.layoutParams as FrameLayout.LayoutParams
            // && binds tighter than ||, so groups 0 and 1 always take this branch, and group 2
            // takes it only once group 0 has been measured at one line. These stay expanded with a
            // height set from their line count.
            if (position == 0 || position == 1 || position == 2 && hasInit[0] && lineCount[0] == 1) {
                elFilter.expand(false)
                if (!hasInit[position]) {
                        // measure the number of lines once the children have been laid out
                        rvSub.post {
                            hasInit[position] = true
                            // Flexbox reports its lines, and FlowLayoutManager falls back to
                            // height divided by singLineHeight. For example, singLineHeight 117 px
                            // and a 351 px list give 3 lines, so a closed group is cut to 234 px
                            // (two lines) with an arrow. A result of 0 is raised to 1.
                            val lines = (manager as? FlexboxLayoutManager)?.flexLines?.size ?: rvSub.height / singLineHeight
                            lineCount[position] = Math.max(lines, 1)
                            if (lineCount[position] > 2) {
                                holder.setVisible(R.id.iv_arrow, true)
                                layoutParams.height = if (item.isOpen == 1) FrameLayout.LayoutParams.WRAP_CONTENT else singLineHeight * 2
                            } else {
                                holder.setVisibleOrInvisible(R.id.iv_arrow, false)
                                layoutParams.height = singLineHeight * lineCount[position]
                            }
                            rvSub.layoutParams = layoutParams
                        }
                    } else {
                        // Once measured, more than two lines show the arrow and use full height
                        // when open or two lines when closed. Otherwise the height is the line
                        // count times singLineHeight and the arrow is hidden.
                        if (lineCount[position] > 2) {
                            holder.setVisible(R.id.iv_arrow, true)
                            if (item.isOpen == 1) {
                                startRotate(holder.getView<View>(R.id.iv_arrow), 0f, 180f, false)
                                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                                rvSub.layoutParams = layoutParams
                            } else {
                                startRotate(holder.getView<View>(R.id.iv_arrow), 180f, 0f, false)
                                layoutParams.height = singLineHeight * 2
                                rvSub.layoutParams = layoutParams
                            }
                        } else {
                            holder.setVisibleOrInvisible(R.id.iv_arrow,false)
                            layoutParams.height = singLineHeight * lineCount[position]
                            rvSub.layoutParams = layoutParams
                        }
                    }
            }

            // The remaining groups wrap their content and open or close the expandable layout from
            // isOpen without animation. This includes group 2 when group 0 is unmeasured or not
            // one line.
            if (position > 2 ||(position == 2 && (!hasInit[0] || (hasInit[0] && lineCount[0] != 1)))) {
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                rvSub.layoutParams = layoutParams
                if (item.isOpen == 1) {
                    elFilter.expand(false)
                    startRotate(holder.getView<View>(R.id.iv_arrow), 0f, 180f, false)
                } else {
                    elFilter.collapse(false)
                    startRotate(holder.getView<View>(R.id.iv_arrow), 180f, 0f, false)
                }
            }

        }
    }

    /**
     * Option chips of one filter group. A tap flips isSelected on the ChildrenBean and forwards to
     * the listener set by FilterAdapter.
     */
    inner class FilterSubAdapter(context: Context) : CommonAdapter<ChildrenBean>(context, R.layout.item_filter_sub_layout) {

        /**
         * Index of the owning group, set from FilterAdapter.convert.
         */
        internal var parentPositon: Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType)
            // The view is inflated without a parent, and click wiring is handed to the base
            // class's setListener.
            val itemView = LayoutInflater.from(context).inflate(layoutId, null)
            val holder = ViewHolder(context, itemView)
            setListener(parent, holder, viewType)
            return holder
        }

        override fun convert(holder: ViewHolder, item: ChildrenBean, position: Int) {
            holder.setText(R.id.tv_value, item.name)
            // Unselected chips get a gray border, gray text and no tick. Selected chips get the
            // other border, the default text colour and the tick.
            if (item.isSelected == 0) {
                holder.setBackgroundRes(R.id.tv_value, R.drawable.bg_border_gray)
                holder.setTextColor(R.id.tv_value, mContext.resources.getColor(R.color.text_color_g1))
                holder.setVisible(R.id.iv_select, false)
            } else {
                holder.setBackgroundRes(R.id.tv_value, R.drawable.bg_border_e5e5)
                holder.setTextColor(R.id.tv_value, mContext.resources.getColor(R.color.text_default_Color))
                holder.setVisible(R.id.iv_select, true)
            }
            // toggle the selection and let the parent adapter refresh its counters
            holder.setOnClickListener(R.id.tv_value, View.OnClickListener {
                item.isSelected = if (item.isSelected == 1) 0 else 1
                // Rebinds only this chip, then tells FilterAdapter's listener, which recounts the
                // group badge and the drawer total. The position is the one captured at bind time.
                notifyItemChanged(position)
                mOnItemClickListener?.onItemClick(holder.convertView, holder, item, position)
            })
        }

        fun setParentPosition(position: Int) {
            parentPositon = position
        }
    }

    override fun useCustomRootView(): Int {
        return R.layout.fragment_product_list_root
    }

    override fun userCustomToolBar(): Int {
        return -1
    }

    /**
     * Consumes back only to close an open drawer, which then runs applyFilters through
     * onDrawerClosed.
     */
    override fun onBackPressed(fActiity: PActiity): Boolean {
        if (dl_filter_drawer.isDrawerOpen(Gravity.END)) {
            dl_filter_drawer.closeDrawer(Gravity.END)
            return true
        }
        return false
    }

    /**
     * Returns the view's screen y minus the status bar height and 40dp, capped at height. For
     * example, y 500 with a 60 px status bar and dp2px(40) = 120 gives min(320, height).
     */
    private fun getDistance(view: View,height:Int):Int{
        val location=intArrayOf(0,0)
        view.getLocationOnScreen(location)
        return min(location[1]-XStatusBarHelper.getStatusBarHeight(mActivity)- UIUtils.dp2px(40),height)
    }
}
