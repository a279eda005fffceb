/*
 * Shows the signed-in user's wishlist in a two-column staggered grid with paging, and lets the
 * user delete items or add them to the bag. initData builds the adapter and load-more wrapper,
 * then asks the presenter for page 1. The presenter's callbacks fill the adapter and switch
 * stateLayout between its loading, empty, error and success views. Item callbacks store
 * curPosition and curProductIcon, which later callbacks read back, so one delete or add request
 * should run at a time. Adding goes getProductStyleData, then onGetProductStyleSuccess opens the
 * dialog, then addToBagCallBack, then checkCanAdd, and ends in presenter.addToBag or arrivalPush;
 * EventBus messages reload or clear the list.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.pelvalin.recycler.wrapper.LoadMore2Wrapper
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.FavoriteListBean
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.event.CancelFavoriteEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.FavoriteListFragmentContract
import com.pelvalin.vv.mvp.presenter.FavoriteListFragmentPresenter
import com.pelvalin.vv.ui.activity.CartActivity
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.adapter.FavoriteItemAdapter
import com.pelvalin.vv.ui.dialog.AddToBagDialog
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.FastJsonUtil
import com.pelvalin.vv.utils.RTLUtils
import com.pelvalin.vv.utils.SPUtils
import com.pelvalin.vv.utils.UIUtils
import com.pelvalin.vv.utils.UtilsBigDecimal

import kotlinx.android.synthetic.main.empty_wishlist.*
import kotlinx.android.synthetic.main.fragment_favorite_list.*
import kotlinx.android.synthetic.main.toolbar_favorite_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the dialog's selection callback, so results of the style
 * dialog come back through addToBagCallBack and refreshStyle.
 */
class FavoriteListFragment : BaseStateMvpFragment<FavoriteListFragmentPresenter>(), FavoriteListFragmentContract.View, AddToBagDialog.OnSelectCallBack {


    /**
     * Filled by the injection in initInjector, which returns this same instance as the fragment's
     * presenter.
     */
    @Inject
    lateinit var mFavoriteListFragmentPresenter: FavoriteListFragmentPresenter
    /**
     * Set from the arguments in onCreateView; it picks the empty layout, toolbar visibility,
     * adapter mode, the loading overlay and what "continue shopping" does.
     */
    private var type = TYPE_FROM_ACCOUNT
    /**
     * One-based page number: getData sets it back to 1, load-more raises it, and a page-1 result
     * replaces the list instead of appending.
     */
    private var curPage = 1
    private var loadMoreWrapper: LoadMore2Wrapper? = null
    private var adapter: FavoriteItemAdapter? = null
    /**
     * Image view of the item whose add-to-bag was tapped; startAddToBagSuccessAnim casts it to
     * ImageView and flies a copy of its drawable.
     */
    private var curProductIcon: View? = null
    /**
     * Index into adapter.datas of the item being deleted or added; read again by
     * cancelFavoriteSuccess and onGetProductStyleSuccess.
     */
    private var curPosition: Int = 0
    lateinit var  addToBagAnimationSet: AnimationSet
    private lateinit var loadingView: View
    /**
     * Time of the last accepted reload; onReload ignores calls that come within 500 ms of it.
     */
    private var onReloadDate = System.currentTimeMillis()
    /**
     * Style detail of the product in the dialog, set in onGetProductStyleSuccess and read
     * throughout checkCanAdd.
     */
    private var data: ProductDetailBean? = null
    /**
     * Created fresh for each style load; while it is null, addToBagCallBack does nothing.
     */
    private var addCartRequestData: AddCartRequestBean? = null
    private var mAddToBagDialog: AddToBagDialog? = null


    /**
     * 提供给子类去覆盖的方法，获取自定义Toolbar布局。
     *
     * @return toolbar布局id
     */
    override fun userCustomToolBar(): Int {
        return R.layout.toolbar_favorite_list
    }

    /**
     * 此方法作用是：在baseMvpActivity中如果需要使用到mvp就重写该方法。
     * 作用：完成mPresenter和view 和 model的注入
     *
     * @return presenter
     */
    override fun initInjector(): FavoriteListFragmentPresenter {
        activity?.mainComponent?.plus(FragmentModule(this))?.inject(this)
        return mFavoriteListFragmentPresenter
    }

    /**
     * 子类覆盖这个方法引入自己布局
     *
     * @return 布局ID
     */
    override fun getSuccessView(): View = View.inflate(activity, R.layout.fragment_favorite_list, null)

    /**
     * 显示空布局的方法
     */
    override fun getEmptyView(): View? = if (type == TYPE_FROM_ACTIVITY) View.inflate(activity, R.layout.empty_wishlist_activity, null) else  View.inflate(activity, R.layout.empty_wishlist, null)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments must hold KEY_TYPE as newsInstance puts it; a fragment created without
        // arguments throws here.
        type = arguments!!.getInt(KEY_TYPE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        // Inside the account screen the host supplies its own navigation, so this toolbar is
        // hidden.
        if (type == TYPE_FROM_ACCOUNT) {
            toolbar_favorite_list.visibility = View.GONE
        }
        mAddToBagDialog = AddToBagDialog.newInstance()
        mAddToBagDialog?.setOnSelectCallBack(this)
        // Must be inflated before showData runs, because showData hands it to the load-more
        // wrapper as its footer.
        loadingView = layoutInflater.inflate(R.layout.loading_layout, null)
        initAnimation()
    }

    private fun initAnimation() {
        // false lets each child animation keep its own interpolator.
        addToBagAnimationSet = AnimationSet(false)
        addToBagAnimationSet.addAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_favorite_add_to_bag_success))
        // Moves right by screen width minus 56dp and up by screen height minus 48dp minus 446/336
        // of half of (width minus 10dp). For example, at 1080x1920 with density 3 it moves 912 px
        // right and about 1079 px up.
        var translateAnimation = TranslateAnimation(0.toFloat(),
                ScreenUtils.getScreenWidth().toFloat() - UIUtils.dp2px(56), 0.toFloat(),
                -(ScreenUtils.getScreenHeight() - UIUtils.dp2px(48) - UtilsBigDecimal.div(446.0, 336.0) * (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2).toFloat())

        if (RTLUtils.isRTL()) {
            // For right-to-left layouts it moves left by half the screen width and up by the
            // screen height minus 48dp, starting from an x offset of 1.
            translateAnimation = TranslateAnimation(1.toFloat(),
                     -ScreenUtils.getScreenWidth().toFloat()/2, 0.toFloat(),
                    -ScreenUtils.getScreenHeight().toFloat()+ UIUtils.dp2px(48))
        }
        translateAnimation.fillBefore = true
        translateAnimation.duration = 1000
        addToBagAnimationSet.addAnimation(translateAnimation)
        // When the set finishes, the flying copy is hidden again so it does not stay over the
        // list.
        addToBagAnimationSet.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(p0: Animation?) {
                iv_fly.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
            override fun onAnimationStart(p0: Animation?) {
            }

        })

    }

    override fun initData() {
        // The adapter and wrapper must exist before any presenter callback runs, because those
        // callbacks use them with !!.
        showData()
        notifyBadge()
        // When signed out, no request is sent; the empty view shows the sign-in prompt without the
        // shopping button.
        if (!AppUtils.getLoginStatus()) {
            stateLayout.showEmptyView()
            text_empty_content.text = this.resources.getString(R.string.you_have_not_sign_in)
            btn_continue_shopping.visibility = View.GONE
            return
        }
        if (type == TYPE_FROM_ACTIVITY) {
            text_empty_content.text = this.resources.getString(R.string.it_is_empty_here)
        }
        // The account host shows no loading overlay on the first load; the other types do.
        if (type != TYPE_FROM_ACCOUNT) {
            stateLayout.showLoadingViewAbove()
        }
        mPresenter.getFavoriteListData(mActivity, curPage)

    }

    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        toolbar_favorite_list_back.setOnClickListener {
            Analytics.getEvent().push(EventData.eventType.WISHLIST_BACK)
            activity!!.finish()
        }
        toolbar_favorite_cart_rl.setOnClickListener {
            Analytics.getEvent().push(EventData.eventType.FILTER_BAG)
            val intent = Intent(mActivity, CartActivity::class.java)
            mActivity.startActivity(intent)
        }
        btn_continue_shopping.setOnClickListener {
            Analytics.getEvent().push(EventData.eventType.BAG_CONTINUE)
            Analytics.getEvent().push(EventData.eventType.ACCOUNT_WISHLIST_GO_SHOPPING)
            // From the account screen it just goes back; otherwise it opens MainActivity on the
            // home tab tag.
            if(type==TYPE_FROM_ACCOUNT){
                mActivity.onBackPressed()
            }else{
                MainActivity.launch(activity!!, "tag_fragment_home_native")
            }
        }
    }

    /**
     * Gives the overlay view iv_fly the size and drawable of the tapped image, then plays the fly
     * set. The view passed in must be an ImageView.
     */
    fun startAddToBagSuccessAnim(v: View) {
        val lp = iv_fly.layoutParams
        lp.width = v.measuredWidth
        lp.height = v.measuredHeight
        iv_fly.layoutParams = lp
        iv_fly.visibility = View.VISIBLE
        iv_fly.setImageDrawable((v as ImageView).drawable)

        iv_fly.startAnimation(addToBagAnimationSet)
    }

    override fun onReload() {
        // Skips reloads that come within 500 ms of the last one.
        if (System.currentTimeMillis() - onReloadDate < 500) return
        onReloadDate = System.currentTimeMillis()
        getData()
    }

    /**
     * 获取收藏商品列表成功回调
     */
    override fun onGetFavoriteListDataSuccess(favoriteListBean: FavoriteListBean) {
        // Page 1 replaces the list; later pages are appended.
        if (curPage == 1) adapter!!.clearData()
        adapter!!.addDataAll(favoriteListBean.products)
        // The check runs after appending, so it means the whole wishlist is empty, not just this
        // page.
        if (adapter!!.datas.isEmpty()) {
            stateLayout.showEmptyView()
            text_empty_content.text = if (type == TYPE_FROM_ACTIVITY) this.resources.getString(R.string.it_is_empty_here) else this.resources.getString(R.string.empty_wishlist)
            btn_continue_shopping.visibility = View.VISIBLE
            loadMoreWrapper!!.reset()
            return
        }
        // Paging stops only when a page comes back empty. A non-empty page re-arms load-more, so
        // the end is found with one extra request.
        if (favoriteListBean.products.isEmpty()) {
            loadMoreWrapper!!.setLoadAll(true)
        } else {
            loadMoreWrapper!!.reset()
        }
        stateLayout.showSuccessView()


    }

    /**
     * 获取收藏商品列表失败的回调
     */
    override fun onGetFavoriteListDataError(msg: String) {
        // A failure while signed out shows the sign-in prompt rather than the error view.
        if (!AppUtils.getLoginStatus()) {
            text_empty_content.text = this.resources.getString(R.string.you_have_not_sign_in)
            btn_continue_shopping.visibility = View.GONE
            stateLayout.showEmptyView()
            return
        }
        stateLayout.showErrorView()
        loadMoreWrapper!!.reset()
    }

    override fun cancelFavoriteSuccess() {
        // Lowers the stored favourite count by one. The Refresh_Favorite message is also handled
        // by reveiceMessage here, which reloads from page 1. The event carries the goodsId at
        // curPosition.
        SPUtils.putInt(Key.LOVE_COUNT, (SPUtils.getInt(Key.LOVE_COUNT) - 1))
        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        EventBus.getDefault().post(CancelFavoriteEvent(adapter?.datas!![curPosition].goodsId))
    }

    override fun cancelFavoriteError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    override fun onGetProductStyleSuccess(data: ProductDetailBean) {
        stateLayout.showSuccessView()
        // The detail takes the list item's shopPrice as its total price before it is shown in the
        // dialog, with mode 3.
        data.shopTotalPrice = adapter?.datas!![curPosition].shopPrice
        this.data = data
        addCartRequestData = AddCartRequestBean()
        mAddToBagDialog!!.show(mActivity, data, 3)
    }

    override fun onGetProductStyleError(msg: String) {
        stateLayout.showSuccessView()
    }

    override fun onAddToBagSuccess(data: AddToBagBean) {
        stateLayout.showSuccessView()
        showToast(this.resources.getString(R.string.add_success))
        EventBus.getDefault().post(MessageEvent("Refresh_bag"))
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
        // The fly animation runs only when the adapter passed a view for the tapped item.
        if(curProductIcon!=null) {
            startAddToBagSuccessAnim(curProductIcon!!)
        }
    }

    override fun onAddToBagError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }


    private fun getData() {
        // A reload always starts again from page 1 and re-enables load-more before asking the
        // presenter.
        curPage = 1
        loadMoreWrapper?.setLoadAll(false)
        mPresenter.getFavoriteListData(mActivity, curPage)
    }

    private fun showData() {
        adapter = FavoriteItemAdapter(activity!!,type)
        adapter!!.onFavoriteListener = object : FavoriteItemAdapter.OnFavoriteListener {
            // A delete asks for confirmation first; curPosition is set and the request sent only
            // after confirm.
            override fun onDelete(position: Int) {
                Analytics.getEvent().push(EventData.eventType.WISHLIST_DELETE)
                val dialog = ConfirmDialog.newInstance()
                dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack{
                    override fun callBack(channel: String) {
                        curPosition = position
                        Analytics.getEvent().push(EventData.eventType.WISHLIST_DELETE_CONFIRM)
                        stateLayout.showLoadingViewAbove()
                        mPresenter.cancelFavorite(mActivity, adapter!!.datas[position].goodsId)
                    }
                })
                dialog.setOnCancelListener(object : ConfirmDialog.OnCancelListener{
                    override fun onCancel() {
                        Analytics.getEvent().push(EventData.eventType.WISHLIST_DELETE_CANCEL)
                    }
                })
                dialog.show(this@FavoriteListFragment.activity!!,this@FavoriteListFragment.resources.getString(R.string.prompt_delete_wishlist))
            }
            // Stores the view and position, then fetches the product's styles; the flow continues
            // in onGetProductStyleSuccess.
            override fun onAddToBag(position: Int, v: View?) {
                curProductIcon = v
                Analytics.getEvent().push(EventData.eventType.WISHLIST_BAG)
                stateLayout.showLoadingViewAbove()
                curPosition = position
                mPresenter.getProductStyleData(mActivity, adapter!!.datas[position].goodsId)
            }

        }

        // The RecyclerView gets the wrapper, not the adapter, so the wrapper can add the loading
        // footer and trigger onLoadMore.
        loadMoreWrapper = LoadMore2Wrapper(adapter!!)
        loadMoreWrapper!!.setOnLoadMoreListener(object : LoadMore2Wrapper.OnLoadMoreListener {
            override fun onLoadMore() {
                // Moves to the next page before requesting it; the result is appended by
                // onGetFavoriteListDataSuccess.
                curPage++
                mPresenter.getFavoriteListData(mActivity, curPage)
            }
        })
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_data.layoutManager = manager
        rv_data.adapter = loadMoreWrapper
        loadMoreWrapper!!.setLoadingView(loadingView)
    }


    private fun notifyBadge() {
        val bagCount = SPUtils.getInt(Key.BAG_COUNT)
        // A count of 0 hides the badge, 150 shows "99+", and 7 shows "7".
        when {
            bagCount < 1 -> {
                toolbar_bag_count_tv.visibility = View.GONE
                return
            }
            bagCount > 99 -> {
                toolbar_bag_count_tv.text = "99+"
            }
            else -> {
                toolbar_bag_count_tv.text = bagCount.toString()
            }
        }
        toolbar_bag_count_tv.visibility = View.VISIBLE
    }


    /**
     * Runs on the main thread; because it is sticky, a sticky MessageEvent posted earlier is
     * delivered when this subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun reveiceMessage(message: MessageEvent) {
        when (message.message) {
            "LoginOut" -> {
                // On logout the list is cleared and the empty view shows the sign-in prompt.
                text_empty_content.text = this.resources.getString(R.string.you_have_not_sign_in)
                btn_continue_shopping.visibility = View.GONE
                stateLayout.showEmptyView()
                if (adapter != null) {
                    adapter!!.clearData()
                    adapter!!.notifyDataSetChanged()
                }
                notifyBadge()
            }
            "refresh_corner_mark" -> {
                notifyBadge()
            }
            "Refresh_Favorite" -> {
                // Posted by cancelFavoriteSuccess among others; it reloads from page 1 with the
                // loading overlay shown.
                stateLayout.showLoadingViewAbove()
                getData()
            }

        }
    }


    /**
     * Checks the dialog's style choices, then either adds to the bag or asks for an arrival
     * notice. The addIf label lets the checks leave the whole block early.
     */
    private fun checkCanAdd(cartRequest: AddCartRequestBean, isFromAddBag: Boolean) {
        run addIf@ {
            // Copies the stock, ids and sale-tip flag from data into the request, and takes the
            // selected styles from the dialog.
            cartRequest.sizetype = data!!.sizeChartType ?: ""
            cartRequest.stock = data!!.curMaxStock
            cartRequest.goods_id = data!!.goodsId
            cartRequest.isSelectSalesTip = data!!.isSelectSalesTip
            cartRequest.styles.select = mAddToBagDialog!!.getstyleId()
            cartRequest.isAddOn = 0
            var no = ""
            var noEn = ""
            // For each style left empty: if the dialog is closed it is reopened and the check
            // stops; if it is open, the key and its display name are collected. With size empty
            // and the dialog open, no becomes "size," and noEn the matching name plus a comma.
            for ((key1, value1) in cartRequest.styles.select) {
                if (value1.isNullOrEmpty()) {
                    if(!this.mAddToBagDialog!!.isAdded) {
                        Analytics.getEvent().push(EventData.eventType.GOODS_ADD_TO_BAG_SHOWDIALOG)
                        this.mAddToBagDialog!!.show(mActivity, data!!,3)
                        return@addIf
                    }else{
                        no += "$key1,"
                        for (styleDetailBean in data!!.styles) {
                            if (key1 == styleDetailBean.nameEn) {
                                noEn += styleDetailBean.name + ","
                            }
                        }
                    }

                }
            }
            if (no.isNotEmpty()) {
                Analytics.getEvent().push(EventData.eventType.GOODS_ADD_TO_BAG_TIP)
                var tips = this.resources.getString(R.string.please_select_some_style)
                // Cuts the trailing comma; display names are preferred, and the raw keys are used
                // only when no name matched.
                tips = tips.format(if (noEn.isNullOrEmpty()) no.substring(0, no.length - 1) else noEn.substring(0, noEn.length - 1))
                showToast(tips)
            } else {
                // A sale item that shows the sale terms blocks adding until the user has ticked
                // them.
                if (isFromAddBag && data!!.isSales == 1 && cartRequest.isSelectSalesTip == 0  && data!!.showSaleProvision==1) {
                    showToast(this.resources.getString(R.string.agree_terms_and_condition))
                    return@addIf
                }
                // hasGoods from the dialog chooses the path. true adds addCartRequestData, the
                // same object as cartRequest, to the bag. false requests an arrival notice, which
                // needs a signed-in user.
                if (isFromAddBag) {
                    if (mAddToBagDialog!=null&&mAddToBagDialog!!.isAdded){
                        Analytics.getEvent().push(EventData.eventType.GOODS_ADD_TO_BAG_DIALOG)
                        mAddToBagDialog!!.dismiss()
                    }
                    stateLayout.showLoadingViewAbove()
                    Analytics.getEvent().push(EventData.eventType.GOODS_ADD_TO_BAG)
                    Analytics.getEvent().push(EventData.eventType.WISHLIST_ADD_TO_BAG)
                    mPresenter.addToBag(mActivity, addCartRequestData!!)
                } else {
                    if (AppUtils.getLoginStatus()) {
                        stateLayout.showLoadingViewAbove()
                        // The selected styles are sent as JSON, with the goods id as an Int.
                        mFavoriteListFragmentPresenter.arrivalPush(mActivity, FastJsonUtil.toJson(cartRequest.styles),cartRequest.goods_id.toInt())
                    } else {
                        startActivity(Intent(mActivity, LoginRegisterActivity::class.java))
                    }
                }
            }
        }
    }

    override fun arrivalPushSuccess(response: CancelOrderResponse) {
        stateLayout.showSuccessView()
        showToast(getString(R.string.arrival_notice_tips))
    }

    override fun arrivalPushError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    override fun refreshStyle(data: ProductDetailBean) {
    }

    /**
     * Only acts after a style load has created addCartRequestData; hasGoods becomes isFromAddBag
     * in checkCanAdd.
     */
    override fun addToBagCallBack(data: ProductDetailBean, hasGoods: Boolean) {
        if (addCartRequestData != null) {
            checkCanAdd(addCartRequestData!!,hasGoods)
        }
    }

    /**
     * TYPE_FROM_RECENT acts like TYPE_FROM_ACTIVITY except that it uses the plain empty layout and
     * wishlist text; newsInstance stores the type where onCreateView reads it.
     */
    companion object {
        const val KEY_TYPE="key_type"
        const val TYPE_FROM_RECENT=1
        const val TYPE_FROM_ACTIVITY=2
        const val TYPE_FROM_ACCOUNT=3
        fun newsInstance(type:Int):FavoriteListFragment {
            val bundle=Bundle()
            bundle.putInt(KEY_TYPE,type)
            val fragment=FavoriteListFragment()
            fragment.arguments=bundle
            return fragment
        }
    }
}
