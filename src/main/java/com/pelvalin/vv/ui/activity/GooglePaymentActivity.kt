/*
 * Runs a Google Pay checkout for one order. It reads the order serial from the launching intent,
 * asks the presenter for the order's amounts, and shows the Google Pay button only when the wallet
 * client reports that it is ready. A click builds a payment data request from the order total and
 * currency, and the wallet's answer comes back through onActivityResult. A gateway token is then
 * wrapped into a checkout body and sent through the presenter, and the presenter's callbacks chain
 * from checkout to the pay result. If the result is still pending, a status query starts from the
 * waiting dialog. Each final outcome opens either the result page or the order detail and finishes
 * this screen.
 */
package com.pelvalin.vv.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.Gson
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.CheckOutComBean
import com.pelvalin.vv.bean.CreditPayDataBean
import com.pelvalin.vv.bean.FinishSelfEvent
import com.pelvalin.vv.bean.PayResultBean
import com.pelvalin.vv.bean.PaymentStatusBean
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.google.TrackEvent
import com.pelvalin.vv.mvp.contract.GooglePaymentActivityContract
import com.pelvalin.vv.mvp.presenter.GooglePaymentActivityPresenter
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.dialog.PaymentWaitingDialog
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.wallet.PaymentsUtil

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves both as the MVP view that receives the presenter's callbacks and as the click and reload
 * listener for its own layout.
 */
class GooglePaymentActivity : BaseStateMvpActivity<GooglePaymentActivityPresenter>(), GooglePaymentActivityContract.View, View.OnClickListener, StateLayout.OnReloadListener {

    /**
     * Filled by the inject call in initInjector, which returns this same instance to the base
     * class.
     */
    @Inject
    lateinit var mGooglePaymentActivityPresenter: GooglePaymentActivityPresenter

    /**
     * Read from the "order_sn" extra. While it is null, no order info is requested, no result page
     * or order detail opens, and back confirmation just finishes.
     */
    private var mOrderSn: String? = null

    /**
     * Created in initView. initEvent attaches its confirm callback through a null-safe call, so
     * the callback is set only if initView has already run.
     */
    private var mPaymentWaitingDialog: PaymentWaitingDialog? = null

    private var isReadyToPay: Boolean = false
    /**
     * Used only to parse the stored account info when the contact row is tapped.
     */
    private val mGson = Gson()

    /**
     * Set by onGetOrderInfoSuccess. goToPay does nothing while it is null, so the Google Pay
     * button has no effect until the order info has loaded.
     */
    private var mOrderInfo: CreditPayDataBean? = null

    //是否点击过消息推送，默认为false
    private var isFromPush: Boolean = false

    /**
     * A client for interacting with the Google Pay API.
     */
    lateinit var mPaymentsClient: PaymentsClient


    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_google_pay, null)
    }

    /**
     * The loading overlay shown here stays up until an order info callback replaces it. If there
     * is no order serial, it stays for good.
     */
    override fun initView() {
        mOrderSn = intent.getStringExtra("order_sn")
        isFromPush = intent.getBooleanExtra("from_push", false)
        stateLayout.showLoadingViewAbove()
        stateLayout.setOnReloadListener(this)
        setupTitle(resources.getString(R.string.payment))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Initialize a Google Pay API client.
        mPaymentsClient = PaymentsUtil.createPaymentsClient(this)
        // This must follow the client creation above, because the readiness check reads the
        // lateinit client and would throw if it were still unset.
        possiblyShowGooglePayButton()

        mPaymentWaitingDialog = PaymentWaitingDialog.newInstance()

        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.question)
    }

    /**
     * Button visibility changes only when the readiness task completes without an ApiException. On
     * failure, the layout's own default visibility stays.
     */
    private fun possiblyShowGooglePayButton() {
        val isReadyToPayJson = PaymentsUtil.getIsReadyToPayRequest()
        // JSONObject.length() counts keys, so an object with no keys skips the readiness request
        // entirely.
        if (isReadyToPayJson.length() <= 0) return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        request?.let {
            val task = mPaymentsClient.isReadyToPay(request)
            // The listener is bound to this activity, so Play services drops it if the activity
            // stops before the task finishes.
            task.addOnCompleteListener(this, object : OnCompleteListener<Boolean> {
                override fun onComplete(task: Task<Boolean>) {
                    try {
                        // getResult rethrows the task's failure as ApiException, which the empty
                        // catch below absorbs.
                        val result = task.getResult(ApiException::class.java)
                        // The comparison turns a null result into false.
                        setGooglePayAvailable(result == true)
                    } catch (e: ApiException) {
                    }

                }
            })
        }
    }

    /**
     * Shows the Google Pay button if isReadyToPay returned `true`, otherwise hides it,
     * and tracks which of the two happened.
     *
     * @param available isReadyToPay API response.
     */
    private fun setGooglePayAvailable(available: Boolean) {
        if (available) {
            Analytics.event.push(EventData.eventType.GOOGLEPAY_BTN_VISIBLE)
        } else {
            Analytics.event.push(EventData.eventType.GOOGLEPAY_BTN_INVISIBLE)
        }
        findViewById<View>(R.id.googlepay_button).visibility = if (available) View.VISIBLE else View.GONE
    }

    /**
     * Copies the order's string amounts into the summary rows as they are, with no local
     * formatting.
     */
    private fun showPrice(data: CreditPayDataBean) {
        findViewById<TextView>(R.id.tv_order_id_value).text = data.order_info.orderSn
        findViewById<TextView>(R.id.tv_sub_total_value).text = data.order_info.goodsAmountExchange
        findViewById<TextView>(R.id.tv_ship_charge_value).text = data.order_info.shippingFeeExchange
        findViewById<TextView>(R.id.tv_coupon_price_value).text = data.order_info.bonusExchange
        findViewById<TextView>(R.id.tv_total_price_value).text = data.order_info.orderAmountExchange
    }

    /**
     * Serves the first load as well as both retry paths below. The result arrives in
     * onGetOrderInfoSuccess or onGetOrderInfoError.
     */
    override fun initData() {
        mOrderSn?.let {
            mGooglePaymentActivityPresenter.getOrderInfo(this, it)
        }
    }

    override fun onTryAgain() {
        initData()
    }

    /**
     * Triggered from the error view that onGetOrderInfoError shows.
     */
    override fun onReload() {
        initData()
    }

    override fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_contact_us).click(this)
        findViewById<View>(R.id.googlepay_button).click(this)

        // Confirming the waiting dialog shows the loader and asks for the payment status. The
        // answer lands in onGetPaymentStatusSuccess or onGetPaymentStatusError.
        mPaymentWaitingDialog?.setConfirmCallBack(object : PaymentWaitingDialog.ConfirmCallBack {
            override fun callBack() {
                mOrderSn?.let {
                    stateLayout.showLoadingViewAbove()
                    mGooglePaymentActivityPresenter.getPaymentStatus(this@GooglePaymentActivity, it)
                }
            }
        })
    }

    /**
     * Reached only after a successful checkout, so it first clears the loader that
     * handlePaymentSuccess showed.
     */
    override fun onGetPayResultSuccess(data: PayResultBean) {
        stateLayout.showSuccessView()
        // Note the mapping: status 1 is the success page with label 0, and status 0 is the failed
        // page with label 1. Status 2 means the payment is still processing and opens the waiting
        // dialog. Any other status only hides the loader.
        when (data.status) {
            0 -> {
                goToPaySuccessPage(1)
            }
            1 -> {
                //付款成功
                goToPaySuccessPage(0)
            }
            2 -> {
                //付款已提交，正在处理中
                Analytics.event.push(EventData.eventType.GOOGLEPAY_SHOW_DIALOG)
                // From here the flow continues only when the user confirms the dialog.
                mPaymentWaitingDialog?.show(this)
            }
        }
    }

    /**
     * 付款成功上传付款方式,描述如下：
     * 0：Google pay
     * 1：Google pay + error
     */
    private fun goToPaySuccessPage(status: Int) {
        // The label is the method's status as text, for example "1" for a failed payment.
        Analytics.event.push(EventData.eventType.GOOGLEPAY_RESULT) {
            val eventData = EventData()
            eventData.put(EventData.param.EVENT_LABEL, status.toString())
            eventData.done()
        }
        // Without an order serial, only the analytics events fire and this screen stays open.
        mOrderSn?.let {
            if (isFromPush) {
                Analytics.event.push(EventData.eventType.PUSH_PAYMENT_REMINDER_PAY_SUCCESS)
            }
            val intent = Intent(this, PaymentSuccessActivity::class.java)
            intent.putExtra("pay_order_sn", it)
            intent.putExtra("pay_status", if (status == 0) 1 else 0) // label 0 (Google pay) is a payment made: result page status 1
            startActivity(intent)
            EventBus.getDefault().post(FinishSelfEvent(true))
            finish()
        }

    }

    /**
     * The button was already re-enabled in onActivityResult, so the user can try again after the
     * toast.
     */
    override fun onGetPayResultError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }


    /**
     * Hands the checkout token to the pay result query. The loader stays up until
     * onGetPayResultSuccess or onGetPayResultError.
     */
    override fun onCallCheckOutSuccess(data: CheckOutComBean) {
        mOrderSn?.let {
            mGooglePaymentActivityPresenter.getPayResultData(this, it, data.token)
        }

    }

    /**
     * Clears the loader and leaves the message unused, returning the user to the payment screen.
     */
    override fun onCallCheckOutError(msg: String) {
        stateLayout.showSuccessView()
    }

    /**
     * The error view's reload action calls onReload, which fetches the order again.
     */
    override fun onGetOrderInfoError(msg: String) {
        stateLayout.showErrorView()
    }

    override fun onGetOrderInfoSuccess(data: CreditPayDataBean) {
        stateLayout.showSuccessView()
        // Kept for goToPay, which needs the raw amount and currency name.
        mOrderInfo = data
        showPrice(data)
    }

    override fun onGetPaymentStatusSuccess(data: PaymentStatusBean) {
        stateLayout.showSuccessView()
        // This mapping differs from onGetPayResultSuccess. Here, payStatus 0 is success and 2 is
        // failure: for example, 2 calls goToPaySuccessPage(1), which opens the result page with
        // pay_status 0. Values other than 0, 1 and 2 only clear the loader.
        when (data.payStatus) {
            0 -> {
                //付款成功
                goToPaySuccessPage(0)
            }
            2 -> {
                //付款失败
                goToPaySuccessPage(1)
            }
            1 -> {
                //付款正在处理中,跳转订单详情页面
                mOrderSn?.let {
                    Analytics.event.push(EventData.eventType.GOOGLEPAY_RESULT_PROCESSING)
                    goToOrderDetail(it)
                }
            }
        }
    }

    /**
     * Used both for the processing outcome and for a confirmed back press. It posts
     * FinishSelfEvent before closing this screen.
     */
    private fun goToOrderDetail(order_sn: String) {
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("order_sn", order_sn)
        startActivity(intent)
        EventBus.getDefault().post(FinishSelfEvent(true))
        finish()
    }

    override fun onGetPaymentStatusError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * The message may be null. It is passed to the toast unchanged.
     */
    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun initInjector(): GooglePaymentActivityPresenter {
        getMainComponent(this)?.plus(ActivityModule(this))?.inject(this)
        return mGooglePaymentActivityPresenter
    }

    override fun onCreateToolbarLayout(inflater: LayoutInflater): ViewGroup {
        return inflater.inflate(R.layout.activity_order_list_root, null) as ViewGroup
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    /**
     * Receives the wallet sheet's outcome launched by goToPay. Results with any other request code
     * are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A missing intent is replaced by an empty one, and the let below skips
                    // handling when no payment data comes back.
                    val paymentData = PaymentData.getFromIntent(data ?: Intent())
                    paymentData?.let {
                        handlePaymentSuccess(paymentData)
                    }
                }

                Activity.RESULT_CANCELED -> {
                    // The user cancelled without selecting a payment method.
                }

                // On an error, the status code is only logged. The user stays on this screen with
                // the button re-enabled.
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    status?.let {
                        handleError(status.statusCode)
                    }
                }
            }

            // Re-enables the Google Pay payment button.
            findViewById<View>(R.id.googlepay_button).isClickable = true
        }
    }

    /**
     * Shared by goToPay and onActivityResult, so the result can be matched to its request.
     */
    companion object {
        // Request code used to track the payment data activity.
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    }

    /**
     * Proceeds only when the tokenization type is PAYMENT_GATEWAY; other types do nothing. A
     * missing key or a malformed JSON throws JSONException, which is logged and ends the method.
     */
    fun handlePaymentSuccess(paymentData: PaymentData) {
        val paymentInformation = paymentData.toJson() ?: return

        try {
            val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")
            val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
            if (tokenizationData.getString("type") == "PAYMENT_GATEWAY") {
                // This loader is cleared later by onCallCheckOutError or by one of the pay result
                // callbacks.
                stateLayout.showLoadingViewAbove()
                mGooglePaymentActivityPresenter.getCheckOutComData(this, getCheckOutRequestBody(paymentMethodData))
            }
        } catch (e: JSONException) {
            Log.e("handlePaymentSuccess", "Error: $e")
            return
        }

    }

    /**
     * The gateway token is itself a JSON string and is parsed into a nested object. For example, a
     * token of {"a":1} becomes {"type":"googlepay","token_data":{"a":1}}. A token that is not JSON
     * throws, and the exception reaches the catch in handlePaymentSuccess.
     */
    private fun getCheckOutRequestBody(paymentMethodData: JSONObject): JSONObject {
        val request = JSONObject()
        request.put("type", "googlepay")
        request.put("token_data", JSONObject(paymentMethodData.getJSONObject("tokenizationData").getString("token")))
        return request
    }

    /**
     * Logs the status code of a failed loadPaymentData request.
     *
     * @param statusCode status code taken from the result intent.
     */
    fun handleError(statusCode: Int) {
        // The method only logs. It neither informs the user nor changes any state.
        Log.w("loadPaymentData failed", "Error code: $statusCode")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.googlepay_button -> {
                Analytics.event.push(EventData.eventType.GOOGLEPAY_GPAY)
                goToPay()
            }
            R.id.ll_contact_us -> {
                Analytics.event.push(EventData.eventType.GOOGLEPAY_SUPPORT)
                // The FAQ page opens only when stored account info exists. Any parse failure, or a
                // failure to start the activity, is printed instead of being shown.
                if (AppUtils.accountInfo.isNotEmpty()) {
                    try {
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtra(Web.WEB_URL, mGson.fromJson<AccountInfoBean>(AppUtils.accountInfo, AccountInfoBean::class.java).faqUrl)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Launches the wallet payment sheet for the loaded order. The sheet's result returns through
     * onActivityResult.
     */
    private fun goToPay() {
        mOrderInfo?.let {
            // Disables the button to prevent multiple clicks.
            findViewById<View>(R.id.googlepay_button).isClickable = false
            // The amount is scaled to micros and truncated to a whole number. For example, 25.5
            // becomes 25500000 before it is converted back to a price string.
            val price = PaymentsUtil.microsToString((it.order_info.originOrderAmountExchange * 1000000).toLong())
            Log.d("googlepay_price", it.order_info.originOrderAmountExchange.toString() + "====&=====" + " " + price)
            val paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest(price, it.order_info.currencyName)
            val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
            request?.let {
                // resolveTask shows the wallet UI if it is needed and delivers the outcome to
                // onActivityResult with this request code.
                AutoResolveHelper.resolveTask(mPaymentsClient.loadPaymentData(request), this, LOAD_PAYMENT_DATA_REQUEST_CODE)
            }

        }

    }

    /**
     * Never calls super, so back always goes through this dialog. Cancelling keeps the screen, and
     * confirming opens the order detail, or finishes if there is no order serial.
     */
    override fun onBackPressed() {
        val confirmDialog = ConfirmDialog.newInstance()
        confirmDialog.setCancelOnTouchOutSide(false)
        confirmDialog.setOnCancelListener(object : ConfirmDialog.OnCancelListener {
            override fun onCancel() {
                Analytics.event.push(EventData.eventType.PAYMENT_PAYBACKNO)
            }
        })
        confirmDialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
            override fun callBack(channel: String) {
                Analytics.event.push(EventData.eventType.PAYMENT_PAYBACKYES)
                if (TextUtils.isEmpty(mOrderSn)) {
                    finish()
                } else {
                    goToOrderDetail(mOrderSn!!)
                }
            }
        })
        confirmDialog.show(this, this.resources.getString(R.string.you_want_to_cancel_pay), true, true,
                this.resources.getString(R.string.yes).toUpperCase(), this.resources.getString(R.string.no).toUpperCase())
    }

    /**
     * Runs on every destroy, including after navigating to a result page or the order detail. Each
     * time, it posts an order refresh event and logs the back event.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
        Analytics.event.push(EventData.eventType.GOOGLEPAY_BACK)
        super.onDestroy()
    }
}
