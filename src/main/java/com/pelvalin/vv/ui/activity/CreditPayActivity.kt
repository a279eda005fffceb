/*
 * Runs the card payment screen for one order. initData reads the order number from the intent and
 * asks the presenter for payment data. onCreditPaySuccess stores that data and fills in the
 * accepted card brands, the billing address and the prices. Pay now checks the card number, the
 * expiry chosen in the date picker popup and the security code, then sends them with the loaded
 * order number. onCreditPayResultSuccess then either opens a web page flagged as a credit payment
 * success or shows a dialog whose message links to an online form.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.google.android.flexbox.FlexboxLayoutManager
import com.pelvalin.datepicker.DatePickerPop
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.CreditPayDataBean
import com.pelvalin.vv.bean.CreditPayResultBean
import com.pelvalin.vv.bean.FinishSelfEvent
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.expansion.webViewUrl
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.CreditPayActivityContract
import com.pelvalin.vv.mvp.presenter.CreditPayActivityPresenter
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.dialog.SecureCodeTipDialog
import com.pelvalin.vv.ui.widget.StateLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_credit_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreditPayActivity : BaseStateMvpActivity<CreditPayActivityPresenter>(), DatePickerPop.OnDateSelectListener, CreditPayActivityContract.View, View.OnClickListener, StateLayout.OnReloadListener {

    @Inject
    lateinit var mCreditPayActivityPresenter: CreditPayActivityPresenter

    private var mDataPicker: DatePickerPop? = null
    /**
     * Set only by onCreditPaySuccess. Until it is set, pay now can pass every check but sends no
     * request.
     */
    private var mCreditPayDataBean: CreditPayDataBean? = null
    private var mShippingAddress: ShippingAddress? = null
    /**
     * The address shown on screen and handed to the address editor. It is the first server billing
     * address, or else the shipping address from the intent, and a returned address replaces it in
     * onActivityResult.
     */
    private var mCurBillingAddress: ShippingAddress? = null
    private var mCardAdapter: CardAdapter? = null
    /**
     * Comes from the intent. It also decides whether confirming the back dialog just finishes or
     * opens the order detail.
     */
    private var orderSn = ""
    /**
     * expirydate_mm and expirydate_yy are written only by onSelect, so both stay null until the
     * user picks a date.
     */
    private var expirydate_mm: String? = null
    private var expirydate_yy: String? = null
    private var credit_number: String? = null
    private var security_code: String? = null
    private var mSecureCodeTipDialog: SecureCodeTipDialog? = null
    /**
     * Passed on to the success web page as its from_push extra.
     */
    private var isFromPush = false //  是否是来自Push

    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_credit_pay, null)
    }

    override fun initView() {
        setupTitle(resources.getString(R.string.payment))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initRecycler()
        initPopWindow()
    }

    /**
     * Both retry paths rerun initData, which reads the intent again and reloads from the server.
     */
    override fun onTryAgain() {
        initData()
    }

    override fun onReload() {
        initData()
    }

    private fun initPopWindow() {
        mDataPicker = DatePickerPop(this)
        mDataPicker?.setOnDateSelectListener(this)
        mSecureCodeTipDialog = SecureCodeTipDialog.newInstance()
    }

    private fun initRecycler() {
        mCardAdapter = CardAdapter(this)
        rc_card.layoutManager = FlexboxLayoutManager(this)
        rc_card.adapter = mCardAdapter
    }

    override fun initData() {
        orderSn = intent.getStringExtra("order_sn")
        isFromPush = intent.getBooleanExtra("from_push", false)
        mShippingAddress = intent.getParcelableExtra("shipping_address")
        // With an empty order number no request is made and the loading view is not shown.
        if (orderSn.isNotEmpty()) {
            stateLayout.showLoadingView()
            mCreditPayActivityPresenter.getCreditPayDat(this, orderSn)
        }
    }

    /**
     * Closes this screen when a FinishSelfEvent with isFinish true is posted, including the one
     * goToOrderDetail posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishSelf(message: FinishSelfEvent) {
        if (message.isFinish) {
            finish()
        }
    }

    override fun initEvent() {
        iv_select_data.setOnClickListener(this)
        iv_secure_code_tip.setOnClickListener(this)
        ll_address_container.setOnClickListener(this)
        tv_pay_now.setOnClickListener(this)
        stateLayout.setOnReloadListener(this)

        // While focused, the security code field is numeric and single-line and the keyboard is
        // shown. On losing focus it switches to multi-line text.
        et_secure_code_input.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                et_secure_code_input.setSingleLine(true)
                et_secure_code_input.inputType = InputType.TYPE_CLASS_NUMBER
                showSoftKeyboard()
            } else {
                et_secure_code_input.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
                et_secure_code_input.setSingleLine(false)
            }
        }
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun initInjector(): CreditPayActivityPresenter {
        // The presenter field is lateinit, so injection here must fill it before it is returned.
        mainComponent?.plus(ActivityModule(this))?.inject(this)
        return mCreditPayActivityPresenter
    }

    override fun onCreditPaySuccess(data: CreditPayDataBean) {
        stateLayout.showSuccessView()
        mCreditPayDataBean = data
        // Each entry is a card brand name that CardAdapter turns into a logo.
        mCardAdapter?.addDataAll(data.acceptOpus)
        mCardAdapter?.notifyDataSetChanged()
        // A non-empty server billing list wins over the intent's shipping address. If both are
        // missing, no address is shown and address taps do nothing.
        if (!data.billingAddress.isEmpty()) {
            mCurBillingAddress = data.billingAddress[0]
            showAddress(data.billingAddress[0])
        } else {
            mShippingAddress?.let {
                mCurBillingAddress = it
                showAddress(it)
            }
        }
        showPrice(data)
    }

    override fun onCreditPayError(msg: String) {
        stateLayout.showErrorView()
        showToast(msg)
    }

    override fun onCreditPayResultSuccess(data: CreditPayResultBean) {
        stateLayout.showSuccessView()
        // Only paymentCode 0 counts as success. Any other code shows the server message in a
        // dialog instead.
        if (data.paymentCode == 0) {
            val intent = Intent(this@CreditPayActivity, WebWithTitleBarActivity::class.java)
            intent.putExtra(Web.WEB_URL, data.url)
            intent.putExtra("payment_code", "credit_pay_success")
            intent.putExtra("from_push", isFromPush)
            startActivity(intent)
            EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
        } else { //  将消息中的##…##替换为在线表单链接
            val confirmDialog = ConfirmDialog.newInstance()
            confirmDialog.show(this, data.message.replace(Regex("##(.*?)##"), "<u><a href='${data.url.webViewUrl}'>${resources.getString(R.string.online_form)}</a></u>"), true, false, resources.getString(R.string.ok), "")
        }
    }

    override fun onCreditPayResultError(msg: String) {
        // The screen returns to the success view instead of the error view, so the entered card
        // details stay on screen.
        stateLayout.showSuccessView()
        showToast(msg)
    }

    private fun showPrice(data: CreditPayDataBean) {
        // The bottom total mirrors the detailed total, and the order number is prefixed with
        // "NO.".
        tv_order_num.text = "NO.${data.order_info.orderSn}"
        tv_sub_total_value.text = data.order_info.goodsAmountExchange
        tv_ship_charge_value.text = data.order_info.shippingFeeExchange
        tv_coupon_price_value.text = data.order_info.bonusExchange
        tv_total_price_value.text = data.order_info.orderAmountExchange
        tv_total_shop.text = tv_total_price_value.text
    }

    private fun showAddress(data: ShippingAddress) {
        tv_name.text = "${data.first_name} ${data.last_name}"
        tv_number.text = data.tel
        // Parts are joined with " ,". For example, address "1 Main St", building "B" and house
        // number "5" give "1 Main St ,B ,5".
        tv_address.text = "${data.address} ,${data.sign_building} ,${data.house_no}"
        tv_city.text = "${data.city_text} ,${data.province_name} ,${data.country_name} ,${data.zipcode}"
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden on every handled click, before the specific action runs.
        hideSoftKeyboard()
        when (v?.id) {
            R.id.iv_select_data -> {
                Analytics.event.push(EventData.eventType.CARD_DATE)
                // Shows the picker only when it is not already showing, so a second tap does not
                // reopen it.
                if (mDataPicker?.isShowing != true) {
                    mDataPicker?.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0)
                }
            }
            R.id.iv_secure_code_tip -> {
                Analytics.event.push(EventData.eventType.CARD_SECUREICON)
                mSecureCodeTipDialog?.show(this)
            }
            R.id.ll_address_container -> {
                mCurBillingAddress?.let {
                    //  埋点（卡信息-修改地址）
                    Analytics.event.push(EventData.eventType.CARD_ADDRESS)
                    // Opens the address editor with request code 5. Its reply is handled in
                    // onActivityResult through result code 100.
                    ShippingAddressActivity.start(this, it, 5)
                }
            }
            R.id.tv_pay_now -> {
                // Builds an EventData that holds the user name under the CARD_NUMBER key and
                // completes it with done.
                Analytics.event.push(EventData.eventType.FILTER_ATTR) {
                    val eventData = EventData()
                    eventData.put(EventData.eventType.CARD_NUMBER, VVApplication.instance.mUserName)
                    eventData.done()
                }
                Analytics.event.push(EventData.eventType.CARD_PAYNOW)
                // Fields are checked in order: card number, then both expiry parts, then security
                // code. The first failure shows a toast, scrolls the form and stops. The security
                // code is trimmed before the check.
                credit_number = et_credit_input.content
                security_code = et_secure_code_input.text.trim().toString()
                if (credit_number.isNullOrEmpty()) {
                    showToast(resources.getString(R.string.please_enter_card_number))
                    sl_root.smoothScrollTo(0, rc_card.bottom)
                    et_credit_input.requestFocus()
                    return
                }
                if (expirydate_mm.isNullOrEmpty() || expirydate_yy.isNullOrEmpty()) {
                    showToast(resources.getString(R.string.please_enter_expire_date))
                    sl_root.smoothScrollTo(0, et_credit_input.bottom)
                    return
                }
                if (security_code.isNullOrEmpty()) {
                    showToast(resources.getString(R.string.please_enter_secure_code))
                    sl_root.smoothScrollTo(0, et_credit_input.bottom)
                    et_secure_code_input.requestFocus()
                    return
                }
                // The request uses the order number from the loaded payment data, not the intent
                // value. The non-null asserts follow from the checks above, which return on null
                // or empty values.
                stateLayout.showLoadingViewAbove()
                mCreditPayDataBean?.let {
                    mCreditPayActivityPresenter.getCreditPayResultData(this, it.order_info.orderSn, credit_number!!, security_code!!, expirydate_mm!!, expirydate_yy!!)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 100 is acted on, whatever the request code was.
        if (resultCode == 100) {
            mCurBillingAddress = data?.getParcelableExtra("ADDRESS")
            mCurBillingAddress?.let {
                showAddress(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // While the date picker is showing, any touch dismisses it and is consumed, so it never
        // reaches the views below.
        if (mDataPicker?.isShowing == true) {
            mDataPicker?.dismiss()
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Back never leaves directly. Choosing No only logs an event and stays, while Yes finishes or
     * goes to the order detail.
     */
    override fun onBackPressed() {
        hideSoftKeyboard()
        val dialog = ConfirmDialog.newInstance()
        dialog.setCancelOnTouchOutSide(false)
        dialog.setOnCancelListener(object : ConfirmDialog.OnCancelListener {
            override fun onCancel() {
                //  埋点（支付-继续支付）
                Analytics.event.push(EventData.eventType.PAYMENT_PAYBACKNO)
            }
        })
        dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
            override fun callBack(channel: String) {
                //  埋点（支付-放弃支付）
                Analytics.event.push(EventData.eventType.PAYMENT_PAYBACKYES)
                if (TextUtils.isEmpty(orderSn)) {
                    finish()
                } else {
                    goToOrderDetail(orderSn)
                }
            }

        })
        // The Yes and No button labels are shown upper-cased.
        dialog.show(this, resources.getString(R.string.you_want_to_cancel_pay), true, true, resources.getString(R.string.yes).toUpperCase(), resources.getString(R.string.no).toUpperCase())
    }

    /**
     * Opens the order detail, then posts FinishSelfEvent so subscribed screens close, then
     * finishes this one.
     */
    private fun goToOrderDetail(order_sn: String) {
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("order_sn", order_sn)
        startActivity(intent)
        //  通知订阅的页面关闭自身
        EventBus.getDefault().post(FinishSelfEvent(true))
        finish()
    }

    override fun onSelect(year: Int, month: Int) {
        // Values are stored as received, without padding, so month 3 is stored as "3", not "03".
        tv_expire_date.text = "$month/$year"
        expirydate_mm = "$month"
        expirydate_yy = "$year"
    }

    /**
     * Intermediate picker changes are ignored. Only the final selection in onSelect is kept.
     */
    override fun onChange(year: Int, month: Int) {
    }

    /**
     * Maps each brand name to the drawable "card_" plus the lower-cased name, so "VISA" looks up
     * card_visa. getIdentifier returns 0 when no such drawable exists.
     */
    inner class CardAdapter(context: Context) : CommonAdapter<String>(context, R.layout.item_card) {
        override fun convert(holder: ViewHolder, t: String, position: Int) {
            val name = t.toLowerCase()
            val resId = resources.getIdentifier("card_$name", "drawable", mContext.packageName)
            holder.getView<ImageView>(R.id.iv_card_name).setImageResource(resId)
        }

    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }
}
