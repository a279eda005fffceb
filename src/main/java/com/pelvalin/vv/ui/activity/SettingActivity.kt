/*
 * Builds the settings screen: it shows the user's current language, currency and ship-to country,
 * opens help pages, clears the cache after the user confirms, and signs out through the injected
 * presenter. Launch extras decide what appears: "isLogin" shows or hides the sign-out and
 * change-password rows, and "urls" and "about_us" give the help page addresses. Labels are read
 * again from AppUtils on every resume, so choices made in the selection screens show up when the
 * user comes back. Signing out shows a loading overlay until the presenter calls loginOutSuccess
 * or loginOutError, and finish is ignored while that overlay is up.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.HelpUrlBean
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.GlobalCouponHandler
import com.pelvalin.vv.mvp.contract.SettingActivityContract
import com.pelvalin.vv.mvp.presenter.SettingActivityPresenter
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.DataCleanUtil
import com.pelvalin.vv.utils.SPUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseStateMvpActivity<SettingActivityPresenter>(), SettingActivityContract.View, View.OnClickListener,ConfirmDialog.ConfirmCallBack {


    /**
     * About-us page address from the "about_us" extra; when the extra is missing it stays null and
     * tapping the about-us row only logs the analytics event.
     */
    private var about_us: String? = null

    /**
     * Help page addresses from the "urls" parcelable extra; when it is null, every help row logs
     * its event and opens nothing.
     */
    private var urls: HelpUrlBean? = null

    /**
     * Set in initInjector; the sign-out click calls it directly, so injection must have happened
     * before any click.
     */
    @Inject
    lateinit var mSettingActivityPresenter: SettingActivityPresenter
    override fun initEvent() {
        fl_language.setOnClickListener(this)
        fl_currency.setOnClickListener(this)
        fl_shipto.setOnClickListener(this)
        fl_changepass.setOnClickListener(this)
        fl_clearcache.setOnClickListener(this)
        bt_signout.setOnClickListener(this)
        fl_payment_method.setOnClickListener(this)
        fl_return_policy.setOnClickListener(this)
        fl_shipping_guide.setOnClickListener(this)
        fl_delivery_time.setOnClickListener(this)
        fl_term_and_conditions.setOnClickListener(this)
        fl_privacy_notice.setOnClickListener(this)
        fl_about_us.setOnClickListener(this)
    }

    override fun initView() {
        stateLayout.showSuccessView()
        // A missing extra counts as logged out, which hides both account-only rows.
        val login = intent.getBooleanExtra("isLogin", false)
        val title = resources.getString(R.string.settings)
        setupTitle(title)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bt_signout.visibility = if (login) {
            View.VISIBLE
        } else {
            View.GONE
        }
        fl_changepass.visibility = if (login) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // For a version name of 1.2.0 the label reads "Version V1.2.0".
        val version="Version V"+AppUtils.getVersionName(this)
        tv_version.text = version
    }

    override fun initData() {
        urls = intent.getParcelableExtra("urls")
        about_us = intent.getStringExtra("about_us")
    }

    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_setting, null)
    }

    /**
     * The cached fields set here also become the extras passed when a selection screen is opened,
     * so they must be filled before any of those rows is clicked.
     */
    override fun onResume() {
        curLanguage = AppUtils.getUserLanguage()
        curLanguageFullName = AppUtils.getUserLanguageFullName()
        curCurrency = AppUtils.getUserCurrency()
        curCountry = AppUtils.getUserCountry()

        tv_current_country.text = curCountry
        tv_currency.text = curCurrency
        tv_language.text = curLanguageFullName
        super.onResume()
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun initInjector(): SettingActivityPresenter {
        mainComponent?.plus(ActivityModule(this))?.inject(this)
        return mSettingActivityPresenter
    }

    override fun loginOutSuccess(data: UserInfoBean) {
        // The overlay is hidden before finish is called, because finish below returns early while
        // loading is showing.
        stateLayout.showSuccessView()
        AppUtils.setLoginStatus(false)
        // Resets the local state that belongs to the account: the stored love count goes to 0, a
        // "LoginOut" event goes out to EventBus subscribers, and the coupon data is cleared.
        SPUtils.putInt(Key.LOVE_COUNT, 0)
        EventBus.getDefault().post(MessageEvent("LoginOut"))
        GlobalCouponHandler.instance.clearData()
        finish()
    }

    /**
     * Only removes the overlay; the screen stays open and msg is not shown.
     */
    override fun loginOutError(msg: String) {
        stateLayout.showSuccessView()
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    /**
     * Cached in onResume from AppUtils and shown in the labels.
     */
    private var curLanguage: String? = null
    private var curLanguageFullName: String? = null

    private var curCurrency: String? = null
    private var curCountry: String? = null


    override fun onBackPressed() {
        Analytics.event.push(EventData.eventType.SETTING_BACK)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_payment_method ->{
                Analytics.event.push(EventData.eventType.HELP_PAYMENT_METHODS)
                // Inside apply the receiver is the bean, so payment comes from urls and the
                // activity must be named as this@SettingActivity.
                urls?.apply {
                    AppUtils.jumpH5(this@SettingActivity,payment)
                }

            }
            R.id.fl_return_policy->{
                Analytics.event.push(EventData.eventType.HELP_RETURN_POLICY)
                urls?.apply {
                    // Unlike the other help rows, this one starts WebActivity itself so it can add
                    // the "from_page" value "learn_more".
                    var intent = Intent(this@SettingActivity, WebActivity::class.java)
                    intent.putExtra(Web.WEB_URL, return_policy)
                    intent.putExtra("from_page", "learn_more")
                    startActivity(intent)
                }
            }
            R.id.fl_shipping_guide->{
                Analytics.event.push(EventData.eventType.HELP_SHIPING_GUIDE)
                urls?.apply {
                    AppUtils.jumpH5(this@SettingActivity,shipping)
                }
            }
            R.id.fl_delivery_time->{
                Analytics.event.push(EventData.eventType.HELP_ESTIMATE_DELIVERY_TIME)
                urls?.apply {
                    AppUtils.jumpH5(this@SettingActivity,estimate)
                }

            }
            R.id.fl_term_and_conditions->{
                Analytics.event.push(EventData.eventType.HELP_TERMS_AND_CONDITION)
                urls?.apply {
                    AppUtils.jumpH5(this@SettingActivity,terms)
                }

            }
            R.id.fl_privacy_notice->{
                Analytics.event.push(EventData.eventType.HELP_PRIVACY_NOTICE)
                urls?.apply {
                    AppUtils.jumpH5(this@SettingActivity,pricacy)
                }
            }
            R.id.fl_about_us->{
                Analytics.event.push(EventData.eventType.HELP_ABOUT_US)
                // Here this is the about-us string itself, passed as the page address.
                about_us?.apply {
                    AppUtils.jumpH5(this@SettingActivity,this)
                }
            }
            // request codes: 1 language, 2 currency, 3 ship-to country
            R.id.fl_language -> {
                Analytics.event.push(EventData.eventType.SETTING_LANGUAGE)
                val bundle = Bundle()
                // The key is put only when a language is known; otherwise the selection screen
                // gets an empty bundle.
                curLanguage?.let { bundle.putCharSequence("language", it) }
                openActivityForResult(SelectLanguageActivity::class.java, bundle, 1)
            }

            R.id.fl_currency -> {
                Analytics.event.push(EventData.eventType.SETTING_CURRENCY)
                val bundle = Bundle()
                curCurrency?.let { bundle.putCharSequence("currency", it) }
                openActivityForResult(SelectCurrencyActivity::class.java, bundle, 2)
            }

            R.id.fl_shipto -> {
                Analytics.event.push(EventData.eventType.SETTING_SHIP_TO)
                val bundle = Bundle()
                // "reload" is set only together with a known country, so it is absent when
                // curCountry is null.
                curCountry?.let { bundle.putCharSequence("country", it)
                    bundle.putBoolean("reload", true)
                }
                openActivityForResult(SelectCountryActivity2::class.java, bundle, 3)
            }



            R.id.fl_changepass -> {
                Analytics.event.push(EventData.eventType.SETTING_PASSWORD)
                openActivity(ChangePassActivity::class.java)
                Analytics.event.push(EventData.eventType.CLICK_CHANGE_PASSWORD)
            }
            R.id.fl_clearcache -> {
                Analytics.event.push(EventData.eventType.SETTING_CLEAR)
                // Nothing is cleared here; clearing happens only in callBack, after the user
                // confirms.
                val convertDialog=ConfirmDialog.newInstance()
                convertDialog.setConfirmCallBack(this)
                convertDialog.show(this,resources.getString(R.string.clear_cache_remind_message))

            }
            R.id.bt_signout -> {

                // The overlay is shown only when the network is available; when offline, the
                // app-wide dialog appears instead and no request is sent. The sign-out event below
                // is logged in both cases.
                if (CommonUtil.isNetworkAvailable(this)) {
                    stateLayout.showLoadingViewAbove()
                    mSettingActivityPresenter.loginOut(this)
                } else {
                    VVApplication.instance.showNetNotAvaribleDlg(this,this,null)
                }

                Analytics.event.push(EventData.eventType.SETTING_SIGN_OUT)

            }
        }
    }

    /**
     * Called by ConfirmDialog when the user confirms; channel is not used.
     */
    override fun callBack(channel: String) {
        DataCleanUtil.clearAllCache(this)
        showToast(resources.getString(R.string.cache_cleared))
    }

    /**
     * While the loading overlay is showing, every call to finish does nothing, including back
     * navigation that ends in finish, so the screen stays open until the sign-out request answers.
     */
    override fun finish() {
        if (stateLayout.isShowLoading) {
            return
        }
        super.finish()
    }
}
