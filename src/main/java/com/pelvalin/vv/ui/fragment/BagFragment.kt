/*
 * Drives the shopping bag screen: it shows the cart's rows, a paged grid of best-selling products,
 * and runs checkout, quantity and style edits, deletes and moves to the wishlist. initView builds
 * the adapters, and initInjector supplies the presenter. initData then asks the presenter for
 * cart, banner and best-sell data, and the presenter answers through the View callbacks in this
 * class. Most successful edits end by calling getCartInfo again, and onCartInfoSuccess rebuilds
 * the whole list. It also stores the response in mCartDataBean, which later clicks and callbacks
 * read, so a cart load must succeed before they run. EventBus messages either reload at once or
 * set mRefresh, and onResume or onlazyLoad then consumes that flag.
 */
package com.pelvalin.vv.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.app.hubert.guide.core.Controller
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.recycler.pullrefresh.PullToRefreshView
import com.pelvalin.recycler.wrapper.LoadMore5Wrapper
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.CartBannerBean
import com.pelvalin.vv.bean.CartDataBean
import com.pelvalin.vv.bean.CartItemUpdateBean
import com.pelvalin.vv.bean.FavoriteBean
import com.pelvalin.vv.bean.MsgCountEvent
import com.pelvalin.vv.bean.Product
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.SaveAllData
import com.pelvalin.vv.bean.ShopBean
import com.pelvalin.vv.bean.TrackGoods
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.BagFragmentContract
import com.pelvalin.vv.mvp.presenter.BagFragmentPresenter
import com.pelvalin.vv.ui.activity.CartActivity
import com.pelvalin.vv.ui.activity.CouDanProductListActivity
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.PlaceOrderActivity
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.ui.activity.ShippingAddressActivity
import com.pelvalin.vv.ui.activity.WebActivity
import com.pelvalin.vv.ui.dialog.AddToBagDialog
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.widget.SwipeLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.FastJsonUtil
import com.pelvalin.vv.utils.LoginUtils
import com.pelvalin.vv.utils.UIUtils

import kotlinx.android.synthetic.main.fragment_bag.*
import kotlinx.android.synthetic.main.toolbar_bag.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

/**
 * Bag screen fragment: it is the presenter's view, the click handler for its buttons, the callback
 * for the delete confirmation dialog and the callback for the style picker dialog.
 */
class BagFragment : BaseStateMvpFragment<BagFragmentPresenter>(), BagFragmentContract.View, View.OnClickListener, ConfirmDialog.ConfirmCallBack, AddToBagDialog.OnSelectCallBack {

    /**
     * Created in initView; onGetProductStyleSuccess shows it to re-pick a cart item's styles, and
     * onHiddenChanged dismisses it when the fragment is hidden.
     */
    private var mAddToBagDialog: AddToBagDialog? = null
    private var mBestSellAdapter: BestSellAdapter? = null
    /**
     * Cart list adapter; each cart load clears it and refills it with the flat row list from
     * handleCartData.
     */
    var mAdapter: CartItemAdapter? = null
    /**
     * Wraps mBestSellAdapter with loading, no-more and retry footers; it is the adapter actually
     * set on rc_also_like, so change notifications go through it.
     */
    private var mLoadMoreWrapper: LoadMore5Wrapper<BestSellAdapter>? = null
    /**
     * The best-sell click listener is attached only if mBestSellAdapter already exists here; the
     * safe call skips it silently when the adapter is still null.
     */
    override fun initEvent() {
        tv_checkout.click(this)
        stateLayout.setOnReloadListener(this)
        bt_continue_shopping.click(this)
        tv_signin.click(this)
        initSwipeRefreshLayout()
        toolbar_back_icon.setOnClickListener(this)
        confirmDialog.setConfirmCallBack(this)
        fab_bag_product.setOnClickListener(this)
        // The jump-to-top button appears only past a third of the screen height while the checkout
        // bar is hidden; on a 1920px screen the threshold is 640px.
        sc_cart.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > ScreenUtils.getScreenHeight() / 3 && ll_bottom_check.visibility != View.VISIBLE) {
                fab_bag_product.show()
            } else {
                fab_bag_product.hide() // 隐藏FloatingActionButton按钮
            }
        })
        mBestSellAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Product> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, product: Product, position: Int) {
                Analytics.event.push(EventData.eventType.BAG_BEST_SELLING, BagProductClickBundle(product))
                Analytics.event.push(EventData.eventType.BAG_MAY_LIKE)
                // Picks the same size variant that BestSellAdapter.convert loads: isRectangle 0
                // gives "s237", any other value gives "s330".
                val imageUrl = URLManager.getImageUrl(product.goodsImg, if (product.isRectangle == 0) "s237" else "s330")
                jumpNativeProduct(view, imageUrl, product.goodsId, product.isRectangle)
            }

            // Returning true consumes long presses so they do nothing.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, product: Product, position: Int): Boolean {
                return true
            }
        }
        )
        toolbar_bag_wishlist.setOnClickListener(WishlistClickListener(this))
        ll_free_shipping.click(this)
    }

    /**
     * Sets up pull-down refresh only. When offline it stops the spinner and shows a toast;
     * otherwise it reloads the cart and restarts best-sell paging, so the next response replaces
     * the grid instead of appending to it.
     */
    fun initSwipeRefreshLayout() {
        swipe_refresh_bag.setPullUpEnable(false)
        swipe_refresh_bag.setListener(object : PullToRefreshView.OnRefreshListener {
            override fun onRefresh() {
                if (!CommonUtil.isNetworkAvailable(activity!!)) {
                    swipe_refresh_bag.onFinishLoading()
                    UIUtils.showCustomToast(activity, R.layout.view_net_error_toast, 0, resources.getString(R.string.no_internet_connection))
                    return
                }
                mBagFragmentPresenter.getCartInfo(mActivity as PBaseActivity)
                curPage = 1
                mBagFragmentPresenter.getBestSellData(mActivity, curPage)
            }

            // Left empty because pull-up is disabled above.
            override fun onLoadMore() {
            }
        })
    }

    override fun getSuccessView(): View {
        return View.inflate(context, R.layout.fragment_bag, null)
    }

    private var screenWidth: Int = 0

    /**
     * The loading view stays until the first cart response arrives; the back icon is shown only
     * when the host is CartActivity.
     */
    override fun initView() {
        stateLayout.showLoadingView()
        if (mActivity is CartActivity) {
            toolbar_back_icon.visibility = View.VISIBLE
        }
        initRecycler()
        screenWidth = ScreenUtils.getScreenWidth()
        mAddToBagDialog = AddToBagDialog.newInstance()
        initToolbar()
    }

    /**
     * Filled by initInjector through the activity's component.
     */
    @Inject
    lateinit var mBagFragmentPresenter: BagFragmentPresenter
    private fun initRecycler() {
        mAdapter = CartItemAdapter(mActivity)
        rc_cart_list.layoutManager = LinearLayoutManager(context)
        rc_cart_list.adapter = mAdapter

        mBestSellAdapter = BestSellAdapter(context!!)
        mLoadMoreWrapper = LoadMore5Wrapper(mBestSellAdapter)
        mLoadMoreWrapper?.setLoadMoreView(R.layout.loading_layout)
        mLoadMoreWrapper?.setNoMoreView(R.layout.layout_no_more)
        mLoadMoreWrapper?.setRetryView(R.layout.layout_retry)
        // onRetry re-requests the page that failed. onLoadMoreRequested fires only once curPage is
        // above 1, that is after page one has arrived, because initData, refresh and reload
        // already request page one.
        mLoadMoreWrapper?.setOnLoadMoreListener(object : LoadMore5Wrapper.OnLoadMoreListener {
            override fun onNoMore() {
            }

            override fun onRetry() {
                stateLayout.showLoadingViewAbove()
                mBagFragmentPresenter.getBestSellData(mActivity, curPage)
            }

            override fun onLoadMoreRequested() {
                if (curPage > 1) {
                    mBagFragmentPresenter.getBestSellData(mActivity, curPage)
                }
            }
        })
        // A one-shot layout listener that removes itself first, scrolls the NestedScrollView back
        // to the top and gives the best-sell grid a fixed height equal to the content root's
        // height. The synthetic views are null-checked because they may not exist by then.
        var rootView: View? = activity?.findViewById<View>(android.R.id.content)
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {          //实现 ViewTreeObserver.OnGlobalLayoutListener 里的 onGlobalLayout 的接口
            override fun onGlobalLayout() {
                rootView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                sc_cart?.scrollTo(0, 0)
                val rcAlsoLike = rc_also_like
                if (rcAlsoLike != null) {
                    rcAlsoLike.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootView!!.height)
                }
            }
        })

    }

    /**
     * Builds a subcomponent from the activity's mainComponent with this fragment as module and
     * injects it. If activity or mainComponent is null the injection is skipped, and returning the
     * lateinit field then throws UninitializedPropertyAccessException.
     */
    override fun initInjector(): BagFragmentPresenter {
        val component = activity?.mainComponent?.plus(FragmentModule(this))
        component?.inject(this)
        return mBagFragmentPresenter
    }

    /**
     * Results come back through onCartInfoSuccess/Error, onCartBannerSuccess/Error and
     * onGetBestSellData/Error.
     */
    override fun initData() {
        mBagFragmentPresenter.getCartInfo(mActivity)
        mBagFragmentPresenter.getCartBanner(mActivity)
        mBagFragmentPresenter.getBestSellData(mActivity, curPage)
    }

    /**
     * Called from the state layout's error view. It resets paging to page one and posts
     * reload_userinfo for other EventBus subscribers.
     */
    override fun onReload() {  // 网络错误重新加载
        curPage = 1
        mBagFragmentPresenter.getCartInfo(mActivity)
        mBagFragmentPresenter.getBestSellData(mActivity, curPage)
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
    }

    override fun onFirstLoad() {
    }

    /**
     * onlazyLoad and onResume both clear mRefresh before reloading, so one Refresh_bag message
     * causes a single cart reload, whichever of them runs first.
     */
    override fun onlazyLoad() {
        if (mRefresh) {
            mRefresh = false
            stateLayout.showLoadingViewAbove()
            mBagFragmentPresenter.getCartInfo(mActivity)
            EventBus.getDefault().post(MessageEvent("reload_userinfo"))
        }
    }

    /**
     * Set to true by a Refresh_bag message in reloadWebview.
     */
    private var mRefresh = false
    override fun onResume() {
        super.onResume()
        Analytics.event.push(EventData.eventType.BAG_IN)
        if (mRefresh) {
            mRefresh = false
            stateLayout.showLoadingViewAbove()
            mBagFragmentPresenter.getCartInfo(mActivity)
            EventBus.getDefault().post(MessageEvent("reload_userinfo"))
        }
    }

    /**
     * Fires on show/hide transactions: hiding dismisses the style dialog if it is attached,
     * showing again logs a BAG_IN event.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            if (mAddToBagDialog != null && mAddToBagDialog!!.isAdded) {
                mAddToBagDialog!!.dismiss()
            }
        } else {
            Analytics.event.push(EventData.eventType.BAG_IN)
        }
    }

    /**
     * Second step of checkout after initUserPreOrderSn succeeds; the address list it requests is
     * handled in onGetAddressDataSuccess.
     */
    override fun onInitUserPreOrder() {
        stateLayout.showLoadingViewAbove()
        mBagFragmentPresenter.getAddressData(mActivity, "SHIPPING", 0)
    }

    override fun onInitUserPreOrderError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * After the save-all request succeeds, it asks favourites screens to refresh and reloads the
     * cart so the saved rows drop out.
     */
    override fun onSaveAllSuccess(data: SaveAllData) {
        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        mBagFragmentPresenter.getCartInfo(mActivity)
    }

    override fun onSaveAllError(msg: String) {
        stateLayout.showSuccessView()
        if (msg.length > 0) showToast(msg)
    }

    /**
     * Last successful cart response. It is set only in onCartInfoSuccess, and reading it earlier
     * (free-shipping click, login result, Update_Bag, checkStock) throws because it is lateinit.
     */
    lateinit var mCartDataBean: CartDataBean
    /**
     * Login-for-checkout result 30001 carries car_shop_num, the cart count after login. If it
     * equals total_num or is 0, checkout continues; for example, a bag showing 3 items continues
     * on 3 or 0. On 5 the user is warned and the cart reloads. A null Intent makes the count null,
     * which matches neither value, so it takes the warning branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CHECK_OUT_LOGIN_REQUEST_CODE -> {
                if (resultCode == 30001) {
                    val currentShopNum = data?.getIntExtra("car_shop_num", 0)
                    stateLayout.showLoadingViewAbove()
                    if (currentShopNum == mCartDataBean.total_num || currentShopNum == 0) {
                        mBagFragmentPresenter.initUserPreOrderSn(mActivity)
                    } else {
                        // Clears the fragment's own callback, which would otherwise delete
                        // curCartItem when OK is pressed.
                        confirmDialog.clearConfirmCallBack()
                        confirmDialog.show(
                                mActivity,
                                resources.getString(R.string.your_bag_still_have_items),
                                true,
                                false,
                                resources.getString(R.string.ok),
                                null)
                        confirmDialog.dialog.setCanceledOnTouchOutside(true)
                        confirmDialog.setOnDismissListener(null)
                        mBagFragmentPresenter.getCartInfo(mActivity)
                    }

                }
            }
            // The add-on product list returns 10000 when it changed the cart; curPage goes back to
            // 1 so the next best-sell response is treated as page one.
            COUDAN_REQUEST_CODE -> {
                if (resultCode == 10000) {
                    stateLayout.showLoadingViewAbove()
                    curPage = 1
                    mBagFragmentPresenter.getCartInfo(mActivity)
                    EventBus.getDefault().post(MessageEvent("reload_userinfo"))
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every button first checks the network and shows the app-wide offline dialog instead.
     * Checkout with no login opens the login screen for a result, handled in onActivityResult.
     * With a login it starts the chain initUserPreOrderSn → onInitUserPreOrder → getAddressData →
     * onGetAddressDataSuccess.
     */
    override fun onClick(v: View?) {
        if (!CommonUtil.isNetworkAvailable(mActivity)) {
            VVApplication.instance.showNetNotAvaribleDlg(mActivity as Activity, mActivity)
            return
        }
        when (v?.id) {
            R.id.tv_checkout -> {
                Analytics.event.push(EventData.eventType.BAG_CHECKOUT)
                Analytics.push(EventData.eventType.BEGIN_CHECKOUT)
                if (!AppUtils.getLoginStatus()) {
                    val intent = Intent(mActivity, LoginRegisterActivity::class.java)
                    intent.putExtra("forbid_request_coupon", true)
                    startActivityForResult(intent, CHECK_OUT_LOGIN_REQUEST_CODE)
                } else {
                    stateLayout.showLoadingViewAbove()
                    mBagFragmentPresenter.initUserPreOrderSn(mActivity)
                }
            }
            R.id.bt_continue_shopping -> {
                Analytics.event.push(EventData.eventType.BAG_CONTINUE)
                mActivity.onBackPressed()
            }
            R.id.tv_signin -> {
                Analytics.event.push(EventData.eventType.BAG_SIGNIN)
                val intentLogin = Intent(context, LoginRegisterActivity::class.java)
                mActivity.startActivity(intentLogin)
            }
            R.id.toolbar_back_icon -> {
                Analytics.event.push(EventData.eventType.BAG_BACK)
                mActivity.finish()
            }

            R.id.fab_bag_product -> {
                sc_cart.smoothScrollTo(0, 0) // 滚动到顶部
                rc_also_like.scrollToPosition(0)
            }
            // Passes the free-shipping text, the current total as displayed and the remaining fee
            // to the add-on product list; the result returns under COUDAN_REQUEST_CODE. The row is
            // disabled once shipping is free.
            R.id.ll_free_shipping -> {
                val intent = Intent(context, CouDanProductListActivity::class.java)
                intent.putExtra("extra_1", mCartDataBean.freeShipping.description)
                intent.putExtra("extra_2", tv_total_shop.text)
                intent.putExtra("extra_3", mCartDataBean.freeShipping.restFee.toString())
                startActivityForResult(intent, COUDAN_REQUEST_CODE)
            }
        }
    }

    /**
     * Resets outOfStockPosition before rebinding so that convert records the first over-stock row
     * of the new data.
     */
    override fun onCartInfoSuccess(data: CartDataBean) {
        stateLayout.showSuccessView()
        outOfStockPosition = -1
        showFreeShipping(data)
        swipe_refresh_bag.onFinishLoading()
        mCartDataBean = data
        mAdapter?.clearData()
        mAdapter?.addDataAll(handleCartData(mCartDataBean))
        mAdapter?.notifyDataSetChanged()
        // The banner is toggled only when slogan data exists; without it, the banner keeps its
        // previous visibility.
        val sloganData = VVApplication.instance.mSloganData
        if (sloganData != null) {
            if (data.isActivity == 1) {
                sv_bag_banner.visibility = View.VISIBLE
                sv_bag_banner.setBannerData(sloganData)
                sv_bag_banner.setTimeData()
            } else {
                sv_bag_banner.visibility = View.GONE
            }
        }
        // With a discount, the discounted price becomes the main total and the original total is
        // shown struck through; without one, only the original total shows.
        if (TextUtils.isEmpty(mCartDataBean.discountedPrice)) {
            tv_total_market.visibility = View.GONE
            tv_total_shop.text = mCartDataBean.total_shop_price
        } else {
            tv_total_market.visibility = View.VISIBLE
            tv_total_shop.text = mCartDataBean.discountedPrice
            tv_total_market.text = mCartDataBean.total_shop_price
        }
        tv_coupon_tip.visibility = if (TextUtils.isEmpty(mCartDataBean.discountMessage)) View.GONE else View.VISIBLE
        tv_coupon_tip.text = Html.fromHtml(mCartDataBean.discountMessage)
        tv_total_market.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The count shown in the title is capped: 100 or more becomes "99+".
        var totalNum = mCartDataBean.total_num.toString()
        if (mCartDataBean.total_num > 99) {
            totalNum = "99+"
        }
        // Fits "title(n)" into the title view's width: if it does not fit, characters are dropped
        // from the title until title + "..(n)" fits or one character is left. For example, at
        // width 200 with title 180 and "(3)" 30, 210 > 200, so it trims. Before layout the width
        // is 0 and the title shrinks to one character.
        val width: Int = toolbar_bag_title.width
        var all = resources.getString(R.string.app_bag)
        val shotName = "($totalNum)"
        val shotName_dot = "..($totalNum)"
        val lAll = toolbar_bag_title.paint.measureText(all)
        val lShort = toolbar_bag_title.paint.measureText(shotName)
        val lShort_dot = toolbar_bag_title.paint.measureText(shotName_dot)
        val len: Int = (width.toFloat().minus(0.0f)).toInt()
        if (lAll + lShort > len) {
            var l = lAll
            while (l + lShort_dot > len && all.length > 1) {
                all = all.substring(0, all.length - 1)
                l = toolbar_bag_title.paint.measureText(all)
            }
            toolbar_bag_title.text = all + shotName_dot
        } else {
            toolbar_bag_title.text = all + shotName
        }
        // The cart counts as empty only when both lists are empty; the sign-in row then appears
        // only for user_id 0. With only out-of-stock items the bar shows but checkout is disabled.
        if (mCartDataBean.shop_list.isEmpty() && mCartDataBean.outStockList.isEmpty()) {
            ll_bottom_check.visibility = View.GONE
            ll_empty_cart.visibility = View.VISIBLE
            ll_signin.visibility = if (mCartDataBean.user_id == 0) View.VISIBLE else View.GONE
        } else {
            ll_bottom_check.visibility = View.VISIBLE
            tv_checkout.isEnabled = !mCartDataBean.shop_list.isEmpty()
            ll_empty_cart.visibility = View.GONE
        }
        // The best-sell container is shown only for an empty cart.
        ll_like_container.visibility = if (mCartDataBean.shop_list.isEmpty() && mCartDataBean.outStockList.isEmpty()) View.VISIBLE else View.GONE
        // Posts the new total item count to other EventBus subscribers.
        EventBus.getDefault().post(MsgCountEvent(-1, data.total_num))
    }

    /**
     * When shipping is already free the arrow is hidden and the row is not clickable. The row
     * shows only when there are in-stock items and a non-empty description.
     */
    private fun showFreeShipping(data: CartDataBean) {
        tv_right_arrow.visibility = if (data.freeShipping.isFree) View.INVISIBLE else View.VISIBLE
        ll_free_shipping.isEnabled = !data.freeShipping.isFree
        if (data.shop_list.size > 0 && !TextUtils.isEmpty(data.freeShipping.description)) {
            ll_free_shipping.visibility = View.VISIBLE
            tv_free_shipping.text = Html.fromHtml(data.freeShipping.description)
        } else {
            ll_free_shipping.visibility = View.GONE
        }

    }

    /**
     * Flattens the cart into adapter rows, setting out-of-stock items to type 4 in place.
     * Out-of-stock [A,B] and in-stock [C] give [header 2, A, B, header 1, C]. Without out-of-stock
     * items it returns shop_list alone, and the type-1 header appears only when both lists are
     * non-empty. shop_list rows keep their own type, and BagType3ViewDelegate draws only types 3
     * and 4.
     */
    private fun handleCartData(mCartDataBean: CartDataBean): List<ShopBean> {
        val listData = mutableListOf<ShopBean>()
        if (mCartDataBean.outStockList != null && !mCartDataBean.outStockList.isEmpty()) {
            listData.add(ShopBean(type = 2))
            for (item in mCartDataBean.outStockList) {
                item.type = 4
            }
            listData.addAll(mCartDataBean.outStockList)
            if (mCartDataBean.shop_list != null && !mCartDataBean.shop_list.isEmpty()) {
                listData.add(ShopBean(type = 1))
            }
        }
        listData.addAll(mCartDataBean.shop_list)
        return listData
    }

    /**
     * Keeps the current content if a cart was already shown; the full error view appears only when
     * nothing has loaded yet.
     */
    override fun onCartInfoError(msg: String) {
        swipe_refresh_bag.onFinishLoading()
        if (!stateLayout.isSuccessViewVisible) {
            stateLayout.showErrorView()
        } else {
            stateLayout.showSuccessView()
        }
    }


    /**
     * Next best-sell page to request: it starts at 1, goes up after each non-empty page and is
     * reset to 1 by refresh, reload and the add-on result.
     */
    private var curPage = 1
    /**
     * Page one sets up the grid and clears old products, while later pages stop the refresh
     * spinner. An empty product list hides the load-more footer and leaves curPage unchanged.
     */
    override fun onGetBestSellData(data: BestSellBean) {
        mLoadMoreWrapper?.loadingSuccess()
        if (curPage == 1) {
            // The grid's column count comes from the response's num field.
            rc_also_like.layoutManager = GridLayoutManager(context, data.num)
            rc_also_like.adapter = mLoadMoreWrapper
            mBestSellAdapter?.clearData()
        } else {
            swipe_refresh_bag?.onFinishLoading()
        }
        if (!data.products.isEmpty()) {
            val insertStart = mBestSellAdapter?.itemCount ?: 0
            mBestSellAdapter?.addDataAll(data.products)
            // Uses the item count taken before the new items were added as the insert start,
            // so the range it reports covers exactly the new rows.
            mLoadMoreWrapper?.notifyItemRangeInserted(insertStart, data.products.size)
            curPage++
        } else {
            mLoadMoreWrapper?.hideLoadMoreView()
        }
    }

    /**
     * Switches the footer to its retry view; onRetry then repeats the same curPage.
     */
    override fun onGetBestSellError(msg: String) {
        mLoadMoreWrapper?.loadingError()
        swipe_refresh_bag?.onFinishLoading()
    }

    /**
     * Final checkout step. With no saved address it opens ShippingAddressActivity with 3. If an
     * in-stock quantity exceeds its max_num it shows a warning. Otherwise it opens
     * PlaceOrderActivity with the address whose is_default is "1", or the first address if none is
     * default.
     */
    override fun onGetAddressDataSuccess(data: AddressDataBean) {
        stateLayout.showSuccessView()
        if (data.shipAddress.isEmpty()) {
            ShippingAddressActivity.start(mActivity, 3)
        } else if (!checkStock()) {
            confirmDialog.clearConfirmCallBack()
            confirmDialog.setOnDismissListener(null)
            confirmDialog.show(
                    mActivity,
                    resources.getString(R.string.exceed_max_stock),
                    true,
                    false,
                    resources.getString(R.string.confirm),
                    null
            )
            // Replaces the dialog's callback so that confirming scrolls the page to the first
            // over-stock row recorded during binding, if one was found.
            confirmDialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
                override fun callBack(channel: String) {
                    if (outOfStockPosition >= 0) {
                        sc_cart.scrollBy(0, getScrollDy(outOfStockPosition))
                    }
                }
            })
            return
        } else {
            val intentAddr = Intent(mActivity, PlaceOrderActivity::class.java)
            val defaultLists = data.shipAddress.filter { "1" == it.is_default }
            if (defaultLists.isNotEmpty()) {
                intentAddr.putExtra("address_id", defaultLists[0].address_id)
                intentAddr.putExtra("country_id", defaultLists[0].country)
            } else {
                intentAddr.putExtra("address_id", data.shipAddress[0].address_id)
                intentAddr.putExtra("country_id", data.shipAddress[0].country)
            }
            // Joins in-stock goods ids with a trailing comma, e.g. 12 and 34 give "12,34,"; the
            // extra is left out when there are none.
            val sb = StringBuilder()
            if (!mCartDataBean.shop_list.isEmpty()) {
                for (cartItem in mCartDataBean.shop_list) {
                    sb.append(cartItem.goods_id)
                    sb.append(",")
                }
            }
            if (sb.isNotEmpty()) {
                intentAddr.putExtra("goodsId", sb.toString())
            }
            mActivity.startActivity(intentAddr)
        }
    }

    /**
     * Uses the top of the position-th currently attached child of rc_cart_list as the scroll
     * distance.
     */
    private fun getScrollDy(position: Int): Int {
        val viewHolder = rc_cart_list.getChildAt(position)
        return viewHolder.top
    }

    /**
     * Returns false as soon as any in-stock item's quantity exceeds its max_num (quantity 3 with
     * max 2 fails); out-of-stock rows are not checked.
     */
    private fun checkStock(): Boolean {
        for (cartItem in mCartDataBean.shop_list) {
            if (cartItem.origin_goods_number > cartItem.max_num) {
                return false
            }
        }
        return true
    }

    /**
     * Adapter position of the first type-3 row whose quantity exceeds max_num; -1 means none. It
     * is filled during binding and reset on each cart load.
     */
    private var outOfStockPosition = -1

    var curPos = -1

    override fun onGetAddressDataError(msg: String) {
        stateLayout.showSuccessView()
    }

    /**
     * The cart row the current edit or delete applies to. deleteCartItemSuccess, setCurStyleToData
     * and the update path of checkCanAdd dereference it with !!, so it must be set before they
     * run.
     */
    var curCartItem: ShopBean? = null
    /**
     * When an item is known, it updates the tracked quantity, posts Refresh_bag and
     * reload_userinfo and shows any server toast. The cart is reloaded in every case.
     */
    override fun updateCartItemCountSuccess(data: CartItemUpdateBean) {
        if (curCartItem != null) {
            // 更新 Analytics数据
            val ecommerceData = mCartDataBean.ecommerceData
            ecommerceData?.update(curCartItem!!.goods_id.toInt(), curCartItem!!.origin_goods_number)
            EventBus.getDefault().post(MessageEvent("Refresh_bag"))
            EventBus.getDefault().post(MessageEvent("reload_userinfo"))
            if (!TextUtils.isEmpty(data.toast)) {
                showToast(data.toast)
            }
        }
        mBagFragmentPresenter.getCartInfo(mActivity)
    }

    override fun updateCartItemCountError(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()
    }

    /**
     * A removal event is logged only when the tracking data actually held that goods id.
     */
    override fun deleteCartItemSuccess(data: CartItemUpdateBean) {
        var removedData: TrackGoods? = null
        mCartDataBean.ecommerceData?.let {
            removedData = it.remove(curCartItem!!.goods_id.toInt())
        }
        removedData?.let {
            Analytics.event.push(EventData.eventType.REMOVE_FROM_CART, CartGoodsDoneBundle(it))
            Analytics.event.push(EventData.eventType.BAG_DELETE)
        }
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
        mBagFragmentPresenter.getCartInfo(mActivity)
    }

    override fun deleteCartItemError(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()
    }

    /**
     * After moving an item to the wishlist, it refreshes favourites and user info, confirms with a
     * toast and reloads the cart.
     */
    override fun addFavoritesSuccesss(data: AddFavoritesBean) {
        stateLayout.showSuccessView()
        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
        Toast.makeText(mActivity, R.string.add_to_wishlist, Toast.LENGTH_SHORT).show()
        mBagFragmentPresenter.getCartInfo(mActivity)
    }

    override fun refreshStyle(data: ProductDetailBean) {

    }

    override fun addFavoritesError(msg: String) {
        if (msg.length > 0) {
            showToast(msg)
        }
        stateLayout.showSuccessView()
    }

    private var mCurItemStyleData: ProductDetailBean? = null
    /**
     * Starts a style edit: it creates a fresh request, keeps the style data for checkCanAdd,
     * pre-selects the row's current attributes and opens the dialog in mode 2. The price falls
     * back to "" when no row is set.
     */
    override fun onGetProductStyleSuccess(data: ProductDetailBean) {
        stateLayout.showSuccessView()
        data.shopTotalPrice = (curCartItem?.shopPrice) ?: ""
        addCartRequestData = AddCartRequestBean()
        mCurItemStyleData = data
        setCurStyleToData(data)
        mAddToBagDialog?.setOnSelectCallBack(this)
        mAddToBagDialog?.show(mActivity, data, 2)
    }

    private var addCartRequestData: AddCartRequestBean? = null
    /**
     * Does nothing unless onGetProductStyleSuccess has prepared addCartRequestData.
     */
    override fun addToBagCallBack(data: ProductDetailBean, hasGood: Boolean) {
        addCartRequestData?.let {
            checkCanAdd(it, hasGood)
        }
    }

    /**
     * Marks the row's current choice in each style group matched by name, ignoring case. For group
     * "Size" with children 11 and 12 and current id "12", child 12 gets 1 and child 11 gets 0.
     */
    private fun setCurStyleToData(data: ProductDetailBean) {
        for (stylesBean in data.styles) {
            for (curAttr in curCartItem!!.styles) {
                if (curAttr.name.equals(stylesBean.name, true)) {
                    for (children in stylesBean.children) {
                        if (children.id.toString() == curAttr.id) {
                            children.isSelected = 1
                        } else {
                            children.isSelected = 0
                        }
                    }
                }
            }
        }
    }

    override fun onGetProductStyleError(msg: String) {
        stateLayout.showSuccessView()
    }

    /**
     * The fragment's ConfirmDialog callback deletes curCartItem; the channel value is ignored.
     */
    override fun callBack(channel: String) {     // 删除
        Analytics.event.push(EventData.eventType.BAG_DELETE_CONTINUE)
        if (curCartItem != null) {
            stateLayout.showLoadingViewAbove()
            mBagFragmentPresenter.deleteCartItem(mActivity, curCartItem!!.rec_id)
        }
    }

    /**
     * Sticky main-thread subscriber. LoginOk or LoginOut reloads the cart at once, and Refresh_bag
     * defers a reload through mRefresh. Update_Bag empties the list and shows the empty state,
     * reading mCartDataBean.user_id, so it needs a prior cart load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reloadWebview(message: MessageEvent) {
        if (message.message.equals("LoginOk", true) || message.message.equals("LoginOut", true)) {
            stateLayout.showLoadingViewAbove()
            mBagFragmentPresenter.getCartInfo(mActivity as PBaseActivity)
        }
        if (message.message.equals("Refresh_bag", true)) {
            mRefresh = true
        }
        if (message.message.equals("Update_Bag", true)) {
            mAdapter?.clearData()
            mAdapter?.notifyDataSetChanged()
            ll_bottom_check.visibility = View.GONE
            ll_empty_cart.visibility = View.VISIBLE
            ll_signin.visibility = if (mCartDataBean.user_id == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Fills the request from the dialog and stops if the dialog is detached. Empty selections are
     * listed by display name: {size:"", color:"5"} with style nameEn "size" and name "Size" toasts
     * with "Size", falling back to the raw keys. In stock, a changed style is sent as an update.
     * Out of stock, a login prompt precedes an arrival-notice request.
     */
    private fun checkCanAdd(addCartRequest: AddCartRequestBean, hasGood: Boolean) {
        Analytics.event.push(EventData.eventType.BAG_EDIT_DONE)
        addCartRequest.sizetype = mCurItemStyleData!!.sizeChartType ?: ""
        addCartRequest.stock = mCurItemStyleData!!.curMaxStock
        addCartRequest.goods_id = mCurItemStyleData!!.goodsId
        addCartRequest.isSelectSalesTip = mCurItemStyleData!!.isSelectSalesTip
        addCartRequest.styles.select = mAddToBagDialog!!.getstyleId()
        addCartRequest.isAddOn = 0
        if (mAddToBagDialog?.isAdded == false) {
            return
        }
        var selectName = ""
        var selectValue = ""
        val mIterator = addCartRequest.styles.select.iterator()
        while (mIterator.hasNext()) {
            val entry = mIterator.next()
            val key = entry.key
            val value = entry.value
            if (value.isEmpty()) {
                selectName += "$key,"
                for (style in mCurItemStyleData!!.styles) {
                    if (key == style.nameEn) {
                        selectValue += "${style.name},"
                    }
                }
            }
        }
        if (selectName.isNotEmpty()) {
            val tip = resources.getString(R.string.please_select_some_style)
            // Drops the trailing comma left by the loop above.
            val selectStr = if (selectValue.isEmpty()) selectName.substring(0, selectName.length - 1) else selectValue.substring(0, selectValue.length - 1)
            val result = String.format(tip, selectStr)
            showToast(result)
            return
        }
        if (hasGood) {
            // Sale items with the provision shown need the terms box ticked before the edit is
            // accepted.
            if (mCurItemStyleData!!.isSales == 1 && addCartRequest.isSelectSalesTip == 0) {
                if (mCurItemStyleData!!.showSaleProvision == 1) {
                    showToast(resources.getString(R.string.agree_terms_and_condition))
                    return
                }
            }
            if (mAddToBagDialog?.isAdded == true) {
                mAddToBagDialog?.dismiss()
            }
            // An unchanged selection just closes the dialog without a request.
            if (!checkStyleIsChange(addCartRequest, curCartItem)) {
                return
            }
            stateLayout.showLoadingViewAbove()
            val styleNewStr = Gson().toJson(addCartRequest.styles)
            var isOutOfStock = false
            if (null != curCartItem && curCartItem!!.type == 4) {
                isOutOfStock = true
            }
            // Sends the new selection as JSON with flag 1 for out-of-stock (type 4) rows and 0
            // otherwise.
            mBagFragmentPresenter.updateCartItemCount(mActivity, 0, styleNewStr, if (isOutOfStock) 1 else 0, curCartItem!!.rec_id)
        } else {
            LoginUtils.setLoginListener(object : LoginUtils.ILogin {
                override fun onlogin() {
                    stateLayout.showLoadingViewAbove()
                    mBagFragmentPresenter.arrivalPush(mActivity as BaseActivity, FastJsonUtil.toJson(addCartRequest.styles), addCartRequest.goods_id.toInt())
                }
            }, mActivity)
        }
    }

    /**
     * Reports a change when any style id of the current row is missing from the selected values.
     * Ids ["12","30"] against {size:"12", color:"31"} give true. A null row gives false.
     */
    private fun checkStyleIsChange(addCartRequestBean: AddCartRequestBean, curCartItem: ShopBean?): Boolean {
        var changed = false
        curCartItem?.let {
            for (style in curCartItem.styles) {
                if (!addCartRequestBean.styles.select.values.contains(style.id)) {
                    changed = true
                }
            }
        }
        return changed
    }

    /**
     * Opens product detail with a scale-up animation from the view's centre; the id is passed
     * under "cat_id", and the best-sell click passes the product's goodsId.
     */
    fun jumpNativeProduct(view: View, imageUrl: String, catId: String, isRectangle: Int) {
        val compat = ActivityOptionsCompat.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0)
        val intent = Intent(mActivity, ProductDetailActivity::class.java)
        intent.putExtra("image_url", imageUrl)
        intent.putExtra("cat_id", catId)
        intent.putExtra("isRectangle", isRectangle)
        mActivity.startActivity(intent, compat)
    }

    /**
     * A null url opens nothing.
     */
    internal fun jumpH5(url: String?) {
        if (url != null) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(Web.WEB_URL, url)
            mActivity.startActivity(intent)
        }
    }

    /**
     * Picks a delegate by ShopBean.type and keeps the item-row delegate so that hideGuide can
     * reach its guide controller.
     */
    inner class CartItemAdapter(context: Context) : MultiItemTypeAdapter<ShopBean>(context) {

        var bagType3ViewDelegate: BagType3ViewDelegate
        fun hideGuide() {
            bagType3ViewDelegate.hideGuide()
        }

        init {
            addItemViewDelegate(BagType1ViewDelegate(context))
            addItemViewDelegate(BagType2ViewDelegate(context))
            bagType3ViewDelegate = BagType3ViewDelegate(context)
            addItemViewDelegate(bagType3ViewDelegate)
        }
    }

    /**
     * Type-1 row: the static header placed between the out-of-stock and in-stock sections.
     */
    inner class BagType1ViewDelegate(private val context: Context) : ItemViewDelegate<ShopBean> {
        override fun isForViewType(item: ShopBean, position: Int): Boolean {
            return item.type == 1
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_bag_type1
        }

        override fun convert(holder: ViewHolder, item: ShopBean, position: Int) {
        }
    }

    /**
     * Type-2 row: the header above out-of-stock items, whose tv_save_all button gets its click
     * handler here.
     */
    inner class BagType2ViewDelegate(private val context: Context) : ItemViewDelegate<ShopBean> {
        val fragment = this@BagFragment
        override fun isForViewType(item: ShopBean, position: Int): Boolean {
            return item.type == 2
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_bag_type2
        }

        override fun convert(holder: ViewHolder, item: ShopBean, position: Int) {
            holder.setOnClickListener(R.id.tv_save_all, BagType2ConvertClickListener(this))
        }
    }

    /**
     * Draws item rows: type 3 for in-stock items and type 4 for out-of-stock ones.
     */
    inner class BagType3ViewDelegate(private val context: Context) : ItemViewDelegate<ShopBean> {
        val fragment = this@BagFragment

        var nowSwipeLayout: SwipeLayout? = null

        var controller: Controller? = null
        /**
         * Removes the guide overlay only if one exists and is showing.
         */
        fun hideGuide() {
            if (controller != null) {
                if (controller!!.isShowing) {
                    controller!!.remove()
                }
            }
        }

        override fun isForViewType(item: ShopBean, position: Int): Boolean {
            return item.type == 3 || item.type == 4
        }

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_cart
        }

        override fun convert(holder: ViewHolder, item: ShopBean, position: Int) {
            // Posts the swipe guide only for the first item row: position 0 when the list starts
            // with in-stock items, position 1 when it starts with the type-2 header. The && binds
            // before the ||.
            if (position == 0 && item.type == 3 || position == 1 && item.type == 4) {
                val swipeLayout = holder.getView<SwipeLayout>(R.id.swipeLayout)
                swipeLayout.post(BagType3GuideRunnable(this, swipeLayout))
            }
            holder.getView<SwipeLayout>(R.id.swipeLayout).setSwipeChangeListener(BagType3SwipeListener(this))
            holder.setImageUrl(mActivity, R.id.iv_item_icon, item.goods_thumb)
            holder.setText(R.id.tv_item_name, item.name)
            // Only the colour changes here: plus looks active for in-stock rows below max_num,
            // minus for quantities above 1, while their click listeners are set either way.
            holder.setTextColor(R.id.cart_plus, resources.getColor(
                    if (item.type != 4 && item.origin_goods_number < item.max_num) R.color.text_default_Color
                    else R.color.bg_border_gray))
            holder.setTextColor(R.id.cart_minus, resources.getColor(
                    if (item.type != 4 && item.origin_goods_number > 1) R.color.text_default_Color
                    else R.color.bg_border_gray))
            // Style values are joined with "; ", so values Red and M give "Red; M".
            var stylesStr = StringBuilder()
            for (style in item.styles) {
                stylesStr.append("; " + style.value)
            }
            if (stylesStr.isNotEmpty()) {
                holder.setVisible(R.id.ll_size_select, true)
                holder.setText(R.id.tv_style, stylesStr.substring(2)) // 去掉前两个字符，即"; "
            } else {
                holder.setVisible(R.id.ll_size_select, false)
            }
            // Tip priority: a sale label for out-of-stock sale items, then "only N left" when an
            // in-stock quantity equals max_num, otherwise hidden.
            if (item.type == 4 && item.isSales == 1) {
                holder.setVisible(R.id.tv_item_tip, true)
                holder.setText(R.id.tv_item_tip, resources.getString(R.string.sale))
            } else if (item.origin_goods_number == item.max_num && item.type == 3) {
                holder.setVisible(R.id.tv_item_tip, true)
                val tip = resources.getString(R.string.only_1_left)
                val result = String.format(tip, item.origin_goods_number)
                holder.setText(R.id.tv_item_tip, result)

            } else {
                holder.setText(R.id.tv_item_tip, "")
                holder.setVisible(R.id.tv_item_tip, false)
            }

            holder.setText(R.id.tv_price, item.shopPrice)
            holder.setText(R.id.tv_market_price, item.marketPrice)
            holder.getView<TextView>(R.id.tv_market_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            holder.setText(R.id.cart_item_count, "${item.origin_goods_number}")
            // off is parsed as an Int: 70 shows both the badge and the struck price, 30 only the
            // struck price, "" neither. Non-numeric text throws NumberFormatException.
            holder.setVisible(R.id.iv_activity_label, item.off.isNotEmpty() && item.off.toInt() >= 60)
            holder.setVisible(R.id.tv_market_price, item.off.isNotEmpty() && item.off.toInt() > 0)
            holder.setText(R.id.iv_activity_label, "-" + item.off + "%")
            holder.setOnClickListener(R.id.iv_item_icon, BagType3ImageClickListener(this, holder, item))
            holder.setOnClickListener(R.id.tv_item_name, BagType3ImageClickListener(this, holder, item))
            holder.setOnClickListener(R.id.cart_minus, BagType3LessClickListener(this, item))
            holder.setOnClickListener(R.id.cart_plus, BagType3PlusClickListener(this, item))
            holder.setOnClickListener(R.id.tv_save_wishlist, BagType3FavoriteClickListener(this, item, position))
            holder.setOnClickListener(R.id.tv_del, BagType3DeleteClickListener(this, item, position))
            holder.setOnClickListener(R.id.ll_size_select, BagType3EditClickListener(this, item))
            holder.setOnClickListener(R.id.tv_select_other_style, BagType3EditClickListener(this, item))
            // Type-specific visibility is applied last, so for type 4 it overrides the size row
            // set from styles above.
            holder.setVisible(R.id.tv_out_of_stock_mask, item.type == 4)
            holder.setVisible(R.id.ll_size_select, item.type == 3)
            holder.setVisible(R.id.cl_item_info, item.type == 3)
            holder.setVisible(R.id.tv_rechange_num, item.type == 3 && item.max_num < item.origin_goods_number)
            holder.setVisible(R.id.tv_select_other_style, item.type == 4 && item.goodAllStock == 0)
            // Only the first matching binding after a reset is kept; checkout uses it to scroll to
            // the offending row.
            if (outOfStockPosition < 0 && item.type == 3 && item.max_num < item.origin_goods_number) {
                outOfStockPosition = position
            }
        }

        /**
         * Height above the cart list: the free-shipping row if visible, the banner if visible and
         * 40dp for the out-of-stock header. For example, 120px + hidden banner + 40dp at 3x
         * density gives 240px.
         */
        internal val offSet: Int get() {
            var offset = if (ll_free_shipping.visibility == View.VISIBLE) ll_free_shipping.height else 0
            offset += if (sv_bag_banner.visibility == View.VISIBLE) sv_bag_banner.height else 0
            offset += if (mCartDataBean.outStockList.size > 0) UIUtils.dp2px(40) else 0
            return offset
        }

        fun closeSwipe() {
            nowSwipeLayout?.close()
        }
    }

    /**
     * Grid of saved items showing image and price; tapping the image is handled by
     * SavedItemClickListener.
     */
    inner class SavedItemAdapter(context: Context) : CommonAdapter<FavoriteBean>(context, R.layout.item_saved) {
        val fragment = this@BagFragment
        override fun convert(holder: ViewHolder, item: FavoriteBean, position: Int) {
            holder.setImageUrl(mActivity, R.id.iv_save_item_icon, URLManager.getImageUrl(item.goods_thumb))
            holder.setText(R.id.tv_save_item_price, item.price)
            holder.setOnClickListener(R.id.iv_save_item_icon, SavedItemClickListener(this, item))
        }
    }

    /**
     * Nested rather than inner, so it uses the adapter's mContext; the image size rule matches the
     * best-sell click handler.
     */
    open class BestSellAdapter(context: Context) : CommonAdapter<Product>(context, R.layout.item_bag_bestsell) {
        override fun convert(holder: ViewHolder, t: Product, position: Int) {
            holder.setImageUrl(mContext, R.id.iv_best_item, URLManager.getImageUrl(t.goodsImg, if (t.isRectangle == 0) "s237" else "s330"))
            holder.setText(R.id.tv_price_best_item, t.shopPrice)
            holder.setText(R.id.tv_market_price_best_item, t.marketPrice)
            holder.getView<TextView>(R.id.tv_market_price_best_item).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun userCustomToolBar(): Int {
        return R.layout.toolbar_bag
    }

    override fun onCartBannerError(msg: String) {
    }

    override fun onCartBannerSuccess(data: CartBannerBean) {
    }

    /**
     * Arrival-notice requests end by restoring the content view and showing a toast.
     */
    override fun arrivalPushSuccess(cancelResponse: CancelOrderResponse) {
        stateLayout.showSuccessView()
        showToast(getString(R.string.arrival_notice_tips))
    }

    override fun arrivalPushError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * The request codes tell the login and add-on results apart in onActivityResult.
     */
    companion object {
        const val CHECK_OUT_LOGIN_REQUEST_CODE = 20001
        const val COUDAN_REQUEST_CODE = 20002
        fun newInstance(): BagFragment {
            val fragment = BagFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initToolbar() {
    }

    /**
     * One dialog is shared by the delete confirmation, the bag-changed warning and the over-stock
     * warning; each caller swaps the callback before showing it.
     */
    var confirmDialog = ConfirmDialog.newInstance()
}
