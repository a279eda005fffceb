/*
 * Shows a bottom-anchored coupon picker for the payment page: three tabs list available, used and
 * expired coupons taken from the launching intent, and a text field accepts a typed code. Picking
 * an available coupon, or pressing Apply with a code, puts a loading view up and asks the
 * presenter to check the code. The outcome is handled in onCheckCouponSuccess or
 * onCheckCouponError. mCheckCouponResultBean, selectCouponCode/selectCouponName and curTabPos are
 * shared across these callbacks. Every exit goes through the overridden finish, which returns
 * mCheckCouponResultBean to the caller.
 */
package com.pelvalin.vv.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.CheckCouponResultBean
import com.pelvalin.vv.bean.CouponsResponse
import com.pelvalin.vv.bean.event.ResetCouponStatusEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.hideKeyboard
import com.pelvalin.vv.google.Analytics.Companion.event
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.CouponsContract
import com.pelvalin.vv.mvp.presenter.CouponsPresenter
import com.pelvalin.vv.ui.adapter.CouponsPageAdapter
import com.pelvalin.vv.ui.fragment.CommonCouponsFragment
import com.pelvalin.vv.ui.widget.StateLayout

import java.text.DecimalFormat
import java.util.Locale

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_order_coupon_root.*
import kotlinx.android.synthetic.main.activity_order_coupons.*

import org.greenrobot.eventbus.EventBus

/**
 * description: 支付页面选择优惠券
 */
@SuppressLint("ShowToast")
class OrderCouponsActivity : BaseStateMvpActivity<CouponsPresenter>(), CouponsContract.View, StateLayout.OnReloadListener, View.OnClickListener, CommonCouponsFragment.OnSelectListener {
    /**
     * Filled by initInjector; being lateinit, any use before initInjector runs throws.
     */
    @Inject
    lateinit var mCouponsPresenter: CouponsPresenter

    /**
     * Becomes the "check_coupon_data" result extra in finish. It stays null if the screen closes
     * before any check or deselection, so the caller then receives null.
     */
    private var mCheckCouponResultBean: CheckCouponResultBean? = null

    /**
     * Absolute bonus amount of the last successful check, for example "-5.00" becomes 5.0. It is
     * reset to 0.0 when the input is cleared or a check fails.
     */
    private var select_coupon_value: Double = 0.0

    companion object {
        /**
         * Passed to setResult on every finish, whatever the outcome. The caller tells outcomes
         * apart by the bean's code.
         */
        const val SELECT_COUPONS_RESPONSE_CODE = 40002
    }

    override fun onReload() {
        // Re-reads the intent extra and rebuilds the tabs from scratch.
        initData()
    }

    @SuppressLint("ShowToast")
    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateToolbarLayout(inflater: LayoutInflater): ViewGroup {
        return inflater.inflate(R.layout.activity_order_coupon_root, null) as ViewGroup
    }

    override fun initInjector(): CouponsPresenter {
        // Injection must run before the presenter is returned, because it is what assigns
        // mCouponsPresenter.
        VVApplication.getInstance().getApiComponent()
                .plus(ActivityModule(this))
                .inject(this)
        return mCouponsPresenter
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        fl_container.setOnClickListener(this)
        ib_close.setOnClickListener(this)
        tv_coupon_apply.setOnClickListener(this)
        // Only afterTextChanged does work. Emptying the field drops the current selection and
        // re-enables Apply.
        et_coupon_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    Log.d("OrderCouponsActivity", "bbbbbbbb")
                    // Only empty or null text resets state. Editing to other non-empty text keeps
                    // the previous code, name and value.
                    if (s == null || s.isEmpty()) {
                        tv_coupon_code_tip.visibility = View.GONE
                        tv_coupon_apply.isEnabled = true

                        select_coupon_value = 0.0
                        selectCouponCode = ""
                        selectCouponName = ""
                    }
                } catch (e: Exception) {
                    Log.d("PlaceOrderActivity:", e.message)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tab_coupons.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(p0: TabLayout.Tab?) {
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                }

                override fun onTabSelected(p0: TabLayout.Tab?) {
                    // curTabPos decides in onSelected whether a tap selects a coupon (0) or only
                    // shows a toast (1 used, 2 expired). This matches the fragment order built in
                    // showCouponsSuccess.
                    curTabPos = tab_coupons.selectedTabPosition
                    when (p0?.position) {
                        0 -> {
                            event.push(EventData.eventType.COUPONS_AVAILABLE)
                        }
                        1 -> {
                            event.push(EventData.eventType.COUPONS_USED)
                        }
                        2 -> {
                            event.push(EventData.eventType.COUPONS_EXPIRED)
                        }
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        stateLayout.setOnReloadListener(this)
        // Makes the window a full-width sheet at the bottom whose height wraps its content.
        window.apply {

            setGravity(Gravity.BOTTOM)
            val lp = this.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = lp
        }
        // An outside touch also ends in the overridden finish, so it returns the current bean like
        // the close button does.
        setFinishOnTouchOutside(true)
    }

    /** 已选中的优惠券 */
    private var selectCouponCode: String? = ""
    private var selectCouponName: String? = ""
    @SuppressLint("CheckResult")
    override fun initData() {
        stateLayout.showLoadingView()
        // If the "coupon_data" extra is missing, nothing replaces the loading view shown above.
        intent.getParcelableExtra<CouponsResponse.Data?>("coupon_data")?.let {
            showCouponsSuccess(it)

            // The first valid coupon with is_select == 1 is pre-filled and the loop returns. No
            // server check runs for it, and mCheckCouponResultBean stays unchanged.
            for (info in it.validCoupons){
                if (info.is_select == 1){
                    selectCouponCode = info.code
                    selectCouponName = info.valueDisplay

                    // Posted so the text is set after the field is ready. Selection is placed at
                    // the end of the code.
                    et_coupon_input.post {
                        et_coupon_input.setEditable(true)
                        et_coupon_input.setText(info.code)
                        et_coupon_input.setSelection(info.code.length)
                        et_coupon_input.setEditable(false)
                    }
                    // Apply stays disabled while a pre-selected code fills the field.
                    tv_coupon_apply.isEnabled = false
                    return
                }
            }
        }
    }

    /** 选中优惠券 */
    override fun onSelected(data: CouponsResponse.CouponInfo) {
        // Only the available tab (position 0) can change the selection; the other tabs answer with
        // a toast.
        tv_coupon_code_tip.visibility = View.GONE
        et_coupon_input.hideKeyboard()
        event.push(EventData.eventType.COUPONS_AREA)
        when (curTabPos) {
            0 -> {
                event.push(EventData.eventType.PAYMENT_COUPON_AVAILABLE)
                // is_select == 1 sends the code for checking and keeps the activity open until a
                // result arrives. Any other value clears the field and finishes at once with a
                // code -1 bean.
                if (data.is_select == 1) {
                    et_coupon_input.setEditable(true)
                    et_coupon_input.setText(data.code)
                    et_coupon_input.setSelection(data.code.length)
                    selectCouponName = data.valueDisplay
                    stateLayout.showLoadingViewAbove()
                    mCouponsPresenter.checkCoupon(this,"check_coupon_code",data.code)
                    et_coupon_input.setEditable(false)
                } else {
                    et_coupon_input.setEditable(true)
                    et_coupon_input.setText("")
                    tv_coupon_apply.isEnabled = false
                    // Code -1 with an empty msg tells the caller that no coupon is applied.
                    mCheckCouponResultBean = CheckCouponResultBean(code = -1, msg = "")
                    finish()
                }
            }
            1 -> {
                event.push(EventData.eventType.PAYMENT_COUPON_USED)
                showToast(resources.getString(R.string.coupon_used))
            }
            2 -> {
                event.push(EventData.eventType.PAYMENT_COUPON_EXPIRED)
                showToast(resources.getString(R.string.coupon_expire))
            }
            else -> {

            }
        }
    }

    /** 当前选中的 tab 位置 */
    private var curTabPos = 0
    /**
     * Intentionally empty here: the coupon lists arrive through the intent and go to
     * showCouponsSuccess.
     */
    override fun getCouponsSuccess(result: CouponsResponse) {
    }

    /** 获取优惠券成功 */
    @SuppressLint("SetTextI18n")
    fun showCouponsSuccess(result: CouponsResponse.Data) {
        stateLayout.showSuccessView()
        // Three fragments in the order available, used, expired. Only the first gets is_pay =
        // true. The order must stay in line with stringArray and the curTabPos cases.
        val list = arrayListOf<android.support.v4.app.Fragment>(
                CommonCouponsFragment.getInstance(Bundle().apply {
                    putParcelableArrayList("coupons_list",result.validCoupons)
                    putBoolean("is_pay",true)
                }).setOnSelectListener(this@OrderCouponsActivity),
                CommonCouponsFragment.getInstance(Bundle().apply {
                    putParcelableArrayList("coupons_list",result.usedCoupons)
                }).setOnSelectListener(this@OrderCouponsActivity),
                CommonCouponsFragment.getInstance(Bundle().apply {
                    putParcelableArrayList("coupons_list",result.expireCoupons)
                }).setOnSelectListener(this@OrderCouponsActivity)
        )
        val stringArray = arrayOf(getString(R.string.available), getString(R.string.used), getString(R.string.expired))
        // Titles come from stringArray by index, so the list and the titles must have the same
        // length and order.
        vp_coupons.adapter = CouponsPageAdapter(supportFragmentManager, list, stringArray.toMutableList())

        tab_coupons.setupWithViewPager(vp_coupons)
    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_coupons, null, false)
    }

    /** 获取优惠券失败 */
    override fun getCouponsFail(error: String) {
        stateLayout.showErrorView()
        showToast(error)
    }

    /** 校验优惠券成功 */
    @SuppressLint("SetTextI18n")
    fun onCheckCouponSuccess(data: CheckCouponResultBean) {
        stateLayout.showSuccessView()
        mCheckCouponResultBean = data
        // Sets the process-wide default locale to US before the no-argument DecimalFormat reads
        // its symbols. With it, " -12.50 " trims and parses to -12.5, and abs gives 12.5. A null
        // bonus throws on the !!, and unparsable text throws ParseException.
        Locale.setDefault(Locale.US)
        tv_coupon_code_tip.text = data.msg
        tv_coupon_code_tip.visibility = View.VISIBLE
        select_coupon_value = abs(DecimalFormat().parse(data.bonus!!.trim()).toDouble())
        // The code is taken from the input field, so it also covers codes typed by hand and not
        // picked from a list.
        selectCouponCode = et_coupon_input.text.toString()
        mCheckCouponResultBean?.selectCouponName = selectCouponName?:""
        mCheckCouponResultBean?.selectCouponCode = et_coupon_input.text.toString()
        tv_coupon_apply.isEnabled =false
        et_coupon_input.setEditable(false)
        // Closing here sends the successful bean, now carrying the name and code, back through the
        // overridden finish.
        finish()
    }

    /** 校验优惠券失败 */
    fun onCheckCouponError(msg: String) {
        // The activity stays open with Apply re-enabled. The bean is set to code -1 carrying the
        // error message, so closing now reports no coupon to the caller.
        stateLayout.showSuccessView()
        tv_coupon_apply.isEnabled = true
        tv_coupon_code_tip.visibility = View.VISIBLE
        tv_coupon_code_tip.text = msg

        select_coupon_value = 0.0
        selectCouponCode = ""
        mCheckCouponResultBean = CheckCouponResultBean(code = -1, msg = msg)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The backdrop and the close button both record the same event and close the same way.
            R.id.fl_container -> {
                event.push(EventData.eventType.PAYMENT_COUPON_CLOSE)
                finish()
            }
            R.id.ib_close -> {
                event.push(EventData.eventType.PAYMENT_COUPON_CLOSE)
                finish()
            }
            R.id.tv_coupon_apply -> {
                v.hideKeyboard()
                event.push(EventData.eventType.PAYMENT_APPLY)
                // The text is trimmed, so whitespace alone counts as an empty code and takes the
                // required-code branch.
                val code = et_coupon_input.text?.trim()
                if (code == null || code.isEmpty()) {
                    tv_coupon_code_tip.visibility = View.VISIBLE
                    tv_coupon_code_tip.text = resources.getString(R.string.code_coupon_is_required)
                    mCheckCouponResultBean = CheckCouponResultBean(code = -1, msg = "")
                    // Besides showing the tip, this notifies EventBus subscribers so they can
                    // reset their own coupon state.
                    EventBus.getDefault().post(ResetCouponStatusEvent("reset"))
                    event.push(EventData.eventType.PAYMENT_COUPONCODE_ERROR)
                } else {
                    stateLayout.showLoadingViewAbove()
                    // The analytics label is the trimmed code, the same value sent for checking
                    // below.
                    event.push(EventData.eventType.PAYMENT_ENTERCODE) {
                        EventData().apply {
                            put(EventData.param.EVENT_LABEL, et_coupon_input.text!!.trim().toString())
                        }.done()
                    }
                    mCouponsPresenter.checkCoupon(this, "check_coupon_code", et_coupon_input.text!!.trim().toString())
                }
            }
        }
    }

    override fun finish() {
        // Every exit path passes here. It packs the current bean, which may be null, into the
        // result with SELECT_COUPONS_RESPONSE_CODE before the slide-down animation runs.
        et_coupon_input?.hideKeyboard()
        val intent = Intent()
        intent.putExtra("check_coupon_data",mCheckCouponResultBean)
        setResult(SELECT_COUPONS_RESPONSE_CODE,intent)
        super.finish()
        overridePendingTransition(R.anim.slide_out_null, R.anim.slide_out_down)
    }
}
