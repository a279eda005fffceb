/*
 * Shows the support menu, whose FAQ and contact entries open WebActivity with URLs taken from the
 * AccountInfoBean passed under "key_user_info". In debug builds, an extra panel lets the user
 * overwrite Page.HOME and broadcast a reload.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.pelvalin.vv.BuildConfig
import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseStateActivity
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.google.TrackEvent

import kotlinx.android.synthetic.main.activity_support.*

import org.greenrobot.eventbus.EventBus

class SupportActivity : PBaseStateActivity(), View.OnClickListener {
    /**
     * Stays null if the extra is missing. In that case the FAQ and contact clicks only push their
     * tracking events.
     */
    private var mAccountInfo: AccountInfoBean? = null
    override fun getSuccessView(): View =
        LayoutInflater.from(this).inflate(R.layout.activity_support, null, false)

    override fun initView() {
        setupTitle(R.string.my_support)
        faq.setOnClickListener(this)
        contact_us.setOnClickListener(this)
        // The debug panel and its button are only shown and wired in IS_DEBUG builds.
        if (BuildConfig.IS_DEBUG) {
            debug_container.visibility = View.VISIBLE
            bt_debug.click(this)
        }
        // There is no loading step, so the content view is shown at once.
        stateLayout.showSuccessView()
    }

    override fun initEvent() {
    }

    override fun initData() {
        mAccountInfo = intent.getParcelableExtra("key_user_info")
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.faq -> {
                TrackEvent.push(Analytics.event, EventData.eventType.ACCOUNT_FAQ)
                // Only the FAQ page is tagged with "from_page" set to "learn_more".
                mAccountInfo?.let {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra(Web.WEB_URL, it.faqUrl)
                    intent.putExtra("from_page", "learn_more")
                    startActivity(intent)
                }
            }
            R.id.contact_us -> {
                TrackEvent.push(Analytics.event, EventData.eventType.SUPPORT_CONTACT)
                mAccountInfo?.let {
                    jumpH5(it.contactUrl)
                }
            }
            R.id.bt_debug -> {
                // Writes the typed text into the shared Page.HOME, posts ReloadEvent so
                // subscribers can reload with it, then closes this screen.
                Page.HOME = et_debug.text.toString()
                EventBus.getDefault().post(ReloadEvent("reload"))
                finish()
            }
        }
    }

    /**
     * A null URL starts nothing.
     */
    private fun jumpH5(url: String?) {
        url?.run {
            val intent = Intent(this@SupportActivity, WebActivity::class.java)
            intent.putExtra(Web.WEB_URL, url)
            startActivity(intent)
        }

    }

    /**
     * The back event is pushed after super, once the activity has already begun finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        TrackEvent.push(Analytics.event, EventData.eventType.SUPPORT_BACK)
    }

}
