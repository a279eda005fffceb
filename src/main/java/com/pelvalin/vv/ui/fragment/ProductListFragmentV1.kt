/*
 * Shows a paged two-column grid of products for one category config passed in the fragment
 * arguments, with one tab per sub-category. initData reads the config, builds the tabs and asks
 * the presenter for page 1. The presenter answers through onProductListSuccess or
 * onProductListError, which update the state layout, the load-more footer and the adapter.
 * curPage, curCatId, curTab and loading are shared state: selecting a tab resets curPage to 1,
 * each non-empty result increments it, and the load-more listener fetches only once curPage is
 * above 1.
 */
package com.pelvalin.vv.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.recycler.wrapper.LoadMore5Wrapper
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.PActiity
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.ProductBean
import com.pelvalin.vv.bean.ProductListBean
import com.pelvalin.vv.bean.SubcatListBean
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.ProductListFragmentContractV1
import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenterV1
import com.pelvalin.vv.ui.activity.CouDanProductListActivity
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.ui.widget.AddToBagButtonView
import com.pelvalin.vv.ui.widget.CustomTabLayout
import com.pelvalin.vv.ui.widget.CustomTabLayoutV2
import com.pelvalin.vv.ui.widget.SloganView
import com.pelvalin.vv.utils.BackPressedListener
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.UIUtils
import com.pelvalin.vv.utils.UtilsBigDecimal

import java.util.ArrayList

import javax.inject.Inject

class ProductListFragmentV1 : BaseStateMvpFragment<ProductListFragmentPresenterV1>(), ProductListFragmentContractV1.View,
        View.OnClickListener, BackPressedListener {
    /**
     * Set by the inject call in initInjector; any presenter call before that throws because the
     * property is lateinit.
     */
    @Inject
    lateinit var mProductListFragmentPresenter: ProductListFragmentPresenterV1


    override fun onFirstLoad() {

    }

    override fun onlazyLoad() {
    }

    override fun userCustomToolBar(): Int {
        return -1
    }


    /**
     * Read from the "config" argument in initData. Load more, retry and tab selection force-unwrap
     * it, so they rely on initData having set it.
     */
    private var curNativeConfig: SubcatListBean? = null

    /**
     * Set to true when a load-more request starts, and cleared on tab selection or an empty first
     * page. It keeps the no-result message from showing while a load-more is in flight.
     */
    private var loading = false

    override fun getSuccessView(): View {
        return View.inflate(context, R.layout.fragment_product_list_layout_v1, null)
    }

    override fun initInjector(): ProductListFragmentPresenterV1 {

        // Needs an attached activity whose mainComponent is non-null; otherwise injection is
        // skipped and the return below fails on the unset lateinit.
        activity?.mainComponent?.plus(FragmentModule(this))?.inject(this)

        return mProductListFragmentPresenter
    }

    override fun initView() {
        // The loading view stays up until the first presenter callback replaces it.
        requireView().findViewById<AppBarLayout>(R.id.appbar).visibility = View.GONE
        stateLayout.showLoadingView()
        initRecycler()
    }

    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        mActivity.setBackPressedListener(this)

        requireView().findViewById<FloatingActionButton>(R.id.fab_product).setOnClickListener(this)

        // The cast works because GridLayoutManager extends LinearLayoutManager. The check runs
        // only when the scroll state changes: first visible item 16 shows the button, while 15 or
        // less hides it.
        requireView().findViewById<RecyclerView>(R.id.rc_product_list).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 15) {
                    requireView().findViewById<FloatingActionButton>(R.id.fab_product).show()
                } else {
                    requireView().findViewById<FloatingActionButton>(R.id.fab_product).hide()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

        })
    }

    override fun initData() {

        arguments?.let {
            curNativeConfig = it["config"] as SubcatListBean
            // With an empty catsInfo, no tabs are built and no request is sent, so the loading
            // view from initView stays on screen.
            if (!curNativeConfig?.catsInfo!!.isEmpty()) {
                showTabLayout(curNativeConfig!!)
                // Starts on the first sub-category; curPage is still 1 here, so this fetches the
                // first page.
                curTab = 0
                curCatId = curNativeConfig!!.catsInfo!![curTab].catId
                mProductListFragmentPresenter.getProductListData(curNativeConfig!!.code!!, curPage, curCatId)
            }

        }
    }

    /**
     * Restarts at page 1 of the first sub-category, whatever tab was selected; curCatId and curTab
     * are left unchanged.
     */
    override fun onReload() {
        curNativeConfig?.let {
            curPage = 1
            mProductListFragmentPresenter.getProductListData(it.code!!, curPage, it.catsInfo!![0].catId)
        }
    }

    /**
     * Binds each ProductBean into an item_cat_list_v1 grid cell: sized image, price, click-through
     * to the detail screen and an optional add-to-bag button.
     */
    inner class ProductAdapter : CommonAdapter<ProductBean> {
        private var mRecyclerView: RecyclerView? = null

        constructor(context: Context) : super(context, R.layout.item_cat_list_v1) {}

        constructor(context: Context, recyclerView: RecyclerView?) : this(context) {
            mRecyclerView = recyclerView
        }

        override fun convert(holder: ViewHolder, item: ProductBean, position: Int) {

            val imageView = holder.getView<ImageView>(R.id.iv_item_icon)

            val layoutParams = imageView.layoutParams
            // Each cell is half the screen minus 10dp. For example, a 1080px screen at density 3
            // gives (1080 - 30) / 2 = 525px.
            layoutParams.width = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2

            // A value of 0 gives a square image; any other value gives a portrait image 446/336 as
            // tall as it is wide. For example, 1.3274 * 1050 / 2 = 696.9, truncated to 696px.
            if (item.isRectanglePic == 0) {
                layoutParams.height = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2
            } else {
                layoutParams.height = (UtilsBigDecimal.div(446.0, 336.0) * (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2).toInt()
            }


            imageView.layoutParams = layoutParams

            // The size token in the image URL follows the same square or portrait choice, and a
            // grey placeholder shows while the image loads.
            holder.setImageUrl(mContext, R.id.iv_item_icon, URLManager.getImageUrl(item?.image, if (item.isRectanglePic == 0) "s237" else "s330"), R.drawable.gray_place_order_icon)
            holder.setText(R.id.tv_price_item, item.shopPrice)

            // Logs a FILTER_GOODS event labelled with the product id, then opens the detail screen
            // with a scale-up animation from the centre of the tapped image.
            holder.setOnClickListener(R.id.iv_item_icon, View.OnClickListener {
                Analytics.event.push(EventData.eventType.FILTER_GOODS)
                {
                    val data = EventData()
                    data.put(EventData.param.EVENT_LABEL, item.id)
                    data.done()
                }

                val options = ActivityOptionsCompat.makeScaleUpAnimation(it, it.width / 2, it.height / 2, 0, 0)
                val intent = Intent(mContext, ProductDetailActivity::class.java)
                intent.putExtra("image_url", URLManager.getImageUrl(item.image))
                intent.putExtra("cat_id", item.id)
                intent.putExtra("isRectangle", item.isRectanglePic)
                mContext.startActivity(intent, options.toBundle())
            })

            // The add-to-bag button is shown and wired only when the host activity is
            // CouDanProductListActivity, which receives the add callback.
            if (mContext is CouDanProductListActivity) {
                holder.setVisible(R.id.v_add_to_bag, true)
                holder.getView<AddToBagButtonView>(R.id.v_add_to_bag).setOnAddCallBack(mContext as CouDanProductListActivity)
                holder.getView<AddToBagButtonView>(R.id.v_add_to_bag).setData(mContext as Activity, item!!, "0", true)
            }
        }
    }

    private var mProductAdapter: ProductAdapter? = null
    private var mLoadMoreWrapper: LoadMore5Wrapper<ProductBean>? = null


    /**
     * Wraps the product adapter in LoadMore5Wrapper, which appends a footer that switches between
     * loading, no-more and retry layouts.
     */
    private fun initRecycler() {

        mProductAdapter = ProductAdapter(mActivity, requireView().findViewById<RecyclerView>(R.id.rc_product_list))
        mLoadMoreWrapper = LoadMore5Wrapper<ProductBean>(mProductAdapter)

        mLoadMoreWrapper?.setLoadMoreView(R.layout.loading_layout)?.
                setNoMoreView(R.layout.layout_no_more)?.
                setRetryView(R.layout.layout_retry)

        mLoadMoreWrapper?.setOnLoadMoreListener(object : LoadMore5Wrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Page 1 is always requested by initData, onReload or tab selection, so the footer
                // only fetches later pages. The tab mask blocks tab switching until either
                // callback hides it.
                if (curPage > 1) {
                    loading = true
                    requireView().findViewById<View>(R.id.v_tab_mask).visibility = View.VISIBLE
                    mProductListFragmentPresenter.getProductListData(curNativeConfig!!.code!!, curPage, curCatId)
                }

            }

            // Retries the same page, because curPage advances only after a successful, non-empty
            // response.
            override fun onRetry() {
                stateLayout.showLoadingViewAbove()
                mProductListFragmentPresenter.getProductListData(curNativeConfig!!.code!!, curPage, curCatId)
            }

            override fun onNoMore() {

            }
        })

        // Uses two columns. Change animations are turned off so rebinding an item does not
        // cross-fade.
        requireView().findViewById<RecyclerView>(R.id.rc_product_list).layoutManager = GridLayoutManager(mActivity, 2)
        requireView().findViewById<RecyclerView>(R.id.rc_product_list).adapter = mLoadMoreWrapper

        (requireView().findViewById<RecyclerView>(R.id.rc_product_list).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    /**
     * Every success hides the mask and banner and enables both tab layouts before the result is
     * examined.
     */
    override fun onProductListSuccess(data: ProductListBean) {
        mLoadMoreWrapper?.loadingSuccess()
        stateLayout.showSuccessView()
        requireView().findViewById<View>(R.id.v_tab_mask).visibility = View.GONE
        requireView().findViewById<CustomTabLayoutV2>(R.id.tl_cat_child_tab).isEnabled = true
        requireView().findViewById<CustomTabLayout>(R.id.tl_cat_custom_tab).isEnabled = true
        requireView().findViewById<SloganView>(R.id.sv_product_banner).visibility = View.GONE

        // An empty first page, outside a load-more, shows the no-result text, empties the grid and
        // hides the footer. This is the case when a selected sub-category has no products.
        if (curPage == 1 && !loading && data.products.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_no_result).text = mActivity.getString(R.string.no_filter_result)
            requireView().findViewById<TextView>(R.id.tv_no_result).visibility = View.VISIBLE
            mProductAdapter?.clearData()
            mLoadMoreWrapper?.hideLoadMoreView()
            loading = false
            return
        }
        requireView().findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE

        this.productListBean = data

        // A first page replaces the current list instead of appending to it.
        if (curPage == 1) {
            mProductAdapter?.clearData()
            requireView().findViewById<RecyclerView>(R.id.rc_product_list).scrollToPosition(0)
        }

        // For later pages, only the new range is announced. For example, with 20 items already
        // shown and 20 received, itemCount becomes 40, so the insert covers positions 20 to 39.
        if (productListBean.products.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE
            mLoadMoreWrapper?.resetLoadMoreView()
            mProductAdapter?.addDataAll(productListBean.products)
            if (curPage == 1) {
                mLoadMoreWrapper?.notifyDataSetChanged()
            } else {
                mLoadMoreWrapper?.notifyItemRangeInserted(mProductAdapter!!.itemCount - productListBean.products.size, productListBean.products.size)
            }

            // Advancing here means the next load-more asks for the following page.
            curPage++
        } else {
            // An empty later page marks the end of the list, so the footer is hidden.
            mLoadMoreWrapper?.hideLoadMoreView()
        }

    }

    /**
     * The 1-based page number that the next request will ask for.
     */
    private var curPage = 1
    private var curCatId: Int = 0
    lateinit var productListBean: ProductListBean
    /**
     * Stays at -1 until initData or a tab selection sets it; it indexes catsInfo.
     */
    private var curTab: Int = -1
    /**
     * Tab titles are added in catsInfo order, so a tab's position is the index of its sub-category
     * in catsInfo.
     */
    private fun showTabLayout(data: SubcatListBean) {
        requireView().findViewById<CustomTabLayoutV2>(R.id.tl_cat_child_tab).visibility = View.VISIBLE
        requireView().findViewById<CustomTabLayoutV2>(R.id.tl_cat_child_tab).removeAllTabs()
        val list = ArrayList<String>()
        for (info in data.catsInfo!!) {
            list.add(info.catName!!)
        }
        requireView().findViewById<CustomTabLayoutV2>(R.id.tl_cat_child_tab).setTitle(list)
        requireView().findViewById<CustomTabLayoutV2>(R.id.tl_cat_child_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Switches to the chosen sub-category, starting again at page 1. It logs a
            // FILTER_LABEL event labelled "code-catId", for example "abc-12".
            override fun onTabSelected(tab: TabLayout.Tab?) {
                curTab = requireView().findViewById<CustomTabLayoutV2>(R.id.tl_cat_child_tab).selectedTabPosition
                mLoadMoreWrapper?.hideLoadMoreView()
                stateLayout.showLoadingViewAbove()
                curPage = 1
                loading = false
                curCatId = curNativeConfig!!.catsInfo!![curTab].catId

                requireView().findViewById<RecyclerView>(R.id.rc_product_list).scrollToPosition(0)

                mProductListFragmentPresenter.getProductListData(curNativeConfig!!.code!!, curPage, curCatId)

                Analytics.event.push(EventData.eventType.FILTER_LABEL)
                {
                    val data = EventData()
                    data.put(EventData.param.EVENT_LABEL, "${curNativeConfig!!.code}-$curCatId")
                    data.done()
                }

            }
        })
    }


    /**
     * A failure on a later page keeps the list on screen and shows the retry footer. A failure on
     * page 1 shows the full error view, whose reload listener leads to onReload.
     */
    override fun onProductListError(msg: String) {

        requireView().findViewById<View>(R.id.v_tab_mask).visibility = View.GONE

        if (curPage > 1) {
            stateLayout.showSuccessView()
            mLoadMoreWrapper?.loadingError()
        } else {
            stateLayout.showErrorView()
        }
    }

    override fun onClick(v: View) {
        // With no network, a dialog is shown and the click is ignored.
        if (!CommonUtil.isNetworkAvailable(mActivity)) {
            VVApplication.getInstance().showNetNotAvaribleDlg(mActivity, mActivity)
            return
        }
        when (v.id) {
            R.id.fab_product -> {

                Analytics.event.push(EventData.eventType.FILTER_TOP)

                requireView().findViewById<RecyclerView>(R.id.rc_product_list).scrollToPosition(0)
                requireView().findViewById<FloatingActionButton>(R.id.fab_product).hide()
            }
        }
    }

    override fun onDestroyView() {
        // A FILTER_BACK event is sent each time this fragment's view is destroyed.
        Analytics.event.push(EventData.eventType.FILTER_BACK)
        super.onDestroyView()
    }

    override fun onBackPressed(fActiity: PActiity): Boolean {
        return false
    }

    companion object {
        final val TAG = "ProductListFragmentV1"
        /**
         * Without arguments, initData finds nothing to load, so no product request is made.
         */
        fun newInstance() = ProductListFragmentV1()

        /**
         * The bundle should hold a SubcatListBean under "config"; initData reads it from there.
         */
        fun newInstance(bundle: Bundle): ProductListFragmentV1 {

            var productListFragmentV1 = ProductListFragmentV1()
            productListFragmentV1.arguments = bundle

            return productListFragmentV1
        }

    }
}
