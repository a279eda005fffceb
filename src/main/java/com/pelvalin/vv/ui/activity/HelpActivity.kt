/*
 * Shows a help menu whose rows each log an analytics event and then open WebActivity on a URL. All
 * URLs come from the launching intent: initData reads a HelpUrlBean for most rows and a separate
 * string for the about-us row, and onClick maps each clicked row id to its event and its URL. A
 * row whose source is missing still logs its event but opens nothing. Back presses also log an
 * event.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseStateActivity
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.bean.HelpUrlBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

class HelpActivity : PBaseStateActivity(), View.OnClickListener {

    /**
     * Parcelable "urls" extra; when it is absent, every row except about us only logs its event.
     */
    private var urls: HelpUrlBean? = null
    /**
     * Read from its own extra, apart from the bean, so the about-us row works even without urls.
     */
    private var about_us: String? = null

    override fun initView() {
        // Switches straight to the success view because nothing is loaded over the network; all
        // data arrives through the intent.
        stateLayout.showSuccessView()
        val title = resources.getString(R.string.help)
        setupTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initData() {
        urls = intent.getParcelableExtra("urls")
        about_us = intent.getStringExtra("about_us")
    }

    override fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_return_policy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_payment_methods).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shipping_guide).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_estimate_polivery_time).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_terms_and_condition).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_privacy_notice).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_user_safety_policy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_about_us).setOnClickListener(this)
    }

    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_help, null)
    }

    override fun useDefaultToolBar(): Boolean = true

    /**
     * Shared path for most rows: opens WebActivity on the URL, and silently does nothing when the
     * URL is null.
     */
    private fun jumpH5(s: String?) {
        s?.let {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(Web.WEB_URL, it)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Builds its own intent so it can add the from_page extra; unlike jumpH5, it passes
            // return_policy on even when that field is null.
            R.id.ll_return_policy -> {
                Analytics.event.push(EventData.eventType.HELP_RETURN_POLICY)
                this.urls?.let {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra(Web.WEB_URL, it.return_policy)
                    intent.putExtra("from_page", "learn_more")
                    startActivity(intent)
                }

            }
            R.id.ll_payment_methods -> {
                Analytics.event.push(EventData.eventType.HELP_PAYMENT_METHODS)
                this.urls?.let {
                    jumpH5(it.payment)
                }
            }
            R.id.ll_shipping_guide -> {
                Analytics.event.push(EventData.eventType.HELP_SHIPING_GUIDE)
                this.urls?.let {
                    jumpH5(it.shipping)
                }
            }
            R.id.ll_estimate_polivery_time -> {
                Analytics.event.push(EventData.eventType.HELP_ESTIMATE_DELIVERY_TIME)
                this.urls?.let {
                    jumpH5(it.estimate)
                }
            }
            R.id.ll_terms_and_condition -> {
                Analytics.event.push(EventData.eventType.HELP_TERMS_AND_CONDITION)
                this.urls?.let {
                    jumpH5(it.terms)
                }
            }
            R.id.ll_privacy_notice -> {
                Analytics.event.push(EventData.eventType.HELP_PRIVACY_NOTICE)

                this.urls?.let {
                    jumpH5(it.pricacy)
                }

            }
            R.id.ll_user_safety_policy -> {
                Analytics.event.push(EventData.eventType.HELP_USER_SAFETY_POLICY)

                this.urls?.let {
                    jumpH5(it.user_safety)
                }
            }
            R.id.ll_about_us -> {
                Analytics.event.push(EventData.eventType.HELP_ABOUT_US)
                this.about_us?.let {
                    jumpH5(it)
                }
            }
        }
    }

    /**
     * Logs the back event first, then delegates to the default back handling.
     */
    override fun onBackPressed() {
        Analytics.event.push(EventData.eventType.HELP_BACK)
        super.onBackPressed()
    }
}
