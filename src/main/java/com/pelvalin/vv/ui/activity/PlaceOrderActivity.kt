/*
 * Drives the checkout screen. It asks the presenter for checkout data, fills the address, payment,
 * delivery, coupon and price views from the result, and then submits the order. The submit result
 * decides which payment screen opens next. Selection state is shared across many callbacks: the
 * delivery and payment positions, the coupon code and discount, and mCheckResultData. showPrice
 * reads all of them, so every change to a selection is followed by a showPrice call. Coupon
 * changes arrive from three places: the automatic check of the first valid coupon, the coupon
 * picker result, and the presenter's check callbacks. After the web payment page returns, the
 * screen looks up the order number and asks for confirmation before the user leaves with Back.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CheckCouponResultBean
import com.pelvalin.vv.bean.CheckOutResultBean
import com.pelvalin.vv.bean.CommitOrderResultBean
import com.pelvalin.vv.bean.CurrencyFormatRules
import com.pelvalin.vv.bean.DeliveryItemBean
import com.pelvalin.vv.bean.FinishSelfEvent
import com.pelvalin.vv.bean.NewOrderSnBean
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.bean.ValidPayment
import com.pelvalin.vv.bean.event.ChooseAddressEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.google.TrackEvent
import com.pelvalin.vv.mvp.contract.PlaceOrderActivityContract
import com.pelvalin.vv.mvp.presenter.PlaceOrderActivityPresenter
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.dialog.DeliveryAndShippingDialog
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.PushHelperUtil

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_place_order.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlaceOrderActivity : BaseStateMvpActivity<PlaceOrderActivityPresenter>(), PlaceOrderActivityContract.View,
		View.OnClickListener, StateLayout.OnReloadListener, ConfirmDialog.ConfirmCallBack {
	/**
	 * Set only after returning from the web payment page. While true, Back shows a confirmation
	 * dialog instead of simply closing the screen.
	 */
	private var isBackIntercept: Boolean = false

	override fun getSuccessView(): View {
		return View.inflate(this, R.layout.activity_place_order, null)
	}

	private var mAccountInfo: AccountInfoBean? = null

	/**
	 * Holds the coupon discount as a positive number, because Math.abs is applied wherever it is
	 * parsed. Zero means no coupon is applied, which hides the coupon row in showPrice.
	 */
	private var select_coupon_value: Double = 0.toDouble()
	@Inject
	lateinit
	var mPlaceOrderActivityPresenter: PlaceOrderActivityPresenter
	override fun onCreateToolbarLayout(inflater: LayoutInflater): ViewGroup {
		return inflater.inflate(R.layout.activity_order_list_root, null) as ViewGroup
	}

	/**
	 * The screen starts in its success state so the layout exists. initData switches it to loading
	 * before the first request.
	 */
	override fun initView() {
		stateLayout.showSuccessView()
		stateLayout.setOnReloadListener(this)
		setupTitle(resources.getString(R.string.secure_check_layout))
		findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.faq_2x)
		if (supportActionBar != null) {
			supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		}
		initRecycler()
		tv_coupon_price.text = "(-)" + resources.getString(R.string.coupon_total_name)
		tv_ship_charge.text = "(+)" + resources.getString(R.string.ship_total_name)
	}

	private var mDeliveryAdapter: DeliveryAdapter? = null
	private var mPaymentAdapter: PaymentAdapter? = null

	/**
	 * Renders each delivery option. The row at selectDeliveryPos is checked and bold. The cost is
	 * normalised with getFormatNum and re-parsed, so a cost of zero or less shows the free label.
	 */
	inner class DeliveryAdapter(context: Context) : CommonAdapter<DeliveryItemBean>(context, R.layout.item_delivery) {
		override fun convert(holder: ViewHolder, item: DeliveryItemBean, position: Int) {
			holder.setChecked(R.id.ck_delivery, selectDeliveryPos == position)
			holder.setText(R.id.tv_delivery_name, item.sml_title)
			// NumberFormat.getInstance uses the default locale. Forcing US makes '.' the decimal
			// point, which matches what getFormatNum produces.
			Locale.setDefault(Locale.US)

			val shipPriceDouble = NumberFormat.getInstance().parse(getFormatNum(item.shipping_cost, mCheckResultData.currencyFormateRules)).toDouble()
			holder.setText(R.id.tv_delivery_content, (if (shipPriceDouble > 0) {
				AppUtils.getNumFormat(shipPriceDouble, mCheckResultData.currencyFormateRules)
			} else {
				resources.getString(R.string.free) + "! "
			}) + "(" + item.sml_desc + ")")
			if (selectDeliveryPos != position) {
				(holder.getView<View>(R.id.tv_delivery_name) as TextView).setTypeface(null, Typeface.NORMAL)
			} else {
				(holder.getView<View>(R.id.tv_delivery_name) as TextView).setTypeface(null, Typeface.BOLD)
			}
			// The info icon opens the shared delivery dialog with this option's processing and
			// shipping times, and logs the option's sm_id.
			holder.setOnClickListener(R.id.iv_complain_icon, object : View.OnClickListener {
				override fun onClick(view: View) {
					deliveryAndShippingDialog.show(mContext, item.process_time, item.shipping_time)
					Analytics.event.push(eventName = EventData.eventType.PAYMENT_STANDARDCOMMENT) { EventData().apply {
						put(EventData.param.EVENT_LABEL, item.sm_id.toString())
					}.done() }
				}
			})

		}

	}

	/**
	 * Renders each payment option and picks its icon by drawable name. For example, code "DotPay"
	 * named "TrustPay card" gives "pay_dotpay_trustpay".
	 */
	inner class PaymentAdapter(context: Context) : CommonAdapter<ValidPayment>(context, R.layout.item_valid_payment) {
		override fun convert(holder: ViewHolder, item: ValidPayment, position: Int) {
			holder.setChecked(R.id.ck_payment, selectPayPos == position)
			if (selectPayPos == position) {
				(holder.getView<View>(R.id.tv_pay_name) as TextView).setTypeface(null, Typeface.BOLD)
			} else {
				(holder.getView<View>(R.id.tv_pay_name) as TextView).setTypeface(null, Typeface.NORMAL)
			}
			holder.setText(R.id.tv_pay_name, item.payment_name)
			// Assumes payment_code is non-null; the !! throws otherwise.
			var payIconName = "pay_" + item.payment_code!!.toLowerCase()
			if ("dotpay".equals(item.payment_code, true)) {
				if (item.payment_name.contains(other = "dotpay", ignoreCase = true)) {
					payIconName = payIconName + "_dotpay"
				} else if (item.payment_name.contains("trustpay", ignoreCase = true)) {
					payIconName = payIconName + "_trustpay"
				}
			}

			// Only PayPal rows show the info icon, which opens the shared confirm dialog with
			// PayPal guidance. The else branch hides the icon so a recycled row does not keep it.
			if ("paypal".equals(item.payment_code, true)) {
				holder.setVisible(R.id.iv_complain_icon, true)
				holder.setOnClickListener(R.id.iv_complain_icon, object : View.OnClickListener {
					override fun onClick(view: View) {
						TrackEvent.push(event = Analytics.event, eventName = EventData.eventType.PAYMENT_METHODCOMMENT)
						confirmDialog.show(mContext, resources.getString(R.string.if_you_dont_have_a_paypal), true, false, resources.getString(R.string.confirm), null)
					}
				})
			}
			else {
				holder.setVisible(R.id.iv_complain_icon, false)
			}
			// getIdentifier returns 0 when no drawable has that name. getDrawable(0) then throws,
			// and the catch leaves the row without an icon.
			val resId = resources.getIdentifier(payIconName, "drawable", packageName)
			val textStyleView = holder.getView<View>(R.id.tv_pay_name) as TextView
			try {
				textStyleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(resId), null)
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}

	}

	/**
	 * Both lists use plain vertical layouts. The adapters are kept in fields because later data
	 * loads refill them and onClick reads the chosen payment from mPaymentAdapter.
	 */
	private fun initRecycler() {
		mDeliveryAdapter = DeliveryAdapter(this)
		cr_delivery_method.layoutManager = LinearLayoutManager(this)
		cr_delivery_method.adapter = mDeliveryAdapter
		mPaymentAdapter = PaymentAdapter(this)
		cr_pay_method.layoutManager = LinearLayoutManager(this)
		cr_pay_method.adapter = mPaymentAdapter
	}

	private var address_id = ""
	private var country_id = ""
	private var order_sn = ""
	private var mGson: Gson = Gson()
	private var goodsIdStr = ""
	/**
	 * Reads the launch extras, with a missing extra becoming an empty string, and then starts the
	 * checkout request. The result arrives in onPlaceOrderSuccess, onPlaceOrderError, onCartEmpty,
	 * onOrderIsPayed or onOutOfStock.
	 */
	override fun initData() {
		address_id = intent.getStringExtra("address_id") ?: ""
		country_id = intent.getStringExtra("country_id") ?: ""
		order_sn = intent.getStringExtra("order_num") ?: ""
		goodsIdStr = intent.getStringExtra("goodsId") ?: ""
		stateLayout.showLoadingView()
		mPlaceOrderActivityPresenter.getPlaceOrderData(this, address_id, country_id, order_sn)
		// Account info only provides the FAQ link. If parsing fails, mAccountInfo stays null and
		// the FAQ icon does nothing.
		if (AppUtils.getAccountInfo().isNotEmpty()) {
			try {
				mAccountInfo = mGson.fromJson(AppUtils.getAccountInfo(), AccountInfoBean::class.java)
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}
	}

	/**
	 * Reloads checkout data and also tells other listeners to refresh the bag and the user info.
	 */
	override fun onTryAgain() {
		initData()
		EventBus.getDefault().post(MessageEvent("Refresh_bag"))
		EventBus.getDefault().post(MessageEvent("reload_userinfo"))
	}
	override fun onReload() {
		initData()
		EventBus.getDefault().post(MessageEvent("Refresh_bag"))
		EventBus.getDefault().post(MessageEvent("reload_userinfo"))
	}

	/**
	 * Defaults to 0 so the first delivery option is used when none is flagged. Payment defaults to
	 * -1, meaning nothing is chosen, which blocks Pay now until the user picks one.
	 */
	private var selectDeliveryPos = 0
	private var selectPayPos = -1
	private var selectCouponCode: String? = null
	private var selectCouponName: String? = null
	override fun initEvent() {

		// Choosing a delivery option moves the selection and then recomputes the totals, because
		// the shipping cost is part of the total.
		mDeliveryAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<DeliveryItemBean> {
			override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, o: DeliveryItemBean?, position: Int) {

				Analytics.event.push(eventName = EventData.eventType.PAYMENT_STANDARD) { EventData().apply {
					put(EventData.param.EVENT_LABEL, o?.sm_id.toString())
				}.done() }

				selectDeliveryPos = position
				mDeliveryAdapter?.notifyDataSetChanged()
				showPrice(data = mCheckResultData)
			}

			override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, o: DeliveryItemBean?, position: Int): Boolean {
				return false
			}

		})

		// Choosing a payment option only redraws the list. The price does not depend on the
		// payment method.
		mPaymentAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<ValidPayment> {
			override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, o: ValidPayment?, position: Int) {
				Analytics.event.push(eventName = EventData.eventType.PAYMENT_METHOD) { EventData().apply {
					put(EventData.param.EVENT_LABEL, o?.payment_code.toString())
				}.done() }
				selectPayPos = position
				mPaymentAdapter?.notifyDataSetChanged()
			}

			override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, o: ValidPayment?, position: Int): Boolean {
				return false
			}

		})

		cl_coupon.click(this)
		tv_pay_now.click(listener = this)
		ll_address_item.click(listener = this)
		v_coupon_mask.click(listener = this)
		findViewById<ImageView>(R.id.iv_right).click(listener = this)


	}

	override fun showToast(msg: String?) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
	}

	/**
	 * Injection fills mPlaceOrderActivityPresenter, and the same instance is returned to the base
	 * class as this screen's presenter.
	 */
	override fun initInjector(): PlaceOrderActivityPresenter {
		mainComponent?.plus(ActivityModule(this))?.inject(this)
		return mPlaceOrderActivityPresenter
	}

	/**
	 * Set only by onPlaceOrderSuccess. Clicks and coupon callbacks that read it before the first
	 * successful load throw, because it is lateinit.
	 */
	lateinit var mCheckResultData: CheckOutResultBean
	/**
	 * Stores the data, then fills every section. showCoupons may start a coupon check whose
	 * callback redraws the price again with the new discount.
	 */
	override fun onPlaceOrderSuccess(data: CheckOutResultBean) {
		stateLayout.showSuccessView()
		Locale.setDefault(Locale.US)
		this.mCheckResultData = data
		// An empty coupon amount counts as "0". Otherwise it is normalised, and its absolute value
		// becomes the starting discount.
		var tempCoupon = data.orderInfo.coupon_exchange
		if (tempCoupon.isNullOrEmpty()) {
			tempCoupon = "0"
		} else {
			tempCoupon = tempCoupon!!.trim()
		}

		select_coupon_value = Math.abs(DecimalFormat().parse(getFormatNum(tempCoupon, data.currencyFormateRules)).toDouble())
		showAddress(data.shippingAddress)
		showPayMethods(data.validPayment)
		showDeliveryMethods(data.deliveryShipment)
		showCoupons(data)
		showPrice(data)
	}

	/**
	 * For RESPONSE_NEED_CLEAR_CART, a dialog that cannot be cancelled explains the stock limit and
	 * closes the screen on confirm. Every other code shows the message and closes the screen at
	 * once.
	 */
	override fun onCartEmpty(code: Int, msg: String) {
		stateLayout.showSuccessView()
		EventBus.getDefault().post(MessageEvent("Refresh_bag"))
		EventBus.getDefault().post(MessageEvent("reload_userinfo"))
		if (code == BaseResponse.RESPONSE_NEED_CLEAR_CART) {
			val dialog = ConfirmDialog.newInstance()
			dialog.setCancelable(false)
			dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
				override fun callBack(channel: String) {
					dialog.dismissAllowingStateLoss()
					finish()
				}

			})
			dialog.show(this, resources.getString(R.string.exceed_max_stock), true, false,
					resources.getString(R.string.confirm), null)
		} else {
			showToast(msg)
			finish()
		}
	}

	/**
	 * The order was already paid, so confirming the dialog moves to the order list and closes this
	 * screen.
	 */
	override fun onOrderIsPayed(msg: String) {
		stateLayout.showSuccessView()
		val dialog = ConfirmDialog.newInstance()
		dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
			override fun callBack(channel: String) {

				startActivity(Intent(context@ this@PlaceOrderActivity, OrderListActivity::class.java))
				finish()
			}

		})
		dialog.setCancelable(false)
		dialog.show(this, msg, true, false, resources.getString(R.string.ok), "")

	}
	/**
	 * The screen closes before the bag refresh is posted. Both happen on confirm.
	 */
	override fun onOutOfStock(msg: String) {
		stateLayout.showSuccessView()
		val dialog = ConfirmDialog.newInstance()
		dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
			override fun callBack(channel: String) {

				finish()
				EventBus.getDefault().post(MessageEvent("Refresh_bag"))
			}

		})
		dialog.setCancelable(false)
		dialog.show(this, resources.getString(R.string.clear_out_of_stock), true, false, resources.getString(R.string.ok), "")

	}

	/**
	 * Keeps the order number from the presenter's lookup for the Back dialog, and reports a push
	 * conversion if one is due.
	 */
	override fun onGetOrderSnSuccess(data: NewOrderSnBean) {
		order_sn = data.orderSn
		uploadConversionEvent(order_sn)
	}

	/**
	 * The activity's own confirm callback goes to the order list and closes this screen.
	 */
	override fun callBack(channel: String) {
		startActivity(Intent(this, OrderListActivity::class.java))
		finish()
	}

	override fun onGetOrderSnError(msg: String) {

	}

	/**
	 * Computes the total as subtotal plus the selected shipping minus the discount. For example,
	 * 50.00 + 5.00 - 10 gives 45.00, shown both in the summary and in the bottom bar.
	 */
	private fun showPrice(data: CheckOutResultBean?) {
		Locale.setDefault(Locale.US)
		tv_sub_total.text = resources.getString(R.string.sub_total) + '(' + data!!.orderInfo.goods_number
				.toString() + getString(if (data.orderInfo.goods_number > 1) R.string.items else R.string.item) + ")"
		val subTotalDouble = DecimalFormat().parse(getFormatNum(data.orderInfo.display_goods_amount_exchange, data.currencyFormateRules)).toDouble()
		// Requires selectDeliveryPos to be a valid index into deliveryShipment.
		val shipChargeDouble = DecimalFormat().parse(getFormatNum(data.deliveryShipment[selectDeliveryPos].shipping_cost, data.currencyFormateRules)).toDouble()
		tv_sub_total_value.text = AppUtils.getNumFormat(subTotalDouble, data.currencyFormateRules)
		if (select_coupon_value > 0) {
			ll_coupon_price.visibility = View.VISIBLE
			tv_coupon_price_value.text = "-" + AppUtils.getNumFormat(select_coupon_value, data.currencyFormateRules)
		} else {
			ll_coupon_price.visibility = View.GONE
		}
		tv_ship_charge_value.text = if (shipChargeDouble > 0) AppUtils.getNumFormat(shipChargeDouble, data.currencyFormateRules) else resources.getString(R.string.free)


		// Cached for uploadConversionEvent, which reports these amounts with the order.
		orderAmount = subTotalDouble.toString()
		shippingFee = shipChargeDouble.toString()

		val totalPrice = BigDecimal(subTotalDouble).add(BigDecimal(shipChargeDouble))
		// The discount goes through its string form before becoming a BigDecimal, so 10.0 becomes
		// exactly 10.0 rather than the double's binary expansion.
		val f = (totalPrice.subtract(BigDecimal(select_coupon_value.toString().trim() + "")).toDouble())
		tv_total_price_value.text = AppUtils.getNumFormat(f, data.currencyFormateRules)
		tv_total_shop.text = tv_total_price_value.text
	}


	// Strips the currency's thousands separator and normalises its decimal point to '.'
	private fun getFormatNum(num: String?, rules: CurrencyFormatRules): String {
		// Thousands separators are removed before the decimal point is replaced. For example, with
		// '.' and ',' the string "1.234,50" becomes "1234,50" and then "1234.50". In the reverse
		// order the new '.' would be stripped too. num must be non-null.
		var result = num!!.trim()
		if (!rules.thousandsSep.isNullOrEmpty()) {
			result = result.replace(rules.thousandsSep!!, "")
		}
		if (!rules.decPoint.isNullOrEmpty()) {
			result = result.replace(rules.decPoint!!, ".")
		}

		return result

	}

	/**
	 * For an order that already has a number and a coupon, the coupon mask is shown. With no valid
	 * coupons, the row reads not available and the code is cleared. Otherwise the first valid
	 * coupon is checked automatically through the presenter.
	 */
	private fun showCoupons(data: CheckOutResultBean?) {
		Locale.setDefault(Locale.US)
		tv_user_email.text = String.format(resources.getString(R.string.your_email), data!!.shippingAddress.email)
		if ((order_sn.isNotEmpty()) && !TextUtils.isEmpty(data!!.orderInfo.coupon_code)) {
			v_coupon_mask.visibility = View.VISIBLE
		} else {
			if ((data?.newCoupon == null) || (data?.newCoupon!!.validCoupons.isEmpty())) {
				selectCouponCode = ""
				tv_coupon_value.text = resources.getString(R.string.not_available)
				tv_coupon_value.setTextColor(resources.getColor(R.color.original_price_color))
			} else {
				if ((data != null) && (!data.newCoupon!!.validCoupons.isEmpty())) {
					// The first entry in validCoupons is taken as the coupon to apply. Its name
					// and code are kept so onCheckCouponSuccess can label the row.
					val maxCoupon = data.newCoupon!!.validCoupons[0]
					selectCouponCode = maxCoupon.code
					selectCouponName = maxCoupon.valueDisplay
					stateLayout.showLoadingViewAbove()
					mPlaceOrderActivityPresenter.checkCoupon(this, "check_coupon_code", maxCoupon.code)
				}

			}
		}
	}

	/**
	 * Selects the first option flagged is_select == 1. If none is flagged, selectDeliveryPos keeps
	 * its previous value, so a later price calculation uses that index.
	 */
	private fun showDeliveryMethods(data: List<DeliveryItemBean>?) {
		var pos = 0
		run loop@{
			data?.forEach {
				if (it.is_select == 1) {
					selectDeliveryPos = pos
					return@loop
				}
				pos++
			}
		}
		mDeliveryAdapter?.clearData()
		mDeliveryAdapter?.addDataAll(data as MutableList<DeliveryItemBean>?)
		mDeliveryAdapter?.notifyDataSetChanged()
	}

	/**
	 * Works the same way for payments, but on the filtered list, so positions match what is
	 * displayed. With no flagged entry the earlier selection (-1 at first) is kept.
	 */
	private fun showPayMethods(data: List<ValidPayment>?) {
		val list = handlePayMethods(data)
		var pos = 0
		run loop@{
			list?.forEach {
				if (it.is_select == 1) {
					selectPayPos = pos
					return@loop
				}
				pos++
			}
		}
		mPaymentAdapter?.clearData()
		mPaymentAdapter?.addDataAll(list)
		mPaymentAdapter?.notifyDataSetChanged()
	}


	/**
	 * Without Google Play services, Google Pay is removed from a copied list. Otherwise the
	 * original list is returned unchanged.
	 */
	private fun handlePayMethods(data: List<ValidPayment>?): MutableList<ValidPayment>? {

		val api = GoogleApiAvailability.getInstance()
		val code = api.isGooglePlayServicesAvailable(this)
		val payments = data as MutableList<ValidPayment>?

		// Drop Google Pay when Google Play services are not available
		if (code != ConnectionResult.SUCCESS) {
			var validPayment = mutableListOf<ValidPayment>()
			data?.forEach {
				if (!"googlepay".equals(it.payment_code, true)) {
					validPayment.add(it)
				}
			}
			return validPayment
		}
		return payments
	}

	/**
	 * Stores the country for conversion reporting. Missing address parts are joined and then
	 * collapsed. For example, "Main St , ,12" becomes "Main St ,12".
	 */
	private fun showAddress(shippingAddress: ShippingAddress) {
		// Assumes country is non-null.
		orderUcid = shippingAddress.country!!


		tv_name.text = shippingAddress.first_name + " " + shippingAddress.last_name
		tv_number.text = shippingAddress.tel
		val addressStr = shippingAddress.address + " ," + shippingAddress.sign_building + " ," + shippingAddress.house_no
		tv_address.text = addressStr.replace(", ,", ",")
		val cityStr = shippingAddress.city_text + " ," + shippingAddress.province_text + " ," + shippingAddress.country_name + " ," + shippingAddress.zipcode
		tv_city.text = cityStr.replace(", ,", ",")

	}

	override fun onPlaceOrderError(msg: String) {
		stateLayout.showErrorView()
		showToast(msg)
	}

	/**
	 * Labels the coupon row with the coupon name, or with its code if the name is empty. The bonus
	 * is parsed in the US locale and not passed through getFormatNum, then the totals are redrawn
	 * and the selection is marked in the coupon list.
	 */
	override fun onCheckCouponSuccess(data: CheckCouponResultBean) {
		stateLayout.showSuccessView()
		tv_coupon_value.text = if (!TextUtils.isEmpty(selectCouponName)) selectCouponName else selectCouponCode
		tv_coupon_value.setTextColor(resources.getColor(R.color.text_red_Color))
		Locale.setDefault(Locale.US)
		select_coupon_value = Math.abs(DecimalFormat().parse(data.bonus!!.trim()).toDouble())
		showPrice(data = mCheckResultData)
		handleNewCouponData()
	}

	/**
	 * Marks the selected code with 1 and every other coupon with -1. The list in mCheckResultData
	 * is what the coupon picker receives, so it opens with the current choice.
	 */
	private fun handleNewCouponData() {
		mCheckResultData.newCoupon?.validCoupons?.forEach {
			if (it.code == selectCouponCode) {
				it.is_select = 1
			} else {
				it.is_select = -1
			}
		}
	}

	/**
	 * A failed check removes the coupon entirely: the label is cleared, the discount is zero and
	 * the code is empty, and the totals are redrawn.
	 */
	override fun onCheckCouponError(msg: String) {
		stateLayout.showSuccessView()
		tv_coupon_value.text = ""
		select_coupon_value = 0.0
		selectCouponCode = ""
		showPrice(data = mCheckResultData)
		handleNewCouponData()
	}

	/**
	 * After a successful submit, the coupon mask is shown if a discount applies. Type 7 opens
	 * credit payment and type 11 opens Google Pay, each with the order number. Any other type
	 * opens the web payment page with postParams, and its result comes back as
	 * H5_PAY_REQUEST_CODE.
	 */
	override fun onCommitOrderSuccess(data: CommitOrderResultBean) {
		stateLayout.showSuccessView()
		if (select_coupon_value > 0) v_coupon_mask.visibility = View.VISIBLE
		EventBus.getDefault().post(MessageEvent("Refresh_bag"))
		EventBus.getDefault().post(MessageEvent("reload_userinfo"))
		uploadConversionEvent(data.api_data?.requestParams?.order_sn ?: "")
		if (data.type == 7) {
			if (data.api_data != null) {
				val intent = Intent(context@ this, CreditPayActivity::class.java)
				intent.putExtra("order_sn", data.api_data.requestParams.order_sn)
				if (mCheckResultData != null) {
					intent.putExtra("shipping_address", mCheckResultData!!.shippingAddress)
				}
				startActivity(intent)
			}
		} else if (data.type == 11) {
			if (data.api_data != null) {
				if (data.api_data.requestParams != null) {
					val orderSn = data.api_data.requestParams.order_sn
					if (orderSn != null) {
						val intent = Intent(this, GooglePaymentActivity::class.java)
						intent.putExtra("order_sn", orderSn)
						startActivity(intent)
					}
				}
			}
		} else {
			if (postParams != null) {
				val intent = Intent(context@ this, WebWithTitleBarActivity::class.java)
				intent.putExtra(Web.WEB_URL, data.h5_data.url)
				intent.putExtra(Web.WEB_POST_PARAMS, postParams)
				intent.putExtra(Web.WEB_METHOD, "POST")
				intent.putExtra(Web.HAS_TITLE, true)
				// Uses the payment chosen at submit time. Payment id "224" also sets is_mexico for
				// the web page.
				intent.putExtra("payment_code", mPaymentAdapter!!.datas[selectPayPos].payment_code)
				if (mPaymentAdapter!!.datas[selectPayPos].payment_id == "224") {
					intent.putExtra("is_mexico", true)
				}
				startActivityForResult(intent, H5_PAY_REQUEST_CODE)
			}
		}


	}

	/**
	 * These three fields are filled by showAddress and showPrice and read only by
	 * uploadConversionEvent.
	 */
	private var orderUcid: String = ""
	private var orderAmount: String = ""
	private var shippingFee: String = ""

	override fun onCommitOrderError(msg: String) {
		stateLayout.showErrorView()

	}

	/**
	 * After the user picks another address, both selections go back to the first entry and
	 * checkout data is reloaded for that address without an order number.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun reloadWebview(message: ChooseAddressEvent) {
		selectPayPos = 0
		selectDeliveryPos = 0
		stateLayout.showLoadingViewAbove()
		mPlaceOrderActivityPresenter.getPlaceOrderData(this, message.addressID, message.countryID, "")
	}


	/**
	 * One dialog is shared by every PayPal info icon.
	 */
	private var confirmDialog = ConfirmDialog.newInstance()

	/**
	 * Lets another screen close this one through a FinishSelfEvent with isFinish set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun finishSelf(message: FinishSelfEvent) {
		if (message.isFinish) {
			finish()
		}
	}

	private var deliveryAndShippingDialog: DeliveryAndShippingDialog = DeliveryAndShippingDialog.newInstance()

	override fun onClick(v: View?) {

		when (v?.id) {

			// Opens the coupon picker with the current coupon data. Its result is handled in
			// onActivityResult with SELECT_COUPONS_REQUEST_CODE. Without coupon data the tap is
			// ignored.
			R.id.cl_coupon -> {
				val couponData = mCheckResultData.newCoupon

				if (couponData != null) {
					val intent = Intent(context@ this, OrderCouponsActivity::class.java)
					intent.putExtra("coupon_data", couponData)
					startActivityForResult(intent, SELECT_COUPONS_REQUEST_CODE)
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_null)
				}

			}
			R.id.tv_pay_now -> {
				Analytics.push(eventName = EventData.eventType.EVENT_PURCHASE)
				TrackEvent.push(event = Analytics.event, eventName = EventData.eventType.PAYMENT_PLACEORDER)
				// With no payment chosen, the screen shows a toast, scrolls to the payment section
				// and does not submit.
				if (selectPayPos < 0) {
					showToast(resources.getString(R.string.please_select_pay_method))
					sl_pay_root.smoothScrollTo(0, v_payment_top_line.bottom)
					return
				}
				stateLayout.showLoadingViewAbove()
				val address_id = mCheckResultData!!.shippingAddress.address_id
				val shipping = mCheckResultData!!.deliveryShipment[selectDeliveryPos].sm_id.toString()
				val payment_id = mPaymentAdapter!!.datas[selectPayPos].payment_id.toString()
				val coupon_code = selectCouponCode ?: ""
				val order_track_id = mCheckResultData.orderInfo.order_track_id
				// Built here as a form string because the web payment path in onCommitOrderSuccess
				// posts these same fields. pre_order_sn is always empty.
				postParams = "address_id=" + address_id + "&" +
						"shipping=" + shipping + "&" +
						"payment_id=" + payment_id + "&" +
						"coupon_code=" + coupon_code + "&" +
						"order_track_id=" + order_track_id + "&" +
						"pre_order_sn=" + ""
				mPlaceOrderActivityPresenter.commitOrder(this@PlaceOrderActivity, address_id!!, shipping, payment_id, coupon_code, order_track_id, "")
			}
			R.id.ll_address_item -> {
				TrackEvent.push(event = Analytics.event, eventName = EventData.eventType.PAYMENT_ADDRESSLIST)
				MyAddressActivity.starter(this, MyAddressActivity.TYPE_PAY, mCheckResultData.shippingAddress.address_id)
			}
			R.id.iv_right -> {
				// The FAQ link comes from the stored account info. Without that info the icon does
				// nothing.
				if (mAccountInfo != null) {
					TrackEvent.push(event = Analytics.event, eventName = EventData.eventType.PAYMENT_FAQ)
					val intent = Intent(context@ this, WebActivity::class.java)
					intent.putExtra(Web.WEB_URL, mAccountInfo!!.faqUrl)
					startActivity(intent)
				}
			}
			R.id.v_coupon_mask -> {

			}
			else -> {
			}
		}
	}

	private var postParams: String? = null

	/**
	 * A coupon result with code 0 applies the returned coupon through onCheckCouponSuccess. Any
	 * other code clears the coupon. A web payment result enables the Back confirmation and looks
	 * up the order number.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			SELECT_COUPONS_REQUEST_CODE -> {

				val checkCouponResultBean = data?.getParcelableExtra("check_coupon_data") as CheckCouponResultBean?
				if (checkCouponResultBean != null) {
					if (checkCouponResultBean!!.code == 0) {
						if (!TextUtils.isEmpty(checkCouponResultBean.selectCouponCode)) {
							selectCouponCode = checkCouponResultBean.selectCouponCode
						}
						if (!TextUtils.isEmpty(checkCouponResultBean.selectCouponCode)) {
							selectCouponName = checkCouponResultBean.selectCouponName
						}
						onCheckCouponSuccess(checkCouponResultBean)
					} else {
						// Clears the coupon the same way onCheckCouponError does, but redraws the
						// totals directly.
						select_coupon_value = 0.0
						selectCouponCode = ""
						tv_coupon_value.text = ""
						showPrice(data = mCheckResultData)
					}
					handleNewCouponData()
				}
			}
			H5_PAY_REQUEST_CODE -> {
				isBackIntercept = true
				mPlaceOrderActivityPresenter.getOrderSn(this)
			}
		}
	}

	/**
	 * Once a web payment has returned, confirming Back opens the order's detail if its number is
	 * known, and otherwise the order list. Either way this screen closes.
	 */
	override fun onBackPressed() {
		TrackEvent.push(event = Analytics.event, eventName = EventData.eventType.PAYMENT_BACK)
		if (isBackIntercept) {
			val dialog = ConfirmDialog.newInstance()
			dialog.setCancelOnTouchOutSide(false)
			dialog.setOnCancelListener(object : ConfirmDialog.OnCancelListener {
				override fun onCancel() {
					TrackEvent.push(event = Analytics.event, eventName = EventData.eventType.PAYMENT_PAYBACKNO)
				}
			})
			dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
				override fun callBack(channel: String) {
					TrackEvent.push(event = Analytics.event, eventName = EventData.eventType.PAYMENT_PAYBACKYES)
					if (!TextUtils.isEmpty(order_sn)) {
						goToOrderDetail(order_sn)
					} else {
						goToOrderList()
					}
				}
			})
			dialog.show(this, resources.getString(R.string.you_want_to_cancel_pay),
					true, true, resources.getString(R.string.yes).toUpperCase(),
					resources.getString(R.string.no).toUpperCase())
		} else {
			super.onBackPressed()
		}
	}

	private fun goToOrderDetail(order_sn: String) {
		val intent = Intent(this, OrderDetailActivity::class.java)
		intent.putExtra("order_sn", order_sn)
		startActivity(intent)
		finish()
	}

	private fun goToOrderList() {
		startActivity(Intent(context@ this, OrderListActivity::class.java))
		finish()

	}

	// Reports an order placed within ten minutes of an operational push for the same goods
	private fun uploadConversionEvent(orderSn: String) {
		if (PushHelperUtil.getOperationalPushGoodsId().isNotEmpty()
				&& goodsIdStr.isNotEmpty()
				&& PushHelperUtil.operationalPushTime > 0
				&& System.currentTimeMillis() - PushHelperUtil.operationalPushTime < 10 * 60 * 1000
				&& goodsIdStr.contains(PushHelperUtil.getOperationalPushGoodsId())) {
			if (orderSn.isNotEmpty()) {
				Analytics.event.push(eventName = EventData.eventType.PUSH_CONVERSION_ORDER_SUCCESS) { EventData().apply {
					put("orderAmount", orderAmount)
					put("shippingFee", shippingFee)
					put("ucid", orderUcid)
					put("orderSn", orderSn)
				}.done() }
				PushHelperUtil.setOperationalPushGoodsId("")
			}
		}
	}

	/**
	 * Request codes used to tell the coupon picker result apart from the web payment result in
	 * onActivityResult.
	 */
	companion object {
		const val SELECT_COUPONS_REQUEST_CODE = 40001
		const val H5_PAY_REQUEST_CODE = 40002
	}


}
