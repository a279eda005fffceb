/*
 * Drives the account tab. It shows a signed-in or signed-out header, entry rows for orders,
 * coupons, support and tickets, a review button, and a pager with wishlist and recent-history
 * pages. initData asks the injected presenter for account info, user info and the review order.
 * The presenter answers through the onXxxSuccess/onXxxError callbacks, which fill the cached
 * fields and switch views; a signed-in user-info result also triggers an order-status request.
 * EventBus messages and lifecycle callbacks repeat these requests. The header label above the
 * pager depends on nowSelect and is recomputed on page changes and events.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.OrderStatus
import com.pelvalin.vv.bean.ReviewOrder
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.bean.event.ReviewRefreshEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.expansion.setTextNotWrap
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.AccountFragmentContract
import com.pelvalin.vv.mvp.presenter.AccountFragmentPresenter
import com.pelvalin.vv.ui.activity.CouponsActivity
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.MultOrderDetailActivity
import com.pelvalin.vv.ui.activity.MyAddressActivity
import com.pelvalin.vv.ui.activity.OrderDetailActivity
import com.pelvalin.vv.ui.activity.OrderListActivity
import com.pelvalin.vv.ui.activity.SettingActivity
import com.pelvalin.vv.ui.activity.SupportActivity
import com.pelvalin.vv.ui.activity.TicketListActivity
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.SPUtils
import com.pelvalin.vv.utils.UIUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_account.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AccountFragment : BaseStateMvpFragment<AccountFragmentPresenter>(), AccountFragmentContract.View, View.OnClickListener, StateLayout.OnReloadListener {


    /**
     * Filled only by the injection in initInjector; as a lateinit, any presenter call made before
     * that injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mAccountFragmentPresenter: AccountFragmentPresenter
    /**
     * First seeded from the JSON cached in AppUtils.accountInfo, then replaced by the server
     * result; it is passed on as a Parcelable to the settings, support and ticket screens.
     */
    private var mAccountInfo: AccountInfoBean? = null
    /**
     * Stays null until the first successful user-info response; while null, order status is not
     * refreshed and checkIsLogin falls back to the stored login flag.
     */
    private var mUserInfo: UserInfoBean? = null
    /**
     * Latest review-order answer; fb_review clicks do nothing until it is set and allows review.
     */
    private var mReviewOrder: ReviewOrder? = null
    /**
     * Set by the "reload_userinfo_not_login" message and cleared by the next signed-in user-info
     * result, which then posts "Refresh_Favorite" exactly once.
     */
    private var needRefreshFavorite = false

    /**
     * Index of the selected pager page: 0 is the wishlist and 1 is recent history. Each header
     * updater returns early unless its own page is selected.
     */
    private var nowSelect = 0


    override fun getSuccessView(): View {
        return View.inflate(context, R.layout.fragment_account, null)
    }


    /**
     * If activity is null, the safe calls skip injection and the lateinit return then throws.
     */
    override fun initInjector(): AccountFragmentPresenter {
        activity?.mainComponent
                ?.plus(FragmentModule(this))?.inject(this)
        return mAccountFragmentPresenter
    }


    override fun initView() {
        toolbar.visibility = View.GONE
        stateLayout.showSuccessView()

        //创建Adapter所需的数据

        val listFragment = ArrayList<Fragment>()
        listFragment.add(FavoriteListFragment.newsInstance(3))
        listFragment.add(RecentHistoryFragment.newsInstance())

        tv_welcome.text = String.format(getString(activity, R.string.welcome_to_pelvalin),
                getString(activity, R.string.app_name).toUpperCase())

        // getItem hands back the prebuilt fragments. Titles are position 0 for wishlist and any
        // other position for recent history, which must match the listFragment order and the
        // nowSelect checks.
        vp_data.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = listFragment[position]

            override fun getCount() = listFragment.size

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> this@AccountFragment.resources.getString(R.string.wishlist)
                    else -> this@AccountFragment.resources.getString(R.string.recent_history)
                }
            }
        }
        // The tab labels come from getPageTitle above.
        tl_layout.setupWithViewPager(vp_data)
        tv_orders.setTextNotWrap("#ffffff")
        tv_coupons.setTextNotWrap("#ffffff")
        tv_support.setTextNotWrap("#ffffff")
        tv_tickets.setTextNotWrap("#ffffff")

        // DiskCacheStrategy.RESOURCE keeps the decoded review image on disk, so it is not decoded
        // again on later loads.
        Glide.with(this).load(R.drawable.review).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(fb_review)
    }

    override fun initData() {
        // The loading overlay is cleared only by onUserInfoSuccess or by one of the error
        // callbacks; account-info success leaves it in place.
        stateLayout.showLoadingViewAbove()
        // Cached account info is usable right away, before the network answer replaces it.
        mAccountInfo = JsonUtils.fromJson<AccountInfoBean>(AppUtils.accountInfo, AccountInfoBean::class.java)
        mAccountFragmentPresenter.getAccountInfo(mActivity)
        mAccountFragmentPresenter.getUserInfo(mActivity)
        mAccountFragmentPresenter.getReviewOrder(mActivity)
    }


    override fun initEvent() {
        iv_address.click(this)
        iv_setting.click(this)
        btn_sign_in.click(this)
        rl_orders.click(this)
        rl_coupons.click(this)
        rl_support.click(this)
        rl_tickets.click(this)
        iv_avatar.click(this)
        fb_review.click(this)
        stateLayout.setOnReloadListener(this)

        // Once the app bar has scrolled up at least 48dp, the compact name row is shown. For
        // example, 48dp = 144px at 3x density, and an offset of -150 gives 144 - 150 = -6 ≤ 0, so
        // the row becomes visible.
        val scrollHeight = UIUtils.dp2px(48)
        var tabLayoutScrollHeight = 0
        // The header height is only known after layout, so it is read in post; until then it stays
        // 0.
        ll_header_container.post {
            tabLayoutScrollHeight = ll_header_container.height
        }
        apl_header.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (ll_header_name.visibility == View.GONE && scrollHeight + verticalOffset <= 0) {
                    ll_header_name.visibility = View.VISIBLE
                } else if (ll_header_name.visibility == View.VISIBLE && scrollHeight + verticalOffset > 0) {
                    ll_header_name.visibility = View.GONE
                }
                // Background alpha fades with scroll, using integer division, and is clamped to at
                // least 200. For example, a height of 400 and an offset of -100 give 300 * 255 /
                // 400 = 191, which is raised to 200, hex "c8", color "#c8ffffff". An offset of 0
                // keeps 255, giving "#ffffffff".
                val value = if (verticalOffset < 0) (tabLayoutScrollHeight + verticalOffset) * 255 / tabLayoutScrollHeight else 255
                val alpha = if (value < 200) 200 else value
                var hexString = Integer.toHexString(alpha)
                hexString = if (hexString.length == 1) "0$hexString" else hexString
                tl_layout.setBackgroundColor(Color.parseColor("#${hexString}ffffff"))
            }
        })
        vp_data.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Only the header for the newly selected page is updated; the other updater would
            // return early anyway.
            override fun onPageSelected(position: Int) {
                nowSelect = position
                if (position == 0) {
                    changeWishlistHeader()
                } else {
                    changeRecentHead()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

    }

    /**
     * Used for the error-view reload and for several EventBus messages; it refetches account and
     * user info but not the review order.
     */
    override fun onReload() {
        mAccountFragmentPresenter.getAccountInfo(mActivity)
        mAccountFragmentPresenter.getUserInfo(mActivity)

    }

    /**
     * Order status needs a known user id, so it is fetched only after user info has loaded; the
     * review order is refetched on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (mUserInfo != null)
            mUserInfo?.apply { mAccountFragmentPresenter.getOrderStatus(user_id.toInt()) }
        mAccountFragmentPresenter.getReviewOrder(mActivity)
    }

    /**
     * Fragments switched with show/hide get no onResume, so the order status is refreshed here
     * when the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
       if(!hidden &&mUserInfo!= null) {
           mUserInfo?.apply {
               mAccountFragmentPresenter.getOrderStatus(user_id.toInt()) }
       }
    }


    override fun onAccountInfoSuccess(data: AccountInfoBean) {
        mAccountInfo = data
        // Caching the JSON here is what lets the next initData seed mAccountInfo before the
        // network responds.
        AppUtils.accountInfo = JsonUtils.toJson(data)
    }

    override fun onAccountInfoError(msg: String) {
        stateLayout.showErrorView()
        showToast(msg)
    }

    /**
     * A user_id of 0 is handled as signed out: the avatar and order badge are hidden and the
     * sign-in row is shown. Otherwise the email and favorite count are stored in SPUtils, the
     * login flag is set, and order status is requested. changeWishlistHeader runs last so it reads
     * the freshly stored LOVE_COUNT.
     */
    override fun onUserInfoSuccess(data: UserInfoBean) {
        stateLayout.showSuccessView()
        mUserInfo = data
        VVApplication.getInstance().mUserName = data.user_name
        if (data.user_id.toInt() == 0) {
            ll_avatar.visibility = View.GONE
            ll_sign_in.visibility = View.VISIBLE
            tv_header_name.visibility = View.GONE
            view_orders.visibility = View.GONE
        } else {
            ll_avatar.visibility = View.VISIBLE
            ll_sign_in.visibility = View.GONE
            tv_header_name.visibility = View.VISIBLE
            SPUtils.putString(Key.USER_EMAIL, data.user_email)
            SPUtils.putInt(Key.LOVE_COUNT, data.favoriteGoodsTotal)
            tv_avatar_name.text = data.user_name
            tv_header_name.text = data.user_name

            AppUtils.setLoginStatus(true)
           if(needRefreshFavorite){
               needRefreshFavorite = false
               EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
           }
            mUserInfo?.apply { mAccountFragmentPresenter.getOrderStatus(user_id.toInt()) }
        }
        changeWishlistHeader()

    }

    override fun onUserInfoError(msg: String) {
        stateLayout.showErrorView()
        showToast(msg)
    }

    /**
     * The order badge appears only when the stored login flag is true and the server status is
     * exactly 1.
     */
    override fun onGetOrderStatusSuccess(data: OrderStatus) {
        if (!AppUtils.getLoginStatus()) {
            view_orders.visibility = View.GONE
        } else {
            view_orders.visibility = if (data.status == 1) View.VISIBLE else View.GONE
        }
    }

    override fun onGetOrderStatusError(msg: String) {
    }

    /**
     * The flush is requested when the order list is opened, so the badge is hidden once that
     * succeeds.
     */
    override fun onFlushOrderStatusSuccess() {
        view_orders.visibility = View.GONE
    }

    override fun onFlushOrderStatusError(msg: String) {
    }


    /**
     * With user info loaded, the user counts as signed in when user_id is null or nonzero; for
     * example, user_id 0 gives false. Before user info arrives, the stored AppUtils flag decides.
     */
    fun checkIsLogin(): Boolean {
        return mUserInfo?.let { it.user_id == null || it.user_id.toInt() != 0 } ?: AppUtils.getLoginStatus()
    }


    /**
     * The address, orders, coupons and tickets rows send signed-out users to the login screen and
     * return. Settings and support open regardless of login state. A null view throws at v!!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_address -> {//我的地址
                if (!checkIsLogin()) {
                    mActivity.startActivity(Intent(context, LoginRegisterActivity::class.java))
                    return
                }
                MyAddressActivity.starter(activity!!, MyAddressActivity.TYPE_MY)
            }
            R.id.iv_setting -> {//跳转到设置页面
                Analytics.getEvent().push(EventData.eventType.ACCOUNT_SETTING)
                val intent1 = Intent(context, SettingActivity::class.java)
                intent1.putExtra("isLogin", checkIsLogin())
                // Help and about URLs are attached only when helpUrl is present, so
                // SettingActivity may receive only the isLogin extra.
                if (mAccountInfo != null && mAccountInfo!!.helpUrl != null) {
                    intent1.putExtra("urls", mAccountInfo?.helpUrl as Parcelable)
                    intent1.putExtra("about_us", mAccountInfo?.contanctUrl)
                }
                mActivity.startActivity(intent1)

            }

            R.id.btn_sign_in -> {//点击登录按钮
                Analytics.getEvent().push(EventData.eventType.ACCOUNT_SIGNIN_REGISTER)
                // For an already signed-in user the button only records the analytics event.
                if (!checkIsLogin()) {
                    mActivity.startActivity(Intent(context, LoginRegisterActivity::class.java))
                }

            }
            R.id.rl_orders -> {//查看订单列表
                if (!checkIsLogin()) {
                    mActivity.startActivity(Intent(context, LoginRegisterActivity::class.java))
                    return
                }

                // The flush request goes out before the order list opens; its success callback
                // hides the badge.
                mUserInfo?.apply {
                    mAccountFragmentPresenter.flushOrderStatus(this.user_id.toInt())
                }
                Analytics.getEvent().push(EventData.eventType.ACCOUNT_ORDER)
                val intent = Intent(mActivity, OrderListActivity::class.java)
                startActivity(intent)
            }
            R.id.rl_coupons -> {
                if (!checkIsLogin()) {
                    mActivity.startActivity(Intent(context, LoginRegisterActivity::class.java))
                    return
                }
                Analytics.getEvent().push(EventData.eventType.ACCOUNT_MESSAGE)
                mActivity.startActivity(Intent(mActivity, CouponsActivity::class.java))
            }

            R.id.rl_support -> {
                val intentSupport = Intent(context, SupportActivity::class.java)
                // A null mAccountInfo passes a null extra rather than failing.
                intentSupport.putExtra("key_user_info", mAccountInfo as Parcelable?)
                mActivity.startActivity(intentSupport)
            }

            R.id.rl_tickets -> {
                if (!checkIsLogin()) {
                    mActivity.startActivity(Intent(context, LoginRegisterActivity::class.java))
                    return
                }
                mAccountInfo
                val intent = Intent(context, TicketListActivity::class.java)
                intent.putExtra("key_user_info", mAccountInfo as Parcelable?)
                mActivity.startActivity(intent)
            }
            R.id.iv_avatar -> Analytics.getEvent().push(EventData.eventType.ACCOUNT_AVATAR)

            R.id.fb_review -> {
                // The button acts only after a review order has loaded with can_review true.
                // isDisassemble picks the multi-order detail screen over the single-order one, and
                // both receive order_sn.
                if (mReviewOrder!=null && mReviewOrder!!.can_review) {
                    if (mReviewOrder!!.isDisassemble) {
                        val intent = Intent(activity, MultOrderDetailActivity::class.java)
                        intent.putExtra("order_sn", mReviewOrder!!.order_sn)
                        startActivity(intent)
                    } else {
                        val intent = Intent(activity, OrderDetailActivity::class.java)
                        intent.putExtra("order_sn", mReviewOrder!!.order_sn)
                        startActivity(intent)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Button visibility mirrors can_review, and onGetReviewOrderError hides it as well.
     */
    override fun onGetReviewOrderSuccess(reviewOrder: ReviewOrder) {
        this.mReviewOrder = reviewOrder
        if (reviewOrder.can_review) {
            fb_review.visibility = View.VISIBLE
        } else {
            fb_review.visibility = View.GONE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onRefreshReviewButton(message: ReviewRefreshEvent) {
        // Only this exact message text triggers a refetch; any other ReviewRefreshEvent is
        // ignored.
        if (message.message == "Refresh_review_info") {
            mAccountFragmentPresenter.getReviewOrder(mActivity)
        }
    }

    override fun onGetReviewOrderError(msg: String) {
        fb_review.visibility = View.GONE

    }


    /**
     * Counts the top-level keys of the JSON object stored under GOODS_VISIT_HISTORY; for example,
     * a stored object with keys "a" and "b" shows "2" before the recent-history title. An empty
     * string shows the bare title, and text that is not a JSON object makes the JSONObject
     * constructor throw JSONException, which is not caught here.
     */
    private fun changeRecentHead() {
        if (1 != nowSelect) {
            return
        }
        Analytics.getEvent().push(EventData.eventType.ACCOUNT_RECENT_HISTORY_TITLE)
        val recent = SPUtils.getString(Key.GOODS_VISIT_HISTORY)
        if (recent.isEmpty()) {
            tv_header_type.text = resources.getString(R.string.recent_history)
            return
        }
        var total = 0
        val jsonObject = JSONObject(recent)
        jsonObject.keys().apply { iterator().forEach { total++ } }
        tv_header_type.text = "$total ${resources.getString(R.string.recent_history)}"
    }


    /**
     * The count prefix appears only when the user counts as signed in and the stored count is
     * above 0. The analytics event is pushed on every call that passes the page check, including
     * calls from onUserInfoSuccess and messages, not only on tab taps.
     */
    private fun changeWishlistHeader() {
        if (0 != nowSelect) {
            return
        }
        Analytics.getEvent().push(EventData.eventType.ACCOUNT_WISHLIST_TITLE)
        val loveCount = SPUtils.getInt(Key.LOVE_COUNT)
        if (checkIsLogin() && loveCount > 0) {
            tv_header_type.text = "$loveCount ${resources.getString(R.string.wishlist)}"
        } else {
            tv_header_type.text = "${resources.getString(R.string.wishlist)}"
        }
    }

    override fun userCustomToolBar(): Int {
        return -1
    }

    /**
     * "LoginOut" switches the header to the signed-out layout before reloading, since the new user
     * info arrives later. "reload_userinfo_not_login" only sets the flag and starts no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reveiceMessage(message: MessageEvent) {
        when (message.message) {
            "Refresh_Favorite" -> changeWishlistHeader()
            "refresh_recent_history" -> changeRecentHead()
            "reload_userinfo_not_login" -> {
                needRefreshFavorite = true
            }
            "reload_userinfo" -> {
                stateLayout.showLoadingViewAbove()
                onReload()
            }
            "LoginOk" -> {
                stateLayout.showLoadingViewAbove()
                onReload()
            }
            "LoginOut" -> {
                stateLayout.showLoadingViewAbove()
                ll_avatar.visibility = View.GONE
                ll_sign_in.visibility = View.VISIBLE
                tv_header_name.visibility = View.GONE
                view_orders.visibility = View.GONE
                onReload()
            }
        }
    }

    companion object {


        /**
         * Returns a bare instance with no arguments; all data is loaded later through the
         * presenter.
         */
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
}
