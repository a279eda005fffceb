/*
 * Shows one product's detail page: it loads the product named by the intent's cat_id, fills the
 * banner pager, price, styles, reviews, recommendations and coupons, and lets the user save the
 * product, add it to the bag or ask for an arrival notice. Requests go through
 * ProductActivityPresenter, and each onGet...Success or Error callback fills its own views. When
 * the detail call returns, with success or error, getSecondData starts the hot, recent, review,
 * share and favourite requests. mProductDetailBean, addCartRequestData and productIsFavoritedBean
 * are the shared state: the bag request exists only after a detail success, and the favourite data
 * drives the saved icon, the new-user price and the coupon row. Visit history lives in SPUtils as
 * a JSON map from cat id to visit count: getHistory reads it before the detail request and
 * saveHistory writes it afterwards, while EventBus messages keep the bag badge, favourites and
 * login state in step with other screens.
 */
package com.pelvalin.vv.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.Gson
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.BuildConfig
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.ProductHistoryBean
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import com.pelvalin.vv.bean.ProductItemBean
import com.pelvalin.vv.bean.ProductReviewsBean
import com.pelvalin.vv.bean.ProductShareData
import com.pelvalin.vv.bean.RecommendProductBean
import com.pelvalin.vv.bean.event.CancelFavoriteEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.common.ShareUtil
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.expansion.getScreenHeight
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.ProductActivityContract
import com.pelvalin.vv.mvp.presenter.ProductActivityPresenter
import com.pelvalin.vv.ui.adapter.ImageAdapter
import com.pelvalin.vv.ui.adapter.ReviewsItemAdapter
import com.pelvalin.vv.ui.adapter.SmoothLinearLayoutManager
import com.pelvalin.vv.ui.dialog.AddToBagDialog
import com.pelvalin.vv.ui.dialog.MenuPopupWindow
import com.pelvalin.vv.ui.dialog.ProductCouponListDialog
import com.pelvalin.vv.ui.widget.DepthTransformer
import com.pelvalin.vv.ui.widget.DetaiItemView
import com.pelvalin.vv.ui.widget.ExpandableLayout
import com.pelvalin.vv.ui.widget.ShopStyleView
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.FastJsonUtil
import com.pelvalin.vv.utils.LoginUtils
import com.pelvalin.vv.utils.LruHashMap
import com.pelvalin.vv.utils.RTLUtils
import com.pelvalin.vv.utils.SPUtils
import com.pelvalin.vv.utils.UIUtils
import com.pelvalin.vv.utils.UtilsBigDecimal

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_product_detail.*
import kotlinx.android.synthetic.main.product_detail_container.*

import org.cchao.imagepreviewlib.ImagePreviewBuilder
import org.cchao.imagepreviewlib.ImagePreviewExitListener
import org.cchao.imagepreviewlib.ImagePreviewSelectListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Serves as the presenter's View and also takes callbacks from the banner adapter (image tap), the
 * expandable layouts, the style view and the add-to-bag dialog, which all work on the fields
 * below.
 */
class ProductDetailActivity : BaseStateMvpActivity<ProductActivityPresenter>(), ProductActivityContract.View, View.OnClickListener,
        ImageAdapter.SelectedCallBack, ExpandableLayout.onScrollChangeListener, ShopStyleView.OnSelectCallBack, AddToBagDialog.OnSelectCallBack {


    /**
     * 代表具体商品细节界面
     */
    @Inject
    lateinit var mProductActivityPresenter: ProductActivityPresenter
    /**
     * Set only in onGetProductDetailSuccess, so it stays null after a failed load; the code that
     * uses it with !! relies on a successful load.
     */
    private var mProductDetailBean: ProductDetailBean? = null
    private var mImageAdapter: ImageAdapter? = null
    private var mLikeAdapter: ProductAdapter? = null        //同类热销
    private var mBestAdapter: ProductsAdapter? = null       //最佳销售
    private var mHistoryAdapter: ProductsAdapter? = null    //最近浏览历史记录
    private var mReviewsItemAdapter: ReviewsItemAdapter? = null
    private var mAddToBagDialog: AddToBagDialog? = null

    /**
     * Created only when the detail succeeds, so buy taps and dialog callbacks do nothing while it
     * is null.
     */
    private var addCartRequestData: AddCartRequestBean? = null
    private var mProductReviewsBean: ProductReviewsBean? = null
    private var shareData: ProductShareData? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * True when the page was opened with "fromBigImage"; the first successful add to bag reports
     * it once and then clears it.
     */
    private var isFromBigImage: Boolean = false
    /**
     * Index of the banner page on screen, kept by page swipes and the preview; the add-to-bag
     * animation and onRestart read it.
     */
    private var curBannerPos: Int = 0

    private var defaultImageUrl: String? = null
    lateinit var scaleAnimation: Animation
    lateinit var addToBagAnimation: Animation
    /**
     * Filled by onIsFavoritedSuccess; its isFavorited decides between adding and cancelling the
     * favourite, and its maxDiscountValue and maxCouponCode are rewritten on every price change.
     */
    private var productIsFavoritedBean: ProductIsFavoritedBean? = null
    /**
     * Image URLs of the current skc; the page counter, the preview and the fly animation all index
     * into it.
     */
    private var banners: List<String> = ArrayList()
    private var catId: String? = null
    private var color: String? = null
    /**
     * 0 means square images (full page width, "s237" size code); any other value means rectangular
     * images (0.74 page width, "s330"); 1 is used when the extra is missing.
     */
    private var isRectangle: Int = 1
    /**
     * This product's visit count as it was stored before this visit, sent with the hot product
     * request; it stays 1 if the product is not in the history.
     */
    private var curGoodsVisitCount = 1
    /**
     * Page number sent with the hot product request, read from SPUtils and raised to at least 1.
     */
    private var curGoodsMixPage = 1
    /**
     * Cat ids from the stored history joined by "_", built by getHistory and sent with the hot and
     * recent requests.
     */
    private var historys = ""
    private var mAvailableCouponDialog: ProductCouponListDialog? = null
    /**
     * True between onResume and onStop.
     */
    private var isForground: Boolean = true
    override fun useDefaultToolBar(): Boolean {
        return true
    }

    /**
     * Content shown in the state layout's success state.
     */
    override fun getSuccessView(): View = View.inflate(this, R.layout.activity_product_detail, null)

    //初始化事件 点击
    override fun initEvent() {
        // Every listener below goes to onClick, which picks the branch by view id.
        shopbag_view.setOnClickListener(this)//购物车
        ll_menu.setOnClickListener(this)
        tv_view_all.setOnClickListener(this)
        shop_detail_save_btn_img.click(this)//收藏
        shop_detail_buy.click(this)//加入购物车
        ll_delivery.setOnClickListener(this)
        ll_free_return.setOnClickListener(this)
        cl_view_all.setOnClickListener(this)
        //free展开、收缩监听
        el_free_content.setOnScrollChangeListener(this)
        el_delivery_content.setOnScrollChangeListener(this)

        ico_share.setOnClickListener(this)
        ll_back.setOnClickListener(this)
        tv_learn_more.setOnClickListener(this)
        ll_show_or_hide.click(this)
        tv_coupon_value.click(this)
        // The adapter is created in initView; if it were still null these safe calls would
        // register nothing.
        mImageAdapter?.setOnSelectedCallBack(this)

        mImageAdapter?.setImageLoadedCallBack(object : ImageAdapter.ImageLoadedCallBack {
            override fun onFinishLoaded() {
                // Hides the placeholder from the intent image once the first real banner has
                // loaded.
                iv_default_banner.visibility = View.GONE
            }
        })

        //设置viewpager滚动监听事件
        vp_banner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // The counter is 1-based: page index 1 of 5 banners shows "2/5".
                tv_cur_img_page.text = "${p0 + 1}/${banners.size}"
                curBannerPos = p0

                Analytics.event.push(EventData.eventType.GOODS_SWIPE_PIC)
            }
        })

        fab_product_detail.setOnClickListener(this)
        // Computed once; the back-to-top button shows when the vertical scroll (p2) passes one
        // screen height and hides again above it.
        val screenHeight = getScreenHeight().px
        ns_product_detail.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(p0: NestedScrollView?, p1: Int, p2: Int, p3: Int, p4: Int) {
                if (p2 > screenHeight) {
                    fab_product_detail.show()
                } else {
                    fab_product_detail.hide()
                }
            }

        })
    }

    //初始化视图
    override fun initView() {
        // Uses the custom toolbar and hides the up arrow, because ll_back handles going back.
        setupToolbar(this, product_detail_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        getStateLayout().showSuccessView()
        mAddToBagDialog = AddToBagDialog.newInstance()
        mAddToBagDialog?.setOnSelectCallBack(this)
        mImageAdapter = ImageAdapter(this)
        vp_banner.setPageTransformer(true, DepthTransformer())
        vp_banner.adapter = mImageAdapter
        // Keeps five pages on each side of the current one alive, so swiping back and forth does
        // not rebuild the banner pages.
        vp_banner.offscreenPageLimit = 5
        tv_review_title.text = resources.getString(R.string.reviews) + ":"
        tv_no_review_title.text = resources.getString(R.string.reviews) + ":"
        initRecycyler()
        // scaleAnimation plays on the saved icon after a successful favourite; addToBagAnimation
        // moves a copy of the banner after a successful add to bag.
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_save_success)
        addToBagAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_add_to_bag_success)
        addToBagAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            // When the copy finishes moving it is hidden and the page scrolls to the "like" list,
            // bringing the recommendations into view.
            override fun onAnimationEnd(p0: Animation?) {
                iv_anim_banner.visibility = View.GONE
                ns_product_detail.smoothScrollTo(0, ll_like.top)

            }

            override fun onAnimationStart(p0: Animation?) {

            }
        })
        // The bag badge starts from the count stored in SPUtils; reloadWebview updates it later.
        changeBagCount(SPUtils.getInt(Key.BAG_COUNT))

        // In right-to-left layouts the placeholder and animation images are aligned to the end
        // side.
        if (RTLUtils.isRTL()) {
            iv_default_banner.scaleType = ImageView.ScaleType.FIT_END
            iv_anim_banner.scaleType = ImageView.ScaleType.FIT_END
        }
        // Starts the review arrow at 180°, the angle that ll_show_or_hide uses while the review
        // list is shown.
        startRotate(iv_review_hide, 0f, 180f)
    }

    /**
     * The like list uses a two-column grid with ProductAdapter; best selling and history use
     * horizontal rows with ProductsAdapter; reviews use a vertical list.
     */
    private fun initRecycyler() {
        val mContext = this
        mLikeAdapter = ProductAdapter(mContext)
        mBestAdapter = ProductsAdapter(mContext)
        mHistoryAdapter = ProductsAdapter(mContext)
        mReviewsItemAdapter = ReviewsItemAdapter(mContext)

        //同类热销
        crv_like_list.layoutManager = GridLayoutManager(mContext, 2)
        crv_like_list.adapter = mLikeAdapter

        crv_best_selling_list.layoutManager = SmoothLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        crv_best_selling_list.adapter = mBestAdapter

        crv_history_list.layoutManager = SmoothLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        crv_history_list.adapter = mHistoryAdapter

        rv_reviews.layoutManager = LinearLayoutManager(mContext)
        rv_reviews.adapter = mReviewsItemAdapter
    }

    //初始化数据
    override fun initData() {
        // Reads the intent extras; onTryAgain calls this whole method again to reload.
        isFromBigImage = intent.getBooleanExtra("fromBigImage", false)
        defaultImageUrl = intent.getStringExtra("image_url")
        catId = intent.getStringExtra("cat_id")
        color = intent.getStringExtra("color")
        isRectangle = intent.getIntExtra("isRectangle", 1)
        // A placeholder image from the intent is shown while the detail loads, with the size code
        // picked by isRectangle.
        defaultImageUrl?.let {
            val photoUrl = URLManager.getImageUrl(it, if (isRectangle == 0) {
                "s237"
            } else {
                "s330"
            })
            Glide.with(this).load(photoUrl).apply(RequestOptions()).into(iv_default_banner)
        }
        // A width of 0.74 lets the next rectangular page show at the side; square images fill the
        // whole page.
        mImageAdapter?.setPageWidth(if (isRectangle == 0) {
            1.0f
        } else {
            0.74F
        })
        // Nothing is requested when cat_id is missing. History is read before the detail request,
        // so the stored counts are the values from before this visit; a missing or empty color is
        // sent as "0".
        catId?.let {
            getHistory(it)
            mProductActivityPresenter.getProductDetailData(this, it, if (color == null || color!!.isEmpty()) {
                "0"
            } else {
                color!!
            })
        }
        // A shimmer skeleton covers the content until onGetProductDetailSuccess or
        // onGetProductDetailError hides it.
        skeletonScreen = Skeleton.bind(ll_product_detail)
                .load(R.layout.activity_product_detail_skeleton)
                .duration(800)
                .color(R.color.shimmer_color)
                .angle(20)
                .show()
    }

    /**
     * 商品详情请求结束后，调用二级页面接口
     */
    private fun getSecondData() {
        // Five separate requests, each reported to its own callback. They use historys and
        // curGoodsVisitCount from getHistory, not the values saveHistory writes afterwards.
        catId?.run {
            mProductActivityPresenter.getHotProductData(this, curGoodsVisitCount, curGoodsMixPage, historys, this@ProductDetailActivity)
            mProductActivityPresenter.getProductRecentData(this@ProductDetailActivity, historys)
            mProductActivityPresenter.getProductReviewData(this@ProductDetailActivity, this, 1)
            mProductActivityPresenter.getShareData(this@ProductDetailActivity, this)
            mProductActivityPresenter.getIsFavoritedData(this@ProductDetailActivity, this)
        }

    }

    /**
     * 120 shows "99+", 7 shows "7", and 0 or less hides the badge but keeps its space (INVISIBLE).
     */
    private fun changeBagCount(bagCount: Int) {
        if (bagCount > 0) {
            product_bag_count.text = if (bagCount > 99) "99+" else bagCount.toString()
            product_bag_count.visibility = View.VISIBLE
        } else {
            product_bag_count.visibility = View.INVISIBLE
        }
    }

    /**
     * 获取历史记录
     */
    private fun getHistory(catId: String) {
        // A stored page of 0 or less, as when none was ever saved, becomes 1.
        curGoodsMixPage = SPUtils.getInt(Key.GOODS_MIX_PAGE)
        if (curGoodsMixPage <= 0) curGoodsMixPage = 1
        val goods_visit_history = SPUtils.getString(Key.GOODS_VISIT_HISTORY)
        var old = ""

        // An empty string or the literal text "null" counts as no history, and the stored value is
        // reset to "".
        if (goods_visit_history.isNotEmpty() && goods_visit_history != "null") {
            val likedMap = toLruHashMap(goods_visit_history)
            // Each key is put in front of the text so far, so the iteration order a, b, c gives
            // "c_b_a"; the loop also takes this product's count if its key is present.
            for ((key, value) in likedMap) {
                old = if (old.isNotEmpty())
                    key + "_" + old
                else
                    key

                if (key == catId) {
                    curGoodsVisitCount = value.toInt()
                }
            }
            historys = old
        } else {
            SPUtils.putString(Key.GOODS_VISIT_HISTORY, "")
        }
    }

    /*********************请求接口数据成功/失败******************/
    override fun onGetProductDetailSuccess(data: ProductDetailBean) {
        // Hides the skeleton, shows the content and creates the bag request, which makes add to
        // bag possible from now on.
        getStateLayout().showSuccessView()
        skeletonScreen?.hide()
        addCartRequestData = AddCartRequestBean()
        mProductDetailBean = data
        // The average rating is shown only when it is above 0; for example 4.36 is shown as "4.4"
        // by formatDouble.
        rb_product.visibility = if (data.commentAvgRating.toFloat() > 0) View.VISIBLE else View.INVISIBLE
        rb_product.setSelectedNumber(data.commentAvgRating.toFloat())
        tv_point.visibility = if (data.commentAvgRating.toFloat() > 0) View.VISIBLE else View.INVISIBLE
        tv_point.text = formatDouble(data.commentAvgRating)
        tv_rating.text = formatDouble(data.commentAvgRating)
        rb_review.setSelectedNumber(data.commentAvgRating.toFloat())
        tv_shop_name.text = data.goodsName
        tv_free_content.text = Html.fromHtml(data.freeReturnTip).toString()
        tv_in_24.text = Html.fromHtml(data.tailoringTips)

        //显示详情
        data.details.forEach {
            val detailItemView = DetaiItemView(this@ProductDetailActivity)
            detailItemView.setAttrValue(it.name, it.value)
            ll_detail.addView(detailItemView as View?)
        }
        // post runs after layout, so the rows have measured heights; the collapsed height is the
        // sum of the first four rows.
        ll_detail.post({
            el_detail_content.setMinHeight(getMinHeight(ll_detail))
            el_detail_content.collapse()
        })

        //显示banner
        VVApplication.instance.mSloganData?.let {
            if (data.isActivity == 1) {
                sv_shop_banner.visibility = View.VISIBLE
                sv_shop_banner.setBannerData(it)
                sv_shop_banner.setTimeData()
            } else {
                sv_shop_banner.visibility = View.GONE
            }
        }
        // Rating text and stars in the review section are hidden when there are no comments.
        tv_rating.visibility = if (data.commentCounts > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        rb_review.visibility = if (data.commentCounts > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        ssv_style_model.visibility = if (data.styles.isNotEmpty()) View.VISIBLE else View.GONE
        // Hands the product to the style view with this activity as its callback. History is saved
        // next, and the second requests go out last.
        showDetailInfo(mProductDetailBean!!)
        saveHistory(data)
        Analytics.event.push(EventData.eventType.GOODS_DETAIL) {
            data.toBundle()
        }
        showFreeShipping(data)
        getSecondData()
    }

    /**
     * Adds up the heights of at most the first four children (indexes 0 to 3): six rows of 40px
     * give 160, two rows give 80, and an empty layout gives 0.
     */
    private fun getMinHeight(parent: LinearLayout): Int {
        var height = 0
        if (parent.childCount == 0) return height
        for (i in 0 until parent.childCount) {
            if (i > 3) {
                break
            } else {
                val view: View = parent.getChildAt(i)
                height += view.height
            }
        }
        return height
    }

    /**
     * A non-empty description shows the free shipping row and the coupon section; an empty one
     * hides only the row and leaves ll_coupon_section as onIsFavoritedSuccess set it.
     */
    private fun showFreeShipping(data: ProductDetailBean) {
        if (!TextUtils.isEmpty(data.freeShippingDesc)) {
            ll_coupon_section.visibility = View.VISIBLE
            ll_free_shipping.visibility = View.VISIBLE
            tv_free_shipping.text = data.freeShippingDesc
        } else {
            ll_free_shipping.visibility = View.GONE

        }
    }

    private fun formatDouble(d: Double): String {
        // One decimal place, with Locale.CHINA symbols so the separator is "." on any device
        // locale; 4.36 becomes "4.4".
        val df = DecimalFormat("#.0", DecimalFormatSymbols(Locale.CHINA))
        return df.format(d)
    }

    private fun saveHistory(data: ProductDetailBean) {
        //now look, generate json string
        val mixPage = SPUtils.getInt(Key.GOODS_MIX_PAGE)
        // Moves the mix page on in a cycle: with maxMixGoodsPageNum 5, a stored 3 becomes 4, 5
        // becomes 1, and 0 becomes 1.
        SPUtils.putInt(Key.GOODS_MIX_PAGE, if (mixPage <= 0
                || mixPage >= data.maxMixGoodsPageNum) 1 else mixPage + 1)

        val goods_visit_history = SPUtils.getString(Key.GOODS_VISIT_HISTORY)
        var liked: LruHashMap<String, String>? = null
        // With existing history, this product's count cycles up to maxGoodsVisitNum (max 3: 2
        // becomes 3, 3 becomes 1), and a product not yet in the map gets "1"; empty history starts
        // a new map built with the same arguments as toLruHashMap.
        if (goods_visit_history.isNotEmpty()) {
            liked = toLruHashMap(goods_visit_history)

            if (liked != null)
                if (liked[catId!!] != null) {
                    var visit = liked[catId!!]!!.toInt()
                    visit = if (visit < data.maxGoodsVisitNum) visit + 1 else 1
                    liked[catId!!] = visit.toString()
                } else {
                    liked[catId!!] = "1"
                }
        } else {
            liked = LruHashMap(40, 0.75f, true, 40)
            liked[catId!!] = "1"
        }
        // The whole map is stored as a JSON object of strings, and the event asks other screens to
        // refresh their recent history.
        val json = Gson().toJson(liked)
        SPUtils.putString(Key.GOODS_VISIT_HISTORY, json)
        EventBus.getDefault().post(MessageEvent("refresh_recent_history"))
    }

    /**
     * Rebuilds the map from a JSON object in the order of keys(), storing each value as its string
     * form; org.json throws JSONException on text that is not a JSON object.
     */
    private fun toLruHashMap(json: String): LruHashMap<String, String> {
        val mLruHashMap = LruHashMap<String, String>(40, 0.75f, true, 40)
        val mJsonObject = JSONObject(json)
        for (key in mJsonObject.keys()) {
            val value = mJsonObject.get(key.toString()).toString()
            mLruHashMap[key.toString()] = value
        }
        return mLruHashMap
    }

    /**
     * Also called from refreshStyle when another skc is chosen, so the style view always gets the
     * current product.
     */
    private fun showDetailInfo(data: ProductDetailBean) {
        ssv_style_model.setOnSelectCallBack(this)
        ssv_style_model.setData(this as Activity, data)
    }

    /**
     * 尺寸A提示
     */
    override fun showSizeAtip(maxStock: Int) {
        // Hidden (space kept) when more than five are left; 3 in stock shows the tip filled with
        // 3, and 6 hides it.
        tv_sizea_stock_tip.text = String.format(resources.getString(R.string.only_1_left), maxStock)
        tv_sizea_stock_tip.visibility = if (maxStock > 5) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 尺寸B提示
     */
    override fun showSizeBtip(maxStock: Int) {
        // Same rule as the size A tip: five or fewer in stock shows the count.
        tv_sizeb_stock_tip.text = String.format(resources.getString(R.string.only_1_left), maxStock)
        tv_sizeb_stock_tip.visibility = if (maxStock > 5) View.INVISIBLE else View.VISIBLE
    }

    override fun showSkuStyle(data: ProductDetailBean, isSales: Boolean) {
        // A sale sku shows a red price and sets isSales to 1; otherwise the default colour and 0.
        if (isSales) {
            shop_detail_price.setTextColor(resources.getColor(R.color.text_red_Color_d))
            data.isSales = 1
        } else {
            shop_detail_price.setTextColor(resources.getColor(R.color.text_default_Color))
            data.isSales = 0
        }
        // The crossed-out price shows when marketPrice > 0 and the item is on sale or off > 0;
        // marketPrice 30, not on sale and off 0 keeps it hidden.
        shop_detail_original_price.visibility = if (data.marketPrice > 0 && (data.isSales == 1 || (data.isSales == 0 && data.off > 0))) View.VISIBLE else View.INVISIBLE

    }


    /**
     * Type 0 shows the processing time range (min 3, max 7 fills in "3-7"); type 1 shows the
     * 24-hour rows whose text was set on detail success; any other type leaves the views as they
     * are.
     */
    override fun changeDeliveryUI(type: Int, minTime: Int, maxTime: Int) {
        when (type) {
            0 -> {
                tv_total.visibility = View.VISIBLE
                tv_process.visibility = View.VISIBLE
                tv_process.text = String.format(resources.getString(R.string.processing_time), "$minTime-$maxTime")
                tv_in_24.visibility = View.GONE
                iv_24.visibility = View.GONE
                iv_plane.visibility = View.GONE
            }
            1 -> {
                tv_total.visibility = View.GONE
                tv_process.visibility = View.GONE
                tv_in_24.visibility = View.VISIBLE
                iv_24.visibility = View.VISIBLE
                iv_plane.visibility = View.VISIBLE

            }
            else -> {

            }
        }
    }

    override fun changePrice(data: ProductDetailBean) {
        // The price is the second value of the pair from isSaleskuSelect, passed through
        // getTotalPrice and formatted with the product's currency rules and decimal setting.
        val shopPrice = ssv_style_model.isSaleskuSelect(data).second

        shop_detail_price.text = AppUtils.getConversionPrice(ssv_style_model.getTotalPrice(shopPrice, data), data.currencyFormatRules, data.priceDecimlRz)

        // The shown text is written back to the product as shopTotalPrice.
        data.shopTotalPrice = shop_detail_price.text.toString()
        shop_detail_original_price.text = AppUtils.getConversionPrice(ssv_style_model.getTotalPrice(data.marketPrice, data), data.currencyFormatRules, data.priceDecimlRz)
        // Assigning flags replaces the paint's flags, so only strike-through is left set.
        shop_detail_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Once the favourite data has arrived, the new-user price and the best coupon are worked
        // out again with the new price.
        productIsFavoritedBean?.run {
            showNewUserPrice(this)
        }

    }

    override fun changeOther(data: ProductDetailBean) {

    }

    override fun changeBuyBtEnabled(bool: Boolean) {//切换不同的按钮状态（arrival notice）
        // The "chicseven" flavor keeps the button usable and switches between add to bag (tag 1)
        // and arrival notice (tag 2), and onClick reads the tag back as hasGoods; other flavors
        // only enable or disable it.
        if (BuildConfig.FLAVOR == "chicseven") {
            if (bool) {
                shop_detail_buy.background = resources.getDrawable(R.drawable.button_selector)
                shop_detail_buy.tag = 1
                shop_detail_buy.text = getString(R.string.add_to_bag)
            } else {
                shop_detail_buy.background = resources.getDrawable(R.drawable.arrival_notice_bg)
                shop_detail_buy.tag = 2
                shop_detail_buy.text = getString(R.string.arrival_notice)
            }
        } else {
            shop_detail_buy.isEnabled = bool
        }
    }

    /**
     * 切换skc
     */
    override fun changeBanners(data: ProductDetailBean, bannerList: List<String>) {
        // The first image becomes curSmallImage, and a single image turns swiping off.
        banners = bannerList
        if (banners.size > 0) {
            data.curSmallImage = banners[0]
            vp_banner.setScroll(banners.size != 1)
        }
        // The page width is set only while the adapter has no images, that is on the first load.
        if (mImageAdapter!!.datas.isEmpty()) mImageAdapter?.setPageWidth(if (data.isRectangle == 0) {
            1.0f
        } else {
            0.74F
        })
        // Goes back to page 0 without animation before the new list is swapped in, so the counter
        // "1/n" matches.
        vp_banner.setCurrentItem(0, false)
        mImageAdapter?.setDatas(banners)
        mImageAdapter?.notifyDataSetChanged()
        tv_cur_img_page.text = "1/" + banners.size
    }

    /**
     * 取消收藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelFavorite(message: CancelFavoriteEvent) {
        // Reacts only when the event's product id is this page's goodsId; the icon then shows as
        // not saved.
        if (mProductDetailBean != null && mProductDetailBean!!.goodsId == message.product_id) {
            productIsFavoritedBean?.run {
                this.isFavorited = 0
            }
            shop_detail_save_btn_img.setImageResource(R.drawable.icon_good_unsave)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadWebview(message: MessageEvent) {
        // Both message texts are compared ignoring case; "refresh_corner_mark" reloads the bag
        // badge and "LoginOk" fetches the favourite and coupon data again.
        if (message.message.equals("refresh_corner_mark", true)) {
            changeBagCount(SPUtils.getInt(Key.BAG_COUNT))
        }
        if (message.message.equals("LoginOk", true)) {
            mProductActivityPresenter.getIsFavoritedData(this, catId!!)
        }
    }

    /**
     * On error the page is still shown and the second requests still run so the other sections can
     * load; addCartRequestData stays null, so add to bag does nothing.
     */
    override fun onGetProductDetailError(msg: String) {
        skeletonScreen?.hide()
        getStateLayout().showSuccessView()
        getSecondData()
    }

    override fun onTryAgain() {
        // Runs the whole intent reading and detail request again.
        initData()
    }

    /**
     * Products are added to whatever the adapters already hold; a missing section leaves its title
     * as "".
     */
    override fun onGetHotProductSuccess(data: RecommendProductBean) {
        data?.related?.let {
            if (it.products != null) {
                mLikeAdapter?.addDataAll(it.products)
                mLikeAdapter?.notifyDataSetChanged()
            }
        }
        data?.bestSell?.let {
            if (it.products != null) {
                mBestAdapter?.addDataAll(it.products)
                mBestAdapter?.notifyDataSetChanged()
            }
        }

        tv_title_1.text = data?.related?.title ?: ""
        tv_title_2.text = data?.bestSell?.title ?: ""
    }

    /**
     * Hides both recommendation titles and lists.
     */
    override fun onGetHotProductError(msg: String) {
        tv_title_1.visibility = View.GONE
        tv_title_2.visibility = View.GONE
        crv_like_list.visibility = View.GONE
        crv_best_selling_list.visibility = View.GONE
    }

    override fun onGetShareDataSuccess(data: ProductShareData) {
        // Kept for the share icon, which does nothing until this arrives.
        this.shareData = data
    }

    override fun onGetShareDataError(msg: String) {

    }

    /**
     * Fills the history row and its title.
     */
    override fun onGetProductRecentSuccess(data: ProductHistoryBean) {
        mHistoryAdapter?.addDataAll(data.products)
        mHistoryAdapter?.notifyDataSetChanged()
        tv_title_3.text = data.title
    }

    override fun onGetProductRecentError(msg: String) {

    }

    override fun addFavoritesSuccesss(data: AddFavoritesBean) {
        // The local favourite count goes up by one, and the two events let other screens reload
        // their favourites and user info.
        SPUtils.putInt(Key.LOVE_COUNT, SPUtils.getInt(Key.LOVE_COUNT) + 1)
        getStateLayout().showSuccessView()

        productIsFavoritedBean?.run {
            this.isFavorited = 1
        }

        // The saved icon changes and pops with scaleAnimation.
        shop_detail_save_btn_img.setImageResource(R.drawable.icon_good_saved)
        shop_detail_save_btn_img.startAnimation(scaleAnimation)
        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
    }

    override fun addFavoritesError(msg: String) {
        getStateLayout().showSuccessView()
        showToast(resources.getString(R.string.add_fail))
    }

    override fun cancelFavoritesSuccess() {
        // The local favourite count goes down by one and the icon goes back to not saved.
        SPUtils.putInt(Key.LOVE_COUNT, SPUtils.getInt(Key.LOVE_COUNT) - 1)
        getStateLayout().showSuccessView()

        productIsFavoritedBean?.run {
            this.isFavorited = 0
        }

        shop_detail_save_btn_img.setImageResource(R.drawable.icon_good_unsave)

        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
    }

    override fun cancelFavoritesError(msg: String) {
        getStateLayout().showSuccessView()
        showToast(resources.getString(R.string.cancel_fail))
    }

    /**
     * Reports the big-image origin once, then loads the current banner into the overlay and starts
     * the move animation, whose end scrolls to the like list; with no banners there is no
     * animation.
     */
    override fun addToBagSuccess(data: AddToBagBean) {
        getStateLayout().showSuccessView()
        showToast(resources.getString(R.string.add_success))
        EventBus.getDefault().post(MessageEvent("Refresh_bag"))
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
        if (isFromBigImage) {
            Analytics.event.push(EventData.eventType.STYLE_GALLERY_PHOTO_ADD_TO_BAG_CLICK)
            isFromBigImage = false
        }

        if (banners.size > 0) {
            iv_anim_banner.visibility = View.VISIBLE
            Glide.with(this).load(banners[curBannerPos]).apply(RequestOptions()).into(iv_anim_banner)
            iv_anim_banner.startAnimation(addToBagAnimation)
        }
    }

    /**
     * Besides the saved icon, this result drives the new-user price and the coupon row;
     * showNewUserPrice does nothing until the product detail has loaded.
     */
    override fun onIsFavoritedSuccess(data: ProductIsFavoritedBean) {
        productIsFavoritedBean = data
        shop_detail_save_btn_img.setImageResource(if (data.isFavorited == 1) {
            R.drawable.icon_good_saved
        } else {
            R.drawable.icon_good_unsave
        })
        showNewUserPrice(data)
        //是否需要显示新人价
        if (data.newUserCouponDiscount > 0) {
            ll_new_user_price.visibility = View.VISIBLE
        } else {
            ll_new_user_price.visibility = View.GONE
        }

        // A non-empty coupon list shows both the coupon section and the coupon row.
        if (data.couponList != null && !data.couponList.isEmpty()) {
            ll_coupon_section.visibility = View.VISIBLE
            ll_coupon_available.visibility = View.VISIBLE
        } else {
            ll_coupon_available.visibility = View.GONE
        }

    }

    override fun onIsFavoritedError(msg: String) {

    }

    @SuppressLint("SetTextI18n")
    private fun showAvaiableCoupon(data: ProductIsFavoritedBean) {
        // With no best code the row shows generic labels; otherwise it shows the code and minus
        // the discount.
        if (TextUtils.isEmpty(data.maxCouponCode)) {
            tv_coupon_name.text = resources.getString(R.string.coupon)
            tv_coupon_value.text = resources.getString(R.string.view_all)
            tv_coupon_name.setTextColor(resources.getColor(R.color.text_default_Color))
            tv_coupon_value.setTextColor(resources.getColor(R.color.original_price_color))
        } else {
            tv_coupon_name.text = resources.getString(R.string.code) + ":" + data.maxCouponCode
            // The USD discount is multiplied by priceExchange before formatting, for example 5.0 ×
            // 7.0 = 35.0.
            tv_coupon_value.text = "-" + AppUtils.getConversionPrice(data.maxDiscountValue * mProductDetailBean!!.priceExchange, mProductDetailBean!!.currencyFormatRules, mProductDetailBean!!.priceDecimlRz)
            tv_coupon_name.setTextColor(resources.getColor(R.color.text_red_Color))
            tv_coupon_value.setTextColor(resources.getColor(R.color.text_red_Color))
        }

    }

    /**
     * Keeps the coupon with the largest discount, compared in the USD price. A "percent" coupon
     * gives value times price, for example 0.1 × 50 = 5. A "value" coupon counts only when the
     * price is above its minimum. The best discount and code are worked out again from zero on
     * every call.
     */
    private fun caculMaxDiscountCoupon(data: ProductIsFavoritedBean, shopPrice: Double) {
        data.maxDiscountValue = 0.0
        data.maxCouponCode = ""
        data.couponList.forEach {
            when (it.type) {
                "percent" -> {
                    if (it.value * shopPrice > data.maxDiscountValue) {
                        data.maxDiscountValue = it.value * shopPrice
                        data.maxCouponCode = it.code
                    }
                }
                "value" -> {
                    if (it.minMum < shopPrice && it.value > data.maxDiscountValue) {
                        data.maxDiscountValue = it.value
                        data.maxCouponCode = it.code
                    }
                }
            }
        }
        // Refreshes the coupon row from the values just worked out.
        showAvaiableCoupon(data)
    }

    private fun showNewUserPrice(data: ProductIsFavoritedBean) {
        mProductDetailBean?.run {
            val shopPrice = ssv_style_model.isSaleskuSelect(this).second
            // New-user price = total × (1 − discount × 0.01): a discount of 20 on a total of 50
            // gives 40.
            tv_new_user_price.text = AppUtils.getConversionPrice(ssv_style_model.getTotalPrice(shopPrice, this)
                    * (1 - data.newUserCouponDiscount * 0.01), this.currencyFormatRules, this.priceDecimlRz)
            // Coupons are compared against the USD total from getTotalUsdPrice, not the converted
            // price shown on screen.
            caculMaxDiscountCoupon(data, ssv_style_model.getTotalUsdPrice(shopPrice, this))
        }
    }

    override fun addToBagError(msg: String) {
        getStateLayout().showSuccessView()
        // Shows the server's message as it is.
        showToast(msg)
    }

    override fun onGetProductReviewSuccess(data: ProductReviewsBean) {
        mProductReviewsBean = data
        // An empty list shows the no-review section instead.
        if (data.reviewList.isEmpty()) {
            review_section.visibility = View.GONE
            no_review_section.visibility = View.VISIBLE
        } else {
            review_section.visibility = View.VISIBLE
            no_review_section.visibility = View.GONE
            // At most three reviews go on this page: five give the first three, two give both;
            // tv_view_all opens the full list.
            mReviewsItemAdapter?.addDataAll(data.reviewList.subList(0, if (data.reviewList.size < 3) data.reviewList.size else 3))
            mReviewsItemAdapter?.notifyDataSetChanged()
        }
    }

    override fun onGetProductReviewError(msg: String) {

    }

    override fun onScrollChanged(delta: Float) {

    }

    override fun showToast(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    override fun initInjector(): ProductActivityPresenter {
        // Fills the @Inject fields first, then hands the injected presenter to the base class.
        getMainComponent()?.plus(ActivityModule(this))?.inject(this)
        return mProductActivityPresenter
    }

    override fun onCreateToolbarLayout(inflater: LayoutInflater): ViewGroup {
        // Inflated with no parent; the base class places it.
        val toolbarLayout = inflater.inflate(R.layout.product_detail_container, null) as ViewGroup
        return toolbarLayout

    }

    override fun onSelected(v: View, position: Int) {
        // Opens the full-screen preview at the tapped page, with the tapped view used for the
        // shared transition.
        curBannerPos = position
        ImagePreviewBuilder.from(this)
                .setInitPosition(position)
                .setImageUrlArray(banners)
                .setPairView(v)
                .setImagePreviewExitListener(object : ImagePreviewExitListener {
                    override fun exitView(i: Int): View {
                        // On exit the preview returns to the pager page whose tag is its index.
                        return vp_banner.findViewWithTag(i)
                    }
                })
                .setImagePreviewSelectListener(object : ImagePreviewSelectListener {
                    override fun onPageSelect(i: Int) {
                        // Each page picked in the preview is copied to the pager without
                        // animation.
                        vp_banner.setCurrentItem(i, false)
                        curBannerPos = i
                    }
                })
                .startActivity()
        // After 500 ms on the main handler the pager is set back to the tapped page.
        VVApplication.instance.mainHandler.postDelayed(object : Runnable {
            override fun run() {
                vp_banner.setCurrentItem(position, false)
            }
        }, 500)
    }

    override fun onRestart() {
        super.onRestart()
        // Pages are found by their position tag; the current page is made fully opaque and one
        // neighbour is dimmed to 0.26, the next page if there is one, otherwise the previous (with
        // 4 banners on index 3, index 2 is dimmed).
        vp_banner?.findViewWithTag<View>(curBannerPos)?.alpha = 1f
        if (curBannerPos + 1 < banners.size) {
            vp_banner?.findViewWithTag<View>(curBannerPos + 1)?.alpha = 0.26f
        } else if (curBannerPos - 1 > -1) {
            vp_banner?.findViewWithTag<View>(curBannerPos - 1)?.alpha = 0.26f
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.shop_detail_buy -> {
                //加入购物车检查点
                if (getStateLayout().isShowLoading) return
                if (addCartRequestData != null) {
                    // Tag 1 means the sku is in stock, so checkCanAdd goes to add to bag; any
                    // other number goes to the arrival notice.
                    checkCanAdd(addCartRequestData!!, v!!.tag.toString().toInt() == 1)
                }
            }
            R.id.ll_show_or_hide -> {
                // Toggles the review list and turns its arrow to match.
                if (rv_reviews.visibility == View.VISIBLE) {
                    startRotate(iv_review_hide, 180f, 0f)
                    rv_reviews.visibility = View.GONE
                } else {
                    rv_reviews.visibility = View.VISIBLE
                    startRotate(iv_review_hide, 0f, 180f)
                }
            }
            R.id.ll_free_return -> {
                Analytics.event.push(EventData.eventType.GOODS_RETURNS)
                // Free return and delivery panels work the same way: expand or collapse and turn
                // the arrow, after an analytics event.
                if (el_free_content.isExpanded) {
                    el_free_content.collapse()

                    startRotate(iv_free_arrow, 180f, 0f)
                } else {
                    el_free_content.expand()
                    startRotate(iv_free_arrow, 0f, 180f)
                }
            }
            R.id.ll_delivery -> {
                Analytics.event.push(EventData.eventType.GOODS_DELIVERY)
                if (el_delivery_content.isExpanded) {
                    el_delivery_content.collapse()
                    startRotate(iv_delivery_arrow, 180f, 0f)
                } else {
                    el_delivery_content.expand()
                    startRotate(iv_delivery_arrow, 0f, 180f)
                }
            }
            R.id.tv_view_all -> {
                Analytics.event.push(EventData.eventType.GOODS_REVIEW_VIEW_ALL)
                // Opens the full review list only after reviews have loaded, passing cat id,
                // comment total and average rating.
                if (mProductReviewsBean != null) {
                    val intent = Intent(this, ProductReviewsActivity::class.java)
                    intent.putExtra("cat_id", catId!!)
                    mProductDetailBean?.run {
                        intent.putExtra("count", this.commentTotal)
                        intent.putExtra("score", this.commentAvgRating.toFloat())
                    }
                    startActivity(intent)
                }
            }
            R.id.shop_detail_save_btn_img -> {
                if (getStateLayout().isShowLoading) return

                // The favourite request goes inside the listener given to LoginUtils; isFavorited
                // 1 cancels, and anything else, including no favourite data yet, adds.
                LoginUtils.setLoginListener(object : LoginUtils.ILogin {
                    override fun onlogin() {
                        getStateLayout().showLoadingViewAbove()
                        if (productIsFavoritedBean?.isFavorited == 1) {
                            mProductActivityPresenter.cancelFavorites(this@ProductDetailActivity, catId!!)
                        } else {
                            mProductActivityPresenter.addFavorites(this@ProductDetailActivity, catId!!, "0", "")
                        }
                    }
                }, this)
            }
            R.id.shopbag_view -> {
                Analytics.event.push(EventData.eventType.GOODS_BAG)
                startActivity(Intent(this, CartActivity::class.java))
            }
            // Jumps back to the top and hides the button until the next scroll past one screen.
            R.id.fab_product_detail -> {
                ns_product_detail.smoothScrollTo(0, 0)
                fab_product_detail.hide()
            }
            R.id.cl_view_all -> {
                // Expands the detail attributes to full height or back to the four-row height set
                // on detail success.
                if (el_detail_content.isExpanded) {
                    el_detail_content.collapse()
                    startRotate(iv_detail_arrow, 180f, 0f)
                    Analytics.event.push(EventData.eventType.GOODS_DETAILS_COLLAPSE)
                } else {
                    el_detail_content.expand()
                    startRotate(iv_detail_arrow, 0f, 180f)
                    Analytics.event.push(EventData.eventType.GOODS_DETAILS_EXPAND)
                }
            }
            R.id.ll_back -> {
                onBackPressed()
            }
            R.id.ll_menu -> {
                Analytics.event.push(EventData.eventType.GOODS_MENU)
                // A new popup is made on each tap and shown only while the activity is not
                // finishing.
                val window = MenuPopupWindow(this)
                if (!isFinishing && !window.isShowing) {
                    window.showAsDropDown(product_detail_toolbar, 0, 0, Gravity.END)
                }
            }
            R.id.ico_share -> {
                Analytics.event.push(EventData.eventType.GOODS_SHARE)
                shareData?.run {
                    ShareUtil.share(this@ProductDetailActivity, this)
                }
            }
            R.id.tv_coupon_value -> {
                // The coupon dialog is created on first use and reused, and shown with the current
                // favourite data.
                if (mAvailableCouponDialog == null) {
                    mAvailableCouponDialog = ProductCouponListDialog.newInstance()
                }
                mAvailableCouponDialog?.show(this, productIsFavoritedBean)
            }
            R.id.tv_learn_more -> {
                Analytics.event.push(EventData.eventType.GOODS_RETURNS_LEARNMORE)
                val intent = Intent(this, WebActivity::class.java)
                // WebActivity gets a relative help page path and a from_page marker.
                intent.putExtra(Web.WEB_URL, "about/help.php?page_id=84")
                intent.putExtra("from_page", "learn_more")
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Called when another skc is chosen; sends the product back to the style view.
     */
    override fun refreshStyle(data: ProductDetailBean) {
        //切换不同件skc
        showDetailInfo(data)
    }

    /**
     * The dialog's add button goes through the same checks as the page's buy button.
     */
    override fun addToBagCallBack(data: ProductDetailBean, hasGoods: Boolean) {
        if (addCartRequestData != null) {
            checkCanAdd(addCartRequestData!!, hasGoods)
        }
    }

    private fun checkCanAdd(addCartRequest: AddCartRequestBean, hasGoods: Boolean) {
        // Copies the product's size chart type, stock, id, sales-terms choice and the chosen style
        // ids into the request.
        addCartRequest.sizetype = mProductDetailBean!!.sizeChartType ?: ""
        addCartRequest.stock = mProductDetailBean!!.curMaxStock
        addCartRequest.goods_id = mProductDetailBean!!.goodsId
        addCartRequest.isSelectSalesTip = mProductDetailBean!!.isSelectSalesTip
        addCartRequest.styles.select = ssv_style_model.getstyleId()
        addCartRequest.isAddOn = 0

        var needSelectStyle = ""
        var needStyle = ""
        // For each style with no value: if the dialog is not showing it is opened and the method
        // returns so the user picks there; while it is showing, the code and the matching
        // localised name are collected.
        for ((style_code, style_value) in addCartRequest.styles.select) {
            if (style_value.isEmpty()) {
                if (!mAddToBagDialog!!.isAdded) {
                    Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG_SHOWDIALOG)
                    mAddToBagDialog!!.show(this, mProductDetailBean!!, 1)
                    return
                }
                needSelectStyle += style_code + ","
                for (styles_item in mProductDetailBean!!.styles) {
                    if (style_code == styles_item.nameEn) {
                        needStyle += styles_item.name + ","
                    }
                }
            }
        }

        // The tip lists the names, or the codes when no name matched, with the last comma cut off:
        // "size,color," becomes "size,color".
        if (needSelectStyle.isNotEmpty()) {
            Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG_TIP)
            val tip = resources.getString(R.string.please_select_some_style)

            val formatStyle = String.format(tip,
                    if (needStyle.isEmpty()) needSelectStyle.substring(0, needSelectStyle.length - 1)
                    else needStyle.substring(0, needStyle.length - 1))
            showToast(formatStyle)
        } else {
            // With all styles chosen, an out-of-stock sku goes to the arrival notice through
            // LoginUtils.
            if (!hasGoods) {
                LoginUtils.setLoginListener(object : LoginUtils.ILogin {
                    override fun onlogin() {
                        addArrivalNotice(addCartRequest)
                    }
                }, this)
            } else {
                // An in-stock sku needs the sales terms ticked when the no-return row shows and
                // showSaleProvision is 1; otherwise it is added to the bag.
                if (ll_sales_no_return.visibility == View.VISIBLE && addCartRequest.isSelectSalesTip == 0 && mProductDetailBean!!.showSaleProvision == 1) {
                    showToast(resources.getString(R.string.agree_terms_and_condition))
                } else {
                    addToBag(addCartRequest)
                }
            }

        }

    }

    private fun addArrivalNotice(it: AddCartRequestBean) {
        // Shows the loading overlay and sends the chosen styles as JSON with the numeric cat id.
        getStateLayout().showLoadingViewAbove()
        mProductActivityPresenter.arrivalPush(this, FastJsonUtil.toJson(it.styles), catId!!.toInt())
    }

    private fun addToBag(data: AddCartRequestBean) {
        // Closes the dialog if it is attached, then shows the loading overlay and logs the product
        // before the request.
        if (mAddToBagDialog != null && mAddToBagDialog!!.isAdded) {
            Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG_DIALOG)
            mAddToBagDialog?.dismiss()
        }
        getStateLayout().showLoadingViewAbove()
        mProductDetailBean?.run {
            Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG) {
                this.toBundle()
            }
        }
        mProductActivityPresenter.addToBag(this, data)
    }

    override fun onStop() {
        // isForground is false from onStop until the next onResume.
        isForground = false
        super.onStop()
    }

    override fun onResume() {
        isForground = true
        // Resets the review adapter's click action each time the page comes back to the front.
        mReviewsItemAdapter?.resetClickAction()
        super.onResume()
    }

    override fun onDestroy() {
        // Logs leaving the product page when the activity is destroyed.
        Analytics.event.push(EventData.eventType.GOODS_BACK)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A Facebook share started from the share sheet answers here.
        ShareUtil.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Animates the rotation from one angle to another in 200 ms and ignores a null view; arrows
     * use 0 to 180 to open and 180 to 0 to close.
     */
    fun startRotate(view: View?, from: Float, to: Float) {
        view?.run {
            val mAnimator = ObjectAnimator.ofFloat(view, "rotation", *floatArrayOf(from, to))
            mAnimator.duration = 200
            mAnimator.start()
        }
    }

    override fun arrivalPushSuccess(response: CancelOrderResponse) {
        // Shows the notice tip and, when there are banners, hides the overlay and scrolls to the
        // like list.
        getStateLayout().showSuccessView()
        showToast(getString(R.string.arrival_notice_tips))
        if (banners.size > 0) {
            iv_anim_banner.visibility = View.GONE
            ns_product_detail.smoothScrollTo(0, ll_like.top)
        }
    }

    override fun arrivalPushError(msg: String) {
        getStateLayout().showSuccessView()
        showToast(msg)
    }

    /**
     * 热销商品内部Adapter
     */
    inner class ProductAdapter(context: Context) : CommonAdapter<ProductItemBean>(context, R.layout.item_cat_list) {
        /**
         * The width is half the screen after 10dp; square items get the same height, rectangular
         * ones width × 446/336. On a 1080px screen where 10dp is 30px this gives a width of 525
         * and a height of about 696.
         */
        override fun convert(holder: ViewHolder, item: ProductItemBean, position: Int) {
            val iv_item_icon = holder.getView<ImageView>(R.id.iv_item_icon)
            val layoutParams = iv_item_icon.layoutParams
            layoutParams.width = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2
            if (item.isRectangle == 0) {
                layoutParams.height = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2
            } else {
                layoutParams.height = (UtilsBigDecimal.div(446.0,336.0)* (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2).toInt()
            }
            iv_item_icon.layoutParams = layoutParams
            holder.setImageUrl(mContext, R.id.iv_item_icon, URLManager.getImageUrl(item.goodsImg, if (item.isRectangle == 0) {
                "s237"
            } else {
                "s330"
            }), R.drawable.gray_place_order_icon)
            holder.setText(R.id.tv_price_item, item.shopPrice)
            holder.setVisible(R.id.tv_market_price_item, false)
            holder.setOnClickListener(R.id.iv_item_icon, View.OnClickListener { goToDetail(it, item) })
        }
    }

    /**
     * 横向商品展示内部Adapter
     */
    inner class ProductsAdapter(context: Context) : CommonAdapter<ProductItemBean>(context, R.layout.home_banner_type6_child_item) {
        /**
         * The height is 35% of the screen width; rectangular items get width = height / 446 × 330,
         * so 1080px gives 378 high and 279 wide, and square items are 378 by 378.
         */
        override fun convert(holder: ViewHolder, item: ProductItemBean, position: Int) {
            val iv_type5_child_item = holder.getView<View>(R.id.iv_type5_child_item) as ImageView
            val layoutParams = iv_type5_child_item.layoutParams
            layoutParams.height = (ScreenUtils.getScreenWidth() * 0.35).toInt()
            if (item.isRectangle == 0) {
                layoutParams.width = layoutParams.height
            } else {
                layoutParams.width = (UtilsBigDecimal.div(layoutParams.height.toDouble(),446.0) * 330).toInt()
            }
            holder.getView<View>(R.id.iv_type5_child_item)!!.layoutParams = layoutParams
            holder.setImageUrl(mContext, R.id.iv_type5_child_item, URLManager.getImageUrl(item.goodsImg, if (item.isRectangle == 0) "s237" else "s330"), R.drawable.null_place_order_icon)
            holder.setText(R.id.tv_price_type5_child_item, item.shopPrice)
            holder.setOnClickListener(R.id.iv_type5_child_item, View.OnClickListener { goToDetail(it, item) })
        }
    }

    internal fun goToDetail(v: View, type: ProductItemBean) {
        // Scales the new page up from the tapped view's centre. It passes image_url, cat_id and
        // isRectangle but no color, so the new page requests color "0".
        val options = ActivityOptionsCompat.makeScaleUpAnimation(v, v.width / 2, v.height / 2, 0, 0)
        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("image_url", URLManager.getImageUrl(type.goodsImg, if (type.isRectangle == 0) "s237" else "s330"))
        intent.putExtra("cat_id", type.goodsId)
        intent.putExtra("isRectangle", type.isRectangle)
        startActivity(intent, options)
    }
}
