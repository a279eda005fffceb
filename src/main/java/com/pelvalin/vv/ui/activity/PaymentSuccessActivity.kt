/*
 * Shows the result of paying one order, taking the order serial and a status flag from the Intent.
 * It asks the presenter for the payment details, and its callbacks fill the summary fields and any
 * bank-transfer block. Status 1 is the success layout, and any other value is the failure layout.
 * On success it also loads a paged grid of best-selling products through LoadMore5Wrapper, with
 * curPage shared between each request and its response. The bottom button either goes home or
 * restarts payment. Back press after a bank transfer leads to the order detail, and destruction
 * always posts an order refresh event.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.os.Build
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.wrapper.LoadMore5Wrapper
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.FinishSelfEvent
import com.pelvalin.vv.bean.PayResultInfoBean
import com.pelvalin.vv.bean.Product
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.PaymentSuccessActivityContract
import com.pelvalin.vv.mvp.presenter.PaymentSuccessActivityPresenter
import com.pelvalin.vv.ui.dialog.MenuPopupWindow
import com.pelvalin.vv.ui.fragment.BagFragment.BestSellAdapter
import com.pelvalin.vv.ui.widget.BankTransferItemView
import com.pelvalin.vv.ui.widget.MyNestedScrollView
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.LinkMovementMethodEx

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * 显示 支付结果信息界面，支付失败，需要在当前界面，可以再调用支付环节
 */
class PaymentSuccessActivity : BaseStateMvpActivity<PaymentSuccessActivityPresenter>(),
        PaymentSuccessActivityContract.View, View.OnClickListener, StateLayout.OnReloadListener
{
    // Intent extra keys: the order serial sent to the presenter and the status that selects the
    // success or failure layout.
    companion object {
        const val PAY_ORDER_SN = "pay_order_sn"
        const val PAY_STATUS = "pay_status"
    }

    // Set only in showPayInfo when the order is a bank transfer; onBackPressed reads it to send
    // the user to the order detail.
    private var isBrankTransfer = false
    private var mBestSellAdapter: BestSellAdapter? = null
    // Wraps the best-sell adapter so the grid gets a loading, no-more or retry footer after the
    // product rows.
    private var mLoadMoreWrapper: LoadMore5Wrapper<BestSellAdapter>? = null
    // Null when the extra is missing; initData then sends no pay-result request.
    private var mOrderSn: String? = null
    @Inject
    lateinit var mPaymentSuccessActivityPresenter: PaymentSuccessActivityPresenter
    // 1 selects the success branch everywhere in this class; any other value selects the failure
    // branch, and a missing extra counts as 1.
    private var mPayStatus: Int = 1
    // Next best-sell page to request; it starts at 1 and moves on only when a page returns
    // products.
    private var curPage = 1

    // Content shown when stateLayout is in its success state.
    override fun getSuccessView(): View = View.inflate(this, R.layout.activity_pay_result, null)
    override fun initView() {
        // initData and the click handler read these two fields, so they must be set before either
        // runs.
        mOrderSn = intent.getStringExtra(PAY_ORDER_SN)
        mPayStatus = intent.getIntExtra(PAY_STATUS, 1)

        // The reload action on the error view runs initData again.
        stateLayout.setOnReloadListener(this)
        "${resources.getString(R.string.payment)}".let {
            setupTitle(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        findViewById<LinearLayout>(R.id.ll_payment_menu).visibility = View.VISIBLE

        // The product list and the email tip show only on success, and the button text switches
        // between continuing shopping and paying again.
        findViewById<LinearLayout>(R.id.ll_like_container).visibility = if (mPayStatus == 1) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.bt_continue_shopping).text = resources.getString(
                if (mPayStatus == 1) R.string.continue_shopping
                else R.string.pay_again)
        findViewById<TextView>(R.id.tv_pay_success_tip).visibility = if (mPayStatus == 1) View.VISIBLE else View.GONE

        initRecycler()
    }

    /**
     * 初始化recycler
     */
    private fun initRecycler() {

        // Both the item click listener in initEvent and the paging in onGetBestSellData use this
        // adapter, so it has to exist before they run.
        mBestSellAdapter = BestSellAdapter(this)
        mLoadMoreWrapper = LoadMore5Wrapper(mBestSellAdapter as RecyclerView.Adapter<*>)
        mLoadMoreWrapper?.setLoadMoreView(R.layout.loading_layout)
        mLoadMoreWrapper?.setNoMoreView(R.layout.layout_no_more)
        mLoadMoreWrapper?.setRetryView(R.layout.layout_retry)
        mLoadMoreWrapper?.setOnLoadMoreListener(object : LoadMore5Wrapper.OnLoadMoreListener {
            override fun onRetry() {
                // curPage did not advance on the failed load, so a retry asks for the same page
                // again.
                stateLayout.showLoadingViewAbove()
                mPaymentSuccessActivityPresenter.getBestSellData(this@PaymentSuccessActivity, curPage)
            }

            override fun onLoadMoreRequested() {
                // initData requests page 1 itself, so this guard stops the footer from sending a
                // second request for the first page.
                if (curPage > 1) {
                    mPaymentSuccessActivityPresenter.getBestSellData(this@PaymentSuccessActivity, curPage)
                }
            }

            override fun onNoMore() {

            }

        })

        // Runs once, after the first layout pass: it scrolls the container to the top and gives
        // the recycler the full content height.
        this.findViewById<View>(android.R.id.content)?.let { root ->
            root.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener at once keeps the resize from running on every later
                    // layout pass.
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    this@PaymentSuccessActivity.findViewById<MyNestedScrollView>(R.id.ns_pay_result_container)?.let {
                        it.scrollTo(0, 0)
                    }
                    this@PaymentSuccessActivity.findViewById<RecyclerView>(R.id.rc_also_like)?.let {
                        // For example, a root 1800 px tall makes the grid 1800 px tall inside the
                        // nested scroll view.
                        it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, root.height)
                    }
                }
            })
        }
    }

    // Shows the loading state, then starts the pay-result request and, on success, the best-sell
    // request.
    override fun initData() {
        stateLayout.showLoadingView()
        mOrderSn?.let {
            mPaymentSuccessActivityPresenter.getPayOkData(this, it)
        }

        // Uses the current curPage, so after a reload the list continues from the next page not
        // yet loaded instead of starting again at 1.
        if (mPayStatus == 1) {
            mPaymentSuccessActivityPresenter.getBestSellData(this, curPage)
            //高度匹配父窗口
            this.findViewById<View>(android.R.id.content)?.let { root ->
                root.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        this@PaymentSuccessActivity.findViewById<RecyclerView>(R.id.rc_also_like)?.let {
                            it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, root.height)
                        }
                    }
                })
            }
        }
    }

    // Both retry paths run the whole initData sequence again.
    override fun onTryAgain() = initData()

    override fun onReload() = initData()

    // Switches stateLayout to the content, scrolls it to the top, and fills it with the returned
    // order.
    override fun onGetPayOkSuccess(data: PayResultInfoBean) {
        stateLayout.showSuccessView()
        this@PaymentSuccessActivity.findViewById<MyNestedScrollView>(R.id.ns_pay_result_container).let {
            it.scrollTo(0, 0)
        }
        showPayInfo(data)
    }

    // Fills the summary fields from data.orderDetail and, for a bank transfer, adds one row per
    // transfer field.
    private fun showPayInfo(data: PayResultInfoBean) {
        this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_payment_title).let {
            it.text = resources.getString(
                    if(mPayStatus == 1)
                        R.string.thank_you_for_shopping
                    else
                        R.string.payment_failed
            )
        }
        this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_pay_success_tip).let {
            // The format string embeds the order email as its placeholder.
            it.text = String.format(resources.getString(R.string.pay_success_tip), data.orderDetail.email)
        }
        this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_order_num_value).let {
            it.text = data.orderDetail.orderSn
        }
        this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_sub_total_value).let {
            it.text = data.orderDetail.orderAmount
        }
        this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_num_items_value).let {
            it.text = data.orderDetail.goodsTotalNum.toString()
        }
        this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_pay_method_value).let {
            it.text = data.orderDetail.paymentMethod
        }
        // A bank transfer shows the transfer block and hides its top divider and title.
        if(data.orderDetail.isBankTransfer){
            isBrankTransfer = true
            //银行转账params Layout
            this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_pay_bank_transfer).let {
                it.visibility = View.VISIBLE
                this@PaymentSuccessActivity.findViewById<View>(R.id.v_top_line).let {
                    it.visibility = View.GONE
                }
                this@PaymentSuccessActivity.findViewById<TextView>(R.id.iv_bank_title).let {
                    it.visibility = View.GONE
                }
            }
            // Rows are appended to ll_bank_transfer_content in call order, which sets their
            // display order; the IBAN row is added only when iban is non-null.
            data.orderDetail.bankTransferPayParams?.let { bt ->
                BankTransferItemView(this@PaymentSuccessActivity).apply {
                    this.setAttrValue(resources.getString(R.string.account_holder),bt.accountHolder)
                    this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_bank_transfer_content).addView(this)
                }
                BankTransferItemView(this@PaymentSuccessActivity).apply {
                    this.setAttrValue(resources.getString(R.string.bank_transfer_bank),bt.bank)
                    this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_bank_transfer_content).addView(this)
                }
                BankTransferItemView(this@PaymentSuccessActivity).apply {
                    this.setAttrValue(resources.getString(R.string.bank_transfer_city),bt.city)
                    this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_bank_transfer_content).addView(this)
                }
                BankTransferItemView(this@PaymentSuccessActivity).apply {
                    this.setAttrValue(resources.getString(R.string.bank_transfer_account),bt.bankAccountNumber)
                    this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_bank_transfer_content).addView(this)
                }
                bt.iban?.let {
                    BankTransferItemView(this@PaymentSuccessActivity).apply {
                        this.setAttrValue(resources.getString(R.string.bank_transfer_iban),it)
                        this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_bank_transfer_content).addView(this)
                    }
                }
                BankTransferItemView(this@PaymentSuccessActivity).apply {
                    this.setAttrValue(resources.getString(R.string.bank_transfer_swift_code),bt.swiftCode)
                    this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_bank_transfer_content).addView(this)
                }
                BankTransferItemView(this@PaymentSuccessActivity).apply {
                    this.setAttrValue(resources.getString(R.string.bank_transfer_reference),bt.paymentReference)
                    this@PaymentSuccessActivity.findViewById<LinearLayout>(R.id.ll_bank_transfer_content).addView(this)
                }

                // Both tip texts embed the payment reference.
                this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_bank_transfer_tip_1).let{
                    it.text = String.format(resources.getString(R.string.bank_transfer_tip_1),bt.paymentReference)
                }
                this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_bank_transfer_tip_2).let{
                    it.text = String.format(resources.getString(R.string.bank_transfer_tip_2),bt.paymentReference)
                }
            }

        }

        this@PaymentSuccessActivity.findViewById<TextView>(R.id.tv_view_order_tip).let {
            // The lazy pattern replaces each ##…## pair on its own. For example, "See ##here##
            // now" becomes "See <link markup> now", and Html.fromHtml turns the markup into a
            // colored, underlined link.
            it.text = Html.fromHtml(resources.getString(R.string.pay_view_order_tip).replace(
                    Regex("##(.*?)##"),
                    "<font color='#F36563'><u><a href='https'>track  your order</a></u></font>"))
            // Whatever the link target is, a click opens the order detail for mOrderSn and returns
            // true.
            it.movementMethod = LinkMovementMethodEx(object : LinkMovementMethodEx.LinkClickListener {
                override fun onLinkClick(link: String): Boolean {
                    mOrderSn?.let {
                        val intent = Intent(this@PaymentSuccessActivity, OrderDetailActivity::class.java)
                        intent.putExtra("order_sn", it)
                        startActivity(intent)
                    }
                    return true
                }
            })
        }
    }

    // The error view's reload action leads back to initData through onReload.
    override fun onGetPayOKError(msg: String) {
        stateLayout.showErrorView()
    }

    // Marks the footer load as done, sets up the grid on the first page, then appends the new
    // products.
    override fun onGetBestSellData(data: BestSellBean) {
        mLoadMoreWrapper?.loadingSuccess()
        if (curPage == 1) {
            findViewById<RecyclerView>(R.id.rc_also_like).let {
                // The server's num sets the column count; the wrapper is attached and old data is
                // cleared only for page 1.
                it.layoutManager = GridLayoutManager(this@PaymentSuccessActivity, data.num)
                it.adapter = mLoadMoreWrapper
            }
            mBestSellAdapter?.clearData()
        }

        if (data.products.isNotEmpty()) {
            // The start index is the count before appending, so the insert range covers only the
            // new items; with 20 items and 10 new, positions 20 to 29 are notified.
            val start = mBestSellAdapter?.itemCount ?: 0
            mBestSellAdapter?.addDataAll(data.products)
            mLoadMoreWrapper?.notifyItemRangeInserted(start, data.products.size)
            curPage++
        } else {
            // An empty page hides the footer, and curPage stays where it is.
            mLoadMoreWrapper?.hideLoadMoreView()
        }
    }

    override fun onGetBestSellError(msg: String) {
        // curPage was not advanced, so the wrapper's retry asks for the same page.
        mLoadMoreWrapper?.loadingError()
    }

    override fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_payment_menu).click(this)
        findViewById<Button>(R.id.bt_continue_shopping).click(this)
        // Uses a safe call, so no listener is set unless initRecycler has already created the
        // adapter.
        mBestSellAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Product> {
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, mData: Product, position: Int) = true

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, mData: Product, position: Int) {
                // The image size token depends on isRectangle: 0 gives "s237", and any other value
                // gives "s330".
                jumpNativeProduct(view,
                        URLManager.getImageUrl(mData.goodsImg, if (mData.isRectangle == 0) "s237" else "s330"),
                        mData.goodsId, mData.isRectangle)
            }

        })
    }

    // Opens the product detail with a scale-up animation from the centre of the tapped view; the
    // goodsId from the click is sent under the cat_id key.
    fun jumpNativeProduct(view: View, imageUrl: String, catId: String, isRectangle: Int) {
        val options: ActivityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(
                view,  //The View that the new activity is animating from
                view.width / 2, view.height / 2,      //拉伸开始的坐标
                0, 0)                           //拉伸开始的区域大小，这里为（0，0），表示从无到全屏

        val intent = Intent(this@PaymentSuccessActivity, ProductDetailActivity::class.java)
        intent.putExtra("image_url", imageUrl)
        intent.putExtra("cat_id", catId)
        intent.putExtra("isRectangle", isRectangle)
        startActivity(intent, options)
    }


    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun initInjector(): PaymentSuccessActivityPresenter {
        // Injection fills mPaymentSuccessActivityPresenter, which the next line reads, so the
        // lateinit field must be set by then.
        getMainComponent()
                ?.plus(ActivityModule(this))?.inject(this)
        return mPaymentSuccessActivityPresenter
    }

    override fun onCreateToolbarLayout(inflater: LayoutInflater): ViewGroup {
        // Inflated without a parent; the base class takes it as the toolbar root.
        return inflater.inflate(R.layout.fragment_payment_root, null) as ViewGroup
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_payment_menu -> {
                // A new popup is built on each tap; it is shown only while the activity is not
                // finishing.
                val pop = MenuPopupWindow(this, false)
                if (!isFinishing && !pop.isShowing) {
                    // The showAsDropDown overload with a gravity argument exists only from API 19,
                    // so older devices use the overload without it.
                    if (Build.VERSION.SDK_INT > 18) {
                        pop.showAsDropDown(findViewById<Toolbar>(R.id.toolbar), 0, 0, Gravity.END)
                    } else {
                        pop.showAsDropDown(findViewById<Toolbar>(R.id.toolbar), 0, 0)
                    }
                }
            }
            R.id.bt_continue_shopping -> {
                // On success the button opens MainActivity with a TAG extra. On failure it
                // restarts payment for the same order and finishes this screen, so back does not
                // return to the failed result.
                if (mPayStatus == 1) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("TAG", "tag_fragment_home_native")
                    startActivity(intent)
                } else {
                    val intent = Intent(this, GooglePaymentActivity::class.java)
                    intent.putExtra("order_sn", mOrderSn)
                    startActivity(intent)
                    finish()
                }

            }
        }
    }

    override fun useDefaultToolBar() = true

    // isBrankTransfer is set only after a pay result loads, and that request is sent only when
    // mOrderSn is non-null, so the !! holds here.
    override fun onBackPressed() {
        if(isBrankTransfer){
            goToOrderDetail(mOrderSn!!)
        }else{
            super.onBackPressed()
        }
    }

    // Opens the order detail, posts FinishSelfEvent(true) for EventBus subscribers, and then
    // finishes this activity.
    private fun goToOrderDetail(orderSn: String) {
        val eventBus: EventBus = EventBus.getDefault()
        val intent = Intent(this,OrderDetailActivity::class.java).apply {
            putExtra("order_sn",orderSn)
        }
        startActivity(intent)
        eventBus.post(FinishSelfEvent(true))
        finish()
    }

    override fun onDestroy() {
        // Posted every time this activity is destroyed, whatever path led here.
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
        super.onDestroy()
    }
}
