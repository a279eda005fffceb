/*
 * Builds and drives the native home screen: a banner list, a slogan strip, best-selling category
 * tabs, a toolbar with search and message entry, and pull-to-refresh. initView builds the widgets
 * and the base web URL. initData hands the launch intent to onNewIntent and then fires the
 * presenter requests. The presenter answers through the contract callbacks, which fill the views
 * and also write shared state into VVApplication.instance, AppUtils, SPUtils and MApplication.
 * Incoming intents and deferred app links become a single URL that is routed to a main tab or a
 * WebActivity. EventBus messages re-fetch user data and toggle the coupon button.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.applinks.AppLinkData
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.pelvalin.base.framework.MApplication
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.base.widget.rtl.RtlViewPager
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.pullrefresh.PullToRefreshView
import com.pelvalin.vv.AppConfig
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Host
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.Banner
import com.pelvalin.vv.bean.CatBean
import com.pelvalin.vv.bean.HomeDataBean
import com.pelvalin.vv.bean.HomeDialogBean
import com.pelvalin.vv.bean.HomeLeftDrawBean
import com.pelvalin.vv.bean.MsgCountEvent
import com.pelvalin.vv.bean.StatusBean
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.event.CouponMessageEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.GlobalCouponHandler
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.HomeFragmentContract
import com.pelvalin.vv.mvp.presenter.HomeFragmentPresenter
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.MessageActivity
import com.pelvalin.vv.ui.activity.SearchActivity
import com.pelvalin.vv.ui.activity.SelectCountryActivity
import com.pelvalin.vv.ui.activity.SelectCurrencyActivity
import com.pelvalin.vv.ui.activity.SelectLanguageActivity
import com.pelvalin.vv.ui.activity.WebActivity
import com.pelvalin.vv.ui.adapter.HomeType13ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType1ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType2ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType3ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType4ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType5ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType6ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType7ViewDelegate
import com.pelvalin.vv.ui.adapter.HomeType8ViewDelegate
import com.pelvalin.vv.ui.dialog.PopBannerDialog
import com.pelvalin.vv.ui.widget.CustomRecyclerView
import com.pelvalin.vv.ui.widget.MyNestedScrollView
import com.pelvalin.vv.ui.widget.SloganView
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.L
import com.pelvalin.vv.utils.Once
import com.pelvalin.vv.utils.SPUtils
import com.pelvalin.vv.utils.UIUtils
import com.pelvalin.vv.utils.UtilsBigDecimal
import com.pelvalin.vv.utils.statusbar.StatusBarUtil

import java.util.ArrayList

import javax.inject.Inject

import kotlin.text.RegexOption

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every view lookup goes through view!!, so each callback and listener here assumes the fragment's
 * view still exists when it runs.
 */
class HomeNativeFragment : BaseStateMvpFragment<HomeFragmentPresenter>(), HomeFragmentContract.View, View.OnClickListener {

    /**
     * Assigned in initView; the refresh listener is attached in onStart, and the load callbacks
     * call onFinishLoading on it to stop the spinner.
     */
    var mSwipeRefreshLayout: PullToRefreshView? = null
    /**
     * Country name from the last side-bar response; the country-id fallback matches allCountries
     * against it.
     */
    private var curCountry: String? = null
    private var curCurrency: String? = null
    private var curLanguage: String? = null
    /**
     * Initial list handed to HomeAdapter's constructor; later content goes in through clearData
     * and addDataAll, not by reassigning this field.
     */
    private var bannerData: List<Banner> = ArrayList()
    /**
     * Null until initView runs, so the ?. calls in the data callbacks do nothing before then.
     */
    private var mHomeAdapter: HomeAdapter? = null
    /**
     * Created only when a pop banner bitmap finishes loading; reloadWebview dismisses it on login
     * or logout.
     */
    private var mPopDialog: PopBannerDialog? = null
    var mLeftDrawBean: HomeLeftDrawBean? = null
    /**
     * Base home URL built by initialize. It is the base that openSelfURI rewrites deep links onto,
     * and onNewIntent ignores a resolved URL equal to it so the home page is not reopened.
     */
    var weburl: String? = null
    private var mWebView: WebView? = null


    /**
     * Last accepted home response. onHomeDataSuccess compares against it to skip identical
     * payloads, and onUserInfoSuccess rebuilds the list only while it is non-null. onHomeDataError
     * clears it so the next response is always rendered.
     */
    private var homeData: HomeDataBean? = null


    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): HomeNativeFragment {
            val fragment = HomeNativeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * Log tag used by the App Indexing callbacks in setAppIndex.
         */
        const val TAG = "HomeNativeFragment"
    }


    /**
     * Inner class so that its constructor can pass the outer bannerData list. It registers nine
     * view delegates with MultiItemTypeAdapter; only the type-4 delegate also gets a reference to
     * this adapter. handleBanners limits items to types 1..13 before they reach it.
     */
    inner class HomeAdapter(context: Context) : MultiItemTypeAdapter<Banner>(context, bannerData) {
        init {
            addItemViewDelegate(HomeType1ViewDelegate(context))
            addItemViewDelegate(HomeType2ViewDelegate(context))
            addItemViewDelegate(HomeType3ViewDelegate(context))
            addItemViewDelegate(HomeType4ViewDelegate(context, this))
            addItemViewDelegate(HomeType5ViewDelegate(context))
            addItemViewDelegate(HomeType6ViewDelegate(context))
            addItemViewDelegate(HomeType7ViewDelegate(context))
            addItemViewDelegate(HomeType8ViewDelegate(context))
            addItemViewDelegate(HomeType13ViewDelegate(context))
        }
    }

    /**
     * Field injection runs through the main component's fragment subcomponent and fills
     * mHomeFragmentPresenter. When activity is null no injection happens, and reading the lateinit
     * field then throws UninitializedPropertyAccessException.
     */
    override fun initInjector(): HomeFragmentPresenter {
        activity?.apply {
            getMainComponent()?.plus(FragmentModule(this@HomeNativeFragment))?.inject(this@HomeNativeFragment)
        }
        return mHomeFragmentPresenter
    }

    /**
     * Stores the user in the application, posts favourite and cart counts over EventBus, derives
     * the login flag, and persists email, id and favourite count. It then refreshes the slogan
     * timer, rebuilds the banner list for new-user rules, handles the coupon flush time and
     * updates the unread-message dot.
     */
    override fun onUserInfoSuccess(data: UserInfoBean) {
        VVApplication.instance.mUserInfo = data
        EventBus.getDefault().post(MsgCountEvent(data.favoriteGoodsTotal, data.shoppingCartGoodsTotal))
        // A user_id of "0" means logged out and any other number means logged in; a non-numeric id
        // makes parseInt throw NumberFormatException.
        if (Integer.parseInt(data.user_id) != 0) {
            AppUtils.loginStatus = true
        } else {
            AppUtils.loginStatus = false
        }
        VVApplication.instance.mUserName = data.user_name
        SPUtils.putString(Key.USER_EMAIL, data.user_email)
        SPUtils.putString(Key.USER_ID, data.user_id)
        SPUtils.putInt(Key.LOVE_COUNT, data.favoriteGoodsTotal)
        val userInfo = JsonUtils.toJson(data)
        AppUtils.userInfo = userInfo

        view!!.findViewById<SloganView>(R.id.sv_banner).setTimeData()
        // Guarded because refreshNewUserSection dereferences homeData!!; user info that arrives
        // before home data leaves the list to onHomeDataSuccess.
        homeData?.let {
            mHomeAdapter?.apply {
                clearData()
                addDataAll(refreshNewUserSection(data))
                notifyDataSetChanged()

            }
        }

        var couponFlushCacheTime = data.couponFlushCacheTime
        // A new flush time from the server resets the coupon dialog close count
        couponFlushCacheTime?.apply {
            if (couponFlushCacheTime != SPUtils.getString(Key.CLEAR_COUPON_CACHE_TIMESTAMP)) {
                SPUtils.putString(Key.CLOSE_COUPON_DIALOG_COUNT, "")
                SPUtils.putString(Key.CLEAR_COUPON_CACHE_TIMESTAMP, this)
            }
        }
        // Must run after loginStatus is set above, because it picks between a server query and
        // hiding the dot.
        refreshHasUnReadMessage()
    }

    /**
     * For a logged-in user whose isAPPNerUser is 0, type-4 banners are dropped. For example, types
     * [1, 4, 6] become [1, 6]. Everyone else gets homeData.banners unchanged. It needs homeData to
     * be set and returns the list that handleBanners already filtered.
     */
    private fun refreshNewUserSection(data: UserInfoBean): List<Banner> =
            if (AppUtils.loginStatus && data.isAPPNerUser == 0) {
                homeData!!.banners.filter { it.type != 4 }.toMutableList()
            } else {
                homeData!!.banners
            }


    /**
     * Treats a failed user-info request as logged out, which also hides the message dot.
     */
    override fun onUserInfoError(msg: String) {
        AppUtils.loginStatus = false
        refreshHasUnReadMessage()
    }

    /**
     * Shows content and stops the refresh spinner before the equality check, so even a repeated
     * payload ends the loading state. A new payload is stored, filtered, run through the new-user
     * rule when user info is cached, and loaded into the adapter. After that it sizes the slogan
     * strip, binds the slogan banner and timer, and rebuilds the best-selling tabs.
     */
    override fun onHomeDataSuccess(data: HomeDataBean) {
        stateLayout!!.showSuccessView()
        mSwipeRefreshLayout?.onFinishLoading()
        // Identical payloads are detected by comparing the string forms of the old and new beans,
        // and the rebuild is skipped.
        if (homeData?.toString() == data.toString()) return
        homeData = data
        VVApplication.instance.mActivityLabel = data.activityLabel.image
        // handleBanners writes the filtered list back into homeData, so it must come after
        // homeData = data.
        var banners = handleBanners(data.banners)
        // Only when user info is already cached does the new-user filter replace the list;
        // otherwise the type-filtered list is shown.
        VVApplication.instance.mUserInfo?.apply {
            banners = refreshNewUserSection(this)
        }

        mHomeAdapter?.apply {
            clearData()
            addDataAll(banners)
            notifyDataSetChanged()
        }
        // With no slogan banner, the height comes from the style config, scaled to full screen
        // width. For example, a 1080 px wide screen and a 750x100 config give 1080 / 750 * 100 =
        // 144 px. A zero width or height skips the resize, so no division by zero occurs.
        if (!data.slogan.hasBanner) {
            if (data.slogan.styleConf.width > 0 && data.slogan.styleConf.height > 0) {
                val targetHeight = UtilsBigDecimal.div(ScreenUtils.getScreenWidth().toDouble(), data.slogan.styleConf.width.toDouble()) * data.slogan.styleConf.height
                val layoutParams = view!!.findViewById<RecyclerView>(R.id.rc_slogan).getLayoutParams()
                layoutParams.height = targetHeight.toInt()
                view!!.findViewById<RecyclerView>(R.id.rc_slogan).setLayoutParams(layoutParams)
            }
        } else {
            // With a banner, the first content image is loaded as a bitmap and its own aspect
            // ratio sets the strip height. For example, a 1500x300 image on a 1080 px screen gives
            // 216 px. This path expects at least one content entry.
            Glide.with(activity!!)
                    .asBitmap()
                    .load(URLManager.getImageUrl(data.slogan.content.get(0).image))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val imgHeight = resource.getHeight()
                            val imgWidth = resource.getWidth()
                            val targetHeight = UtilsBigDecimal.div(ScreenUtils.getScreenWidth().toDouble(), imgWidth.toDouble()) * imgHeight
                            val layoutParams = view!!.findViewById<RecyclerView>(R.id.rc_slogan).getLayoutParams()
                            layoutParams.height = targetHeight.toInt()
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                            view!!.findViewById<RecyclerView>(R.id.rc_slogan).setLayoutParams(layoutParams)
                        }
                    })
        }
        // Cached on the application as well as bound to the banner view.
        VVApplication.instance.mSloganData = data.slogan
        view!!.findViewById<SloganView>(R.id.sv_banner).setBannerData(data.slogan)
        if (data.slogan.showTimer) {
            view!!.findViewById<SloganView>(R.id.sv_banner).setTimeData()
        }
        initBestSelling(data)
    }


    // Keeps only the banner types 1..13
    private fun handleBanners(banners: MutableList<Banner>): List<Banner> {
        // Writing back to homeData.banners means refreshNewUserSection later starts from the
        // filtered list. For example, types [0, 3, 14, 13] become [3, 13].
        homeData!!.banners = banners.filter { it.type in 1..13 }
                .toMutableList()
        return homeData!!.banners
    }


    /**
     * Last seen height of the scroll container; starting at 0 makes the first layout pass always
     * size the pager.
     */
    private var initHeight = 0

    /**
     * A null or empty bestSellCats leaves the pager and tabs as they were. Otherwise each category
     * becomes one tab title and one BestSellingFragment, and a new pager adapter is installed on
     * each accepted home response.
     */
    private fun initBestSelling(data: HomeDataBean) {
        data.bestSellCats ?: return
        if (!data.bestSellCats.isEmpty()) {
            // Titles are filled by the running index i in list order, so tabs[j] and
            // bestSellCats[j] always describe the same category.
            val tabs = arrayOfNulls<String>(data.bestSellCats.size)
            val fragments = mutableListOf<Fragment>()
            var i = 0
            for (c: CatBean in data.bestSellCats) {
                tabs[i] = c.catName
                i++
            }
            for (j in tabs.indices) {
                val bundle = Bundle()
                // Each page receives its category as the "catBean" parcelable.
                bundle.putParcelable("catBean", data.bestSellCats[j])
                fragments.add(BestSellingFragment.newsInstance(bundle))
            }
            // Pages are hosted by childFragmentManager, so they belong to this fragment rather
            // than the activity.
            view!!.findViewById<RtlViewPager>(R.id.vp_data).adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return tabs[position]
                }
            }

            // The TabLayout takes its labels from getPageTitle, which reads the tabs array.
            view!!.findViewById<TabLayout>(R.id.tl_layout).setupWithViewPager(view!!.findViewById(R.id.vp_data))
        }
    }

    /**
     * Shared by the state layout's retry and by pull-to-refresh. It re-requests user info and home
     * data and refreshes the dot; the dot check here uses the login flag as it stands before the
     * new user info arrives.
     */
    override fun onReload() {
        mHomeFragmentPresenter.getUserInfo(getMActivity())
        mHomeFragmentPresenter.getHomeData(getMActivity(), false)
        refreshHasUnReadMessage()
    }

    /**
     * Re-checks unread messages each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        refreshHasUnReadMessage()
    }

    /**
     * Delivered on the main thread; the event's show flag toggles the floating coupon button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCouponFloatingBtn(message: CouponMessageEvent) {
        view!!.findViewById<ImageButton>(R.id.ib_coupon).visibility = if (message.show) View.VISIBLE else View.GONE
    }

    /**
     * Filled by the inject call in initInjector; initInjector returns it to the base class.
     */
    @Inject
    lateinit var mHomeFragmentPresenter: HomeFragmentPresenter

    /**
     * Inflated without a parent; the base state fragment decides where it is attached.
     */
    override fun getSuccessView(): View {
        return View.inflate(context, R.layout.fragment_home_native, null)
    }

    /**
     * Wires the click targets and retry, registers the launch-source tracking, fetches deferred
     * app-link data and installs the scroll listener.
     */
    override fun initEvent() {
        view!!.findViewById<FrameLayout>(R.id.fl_toolbar_menu).click(this)
        stateLayout!!.setOnReloadListener(this)
        view!!.findViewById<FloatingActionButton>(R.id.fab_home).click(this)
        view!!.findViewById<ImageButton>(R.id.ib_coupon).click(this)
        Once.once("LAUNCHING_APP") {
            trackOpenFrom()
        }
        // A deferred link is converted by openSelfURI and passed to onNewIntent as a "weburl"
        // extra. onNewIntent accepts it only if isAppDomainUrl approves, and nothing happens while
        // weburl is null.
        AppLinkData.fetchDeferredAppLinkData(context, object : AppLinkData.CompletionHandler {
            override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                appLinkData?.apply {
                    weburl?.apply {
                        val link = this@HomeNativeFragment.openSelfURI(this, appLinkData.targetUri)
                        val intent = Intent()
                        intent.putExtra("weburl", link)
                        onNewIntent(intent)
                    }
                }
            }
        })

        view!!.findViewById<ImageView>(R.id.toolbar_search_icon).click(this)
        // The back-to-top button appears once the scroll passes a third of the screen height. For
        // example, on a 1920 px screen that is beyond 640 px.
        view!!.findViewById<MyNestedScrollView>(R.id.ns_home_container).setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->

            if (scrollY > (ScreenUtils.getScreenHeight() / 3)) {
                view!!.findViewById<FloatingActionButton>(R.id.fab_home).show()
            } else {
                view!!.findViewById<FloatingActionButton>(R.id.fab_home).hide()
            }

            val child = v.getChildAt(0)
            val scrollViewCalculatedHeight = child.measuredHeight - v.measuredHeight * 2


        }
    }

    /**
     * Re-applies the home status-bar colour when this page becomes visible; the activity check
     * covers hints delivered before attachment.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && null != activity) {
            StatusBarUtil.setStatusBarColor(activity, resources.getColor(R.color.home_title_bg))
        }
    }

    /**
     * Resolves one target URL from several sources. Later sources override earlier ones: the
     * activity's app link, then ACTION_VIEW data, then a "weburl" extra that passes
     * isAppDomainUrl, then a "path" extra joined to weburl. A non-empty result other than weburl
     * goes to the home tab, the bag tab, or a WebActivity.
     */
    fun onNewIntent(intent: Intent?) {
        intent ?: return
        var url = ""
        // Reads the app link from the activity's current intent, not from the intent argument.
        val appLinkData = AppLinkData.createFromActivity(activity)
        appLinkData?.targetUri?.let {
            weburl?.apply {
                url = this@HomeNativeFragment.openSelfURI(this, appLinkData.targetUri)
            }
        }
        if (Intent.ACTION_VIEW == intent.action) {
            if (intent.data != null) {
                weburl?.apply {
                    url = this@HomeNativeFragment.openSelfURI(this, intent.data)
                }
            }
        }
        if (intent.hasExtra("weburl")) {
            val extraUrl = intent.getStringExtra("weburl")
            if (isAppDomainUrl(extraUrl)) {
                url = extraUrl
            }
        }

        if (intent.hasExtra("path")) {
            val path = intent.getStringExtra("path")
            // The path is joined to weburl with a slash: a base B and path P give B/P.
            url = "${weburl?.trimEnd(*charArrayOf())}/${path.trimStart(*charArrayOf())}"
            // UTM source, medium and campaign come from the joined URL; absent parameters are
            // pushed as null. The catch covers cases such as an opaque URI, where
            // getQueryParameter throws.
            try {
                val uri = Uri.parse(url)
                val source = uri.getQueryParameter(Key.CAMPAIGN_SOURCE_PARAM)
                val medium = uri.getQueryParameter(Key.CAMPAIGN_MEDIUM_PARAM)
                val campaign = uri.getQueryParameter(Key.CAMPAIGN_CAMPAIGN_PARAM)
                Analytics.event.push(EventData.eventType.UTM_CAMPAIGN, {
                    EventData().apply {
                        put(EventData.param.UTM_SOURCE, source)
                        put(EventData.param.UTM_MEDIUM, medium)
                        put(EventData.param.UTM_CAMPAIGN, campaign)
                    }.done()
                })
            } catch (e: Exception) {
            }
        }

        // Only the exact value "vv_notification" logs a notification-open event.
        if (intent.hasExtra("from")) {
            val from = intent.getStringExtra("from")
            if (from == "vv_notification") {
                Analytics.event.push(EventData.eventType.VV_NOTIFICATION_OPEN)
            }
        }
        // isHomePage is checked first, so a URL that matches both home and cart opens the home
        // tab.
        if (!TextUtils.isEmpty(url) && url != weburl) {
            if (URLManager.isHomePage(url)) {
                callMainPageTab("tag_fragment_home_native")
            } else if (URLManager.isCart(url)) {
                callMainPageTab("tag_fragment_bag")
            } else {
                jumpH5(url)
            }
        }
    }

    /**
     * Accepts only http or https URLs whose host equals the configured domain or ends with "."
     * plus that domain, ignoring case. With domain D, hosts D and shop.D pass but xD fails. A
     * leading dot in AppConfig.APP_DOMAIN is stripped first.
     */
    private fun isAppDomainUrl(url: String?): Boolean {
        if (url == null || TextUtils.isEmpty(url)) return false
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false
        if (!scheme.equals("https", true) && !scheme.equals("http", true)) return false
        val host = uri.host ?: return false
        val domain = AppConfig.APP_DOMAIN.trimStart('.')
        if (domain.isEmpty()) return false
        return host.equals(domain, true) || host.endsWith(".$domain", true)
    }

    /**
     * Restarts MainActivity with a "TAG" extra naming the tab to show.
     */
    private fun callMainPageTab(tabName: String) {
        val intent = Intent(getMActivity(), MainActivity::class.java)
        intent.putExtra("TAG", tabName)
        getMActivity().startActivity(intent)
    }

    /**
     * Builds weburl from Host.HTTPS, Page.HOME and the language suffix. When a currency is set it
     * also appends "/?currency=" and the code, so language en with currency USD ends in
     * "/en/?currency=USD".
     */
    private fun initialize() {
        if (TextUtils.isEmpty(MApplication.currency)) {
            weburl = (Host.HTTPS + Page.HOME + getLangSuffix()).trimEnd(*charArrayOf())
        } else {
            weburl = (Host.HTTPS + Page.HOME + getLangSuffix()).trimEnd(*charArrayOf()) + "/?currency=" + MApplication.currency
        }
    }

    fun getLangSuffix(): String {
        return "/" + AppUtils.getUserLanguage()
    }

    /**
     * initialize runs first so that weburl exists before any deep-link or side-bar callback uses
     * it. The list uses a one-span vertical staggered grid with nested scrolling off, so the outer
     * NestedScrollView does all the scrolling.
     */
    override fun initView() {
        initialize()
        stateLayout!!.showLoadingView()
        stateLayout!!.showSuccessView()
        initToolbar()
        initDrawerLayout()
        mSwipeRefreshLayout = view!!.findViewById(R.id.swipe_refresh_main)
        mSwipeRefreshLayout?.setPullUpEnable(false)
        mHomeAdapter = HomeAdapter(getMActivity())
        view!!.findViewById<CustomRecyclerView>(R.id.rc_banner_list).setLayoutManager(StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL))
        view!!.findViewById<CustomRecyclerView>(R.id.rc_banner_list).setAdapter(mHomeAdapter)
        view!!.findViewById<CustomRecyclerView>(R.id.rc_banner_list).setNestedScrollingEnabled(false)
        view!!.findViewById<MyNestedScrollView>(R.id.ns_home_container)?.run {
            // Fits the best-selling pager to the scroll container's height whenever it changes
            viewTreeObserver?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {

                            view!!.findViewById<MyNestedScrollView>(R.id.ns_home_container) ?: return
                            // Acts only when the height changed. Setting layoutParams triggers
                            // another layout pass, and without this check each pass would reset
                            // the pager again. The pager then fills the container minus 53 dp, as
                            // converted by UIUtils.dp2px.
                            if (initHeight != view!!.findViewById<MyNestedScrollView>(R.id.ns_home_container).height) {

                                initHeight = view!!.findViewById<MyNestedScrollView>(R.id.ns_home_container).height
                                view!!.findViewById<RtlViewPager>(R.id.vp_data)?.apply {
                                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, view!!.findViewById<MyNestedScrollView>(R.id.ns_home_container).height - UIUtils.dp2px(53))
                                    this.layoutParams = params
                                }
                            }
                        }
                    }
            )
        }


        // The coupon request argument depends on the login flag as it stands at view creation.
        GlobalCouponHandler.instance.requestAvailableCoupons(if (AppUtils.loginStatus) 2 else 1, getMActivity())

    }

    override fun onStart() {
        // Attached before super.onStart, on every start of the fragment.
        initSwipeRefreshLayout() // 下拉刷新
        super.onStart()
    }

    /**
     * Pull-down refresh checks connectivity first. When offline it stops the spinner and shows a
     * custom toast instead of reloading. onLoadMore stays empty because pull-up is disabled in
     * initView.
     */
    fun initSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout!!.setListener(object : PullToRefreshView.OnRefreshListener {
                override fun onRefresh() {
                    val isNetWorkOk = CommonUtil.isNetworkAvailable(activity!!)
                    if (!isNetWorkOk) {
                        mSwipeRefreshLayout?.onFinishLoading()
                        UIUtils.showCustomToast(activity, R.layout.view_net_error_toast, Toast.LENGTH_SHORT, resources.getString(R.string.no_internet_connection))
                    } else {
                        onReload()
                    }
                }

                override fun onLoadMore() {

                }
            })
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout!!.setHeaderColorMode(resources.getColor(R.color.white))
        }
    }

    private fun initDrawerLayout() {
        // The side drawer is locked closed, so a swipe cannot open it; the tv_home click closes
        // it.
        view!!.findViewById<DrawerLayout>(R.id.home_draw).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }


    private fun initToolbar() {
        view!!.findViewById<ImageView>(R.id.iv_logo).setImageDrawable(resources.getDrawable(R.drawable.home_logo))
        view!!.findViewById<ImageView>(R.id.toolbar_search_icon).setImageDrawable(resources.getDrawable(R.drawable.category_search_icon_white))
        view!!.findViewById<ImageView>(R.id.toolbar_menu_icon).setImageDrawable(resources.getDrawable(R.drawable.ic_message_center))

        val params: android.view.ViewGroup.LayoutParams
        // Resizes the message-centre icon to 16x20 dp before the toolbar and refresh layout take
        // the home title colour.
        params = view!!.findViewById<ImageView>(R.id.toolbar_menu_icon).getLayoutParams()
        params.height = UIUtils.dp2px(20)
        params.width = UIUtils.dp2px(16)
        view!!.findViewById<ImageView>(R.id.toolbar_menu_icon).setLayoutParams(params)
        StatusBarUtil.setStatusBarColor(getMActivity(), resources.getColor(R.color.home_title_bg))

        view!!.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.home_title_bg))
        view!!.findViewById<PullToRefreshView>(R.id.swipe_refresh_main).setBackgroundColor(resources.getColor(R.color.home_title_bg))

    }

    /**
     * The launch intent is routed before anything loads. The screen then shows loading while six
     * presenter requests run; their answers arrive in the on...Success and on...Error callbacks,
     * and onHomeDataSuccess switches back to content.
     */
    override fun initData() {
        val intent = activity?.intent
        onNewIntent(intent)
        stateLayout!!.showLoadingView()
        mHomeFragmentPresenter.getFunctionUrl(getMActivity())
        mHomeFragmentPresenter.getUserInfo(getMActivity())
        mHomeFragmentPresenter.getSideBarData(getMActivity())
        mHomeFragmentPresenter.getHomeData(getMActivity(), true)
        mHomeFragmentPresenter.getHomeDialogData(getMActivity())
        mHomeFragmentPresenter.getAccountInfo(getMActivity())

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadWebview(message: MessageEvent) {
        // Login and logout messages match case-insensitively and set the login flag from the
        // message itself. User info and the function URL are then re-fetched, and any pop banner
        // is dismissed. "reload_userinfo" matches exactly and only re-fetches user info.
        if (message.message.equals("LoginOk", true) || message.message.equals("LoginOut", true)) {
            AppUtils.loginStatus = message.message.equals("LoginOk", true)
            mHomeFragmentPresenter.getUserInfo(getMActivity())
            mHomeFragmentPresenter.getFunctionUrl(getMActivity())
            mPopDialog?.dismissAllowingStateLoss()

        }

        if (message.message == "reload_userinfo") {
            mHomeFragmentPresenter.getUserInfo(getMActivity())
        }
    }

    override fun onHomeDataError(msg: String) {
        mSwipeRefreshLayout?.onFinishLoading()
        // Clearing homeData makes the next successful response render even if it matches the old
        // one. The error view appears only when content is not already visible, so a failed
        // refresh keeps the current screen.
        homeData = null
        if (!stateLayout!!.isSuccessViewVisible) stateLayout!!.showErrorView() else stateLayout!!.showSuccessView()
    }

    override fun onGetHomeDialogSuccess(data: HomeDialogBean) {
        L.d(data.toString())
        val currentTime = System.currentTimeMillis()
        // The pop banner is shown at most once every 12 hours
        val isShow = (currentTime - SPUtils.getLong(Key.HOME_DIALOG_SHOW_TIME)) > 12 * 60 * 60 * 1000
        // The dialog is shown only when data.isLogin is 0, the 12-hour window has passed and an
        // image is given. The window is 12 * 60 * 60 * 1000 = 43,200,000 ms.
        if (data.isLogin == 0 && isShow && !TextUtils.isEmpty(data.image)) {
            Glide.with(getMActivity())
                    .asBitmap()
                    .load(URLManager.getImageUrl(data.image))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            mPopDialog = PopBannerDialog.newInstance()
                            mPopDialog?.show(getMActivity(), resource)
                            // The show time is recorded only after the bitmap loads, so a failed
                            // image load does not start a new 12-hour window.
                            SPUtils.putLong(Key.HOME_DIALOG_SHOW_TIME, System.currentTimeMillis())
                        }
                    })
        }
    }

    override fun onGetHasUnReadMessage(data: StatusBean) {

        // Status 1 shows the unread dot; any other value hides it.
        view!!.findViewById<View>(R.id.view_message).visibility = if (data.status == 1) View.VISIBLE else View.GONE
    }

    override fun onGetHasUnReadMessage(msg: String) {
        showToast(msg)
    }


    /**
     * Only a logged-in user triggers a server query; otherwise the dot is hidden at once.
     */
    private fun refreshHasUnReadMessage() {
        if (AppUtils.loginStatus) {
            mHomeFragmentPresenter.getHasUnReadMessage()
        } else {
            view!!.findViewById<View>(R.id.view_message).visibility = View.GONE
        }
    }

    /**
     * Opens the URL in WebActivity under the Web.WEB_URL extra; a null URL does nothing.
     */
    private fun jumpH5(url: String?) {
        url ?: return
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(Web.WEB_URL, url)
        getMActivity().startActivity(intent)
    }

    /**
     * The language, currency and country entries pass the current choice to the selection screen
     * only when one is stored. The message icon leads to login when logged out and to the message
     * centre when logged in.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_coupon -> GlobalCouponHandler.instance.requestAvailableCoupons(5, getMActivity())
            R.id.toolbar_search_icon -> {
                getMActivity().startActivity(Intent(getMActivity(), SearchActivity::class.java))
                Analytics.event.push(EventData.eventType.HOME_SEARCH)
            }
            R.id.fab_home -> view!!.findViewById<MyNestedScrollView>(R.id.ns_home_container).smoothScrollTo(0, 0)
            R.id.fl_toolbar_menu -> {
                if (!AppUtils.loginStatus) {
                    startActivity(Intent(activity!!, LoginRegisterActivity::class.java))
                }else{
                    MessageActivity.launch(activity!!)

                }

            }
            R.id.ll_language -> {
                val bundle = Bundle()
                if (AppUtils.getUserLanguage() != null) {
                    bundle.putCharSequence("language", AppUtils.getUserLanguage())
                }
                getMActivity().openActivity(SelectLanguageActivity::class.java, bundle)
            }

            R.id.ll_currency -> {
                val bundle2 = Bundle()
                if (AppUtils.getUserCurrency() != null) {
                    bundle2.putCharSequence("currency", AppUtils.getUserCurrency())
                }
                getMActivity().openActivity(SelectCurrencyActivity::class.java, bundle2)
            }

            R.id.ct_draw_head -> {
                val bundle3 = Bundle()
                if (AppUtils.getUserCountry() != null) {
                    bundle3.putCharSequence("country", AppUtils.getUserCountry())
                }
                getMActivity().openActivity(SelectCountryActivity::class.java, bundle3)
            }
            R.id.tv_home -> {
                view!!.findViewById<DrawerLayout>(R.id.home_draw).closeDrawer(Gravity.LEFT)
            }
        }
    }

    override fun onlazyLoad() {

    }

    override fun useCustomRootView(): Int {
        return R.layout.fragment_home_rootview
    }

    override fun userCustomToolBar(): Int {
        return -1
    }

    /**
     * A null URI or one containing "app/open.php" yields baseUrl. An http(s) URL on the app domain
     * is returned unchanged, and any other non-deep-link URL yields baseUrl. A deep link keeps its
     * own path and encoded query on the base URL's scheme and authority, and the base's query
     * parameters are appended after it.
     */
    private fun openSelfURI(baseUrl: String, inUri: Uri?): String {
        inUri ?: return baseUrl
        val url = inUri.toString()
        if (url.contains("app/open.php")) return baseUrl
        var path: String
        var query: String
        if (url.startsWith(AppConfig.DEEP_LINK_SCHEME)) {
            path = inUri.path.trimStart(*charArrayOf())
            query = inUri.encodedQuery ?: ""
        } else {
            if (isAppDomainUrl(url)) {
                return url;
            }
            return baseUrl
        }
        val baseUri = Uri.parse(baseUrl)
        val builder = Uri.Builder()
        builder.encodedAuthority(baseUri.encodedAuthority).scheme(baseUri.scheme).path(path).encodedQuery(query)
        for (key in baseUri.queryParameterNames) {
            baseUri.getQueryParameter(key)?.apply {
                builder.appendQueryParameter(key, this)
            }
        }
        return builder.build().toString()
    }

    /**
     * Called from onGetSideBarSuccess with weburl. Inside the "HOME_LOADED" block it bumps the
     * launch count and on first launch subscribes to two messaging topics and logs them along with
     * the Play Services result. It then records the site property and an app-open event.
     * setAppIndex runs on every call.
     */
    fun onPageFinished(url: String) {
        Once.once("HOME_LOADED") {
            AppUtils.addLaunchCount()
            Once.firstLaunch {
                // With env E and Page.HOME of the form "h:p", the topics are "topic-E-h" and
                // "topic-E-all".
                val topicName = "topic-" + AppConfig.env + "-" + Page.HOME.substringBefore(":")
                val topicNameAll = "topic-" + AppConfig.env + "-all"
                FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                FirebaseMessaging.getInstance().subscribeToTopic(topicNameAll)
                Analytics.event.push(EventData.eventType.SUBSCRIBE_TOPIC, {
                    EventData().apply {
                        put(EventData.param.EVENT_LABEL, topicName)
                    }.done()
                })

                Analytics.event.push(EventData.eventType.SUBSCRIBE_TOPIC, {
                    EventData().apply {
                        put(EventData.param.EVENT_LABEL, topicNameAll)
                    }.done()
                })

                var playServiceStatus = AppUtils.getPlayServicesAvailableResult(getMActivity())
                Analytics.event.push(EventData.eventType.PLAY_SERVICE_AVAILABLE_RESULT, {
                    EventData().apply {
                        put(EventData.param.EVENT_LABEL, playServiceStatus)
                    }.done()
                })
            }
            Analytics.event.setUserProperty(EventData.userProerty.FROM_SITE, Page.HOME)
            Analytics.event.push(EventData.eventType.APP_OPEN)
        }
        setAppIndex(url)
    }

    /**
     * Returns early when parsing throws, the path is null or the path fails the regex match.
     * Otherwise it indexes the URL, with one empty path segment appended, under the web view's
     * title. Success and failure are only logged, and the listeners are scoped to the activity.
     */
    fun setAppIndex(url: String) {
        val actionUrl: Uri
        try {
            actionUrl = Uri.parse(url)
            if (actionUrl == null || actionUrl.path == null) return
            if (!"".toRegex(RegexOption.IGNORE_CASE).matches(actionUrl.path)) return
        } catch (e: Exception) {
            return
        }

        val title = mWebView!!.title
        val appUrl = actionUrl.buildUpon()
                .appendPath("")
                .build()

        val action = Indexable.Builder()
                .setName(title)
                .setUrl(appUrl.toString())
                .build()
        val pendingResult = FirebaseAppIndex.getInstance().update(action)
        pendingResult.addOnSuccessListener(getMActivity(), OnSuccessListener<Void> { L.d(TAG, "App Indexing API: Successfully added $title to index") })
        pendingResult.addOnFailureListener(getMActivity(), OnFailureListener { e -> L.e(TAG, "App Indexing API: Failed to add $title to index. " + e.message) })
    }

    /**
     * A non-empty campaign-source parameter on the launch URI is registered on
     * EventData.globalCallback, which puts it as OPEN_FROM into the bundle passed to prepare; no
     * intent, no data or an empty value registers nothing.
     */
    private fun trackOpenFrom() {
        val intent = activity?.intent
        val openFromParamName = Key.CAMPAIGN_SOURCE_PARAM
        if (intent != null) {
            val uri = intent.data
            if (null != uri) {
                val openFrom = uri.getQueryParameter(openFromParamName)
                if (TextUtils.isEmpty(openFrom)) return
                EventData.globalCallback.add(object : EventData.BeforeDone {
                    override fun prepare(prepareData: Bundle) {
                        prepareData.putString(EventData.param.OPEN_FROM, openFrom)
                    }
                })
            }
        }
    }

    /**
     * Applies the side-bar selection. It shows the language in upper case, the currency symbol and
     * the ship-to country, and stores language, currency and country in AppUtils and MApplication.
     * It caches the lists and calls onPageFinished. weburl!! requires initialize to have run
     * first.
     */
    override fun onGetSideBarSuccess(sideBarData: HomeLeftDrawBean) {
        mLeftDrawBean = sideBarData
        val language = sideBarData.languages.selectCode
        if (language != null) {
            view!!.findViewById<TextView>(R.id.tv_fragment_language)?.text = "${language.toUpperCase()}"
            if (language.length > 0) {
                // A ReloadEvent is posted only when no language was stored before, so other
                // screens reload once in the server-chosen language; later responses just
                // overwrite it.
                if (TextUtils.isEmpty(AppUtils.getUserLanguage()) && !language.equals("", ignoreCase = true)) {
                    AppUtils.setUserLanguage(language)
                    EventBus.getDefault().post(ReloadEvent("reload"))
                } else {
                    AppUtils.setUserLanguage(language)
                }
                MApplication.languageCode = language
            }
        }

        val languageFullName = sideBarData.languages.selectLangName
        languageFullName?.let {
            AppUtils.setUserLanguageFullName(languageFullName)
        }
        view!!.findViewById<TextView>(R.id.tv_fragment_currency)?.text = sideBarData.currencies.currencySymbol
        // The ship-to label is the string resource followed by the country name, parsed as HTML.
        view!!.findViewById<TextView>(R.id.tv_ship)?.text = Html.fromHtml(resources.getString(R.string.ship_to) + "" + sideBarData.countries.selectCountry + "")

        MApplication.currency = sideBarData.currencies.currencySymbol
        AppUtils.setUserCurrency(sideBarData.currencies.currencySymbol)

        localStorage(sideBarData) //缓存语言货币国家信息

        onPageFinished(weburl!!)

        if (!TextUtils.isEmpty(sideBarData.countries.selectCountry)) {
            AppUtils.setUserCountry(sideBarData.countries.selectCountry)
            curCountry = sideBarData.countries.selectCountry
        }

        // A non-empty selectCountryId is used directly. Otherwise the id is looked up by country
        // name, and if no name matches, the stored id stays unchanged.
        if (!TextUtils.isEmpty(sideBarData.countries.selectCountryId)) {
            AppUtils.setUserCountryId(sideBarData.countries.selectCountryId)
            MApplication.ucid = sideBarData.countries.selectCountryId
        } // 保存用户选择的国家ID
        else run countryLoop@{
            // return@countryLoop leaves the labelled run at the first case-insensitive name match.
            // For example, countries [US id 1, FR id 2] with curCountry "fr" give id "2".
            sideBarData.countries.allCountries.forEach {
                if (it.name.equals(curCountry, ignoreCase = true)) {
                    AppUtils.setUserCountryId(it.id.toString())
                    MApplication.ucid = it.id.toString()
                    return@countryLoop
                }
            }
        }
    }

    /**
     * Each list is saved to preferences as Gson JSON and also kept in memory on the application
     * instance.
     */
    private fun localStorage(sideBarData: HomeLeftDrawBean) {
        val gson = Gson()
        SPUtils.putString(Key.LANGUAGE_LIST, gson.toJson(sideBarData.languages))
        SPUtils.putString(Key.CURRENCY_LIST, gson.toJson(sideBarData.currencies))
        SPUtils.putString(Key.COUNTRY_LIST, gson.toJson(sideBarData.countries))

        VVApplication.instance.mLanguages = sideBarData.languages
        VVApplication.instance.mCountries = sideBarData.countries
        VVApplication.instance.mCurrencies = sideBarData.currencies
    }

    /**
     * Function-URL, side-bar and home-dialog errors and the function-URL result are ignored, so
     * the screen keeps whatever it already shows.
     */
    override fun onFunctionUrlError(msg: String) {
    }

    override fun onFunctionUrlSuccess(data: AccountInfoBean) {
    }

    override fun onFirstLoad() {
    }

    override fun onGetSideBarError(msg: String) {
    }

    override fun onGetHomeDialogError(msg: String) {
    }
}
