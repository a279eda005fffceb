/*
 * Shows the detail screen for one order. It reads the order number from the intent, asks the
 * injected presenter for the order, and fills the address, price, payment, goods, status buttons
 * and an unpaid countdown from the returned MultOrderDetailBean. Each presenter callback switches
 * the StateLayout between loading, success and error views, then updates the screen or opens
 * another screen for payment, address, cancellation, tracking, product or web pages. mOrderInfo
 * keeps the last loaded order, and click handlers, tab switches and payment flows read it.
 * Cancelling, confirming and payment updates post an OrderRefreshEvent, and refreshOrderInfo
 * reloads the order when one arrives.
 */
package com.pelvalin.vv.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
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
import com.pelvalin.vv.bean.Payment
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.bean.ShippingAddress1
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.OrderDetailActivityContract
import com.pelvalin.vv.mvp.presenter.OrderDetailActivityPresenter
import com.pelvalin.vv.ui.adapter.OrderHistoryAdapter
import com.pelvalin.vv.ui.adapter.ProductItemAdapter
import com.pelvalin.vv.ui.dialog.BottomDialog
import com.pelvalin.vv.ui.dialog.BottomEditPaymentDialog
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.dialog.PayUnavailableDialog
import com.pelvalin.vv.ui.widget.BankTransferItemView
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlin.math.max
import kotlinx.android.synthetic.main.activity_order_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the click, reload, tab and history-item listener for its own
 * widgets, so most user actions come back to onClick or one of the tab and adapter callbacks
 * below.
 */
class OrderDetailActivity : BaseStateMvpActivity<OrderDetailActivityPresenter>(), OrderDetailActivityContract.View, View.OnClickListener, StateLayout.OnReloadListener, PayUnavailableDialog.OnClickListener, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>, OrderHistoryAdapter.OrderHistoryClickListener {
    companion object {
        /**
         * Intent extra key holding the order number. It is read in initData and also passed on
         * when the order is redirected to MultOrderDetailActivity.
         */
        const val ORDER_SN = "order_sn"
    }

    /**
     * Set from the "from_push" intent extra. When true, the pay flows send extra analytics events
     * and add "from_push" to the payment screens they start.
     */
    private var isFromPush = false

    /**
     * Cache of the cancel reasons. The first cancel tap fetches them, and later taps reuse this
     * value to open the reason dialog without another request.
     */
    private var mCancelReasonResponse: CancelReasonResponse? = null
    private var mPayUnavailableDialog: PayUnavailableDialog? = null
    /**
     * Parsed from the stored account JSON in initData. It stays null if that JSON is empty or
     * fails to parse, and then the contact-us click does nothing.
     */
    private var mAccountInfo: AccountInfoBean? = null

    private val mGson = Gson()

    private var mProductItemAdapter: ProductItemAdapter? = null
    /**
     * The last successfully loaded non-split order. It is set in onGetOrderDetailSuccess before
     * any view is filled, because tab, cancel, pay and payment-dialog code dereference it.
     */
    private var mOrderInfo: MultOrderDetailBean? = null
    /**
     * Backs the return-history tab. Its list is rebuilt by showOrderHistory on every load and
     * shown only when the last tab is selected.
     */
    private var mOrderHistoryAdapter: OrderHistoryAdapter? = null

    @Inject
    lateinit var mOrderDetailActivityPresenter: OrderDetailActivityPresenter

    /**
     * Order number from the intent. Every presenter request here sends it, and several of those
     * calls force-unwrap it with !!.
     */
    private var orderSn: String? = null

    override fun getSuccessView(): View = View.inflate(this, R.layout.activity_order_detail, null)

    /**
     * Wires the reload listener, toolbar, click targets and tab listener. It must run before
     * initData, because initData clears mProductItemAdapter, which initRecycler creates here.
     */
    override fun initView() {
        stateLayout.setOnReloadListener(this)
        setupTitle(resources.getString(R.string.order_detail))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mOrderHistoryAdapter = OrderHistoryAdapter(arrayListOf(), this)
        mOrderHistoryAdapter!!.listener = this
        iv_edit_payment.click(this)
        iv_edit_address.click(this)
        tv_review_coupons.click(this)
        iv_delete.click(this)
        ll_order_info.click(this)
        tl_package.addOnTabSelectedListener(this)
        initRecycler()
        tv_cancel_order.click(this)
        bt_track.click(this)
    }

    private fun initRecycler() {
        mProductItemAdapter = ProductItemAdapter(this)
        rc_shop_list.layoutManager = LinearLayoutManager(this)
        rc_shop_list.adapter = mProductItemAdapter
    }

    /**
     * Starts or restarts a load. It shows the loading view, rereads the intent extras, empties the
     * goods list and requests the order. onReload and onTryAgain also call it after an error.
     */
    override fun initData() {
        stateLayout.showLoadingView()
        orderSn = intent.getStringExtra(ORDER_SN)
        isFromPush = intent.getBooleanExtra("from_push",false)
        mProductItemAdapter?.clearData()
        if (orderSn != null) {
            // No request is made when the intent has no order number, so the screen stays on the
            // loading view.
            mOrderDetailActivityPresenter.getOrderDetailData(this, orderSn!!, 1)
        }
        // A parse failure is only logged. mAccountInfo keeps whatever value it had before.
        if (AppUtils.getAccountInfo().isNotEmpty())
            try {
                mAccountInfo = mGson.fromJson<AccountInfoBean>(AppUtils.getAccountInfo(), AccountInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * 待支付订单剩余的倒计时秒数
     */
    private var time = -1

    /**
     * Splits a number of seconds into days, hours, minutes and seconds. For example, 90061 gives 1
     * day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 1 second, shown as "1D 01:01:01". Days are
     * not padded.
     */
    fun format(time: Int): String {
        val second = time % 60
        val mm = time / 60 % 60
        val hh = time / 3600 % 24
        val dd = time / 86400
        return dd.toString() + "D " + addZero(hh.toString()) + ":" + addZero(mm.toString()) + ":" + addZero(second.toString())
    }

    /**
     * Pads only single-character strings, so "7" becomes "07" and "12" stays unchanged.
     */
    private fun addZero(str: String): String {
        return if (str.length == 1) "0" + str else str
    }

    /**
     * Drives the unpaid countdown. Each message shows the current value of time, decrements it,
     * and posts the next message one second later until time drops below zero. Starting with time
     * = 2, it shows 2, 1 and 0, then stops. It is made nullable so onDestroy can drop it.
     */
    private var mHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message?) {
            tv_timer.text = format(time)
            time--
            if (time < 0) {
                // Clears any other queued tick, so no further message runs once the count is
                // exhausted.
                removeCallbacksAndMessages(null)
            } else {
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    /**
     * Used for history entries that act as links. The entry at this index is cast to String, so
     * the adapter has to report link positions here.
     */
    override fun onButtonClick(v: View?, buttonIndex: Int) {
        val url = mOrderHistoryAdapter!!.list[buttonIndex] as String
        jumpH5(this, url)
    }

    /**
     * Used for history entries that are goods. The entry at this index is cast to OrderGood and
     * opened the same way as an item in the goods list.
     */
    override fun onItemClick(v: View?, itemIndex: Int) {
        val good = mOrderHistoryAdapter!!.list[itemIndex] as OrderGood
        jumpNativeProduct(URLManager.getImageUrl(good.goodsThumb), good.goodsId, if (good.goodsThumb.contains("s330")) 1 else 0)
    }

    /**
     * Fills the order summary from a freshly loaded order. Status 1 gets the countdown and the
     * edit icons. It also sets the pay, review, buy-again, confirm and tracking views that
     * showOrHideBottomContainer later reads to decide whether the bottom bar shows.
     */
    @SuppressLint("SetTextI18n")
    private fun showOrderInfo(data: MultOrderDetailBean) {
        when (data.orderDetail.orderStatusNumber) {
            1 -> {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val orderTime = format.parse(data.orderDetail.orderDate)
                time = data.orderDetail.countdown

                //倒计时为负数时按0处理，不显示时间
                time = max(0,time)

                // The timer starts only for a positive countdown. A value of 0, including a
                // negative value clamped above, hides the timer text but keeps the time container
                // visible.
                if (time > 0) {
                    tv_timer.visibility = View.VISIBLE
                    mHandler?.sendEmptyMessageDelayed(1, 1000)
                } else {
                    tv_timer.visibility = View.GONE
                }
                ll_time_container.visibility = View.VISIBLE
                iv_edit_payment.visibility = View.VISIBLE
                iv_edit_address.visibility = View.VISIBLE
            }
            else -> {
                ll_time_container.visibility = View.GONE
                iv_edit_payment.visibility = View.GONE
                iv_edit_address.visibility = View.GONE
            }
        }

        // Both titles are formatted with an empty argument. The order number and date themselves
        // go into tv_order_sn and tv_order_date below.
        tv_order_title.text = String.format(resources.getString(R.string.order_num_id), "")
        tv_date_title.text = String.format(resources.getString(R.string.order_date), "")
        tv_order_sn.text = data.orderDetail.orderSn
        tv_order_date.text = data.orderDetail.orderDate
        showAddress(data.shippingAddress)
        tv_order_payment_value.text = data.orderDetail.paymentMethod

        // Joins the method and fee, for example "Standard" and "5.00" become "Standard (5.00)".
        tv_order_shipping_value.text = data.orderDetail.shippingMethod + " (" + data.orderDetail.shippingFee + ")"
        tv_order_email_value.text = data.orderDetail.email
        tv_order_status.text = data.orderDetail.orderStatus.toString()
        tv_order_status.setTextColor(resources.getColor(getStatusColor(data.orderDetail.orderStatusNumber)))

        // Before any tab is chosen, the list shows the goods of the first package in orderGoods.
        // This indexes orderGoods[0], so an empty orderGoods would throw here.
        mProductItemAdapter!!.connectUrl = data.contactJumpUrl
        mProductItemAdapter?.clearData()
        mProductItemAdapter?.addDataAll(data.orderGoods[0].goods)
        mProductItemAdapter?.notifyDataSetChanged()
        // Builds the sub-total label from the item count. With 1 item it is the sub_total text,
        // "(1", the singular item string and ")". With 3 items it uses "(3" and the plural string.
        tv_sub_total.text = StringBuilder().append(resources.getString(R.string.sub_total)).append('(').append(data.orderDetail.goodsTotalNum.toString()).append(if (data.orderDetail.goodsTotalNum > 1) getString(R.string.items) else getString(R.string.item)).append(")").toString()
        tv_sub_total_value.text = data.orderDetail.goodsAmount
        tv_ship_charge_value.text = data.orderDetail.shippingFee
        tv_coupon_price_value.text = data.orderDetail.couponAmount
        tv_total_price_value.text = data.orderDetail.orderAmount
        bt_review.visibility = if (data.orderDetail.isPreview) View.VISIBLE else View.GONE
        bt_buy_again.visibility = if (data.orderDetail.isBuyAgain) View.VISIBLE else View.GONE
        if (data.isShowReturnButton) {
            ll_product_return.visibility = View.VISIBLE
        }
        if (data.isShowExchangeButton) {
            ll_product_exchange.visibility = View.VISIBLE
            exchange_seprator.visibility = View.VISIBLE
        }
        // The confirm button follows the first package's isConfirm flag, not a flag of the whole
        // order.
        if (data.orderGoods[0].isConfirm) {
            tv_confirm.visibility = View.VISIBLE
        } else {
            tv_confirm.visibility = View.GONE
        }

        // The review-coupons banner follows the same isPreview flag as bt_review. The delete icon
        // in onClick hides it until the next load.
        review_coupons_container.visibility = if (data.orderDetail.isPreview) View.VISIBLE else View.GONE
        showPayInfo(data)

        showOrderTip(data)

        if (data.bannerMsg.isNotEmpty()) {
            ll_state_container.visibility = View.VISIBLE
            tv_state.text = data.bannerMsg
        } else {
            ll_state_container.visibility = View.GONE
        }

        // Status 3 shows both the tracking link and the track button. Status 5 shows only the
        // link. initPackageData applies the same rule per package.
        if (data.orderDetail.orderStatusNumber == 3 ||
                data.orderDetail.orderStatusNumber == 5) {
            tv_tracking.visibility = View.VISIBLE
        } else {
            tv_tracking.visibility = View.GONE
        }
        if (data.orderDetail.orderStatusNumber == 3) {
            bt_track.visibility = View.VISIBLE
        } else {
            bt_track.visibility = View.GONE
        }
    }

    /**
     * Sets the cancel button from the order status. Status 4 hides it while orderCancelStatus is 1
     * or 2, status 1 always shows it, and status 2 also hides the bottom bar.
     * showOrHideBottomContainer runs afterwards in onGetOrderDetailSuccess and sets the bar's
     * final visibility.
     */
    private fun showOrderTip(data: MultOrderDetailBean) {
        when (data.orderDetail.orderStatusNumber) {
            4 -> {
                if (data.orderDetail.orderCancelStatus == 1 || data.orderDetail.orderCancelStatus == 2) {
                    tv_cancel_order.visibility = View.GONE
                } else {
                    tv_cancel_order.visibility = View.VISIBLE
                }
            }
            1 -> {
                tv_cancel_order.visibility = View.VISIBLE
            }
            2 -> {
                bottom_container.visibility = View.GONE
                tv_cancel_order.visibility = View.GONE
            }
            else -> {
                tv_cancel_order.visibility = View.GONE
            }
        }
    }

    /**
     * Joins the address parts with " ," and then collapses empty parts. The regex matches a comma,
     * any run of whitespace, '|' or ',' characters, and a final comma, and replaces the whole run
     * with one comma. For example "A , ,5", from an empty signBuilding, becomes "A ,5". A null
     * city or province becomes an empty part first.
     */
    private fun showAddress(data: ShippingAddress1) {
        tv_name.text = data.consignee
        tv_number.text = data.tel
        tv_city.text = ("" + data.address + " ," + data.signBuilding + " ," + data.houseNo + " ,"
                + (data.cityText ?: "") + " ," + (data.provinceStr ?: "") + " ," + data.countryName + " ,"
                + data.zipcode)
                .replace(",[\\s|,]*\\,".toRegex(), ",")
    }

    /**
     * Every call first hides the ticket and bank-transfer views and shows the pay button, so
     * nothing from a previous load remains. Types 0 to 3 then hide the pay button again, and any
     * other type keeps it.
     */
    private fun showPayInfo(data: MultOrderDetailBean) {
        tv_get_ticket.visibility = View.GONE
        layout_order_bank_transfer.visibility = View.GONE
        tv_pay.visibility = View.VISIBLE
        when (data.orderPayInfo.type) {
            0 -> {
                tv_pay.visibility = View.GONE
            }
            1 -> {
                tv_pay.visibility = View.GONE
                // Types 1 and 2 show the ticket button with different labels, and only when there
                // is payHtml to open. goToPay then opens that payHtml.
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
                // The bank rows are cleared before rebuilding so that a reload does not stack
                // duplicate rows.
                ll_bank_transfer_content.removeAllViews()
                val bankTransferPayParams = data.orderPayInfo.bankTransferPayParams
                if (bankTransferPayParams != null) {
                    BankTransferItemView(this).apply {
                        setAttrValue(resources.getString(R.string.account_holder), bankTransferPayParams.accountHolder)
                        ll_bank_transfer_content.addView(this)
                    }
                    BankTransferItemView(this).apply {
                        setAttrValue(resources.getString(R.string.bank_transfer_bank), bankTransferPayParams.bank)
                        ll_bank_transfer_content.addView(this)
                    }
                    BankTransferItemView(this).apply {
                        setAttrValue(resources.getString(R.string.bank_transfer_city), bankTransferPayParams.city)
                        ll_bank_transfer_content.addView(this)
                    }
                    BankTransferItemView(this).apply {
                        setAttrValue(resources.getString(R.string.bank_transfer_account),
                                bankTransferPayParams.bankAccountNumber)
                        ll_bank_transfer_content.addView(this)
                    }
                    // The IBAN row is the only optional row. It is added only when the response
                    // carries one.
                    val iban = bankTransferPayParams.iban
                    if (iban != null) {
                        BankTransferItemView(this).apply {
                            setAttrValue(resources.getString(R.string.bank_transfer_iban), iban)
                            ll_bank_transfer_content.addView(this)
                        }
                    }
                    BankTransferItemView(this).apply {
                        setAttrValue(resources.getString(R.string.bank_transfer_swift_code), bankTransferPayParams.swiftCode)
                        ll_bank_transfer_content.addView(this)
                    }
                    BankTransferItemView(this).apply {
                        setAttrValue(resources.getString(R.string.bank_transfer_reference),
                                bankTransferPayParams.paymentReference)
                        ll_bank_transfer_content.addView(this)
                    }
                    // Both tip texts take the payment reference as their format argument.
                    tv_bank_transfer_tip_1.text = String.format(resources.getString(R.string.bank_transfer_tip_1),
                            bankTransferPayParams.paymentReference)
                    tv_bank_transfer_tip_2.text = String.format(resources.getString(R.string.bank_transfer_tip_2),
                            bankTransferPayParams.paymentReference)
                }
            }
        }


    }

    override fun onTabReselected(p0: TabLayout.Tab?) {

    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {

    }

    /**
     * Each package tab shows that package's goods; the last tab shows the return history list. The same
     * RecyclerView is used for both and its adapter is swapped here.
     */
    override fun onTabSelected(p0: TabLayout.Tab?) {
        if (p0 == null) {
            throw NullPointerException()
        }
        // Positions below orderGoods.size are package tabs, and the remaining position, added last
        // in setTabLayout, is the history tab. For example, with 2 packages, tabs 0 and 1 show
        // goods and tab 2 shows history. With no loaded order every position counts as history.
        if (p0.position < (mOrderInfo?.orderGoods?.size ?: 0)) {
            Analytics.event.push(EventData.eventType.ORDERDETAIL_ITEMSORDERED)
            ll_tracking.visibility = View.VISIBLE
            initPackageData(p0)
            rc_shop_list.adapter = mProductItemAdapter
            mProductItemAdapter!!.notifyDataSetChanged()
            ll_bottom_order.visibility = View.VISIBLE
        } else {
            Analytics.event.push(EventData.eventType.ORDERDETAIL_RETURNHISTORY)
            ll_bottom_order.visibility = View.GONE
            ll_tracking.visibility = View.GONE
            rc_shop_list.adapter = mOrderHistoryAdapter
            mOrderHistoryAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Uses the tab position as an index into orderGoods. It only runs for package tabs, which
     * line up with orderGoods by index.
     */
    private fun initPackageData(p0: TabLayout.Tab?) {
        if (mOrderInfo != null) {
            val data = mOrderInfo!!
            data.orderGoods.let { orderGood ->
                if (p0 == null) {
                    throw NullPointerException()
                }
                if (data.orderGoods[p0.position].orderStatusNumber == 3 || data.orderGoods[p0.position].orderStatusNumber == 5) {
                    tv_tracking.visibility = View.VISIBLE
                } else {
                    tv_tracking.visibility = View.GONE
                }
                if (data.orderGoods[p0.position].orderStatusNumber == 3) {
                    bt_track.visibility = View.VISIBLE
                } else {
                    bt_track.visibility = View.GONE
                }
                // The shared product adapter's data is replaced, so switching tabs changes what
                // the first-package view from showOrderInfo was showing.
                val good = orderGood[p0.position]
                mProductItemAdapter?.datas?.clear()
                mProductItemAdapter?.datas?.addAll(good.goods)
                mProductItemAdapter?.notifyDataSetChanged()
                tv_order_status.text = good.orderStatus.toString()
                tv_order_status.setTextColor(resources.getColor(getStatusColor(good.orderStatusNumber)))
            }
        }
    }

    /**
     * The response is stored before the dialog opens, so later cancel taps skip the request.
     */
    override fun onGetCancelReasonSuccess(response: CancelReasonResponse) {
        mCancelReasonResponse = response
        showSelectReasonDialog(response)
    }

    /**
     * The success view is shown here to remove the overlay that onClick put up before the request.
     */
    override fun onGetCancelReasonFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Opens the reason picker for the current status. Unpaid orders (status 1) list the unpaid
     * reasons and cancel right away. Other statuses list the paid reasons and hand off to
     * CancelOrderActivity. The click callback reads the chosen index from the clicked view's tag.
     */
    private fun showSelectReasonDialog(response: CancelReasonResponse) {
        val dialog = BottomDialog()
        dialog.setListener(object : BottomDialog.BottomButtonClickListener {
            override fun onBottomButtonClicked(v: View?) {
                Analytics.event.push(EventData.eventType.CANCELBOX_CANCELREASON)
                if (mOrderInfo!!.orderDetail.orderStatusNumber == 1) {
                    Analytics.event.push(EventData.eventType.ORDERDETAIL_CANCELBOXSUBMIT)
                    stateLayout.showLoadingViewAbove()
                    // The tag is used as an index into unpaid, matching the array placed in the
                    // bundle for status 1 below.
                    mOrderDetailActivityPresenter.cancelOrder(orderSn!!, response.unpaid[v!!.tag as Int].key.toString(), this@OrderDetailActivity)
                } else {
                    Analytics.event.push(EventData.eventType.ORDERDETAIL_CANCELBOXCONFIRM)
                    // For paid orders the cancellation is not sent from here. The order number,
                    // paid reasons, chosen index and payment id go to CancelOrderActivity instead.
                    val intent = Intent(this@OrderDetailActivity, CancelOrderActivity::class.java)
                    intent.putExtra(CancelOrderActivity.KEY_ORDER_NUMBER, orderSn)
                    intent.putParcelableArrayListExtra(CancelOrderActivity.KEY_CANCEL_REASON, response.paid)
                    intent.putExtra(CancelOrderActivity.KEY_PHONE_NUMBER, "")
                    intent.putExtra(CancelOrderActivity.KEY_SELECT, v!!.tag as Int)
                    intent.putExtra(CancelOrderActivity.KEY_PAYMENT, mOrderInfo!!.orderPayInfo.paymentId)
                    startActivity(intent)
                }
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

        // -1 means no reason is preselected, the same value showEditPaymentDialog passes when no
        // payment matches.
        bundle.putInt("selected", -1)
        dialog.arguments = bundle
        stateLayout.showSuccessView()
        dialog.show(supportFragmentManager, "unpaid_reason")
    }

    /**
     * Only a failed order load switches to the error view. Its reload calls onReload and then
     * initData.
     */
    override fun onGetOrderDetailError(msg: String) {
        stateLayout.showErrorView()
    }

    override fun onGetBuyAgainError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Status 0 and status 2 both go to the cart, and 2 also warns that some items are out of
     * stock. Status 1 only shows the out-of-stock toast and stays here. Any other status does
     * nothing beyond hiding the loading overlay.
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
     * The bag refresh event is posted before MainActivity starts, so the bag screen is told to
     * reload when it receives it. The "TAG" extra selects which fragment MainActivity shows.
     */
    private fun goToCart() {
        EventBus.getDefault().post(MessageEvent("Refresh_bag"))
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("TAG", "tag_fragment_bag")
        startActivity(intent)
    }

    override fun onCancel() {
    }

    override fun onSure() {
    }

    /**
     * Runs on the main thread for OrderRefreshEvent posts carrying "Refresh_order_info", including
     * those posted by this activity's own cancel, confirm and payment callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderInfo(message: OrderRefreshEvent) {
        if (message.message.equals("Refresh_order_info")) {
            stateLayout.showLoadingViewAbove()
            // Pending ticks are removed before the reload, because showOrderInfo posts a new tick.
            // Without this, two chains would each decrement time, making the count drop two
            // seconds per second.
            mHandler?.removeCallbacksAndMessages(null)
            mProductItemAdapter?.clearData()
            if (orderSn != null) {
                mOrderDetailActivityPresenter.getOrderDetailData(this, orderSn!!, 1)
            }
        }
    }

    /**
     * Both retry paths repeat the full initial load through initData.
     */
    override fun onTryAgain() {
        initData()
    }

    override fun onReload() {
        initData()
    }

    /**
     * Registers the remaining click targets. Items in the goods list open the product page through
     * jumpNativeProduct.
     */
    override fun initEvent() {
        ll_contact_us.click(this)
        tv_get_ticket.click(this)
        tv_tracking.click(this)
        tv_pay.click(this)
        tv_get_ticket.click(this)
        bt_review.click(this)
        ll_product_return.click(this)
        ll_product_exchange.click(this)
        tv_confirm.click(this)
        bt_buy_again.click(this)
        mProductItemAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<OrderGood> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, o: OrderGood, position: Int) {
                // isRectangle is 1 when the thumbnail path contains "s330" and 0 otherwise.
                // onItemClick applies the same test for history goods.
                jumpNativeProduct(URLManager.getImageUrl(o.goodsThumb),
                        o.goodsId, if (o.goodsThumb.contains("s330")) 1 else 0)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, o: OrderGood, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * Opens the native product page. The catId parameter receives the goods id from both callers.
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
     * The component must inject mOrderDetailActivityPresenter before it is returned, because the
     * property is lateinit. If mainComponent is null, no injection happens and reading it throws.
     */
    override fun initInjector(): OrderDetailActivityPresenter {
        mainComponent?.plus(ActivityModule(this))?.inject(this)

        return mOrderDetailActivityPresenter
    }

    override fun onCreateToolbarLayout(inflater: LayoutInflater): ViewGroup {
        val toolbarLayout = inflater.inflate(R.layout.activity_order_list_root, null) as ViewGroup
        return toolbarLayout
    }

    /**
     * Handles every click target registered in initView and initEvent. Actions that need the
     * server show the loading overlay first, and the matching success or failure callback removes
     * it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_contact_us -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_SUPPORT)
                // Nothing happens when the account info could not be loaded in initData.
                mAccountInfo?.let {
                    val intent = Intent(this, SupportActivity::class.java)
                    intent.putExtra("key_user_info", it)
                    startActivity(intent)
                }
            }

            R.id.tv_tracking, R.id.bt_track -> {
                mOrderInfo?.let {
                    // The tracking event is labelled with the status name from getStatusName, for
                    // example "shipped" for status 3.
                    Analytics.event.push(EventData.eventType.ORDERDETAIL_TRACKING) {
                        EventData().apply { put(EventData.param.EVENT_LABEL, getStatusName(it.orderDetail.orderStatusNumber)) }.done()
                    }
                    TrackingActivity.start(this, it.orderDetail.orderSn)
                }
            }
            R.id.tv_pay, R.id.tv_get_ticket -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_PAY)
                Analytics.push(EventData.eventType.EVENT_PURCHASE)

                if(isFromPush == true){
                    //提醒支付的push点击后，点击支付按钮
                    Analytics.event.push(EventData.eventType.PUSH_PAYMENT_REMINDER_PAY)
                }

                // Pay taps do nothing until an order has loaded.
                if (mOrderInfo != null) {
                    val data = mOrderInfo!!
                    // For paymentId "190", the payment list is fetched first and the edit-payment
                    // dialog is shown with editPaymentType 2 instead of paying directly. Every
                    // other payment id goes straight to goToPay.
                    if (data.orderPayInfo.paymentId == "190") {

                        stateLayout.showLoadingViewAbove()
                        editPaymentType = 2
                        //调用当前支付方式接口
                        mOrderDetailActivityPresenter.getOrderPayment(orderSn!!, this)
                        return
                    }

                    goToPay(mOrderInfo!!)

                }
            }


            R.id.iv_edit_address -> {
                //点击切换地址
                stateLayout.showLoadingViewAbove()
                Analytics.event.push(EventData.eventType.ORDERDETAIL_EDITADDRESS)
                mOrderDetailActivityPresenter.getOrderAddress(this, orderSn!!)
            }
            // editPaymentType 1 opens the same payment dialog as an edit, without the
            // "is_apply_pay" flag.
            R.id.iv_edit_payment -> {
                //点击切换支付方式
                stateLayout.showLoadingViewAbove()
                Analytics.event.push(EventData.eventType.ORDERDETAIL_EDITPAYMENT)
                editPaymentType = 1
                mOrderDetailActivityPresenter.getOrderPayment(orderSn!!, this)
            }
            R.id.tv_cancel_order -> {
                stateLayout.showLoadingViewAbove()
                // Both branches show the loading overlay. The cached path removes it again inside
                // showSelectReasonDialog.
                if (mCancelReasonResponse == null) {
                    mOrderDetailActivityPresenter.getCancelReson(this)
                } else {
                    showSelectReasonDialog(mCancelReasonResponse!!)
                }
            }
            R.id.bt_review, R.id.tv_review_coupons -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_REVIEW)
                orderSn?.let {
                    AppUtils.jumpH5(this, ("order_comment.php?order_sn=" + it))
                }
            }
            R.id.iv_delete -> {
                review_coupons_container.visibility = View.GONE
            }
            R.id.ll_order_info -> {
                // Toggles the extra order info and rotates the arrow 0 to 180 degrees on open and
                // back on close, over 200 ms.
                if (ll_info_container.visibility == View.GONE) {
                    ll_info_container.visibility = View.VISIBLE
                    startRotate(iv_order_hide, 0f, 180f)
                } else {
                    ll_info_container.visibility = View.GONE
                    startRotate(iv_order_hide, 180f, 0f)
                }

            }
            R.id.ll_product_exchange ->{
                jumpH5(this,getString(this,R.string.product_exchange_url))
            }
            // The return page URL comes from the loaded order. An empty URL makes jumpH5 open the
            // home screen instead.
            R.id.ll_product_return -> {
                mOrderInfo?.let {
                    val h5url = it.returnJumpUrl
                    jumpH5(this,h5url)
                }
            }
            R.id.tv_confirm -> {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_CONFIRM)
                showConfirmDialog(true)
            }
            // The result arrives in onGetBuyAgainSuccess or onGetBuyAgainError, and both remove
            // the overlay.
            R.id.bt_buy_again -> {
                stateLayout.showLoadingViewAbove()
                mOrderDetailActivityPresenter.getBuyAgainData(this, orderSn!!)
            }
        }
    }

    /**
     * Animates the view's rotation property between the two angles. A null view is ignored.
     */
    private fun startRotate(view: View?, from: Float, to: Float) {
        view?.let {
            val rotateView = ObjectAnimator.ofFloat(it, "rotation", from, to)
            rotateView.duration = 200
            rotateView.start()
        }
    }

    /**
     * Asks for receipt confirmation. The ConfirmDialog OnCancelListener carries the confirm
     * action: it sends the request, dismisses, and shows the loading overlay until
     * onConfirmSuccess or onConfirmError. The other callback only dismisses the dialog.
     */
    private fun showConfirmDialog(isMainOrder: Boolean) {
        val confirmDialog = ConfirmDialog.newInstance()
        confirmDialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
            override fun callBack(channel: String) {
                confirmDialog.dismiss()
            }
        })
        confirmDialog.setOnCancelListener(object : ConfirmDialog.OnCancelListener {
            override fun onCancel() {
                //确定
                Analytics.event.push(EventData.eventType.BOXCONFIRM_CONFIRM)
                mOrderDetailActivityPresenter.confirmOrder(this@OrderDetailActivity, orderSn!!, isMainOrder)
                confirmDialog.dismiss()
                stateLayout.showLoadingViewAbove()
            }
        })
        // The negative button gets the cancel text and the positive one the confirm text.
        confirmDialog.show(this, getString(R.string.confirm_msg), true, true, getString(R.string.cancel), getString(R.string.confirm))
    }

    /**
     * A non-empty URL opens WebActivity. A null or empty URL falls back to MainActivity on its
     * home fragment. NEW_TASK is added when the context is not an Activity, because starting an
     * activity from a non-Activity context requires it.
     */
    fun jumpH5(context: Context, url: String?) {
        val intent = if (!url.isNullOrEmpty()) {
            Intent(context, WebActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(Web.WEB_URL, url)
            }
        } else {
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("TAG", "tag_fragment_home_native")
            }

        }
        context.startActivity(intent)
    }

    private fun showTipsDialog() {
        val confirmDialog = ConfirmDialog.newInstance()
        val contactUs = getString(R.string.contact_us)
        val returnPolicy = getString(R.string.return_policy)
        val contentEndWithReturnPolicyStr = getString(this,R.string.product_return_notice).replace(("#1#"),"<u><a href='${mOrderInfo?.policyJumpUrl}'>"+returnPolicy+"</a></u>")

        val contentEndWithContactUsStr = contentEndWithReturnPolicyStr.replace(("#2#"),"<u><a href='${mOrderInfo?.contactJumpUrl}'>"+contactUs+"</a></u>")

        confirmDialog.show(this, contentEndWithContactUsStr, true,
                false, getString(R.string.ok), "", getString(R.string.return_title))
    }

    /**
     * Records which action opened the payment dialog. 1 means the edit icon and 2 means the pay
     * button for paymentId "190". showEditPaymentDialog reads it when building the dialog
     * arguments.
     */
    private var editPaymentType: Int = 1

    /**
     * Chooses the payment screen from orderPayInfo.type. Type 4 opens the native card screen when
     * creditCardParams.type is 7, or the card URL in a web view otherwise. Type 5 opens
     * GooglePaymentActivity. Any other type loads payHtml in a web view.
     */
    @Suppress("DEPRECATION")
    private fun goToPay(data: MultOrderDetailBean) {
        when (data.orderPayInfo.type) {
            4 -> {
                if (data.orderPayInfo.creditCardParams.type == 7) {
                    val creditIntent = Intent(this, CreditPayActivity::class.java)
                    creditIntent.putExtra("order_sn", data.orderDetail.orderSn)
                    if(isFromPush == true){
                        creditIntent.putExtra("from_push",true)
                    }
                    startActivity(creditIntent)
                } else {
                    goToH5Pay(data.orderPayInfo.creditCardParams.url, true)
                }

            }

            5 -> {
                val googlePayIntent = Intent(this, GooglePaymentActivity::class.java)
                googlePayIntent.putExtra("order_sn", data.orderDetail.orderSn)
                if(isFromPush == true){
                    googlePayIntent.putExtra("from_push",true)
                }
                startActivity(googlePayIntent)

            }

            else ->{
                goToH5Pay(data.orderPayInfo.payHtml, false)
            }
        }

    }

    /**
     * Opens the payment page with a GET request and a title bar. The "is_mexico" extra is true
     * only on the card-URL path from goToPay, and "from_push" is copied when set.
     */
    private fun goToH5Pay(payHtml: String?, isMexioCredit: Boolean) {
        val intent = Intent(this, WebWithTitleBarActivity::class.java)
        intent.putExtra(Web.WEB_URL, payHtml)
        intent.putExtra(Web.WEB_METHOD, "GET")
        intent.putExtra(Web.HAS_TITLE, true)
        intent.putExtra("is_mexico", isMexioCredit)
        intent.putExtra("from", "order_page")
        if(isFromPush == true){
            intent.putExtra("from_push",true)
        }
        startActivity(intent)
    }

    /**
     * The handler is cleared after super.onDestroy and then set to null, so no queued tick runs
     * against destroyed views, and later mHandler?. calls do nothing.
     */
    override fun onDestroy() {
        Analytics.event.push(EventData.eventType.ORDERDETAIL_BACK)
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    /**
     * The single-order bean callback is not used by this screen. Results arrive through the
     * MultOrderDetailBean overload.
     */
    override fun onGetOrderDetailSuccess(data: OrderDetailBean) {}

    override fun onGetOrderDetailSuccess(data: MultOrderDetailBean) {
        // A split order is shown by MultOrderDetailActivity instead. This screen opens it with the
        // same order number and finishes without storing the data.
        if (data.orderDetail.isDisassemble) {
            val intent = Intent(this, MultOrderDetailActivity::class.java).apply {
                putExtra(ORDER_SN, data.orderDetail.orderSn)
            }
            startActivity(intent)
            finish()
        } else {
            // The order must be stored first, and the bottom bar must be decided last, because
            // showOrHideBottomContainer reads the button visibilities that showOrderInfo and
            // showPayInfo set.
            mOrderInfo = data
            showOrderInfo(data)
            setTabLayout(data)
            showOrderHistory(data)
            showOrHideBottomContainer()
            stateLayout.showSuccessView()
        }
    }

    /**
     * The bottom bar is shown when at least one of its five buttons is visible and hidden
     * otherwise. This overrides the status-2 hide in showOrderTip whenever one of those buttons is
     * visible.
     */
    private fun showOrHideBottomContainer() {
        if (tv_confirm.visibility == View.VISIBLE ||
                bt_review.visibility == View.VISIBLE ||
                tv_pay.visibility == View.VISIBLE ||
                bt_track.visibility == View.VISIBLE ||
                bt_buy_again.visibility == View.VISIBLE) {
            bottom_container.visibility = View.VISIBLE
        } else {
            bottom_container.visibility = View.GONE
        }
    }

    /**
     * Tabs appear only when there are returned goods: one tab per package and one history tab at
     * the end. Without returned goods the whole tab bar is hidden and the list keeps showing the
     * first package.
     */
    private fun setTabLayout(data: MultOrderDetailBean) {
        if (data.returnGoods == null || data.returnGoods.goods.isEmpty()) {
            tl_package.visibility = View.GONE
            return
        }
        tl_package.visibility = View.VISIBLE
        // Existing tabs are removed so that a refresh does not append a second set.
        tl_package.removeAllTabs()
        for (i in 0 until data.orderGoods.size) {
            val newTab = tl_package.newTab()
            newTab.text = String.format(getString(R.string.item_order)).toString()
            tl_package.addTab(newTab)
        }
        val historyTab = tl_package.newTab()
        historyTab.text = getString(R.string.return_history)
        tl_package.addTab(historyTab)


    }

    /**
     * Flattens the returned goods into one list. Each good's flowId entries come first, then its
     * return-flow URL, so a good with two flow ids adds three entries. onButtonClick and
     * onItemClick cast entries by position.
     */
    private fun showOrderHistory(data: MultOrderDetailBean) {
        //每件退货商品后面紧跟它的退货流程链接
        val tmp = arrayListOf<Any>()
        for (good in data.returnGoods?.goods.orEmpty()) {
            for (flowId in good.flowId) {
                tmp.add(flowId)
            }
            tmp.add(good.returnFlowJumpUrl)
        }
        // The list is updated without a notify call. onTabSelected notifies when the history tab
        // is shown.
        mOrderHistoryAdapter!!.list.clear()
        mOrderHistoryAdapter!!.list.addAll(tmp)
    }

    /**
     * The countdown stops immediately, and the refresh event reloads the order in its new state.
     */
    override fun cancelOrderSuccess(response: CancelOrderResponse) {
        stateLayout.showSuccessView()
        mHandler!!.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
    }

    override fun cancelOrderFailed(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()
    }


    override fun getOrderPaymentSuccess(response: PaymentResponse) {
        showEditPaymentDialog(response)
    }

    /**
     * Opens the payment chooser. oldSelect is the position of the order's current paymentId, or -1
     * if it is not listed. Choosing the current method goes straight to goToPay, and choosing
     * another one updates the order first.
     */
    private fun showEditPaymentDialog(response: PaymentResponse) {
        var oldSelect = -1
        for (i in 0 until response.payments.size) {
            if (response.payments[i].payment_id == mOrderInfo!!.orderPayInfo.paymentId) {
                oldSelect = i
                break
            }
        }
        val dialog = BottomEditPaymentDialog()
        dialog.setListener(object : BottomEditPaymentDialog.BottomButtonClickListener {
            override fun onBottomButtonClicked(v: View?) {
                val position = v!!.tag as Int
                if (position != oldSelect) {
                    stateLayout.showLoadingViewAbove()
                    // The clicked view's tag is the chosen position in response.payments.
                    // updateOrderPaymentSuccess then continues the payment.
                    mOrderDetailActivityPresenter.updateOrderPayment(orderSn!!, response.payments[position].payment_id, this@OrderDetailActivity)
                } else {
                    //跳到到支付
                    goToPay(mOrderInfo!!)
                }
            }
        })
        val bundle = Bundle()
        bundle.putString("submit", getString(R.string.pay))
        // The "is_apply_pay" flag is added only when the dialog was opened from the pay button.
        if (editPaymentType == 2) {
            bundle.putBoolean("is_apply_pay", true)
        }
        bundle.putString("title", getString(R.string.edit_payment))
        bundle.putParcelableArrayList("array", response.payments)
        bundle.putInt("selected", oldSelect)
        dialog.arguments = bundle
        stateLayout.showSuccessView()
        dialog.show(supportFragmentManager, "payment")

    }

    /**
     * Stores the new payment on the cached order before paying, so goToPay uses the updated type.
     * The refresh event also reloads the order in the background.
     */
    override fun updateOrderPaymentSuccess(response: UpdatePaymentResponse) {
        stateLayout.showSuccessView()

        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
        mOrderInfo!!.orderPayInfo = response.payment
        // paymentId "220" skips the payment screens and opens PaymentSuccessActivity with status
        // 1. Any other id continues into goToPay.
        if(response.payment.paymentId == "220") {
                if (isFromPush == true) {
                    //点击push，并且成功支付
                    Analytics.event.push(EventData.eventType.PUSH_PAYMENT_REMINDER_PAY_SUCCESS)
                }
                val intent = Intent(this, PaymentSuccessActivity::class.java).apply {
                    putExtra("pay_order_sn", mOrderInfo!!.orderDetail.orderSn)
                    putExtra("pay_status", 1)
                }
                startActivity(intent)
        }else {
            goToPay(mOrderInfo!!)
        }

    }

    override fun updateOrderPaymentFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * After confirmation, the order is refreshed, and the review page opens only when the response
     * carries an order number.
     */
    override fun onConfirmSuccess(response: ConfirmOrderResponse) {
        stateLayout.showSuccessView()
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
        val orderSn = response.orderSn
        orderSn?.let {
            AppUtils.jumpH5(this, ("order_comment.php?order_sn=" + orderSn))
        }
    }

    override fun onConfirmError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    override fun getOrderPaymentFailed(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()
    }

    /**
     * Opens the address screen for this order with the current address, the order number and
     * result flag 6.
     */
    override fun getOrderAddressSuccess(response: ShippingAddress) {
        stateLayout.showSuccessView()
        val intent = Intent(this, ShippingAddressActivity::class.java).apply {
            putExtra("result_flag", 6)
            putExtra("ADDRESS", response)
            putExtra("orderSn", orderSn)
        }
        startActivity(intent)
    }

    override fun getOrderAddressFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    /**
     * Maps statuses 1 to 5 to their color resources. Any other value uses the default text color.
     */
    private fun getStatusColor(orderStatusNumber: Int): Int {
        return when (orderStatusNumber) {
            1 -> R.color.order_waiting_pay_Color
            2 -> R.color.order_cancel_Color
            3 -> R.color.order_shipping_Color
            4 -> R.color.order_process_Color
            5 -> R.color.order_complete_Color
            else -> R.color.text_default_Color
        }
    }

    /**
     * Maps statuses 1 to 5 to the analytics label names. Any other value gives the literal string
     * "null", not a null reference.
     */
    internal fun getStatusName(orderStatusNumber: Int): String {
        return when (orderStatusNumber) {
            1 -> "unpaid"
            2 -> "cancelled"
            3 -> "shipped"
            4 -> "processing"
            5 -> "complete"
            else -> "null"
        }
    }

}
