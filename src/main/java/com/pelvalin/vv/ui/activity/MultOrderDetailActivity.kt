/*
 * Shows the detail of one order that is split into packages, with one tab per package and an extra
 * tab for return history when any returns exist. initData asks the presenter for the detail.
 * onGetOrderDetailSuccess stores it in mOrderInfo and then fills the history list, the tabs, the
 * return, cancel and exchange buttons, and the shared order, address and payment sections.
 * Selecting a tab swaps the list adapter between package products and return history, and
 * recomputes the per-package buttons, tracking number and bottom bar. Cancel and confirm successes
 * post an OrderRefreshEvent, which this activity's subscriber answers by reloading the detail.
 */
package com.pelvalin.vv.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.gson.Gson
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.api.UpdatePaymentResponse
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.BuyAgainBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.CancelReasonResponse
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.MultOrderDetailBean
import com.pelvalin.vv.bean.OrderDetailBean
import com.pelvalin.vv.bean.OrderGood
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.bean.ShippingAddress1
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.OrderDetailActivityContract
import com.pelvalin.vv.mvp.presenter.OrderDetailActivityPresenter
import com.pelvalin.vv.ui.adapter.OrderHistoryAdapter
import com.pelvalin.vv.ui.adapter.ProductItemAdapter
import com.pelvalin.vv.ui.dialog.BottomDialog
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.widget.BankTransferItemView
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_mult_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen for a multi-package order. The presenter is injected into mOrderDetailActivityPresenter
 * and returned from initInjector. The activity itself is the click, reload, tab and return-history
 * listener.
 */
class MultOrderDetailActivity : BaseStateMvpActivity<OrderDetailActivityPresenter>(),
    OrderDetailActivityContract.View,
    View.OnClickListener,
    StateLayout.OnReloadListener,
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>,
    OrderHistoryAdapter.OrderHistoryClickListener {

    /**
     * Set from the "from_push" intent extra. When true, pay clicks push an extra analytics event
     * and the payment screens receive from_push=true.
     */
    private var isFromPush = false
    /**
     * Parsed from the JSON in AppUtils.getAccountInfo(). It stays null when that string is empty
     * or fails to parse, and the contact-us click then does nothing.
     */
    private var mAccountInfo: AccountInfoBean? = null
    /**
     * Cache of cancel reasons, filled by the first successful fetch, so later cancel clicks open
     * the dialog without another request.
     */
    private var mCancelReasonResponse: CancelReasonResponse? = null
    @Inject
    lateinit var mOrderDetailActivityPresenter: OrderDetailActivityPresenter

    private var mOrderHistoryAdapter: OrderHistoryAdapter? = null
    /**
     * Latest detail from the presenter. Many methods read it with !!, so they must run only after
     * onGetOrderDetailSuccess has stored it.
     */
    private var mOrderInfo: MultOrderDetailBean? = null
    private var mProductAdapter: ProductItemAdapter? = null
    /**
     * Order number from the ORDER_SN extra, used to load, reload, buy again, review and cancel.
     */
    private var orderSn: String? = null
    /**
     * Set only in onTabSelected from the selected package; tracking clicks do nothing while it is
     * null.
     */
    private var trackingOrderSn: String? = null
    private var mGson = Gson()
    /**
     * Starts true and is only ever cleared, by sureConfirmAndReturn. showOrderTip shows the return
     * button only when it is false.
     */
    private var showAllReturn = true

    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_mult_order_detail, null)
    }

    override fun initView() {
        stateLayout.setOnReloadListener(this)
        setupTitle(resources.getString(R.string.order_detail))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mProductAdapter = ProductItemAdapter(this)

        // Created empty; showOrderHistory fills its list after each detail load.
        mOrderHistoryAdapter = OrderHistoryAdapter(arrayListOf(),this)
        mOrderHistoryAdapter?.listener = this

        rc_shop_list.layoutManager = LinearLayoutManager(this)
        rc_shop_list.adapter = mProductAdapter
        tv_tracking.click(this)
        // Registering the tab listener here, before any tabs exist, lets the first addTab in
        // setTabLayout reach onTabSelected.
        tl_package.addOnTabSelectedListener(this)
        bt_confirm_all.click(this)
        tv_review_coupons.click(this)
        iv_delete.click(this)
        ll_order_info.click(this)
        tv_cancel_order.click(this)
        bt_track.click(this)
    }

    /**
     * Starts or restarts a full load: shows the loading view, rereads the extras and requests the
     * detail. Without an ORDER_SN extra no request is sent and the loading view is left showing.
     */
    override fun initData() {
        stateLayout.showLoadingView()
        orderSn = intent.getStringExtra(ORDER_SN)
        isFromPush=intent.getBooleanExtra("from_push",false)
        orderSn?.let {
            mOrderDetailActivityPresenter.getOrderDetailData(this, it, 1)
        }
        // A parse failure is only logged, so mAccountInfo keeps its previous value, which is null
        // on the first load.
        if (AppUtils.getAccountInfo().isNotEmpty()) {
            try {
                mAccountInfo = mGson.fromJson(
                    AppUtils.getAccountInfo(),
                    AccountInfoBean::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * This overload only switches to the content view; the bean is not read here.
     */
    override fun onGetOrderDetailSuccess(data: OrderDetailBean) {

        stateLayout.showSuccessView()
    }

    /**
     * Order matters here. mOrderInfo is stored first because the first addTab in setTabLayout
     * selects tab 0, and onTabSelected reads it. showAllReturn must also be updated before
     * showOrderTip reads it.
     */
    override fun onGetOrderDetailSuccess(data: MultOrderDetailBean) {
        mOrderInfo = data
        showOrderHistory(data)
        sureConfirmAndReturn()
        setTabLayout(data)
        showOrderTip()
        showOrderInfo(data)
        stateLayout.showSuccessView()
    }

    /**
     * Must run after the button visibilities for the current tab are set. The container shows if
     * any one of the five buttons is visible, and hides only when none are.
     */
    private fun showOrHideBottomContainer() {
        when {
            bt_confirm_all.visibility == View.VISIBLE -> {
                bottom_container.visibility = View.VISIBLE
            }
            bt_review.visibility == View.VISIBLE -> {
                bottom_container.visibility = View.VISIBLE
            }
            tv_pay.visibility == View.VISIBLE -> {
                bottom_container.visibility = View.VISIBLE
            }
            bt_track.visibility == View.VISIBLE -> {
                bottom_container.visibility = View.VISIBLE
            }
            bt_buy_again.visibility == View.VISIBLE -> {
                bottom_container.visibility = View.VISIBLE
            }
            else -> {
                bottom_container.visibility = View.GONE
            }
        }
    }

    /**
     * Flattens the returns into one adapter list: for each returned good, its flowId entries
     * followed by its returnFlowJumpUrl. For example, two goods with 2 and 1 flow entries give
     * [a1, a2, urlA, b1, urlB]. onButtonClick expects a String at the clicked position and
     * onItemClick an OrderGood.
     */
    private fun showOrderHistory(data: MultOrderDetailBean) {
        val list:MutableList<Any> = mutableListOf<Any>()
        for (good in data.returnGoods.goods){
            for (flowItem in good.flowId){
                list.add(flowItem)
             }
            list.add(good.returnFlowJumpUrl)
        }
        // The adapter's own list is cleared and refilled in place. The adapter is only notified
        // when the return-history tab is selected.
        mOrderHistoryAdapter?.list?.clear()
        mOrderHistoryAdapter?.list?.addAll(list)
    }

    /**
     * Clears showAllReturn as soon as any package has a non-empty goods list. With no packages, or
     * only empty ones, the flag is left as it was.
     */
    private fun sureConfirmAndReturn() {
        mOrderInfo?.let {
            for (orderGood in it.orderGoods) {
                if (!orderGood.goods.isNullOrEmpty()) {
                    showAllReturn = false
                }
            }
        }
    }

    /**
     * Rebuilds the tabs. N packages give tabs 0..N-1, labelled with pkg_1 and the numbers 1..N.
     * One return-history tab is added at position N only if returned goods exist. Adding the first
     * tab to the emptied layout selects it, which calls onTabSelected for position 0.
     */
    private fun setTabLayout(data: MultOrderDetailBean) {
        tl_package.visibility = View.VISIBLE
        tl_package.removeAllTabs()
        val num = data.orderGoods.size
        for (i in 0 until num) {
            val tab = tl_package.newTab()
            tab.text = String.format(getString(R.string.pkg_1), i+1)
            tl_package.addTab(tab)
        }
        //退货
        val returnGoods = data.returnGoods
        if (!returnGoods.goods.isNullOrEmpty()) {
            val tab = tl_package.newTab()
            tab.text = getString(R.string.return_history)
            tl_package.addTab(tab)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showOrderInfo(data: MultOrderDetailBean) {
        // The titles are formatted with an empty argument, so only the label part of each resource
        // shows; the values go into separate views.
        tv_order_title.text = String.format(resources.getString(R.string.order_num_id), "")
        tv_date_title.text = String.format(resources.getString(R.string.order_date), "")
        tv_order_sn.text = data.orderDetail.orderSn
        tv_order_date.text = data.orderDetail.orderDate
        //地址
        showAddress(data.shippingAddress)
        tv_order_payment_value.text = data.orderDetail.paymentMethod
        // Shown as the method followed by the fee in brackets, for example "Standard (5.00)".
        tv_order_shipping_value.text = data.orderDetail.shippingMethod + " (" + data.orderDetail.shippingFee + ")"
        tv_order_email_value.text = data.orderDetail.email
        //subTotoal
        tv_sub_total.text = StringBuilder()
            .append(resources.getString(R.string.sub_total))
            .append('(')
            .append(data.orderDetail.goodsTotalNum.toString())
            .append(
                getString(
                    if (data.orderDetail.goodsTotalNum > 1) {
                        // The plural string is used only when goodsTotalNum is above 1, so counts
                        // 0 and 1 both use the singular item string.
                        R.string.items
                    } else {
                        R.string.item
                    }
                )
            )
            .append(")").toString()
        tv_sub_total_value.text = data.orderDetail.goodsAmount
        tv_ship_charge_value.text = data.orderDetail.shippingFee
        tv_coupon_price_value.text = data.orderDetail.couponAmount
        tv_total_price_value.text = data.orderDetail.orderAmount
        showPayInfo(data)
        // An empty bannerMsg hides the whole state banner instead of showing an empty one.
        if (data.bannerMsg.isNotEmpty()) {
            ll_state_container.visibility = View.VISIBLE
            tv_state.text = data.bannerMsg
        } else {
            ll_state_container.visibility = View.GONE
        }
    }

    /**
     * Chooses between the return and cancel buttons. When returns are not offered, cancel shows
     * only if every package has status 4 or 2 and orderCancelStatus is 0. Statuses [4, 2] show it,
     * [4, 3] hide it, and an empty package list counts as all matching. When returns are offered,
     * the return button follows showAllReturn.
     */
    private fun showOrderTip() {
        if (!mOrderInfo!!.isShowReturnButton) {
            tv_return.visibility = View.GONE
            var isCancelling = true
            for (orderGoods in mOrderInfo!!.orderGoods) {
                if (orderGoods.orderStatusNumber != 4 && orderGoods.orderStatusNumber != 2) {
                    isCancelling = false
                    break
                }
            }
            if (isCancelling && mOrderInfo!!.orderDetail.orderCancelStatus == 0) {
                tv_cancel_order.visibility = View.VISIBLE
            } else {
                tv_cancel_order.visibility = View.GONE
            }
        } else {
            if (!showAllReturn) {
                tv_return.visibility = View.VISIBLE
            } else {
                tv_return.visibility = View.GONE
            }
        }
        // The exchange button and its separator are shown or hidden together.
        if (mOrderInfo!!.isShowExchangeButton) {
            tv_exchange.visibility = View.VISIBLE
            exchange_seprator.visibility = View.VISIBLE
        } else {
            tv_exchange.visibility = View.GONE
            exchange_seprator.visibility = View.GONE
        }

    }

    /**
     * Joins the address parts with " ," and then collapses any run between two commas that holds
     * only spaces, pipes or commas into one comma. This drops empty parts: "Main St", "", "Lima"
     * gives "Main St , ,Lima", which becomes "Main St ,Lima". A leading or trailing empty part
     * keeps its lone separator.
     */
    private fun showAddress(data: ShippingAddress1) {
        tv_name.text = data.consignee
        tv_number.text = data.tel
        tv_city.text =
            "".plus(data.address)
                .plus(" ,").plus(data.signBuilding)
                .plus(" ,").plus(data.houseNo)
                .plus(" ,").plus(data.cityText ?: "")
                .plus(" ,").plus(data.provinceStr ?: "")
                .plus(" ,").plus(data.countryName)
                .plus(" ,").plus(data.zipcode)
                .replace(",[\\s|,]*\\,".toRegex(), ",")
    }


    /**
     * Only types 0 to 3 change anything here. Types 1 and 2 show the ticket button, each with its
     * own label, only when payHtml is non-empty. Type 3 builds the bank transfer rows. For other
     * types tv_pay keeps its current visibility. Both tv_get_ticket and tv_pay lead to goToPay.
     */
    private fun showPayInfo(data: MultOrderDetailBean) {
        when (data.orderPayInfo.type) {
            0 -> {
                tv_pay.visibility = View.GONE
            }
            1 -> {
                tv_pay.visibility = View.GONE
                if (!TextUtils.isEmpty(data.orderPayInfo.payHtml)) {
                    tv_get_ticket.text = resources.getString(R.string.Imprimir_boleto)
                    tv_get_ticket.visibility = View.VISIBLE
                }
            }
            2 -> {
                tv_pay.visibility = View.GONE
                if (!TextUtils.isEmpty(data.orderPayInfo.payHtml)) {
                    tv_get_ticket.text = resources.getString(R.string.get_oxxo_tickets)
                    tv_get_ticket.visibility = View.VISIBLE
                }
            }
            3 -> {
                tv_pay.visibility = View.GONE
                layout_order_bank_transfer.visibility = View.VISIBLE
                // Cleared first so that a reload does not append a second set of rows.
                ll_bank_transfer_content.removeAllViews()
                // With no bankTransferPayParams the section is shown with no rows and the tip
                // texts unchanged.
                data.orderPayInfo.bankTransferPayParams?.let {
                    // Rows are added in a fixed order: holder, bank, city, account number, IBAN
                    // when non-null, SWIFT code, reference.
                    val accountHolder = BankTransferItemView(this)

                    accountHolder.setAttrValue(
                        resources.getString(R.string.account_holder),
                        it.accountHolder
                    )
                    ll_bank_transfer_content.addView(accountHolder)

                    val bank = BankTransferItemView(this)
                    bank.setAttrValue(resources.getString(R.string.bank_transfer_bank), it.bank)
                    ll_bank_transfer_content.addView(bank)

                    val city = BankTransferItemView(this)
                    city.setAttrValue(resources.getString(R.string.bank_transfer_city), it.city)
                    ll_bank_transfer_content.addView(city)

                    val bankAccountNumber = BankTransferItemView(this)
                    bankAccountNumber.setAttrValue(
                        resources.getString(R.string.bank_transfer_account),
                        it.bankAccountNumber
                    )
                    ll_bank_transfer_content.addView(bankAccountNumber)

                    //这个是可空的。。。。
                    if (it.iban != null) {
                        val iban = BankTransferItemView(this)
                        iban.setAttrValue(
                            resources.getString(R.string.bank_transfer_iban),
                            it.iban
                        )
                        ll_bank_transfer_content.addView(iban)
                    }

                    val swiftCode = BankTransferItemView(this)
                    swiftCode.setAttrValue(
                        resources.getString(R.string.bank_transfer_swift_code),
                        it.swiftCode
                    )
                    ll_bank_transfer_content.addView(swiftCode)

                    val reference = BankTransferItemView(this)
                    reference.setAttrValue(
                        resources.getString(R.string.bank_transfer_reference),
                        it.paymentReference
                    )
                    ll_bank_transfer_content.addView(reference)

                    // The payment reference appears as a row and also inside both tip texts.
                    tv_bank_transfer_tip_1.text =
                        String.format(
                            resources.getString(R.string.bank_transfer_tip_1),
                            it.paymentReference
                        )

                    tv_bank_transfer_tip_2.text =
                        String.format(
                            resources.getString(R.string.bank_transfer_tip_2),
                            it.paymentReference
                        )
                }
            }
        }

    }

    /**
     * Switches to the error view, whose reload goes through onReload to initData; msg is not
     * shown.
     */
    override fun onGetOrderDetailError(msg: String) {
        stateLayout.showErrorView()
    }


    /**
     * Hides the loading overlay started by the buy-again click. Status 0 opens the bag and 1 only
     * warns that everything is out of stock. Status 2 opens the bag and warns that some items are
     * out of stock. Other statuses do nothing more.
     */
    override fun onGetBuyAgainSuccess(data: BuyAgainBean) {
        stateLayout.showSuccessView()
        when (data.status) {
            0 -> {
                goToCart()
            }
            1 -> {
                showToast(resources.getString(R.string.all_items_out_of_stock))
            }
            2 -> {
                goToCart()
                showToast(resources.getString(R.string.some_items_out_of_stock))
            }
        }
    }

    /**
     * Called for button rows of the return history. The item at that position must be one of the
     * returnFlowJumpUrl strings added by showOrderHistory.
     */
    override fun onButtonClick(v: View?, position: Int) {
        val item=mOrderHistoryAdapter!!.list[position]
        jumpH5(this,item as String)
    }
    /**
     * Opens the product page for a return flow entry, with the same image URL and shape flag as a
     * click in the product list.
     */
    override fun onItemClick(v: View?, position: Int) {
        val data= mOrderHistoryAdapter!!.list[position] as OrderGood
        if (data != null) {
            jumpNativeProduct(
                URLManager.getImageUrl(data.goodsThumb),
                data.goodsId,
                if (data.goodsThumb.contains("s330")) 1 else 0
            )
        }
    }

    /**
     * Posts "Refresh_bag" before starting MainActivity with the bag tag.
     */
    private fun goToCart() {
        EventBus.getDefault().post(MessageEvent("Refresh_bag"))
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("TAG", "tag_fragment_bag")
        startActivity(intent)
    }

    /**
     * Hides the overlay and shows the server message.
     */
    override fun onGetBuyAgainError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Reloads on the "Refresh_order_info" event that cancelOrderSuccess and onConfirmSuccess post;
     * other messages are ignored. It uses the overlay loading view, so the current content stays
     * underneath while the request runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderInfo(message: OrderRefreshEvent) {
        if (message.message == "Refresh_order_info") {
            stateLayout.showLoadingViewAbove()
            orderSn?.let {
                mOrderDetailActivityPresenter.getOrderDetailData(this, it, 1)
            }
        }
    }

    /**
     * Both retry paths repeat the full initData load, including the account parse.
     */
    override fun onTryAgain() {
        initData()
    }

    override fun onReload() {
        initData()
    }


    /**
     * Adds the remaining click routes. Product rows push an analytics event and open the product
     * page, with isRectangle set to 1 when the thumbnail path contains "s330" and 0 otherwise.
     */
    override fun initEvent() {
        ll_contact_us.click(this)
        tv_get_ticket.click(this)
        tv_pay.click(this)
        tv_get_ticket.click(this)
        bt_review.click(this)
        tv_return.click(this)
        tv_exchange.click(this)
        bt_buy_again.click(this)
        mProductAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<OrderGood> {
            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                o: OrderGood,
                position: Int
            ): Boolean {
                // Long clicks are not consumed.
                return false
            }

            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                o: OrderGood,
                position: Int
            ) {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_GOODS)
                jumpNativeProduct(
                    URLManager.getImageUrl(o.goodsThumb),
                    o.goodsId,
                    if (o.goodsThumb.contains("s330")) 1 else 0
                )
            }
        })
    }

    /**
     * Passes the image URL, the goods id under the cat_id key, and the shape flag to
     * ProductDetailActivity.
     */
    fun jumpNativeProduct(imageUrl: String, catId: String, isRectangle: Int) {
        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("image_url", imageUrl)
        intent.putExtra("cat_id", catId)
        intent.putExtra("isRectangle", isRectangle)
        startActivity(intent)
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Injection must fill the lateinit presenter before it is returned. If getMainComponent
     * returns null, injection is skipped and reading the field throws
     * UninitializedPropertyAccessException.
     */
    override fun initInjector(): OrderDetailActivityPresenter {
        getMainComponent(this)
            ?.plus(ActivityModule(this))
            ?.inject(this)
        return mOrderDetailActivityPresenter
    }

    override fun onCreateToolbarLayout(inflater: LayoutInflater): ViewGroup {
        return inflater.inflate(R.layout.activity_order_list_root, null) as ViewGroup
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    /**
     * Dispatches every click registered in initView and initEvent by view id; ids with no branch
     * are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_contact_us -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_SUPPORT)
                // Without parsed account info the support screen is not opened.
                mAccountInfo?.let {
                    val intent = Intent(this, SupportActivity::class.java)
                    intent.putExtra("key_user_info", it as Parcelable)
                    startActivity(intent)
                }
            }
            // The review banner and the review button both open the comment page for this order.
            R.id.bt_review, R.id.tv_review_coupons -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_REVIEW)
                orderSn?.let {
                    AppUtils.jumpH5(this, "order_comment.php?order_sn=$it")
                }
            }
            R.id.tv_exchange -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_PRODUCTEXCHANGE)
                jumpH5(this, getString(this, R.string.product_exchange_url))
            }
            R.id.tv_return -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_PRODUCTRETURN)
                mOrderInfo?.let {
                    // Orders that cannot be returned get a dialog with policy and contact links
                    // instead of the return page.
                    if (!it.orderDetail.isCanReturnProduct) {
                        showTipsDialog()
                    } else {
                        jumpH5(this, it.returnJumpUrl)
                    }
                }
            }
            // The overlay is hidden by showSelectReasonDialog or onGetCancelReasonFailed. The
            // first click fetches the reasons; later clicks reuse mCancelReasonResponse.
            R.id.tv_cancel_order -> {
                stateLayout.showLoadingViewAbove()
                if (mCancelReasonResponse != null) {
                    showSelectReasonDialog(mCancelReasonResponse!!)
                } else {
                    mOrderDetailActivityPresenter.getCancelReson(this)
                }
            }
            // Works only after a package tab has set trackingOrderSn. The analytics label comes
            // from the whole order's status via getStatusName, using -1 (label "null") when no
            // detail is loaded.
            R.id.tv_tracking, R.id.bt_track -> {
                trackingOrderSn?.let { sn ->
                    Analytics.event.push(EventData.eventType.ORDERDETAIL_TRACKING) {
                        EventData().apply {
                            put(
                                EventData.param.EVENT_LABEL,
                                getStatusName(
                                    if (mOrderInfo != null && mOrderInfo?.orderDetail != null) {
                                        mOrderInfo!!.orderDetail.orderStatusNumber
                                    } else -1
                                )
                            )
                        }.done()
                    }
                    TrackingActivity.start(
                        this,
                        sn
                    )
                }
            }
            R.id.bt_confirm_all -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_CONFIRM)
                // Uses the selected tab position as the index into orderGoods, so it relies on a
                // package tab being selected.
                val tlSelectItemId: Int = tl_package.selectedTabPosition
                showConfirmDialog(mOrderInfo!!.orderGoods[tlSelectItemId].orderSn, false)
            }
            // Pay and ticket both go through goToPay, which picks the screen from
            // orderPayInfo.type.
            R.id.tv_pay, R.id.tv_get_ticket -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_PAY)
                if(isFromPush){
                    Analytics.event.push(EventData.eventType.PUSH_PAYMENT_REMINDER_PAY)
                }
                mOrderInfo?.let {
                    goToPay(it)
                }

            }
            // Hides the review banner until the next package tab selection recomputes it.
            R.id.iv_delete -> {
                review_coupons_container.visibility = View.GONE
            }
            // The overlay is hidden by onGetBuyAgainSuccess or onGetBuyAgainError.
            R.id.bt_buy_again -> {
                stateLayout.showLoadingViewAbove()
                orderSn?.let {
                    mOrderDetailActivityPresenter.getBuyAgainData(this, it)
                }
            }
            // Toggles the order info section and turns the arrow to match: from 0 to 180 degrees
            // when opening, and back when closing.
            R.id.ll_order_info -> {
                if (ll_info_container.visibility == View.GONE) {
                    ll_info_container.visibility = View.VISIBLE
                    startRotate(iv_order_hide, 0f, 180f)
                } else {
                    ll_info_container.visibility = View.GONE
                    startRotate(iv_order_hide, 180f, 0f)
                }
            }
        }
    }

    /**
     * Animates the view's rotation property over 200 ms; a null view is ignored.
     */
    private fun startRotate(view: View?, from: Float, to: Float) {
        if (view != null) {
            val animator = ObjectAnimator.ofFloat(
                view,
                "rotation",
                from,
                to
            )
            animator.duration = 200
            animator.start()
        }
    }

    /**
     * The order confirmation request is sent from the dialog's OnCancelListener, which also pushes
     * BOXCONFIRM_CONFIRM and shows the overlay. The ConfirmCallBack only dismisses. ConfirmDialog
     * decides which on-screen button fires which callback. The overlay is hidden by
     * onConfirmSuccess or onConfirmError.
     */
    private fun showConfirmDialog(orderSn: String, isMainOrder:Boolean) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
            override fun callBack(channel: String) {
                dialog.dismiss()
            }
        })
        dialog.setOnCancelListener(object : ConfirmDialog.OnCancelListener {
            override fun onCancel() {
                Analytics.event.push(EventData.eventType.BOXCONFIRM_CONFIRM)
                mOrderDetailActivityPresenter.confirmOrder(this@MultOrderDetailActivity, orderSn,isMainOrder)
                dialog.dismiss()
                stateLayout.showLoadingViewAbove()
            }
        })
        dialog.show(
            this,
            getString(R.string.confirm_msg),
            true,
            true,
            getString(R.string.cancel),
            getString(R.string.confirm)
        )
    }

    /**
     * A null or empty URL falls back to MainActivity on the native home tab, and that fallback
     * always adds FLAG_ACTIVITY_NEW_TASK. Otherwise WebActivity loads the URL, adding the flag
     * only when the context is not an Activity, as Android requires for starting an activity from
     * such a context.
     */
    fun jumpH5(context: Context, url: String?) {
        val intent: Intent
        if (url.isNullOrEmpty()) {
            intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("TAG", "tag_fragment_home_native")
        } else {
            intent = Intent(context, WebActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(Web.WEB_URL, url)
        }
        context.startActivity(intent)
    }


    /**
     * Builds an HTML message by replacing #1# with an underlined link to policyJumpUrl and #2#
     * with one to contactJumpUrl. It shows the message with ok as the first button text, an empty
     * second one, and the return title.
     */
    private fun showTipsDialog() {
        val dialog = ConfirmDialog.newInstance()
        val policy = getString(R.string.return_policy)
        val contact = getString(R.string.contact_us)
        val message =
            "${getString(this, R.string.product_return_notice)}".replace("#1#", "<u><a href='${(mOrderInfo?.policyJumpUrl)}'>${policy}</a></u>")
                .replace("#2#", "<u><a href='${(mOrderInfo?.contactJumpUrl)}'>${contact}</a></u>")
        dialog.show(
            this,
            message,
            true,
            false,
            getString(R.string.ok),
            "",
            getString(R.string.return_title)
        )
    }

    /**
     * Type 4 opens the native card screen when creditCardParams.type is 7, and otherwise loads the
     * card URL in a web page flagged is_mexico. Type 5 opens GooglePaymentActivity. Every other
     * type, including 0 to 3, opens payHtml in a web page. The order number is passed on, and
     * from_push=true for push launches.
     */
    private fun goToPay(data: MultOrderDetailBean) {
        when (data.orderPayInfo.type) {
            4 -> {
                if (data.orderPayInfo.creditCardParams.type == 7) {
                    val intent = Intent(this, CreditPayActivity::class.java)
                    intent.putExtra("order_sn", data.orderDetail.orderSn)
                    if(isFromPush){
                        intent.putExtra("from_push",true)
                    }
                    startActivity(intent)
                } else {
                    goToH5Pay(data.orderPayInfo.creditCardParams.url, true)
                }

            }
            5 -> {
                //google 支付
                val intent = Intent(this, GooglePaymentActivity::class.java)
                intent.putExtra("order_sn", data.orderDetail.orderSn)
                if(isFromPush){
                    intent.putExtra("from_push",true)
                }
                startActivity(intent)
            }
            else -> {
                goToH5Pay(data.orderPayInfo.payHtml, false)
            }
        }
    }

    /**
     * Opens the URL with GET in a titled web page; from is always "order_page".
     */
    private fun goToH5Pay(url: String, isMexioCredit: Boolean) {
        val intent = Intent(this, WebWithTitleBarActivity::class.java)
        intent.putExtra(Web.WEB_URL, url)
        intent.putExtra(Web.WEB_METHOD, "GET")
        intent.putExtra(Web.HAS_TITLE, true)
        intent.putExtra("is_mexico", isMexioCredit)
        intent.putExtra("from", "order_page")
        if(isFromPush){
            intent.putExtra("from_push",true)
        }
        startActivity(intent)
    }


    /**
     * Reselect and unselect need no action; all the work is in onTabSelected.
     */
    override fun onTabReselected(p0: TabLayout.Tab?) {

    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
    }

    /**
     * Package positions show a package and set its order number for tracking. Any other position
     * shows the return history list and hides the package-only controls.
     */
    override fun onTabSelected(p0: TabLayout.Tab?) {
        // Example with two packages and returns: positions 0 and 1 take the package branches,
        // pushing PACKAGE1 and PACKAGE2 respectively, and position 2 takes the return-history
        // branch. The two package branches differ only in the event and the index.
        when (p0!!.position) {
            0 -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_PACKAGE1)
                ll_tracking.visibility = View.VISIBLE
                initPackageData(p0)
                rc_shop_list.adapter = mProductAdapter
                ll_bottom_order.visibility = View.VISIBLE
                mProductAdapter!!.notifyDataSetChanged()
                // trackingOrderSn follows the selected package, so tracking opens that package's
                // number rather than the main order's.
                trackingOrderSn = if (mOrderInfo != null && mOrderInfo!!.orderGoods!=null && mOrderInfo!!.orderGoods[0]!=null) {
                    mOrderInfo!!.orderGoods[0].orderSn
                } else null
            }
            in 1 until (mOrderInfo?.orderGoods?.size ?: 0) -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_PACKAGE2)
                ll_tracking.visibility = View.VISIBLE
                initPackageData(p0)
                rc_shop_list.adapter = mProductAdapter
                ll_bottom_order.visibility = View.VISIBLE
                mProductAdapter!!.notifyDataSetChanged()
                trackingOrderSn = if (mOrderInfo != null && mOrderInfo!!.orderGoods!=null && mOrderInfo!!.orderGoods[p0.position]!=null) {
                    mOrderInfo!!.orderGoods[p0.position].orderSn
                } else null
            }
            else -> {
                // Hides the package-only parts directly instead of through
                // showOrHideBottomContainer. The list then swaps to return history, and a later
                // package tab swaps mProductAdapter back.
                bottom_container.visibility = View.GONE
                review_coupons_container.visibility = View.GONE
                Analytics.event.push(EventData.eventType.ORDERDETAIL_RETURNHISTORY)
                ll_tracking.visibility = View.GONE
                ll_bottom_order.visibility = View.GONE
                rc_shop_list.adapter = mOrderHistoryAdapter
                mOrderHistoryAdapter!!.notifyDataSetChanged()
                bt_track.visibility = View.GONE
            }
        }
    }

    /**
     * Recomputes everything that depends on the selected package. Status 3 shows the track button,
     * and status 3 or 5 shows the tracking link. Review needs orderDetail.isPreview plus status 3
     * or 5. Confirm follows the package's isConfirm and buy-again the whole order's isBuyAgain.
     * The bottom bar is decided last, after all five button visibilities are set.
     */
    private fun initPackageData(p0: TabLayout.Tab) {
        // Visible by default; it only changes below when mOrderInfo is loaded.
        tv_tracking.visibility = View.VISIBLE
        mOrderInfo?.let {
            if (it.orderGoods[p0.position].orderStatusNumber == 3) {
                bt_track.visibility = View.VISIBLE
            } else {
                bt_track.visibility = View.GONE
            }
            if (it.orderGoods[p0.position].orderStatusNumber == 3 || it.orderGoods[p0.position].orderStatusNumber == 5) {
                tv_tracking.visibility = View.VISIBLE
            } else {
                tv_tracking.visibility = View.GONE
            }
            if (it.orderDetail.isPreview && (it.orderGoods[p0.position].orderStatusNumber == 3 || it.orderGoods[p0.position].orderStatusNumber == 5)) {
                review_coupons_container.visibility = View.VISIBLE
                bt_review.visibility = View.VISIBLE
            } else {
                bt_review.visibility = View.GONE
                review_coupons_container.visibility = View.GONE
            }
            val orderGood = it.orderGoods[p0.position]
            // The product adapter gets the contact URL and the selected package's goods, which
            // replace the previous package's items.
            mProductAdapter!!.connectUrl = mOrderInfo!!.contactJumpUrl
            mProductAdapter?.datas?.clear()
            mProductAdapter?.datas?.addAll(orderGood.goods)
            mProductAdapter?.notifyDataSetChanged()
            // Status text, colored by getStatusColor; for example, status 3 uses
            // order_shipping_Color.
            tv_order_status.text = "" + orderGood.orderStatus
            tv_order_status.setTextColor(
                resources.getColor(
                    getStatusColor(
                        orderGood.orderStatusNumber
                    )
                )
            )
            if (orderGood.isConfirm) {
                bt_confirm_all.visibility = View.VISIBLE
            } else {
                bt_confirm_all.visibility = View.GONE
            }
            bt_buy_again.visibility = if (it.orderDetail.isBuyAgain) View.VISIBLE else View.GONE


            showOrHideBottomContainer()

        }
    }

    /**
     * These contract callbacks have empty bodies on this screen.
     */
    override fun getOrderAddressSuccess(response: ShippingAddress) {
    }

    override fun getOrderAddressFailed(msg: String) {
    }

    override fun getOrderPaymentSuccess(response: PaymentResponse) {
    }

    override fun getOrderPaymentFailed(msg: String) {
    }

    override fun updateOrderPaymentSuccess(response: UpdatePaymentResponse) {
    }

    override fun updateOrderPaymentFailed(msg: String) {
    }

    /**
     * Caches the reasons for later cancel clicks, then opens the dialog.
     */
    override fun onGetCancelReasonSuccess(response: CancelReasonResponse) {
        mCancelReasonResponse = response
        showSelectReasonDialog(response)
    }

    override fun onGetCancelReasonFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * The dialog list and the list sent to CancelOrderActivity are both the unpaid reasons when
     * orderDetail.orderStatusNumber is 1, and the paid reasons otherwise. The dialog starts with
     * selected -1. On submit, the clicked view's tag, which must be an Int, is forwarded as
     * KEY_SELECT with the order number and payment id. The overlay is hidden just before the
     * dialog shows.
     */
    private fun showSelectReasonDialog(response: CancelReasonResponse) {
        val dialog = BottomDialog()
        dialog.setListener(object : BottomDialog.BottomButtonClickListener {
            override fun onBottomButtonClicked(v: View?) {
                Analytics.event.push(EventData.eventType.CANCELBOX_CANCELREASON)
                Analytics.event.push(EventData.eventType.ORDERDETAIL_CANCELBOXCONFIRM)
                val intent = Intent(
                    this@MultOrderDetailActivity,
                    CancelOrderActivity::class.java
                )
                intent.putExtra(CancelOrderActivity.KEY_ORDER_NUMBER, orderSn)
                intent.putParcelableArrayListExtra(CancelOrderActivity.KEY_CANCEL_REASON, if (mOrderInfo!!.orderDetail.orderStatusNumber == 1) response.unpaid else response.paid)
                intent.putExtra(CancelOrderActivity.KEY_PHONE_NUMBER,"")
                intent.putExtra(CancelOrderActivity.KEY_PAYMENT,mOrderInfo!!.orderPayInfo.paymentId)
                intent.putExtra(CancelOrderActivity.KEY_SELECT, v!!.tag as Int)
                startActivity(intent)
            }
        })
        val bundle = Bundle()
        bundle.putString("submit", getString(R.string.submit))
        bundle.putString("title", getString(R.string.select_reason))
        if (mOrderInfo!!.orderDetail.orderStatusNumber == 1) {
            bundle.putParcelableArrayList("array", response.unpaid)
        } else {
            bundle.putParcelableArrayList("array", response.paid)
        }
        bundle.putInt("selected", -1)
        dialog.arguments = bundle
        stateLayout.showSuccessView()
        dialog.show(supportFragmentManager, "paid_reason")
    }


    /**
     * Hides the overlay and posts the refresh event, which refreshOrderInfo answers by reloading
     * the detail.
     */
    override fun cancelOrderSuccess(response: CancelOrderResponse) {
        stateLayout.showSuccessView()
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
    }

    override fun cancelOrderFailed(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()
    }

    /**
     * After a confirm, the detail reloads through the refresh event and the review page for the
     * order opens.
     */
    override fun onConfirmSuccess(response: ConfirmOrderResponse) {
        stateLayout.showSuccessView()
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
        AppUtils.jumpH5(this, "order_comment.php?order_sn=$orderSn")
    }

    override fun onConfirmError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Pushes the back event and detaches the tab listener before the base teardown.
     */
    override fun onDestroy() {
        Analytics.event.push(EventData.eventType.ORDERDETAIL_BACK)
        tl_package.removeOnTabSelectedListener(this)
        super.onDestroy()
    }

    /**
     * Maps package status to a color resource: 1 waiting pay, 2 cancel, 3 shipping, 4 process, 5
     * complete, and anything else the default text color.
     */
    private fun getStatusColor(orderStatusNumber: Int): Int {
        return when (orderStatusNumber) {
            1 -> {
                R.color.order_waiting_pay_Color
            }
            2 -> {
                R.color.order_cancel_Color
            }
            3 -> {
                R.color.order_shipping_Color
            }
            4 -> {
                R.color.order_process_Color
            }
            5 -> {
                R.color.order_complete_Color
            }
            else -> {
                R.color.text_default_Color
            }
        }
    }

    /**
     * Analytics label for the order status. Codes outside 1 to 4, including 5 and the -1 used when
     * no detail is loaded, give the text "null".
     */
    private fun getStatusName(orderStatusNumber: Int): String {
        return when (orderStatusNumber) {
            1 -> {
                "unpaid"
            }
            2 -> {
                "cancelled"
            }
            3 -> {
                "shipped"
            }
            4 -> {
                "processing"
            }
            else -> {
                "null"
            }
        }
    }


    companion object{
        /**
         * Intent extra key for the order number read by initData.
         */
        const val ORDER_SN = "order_sn"
    }
}
