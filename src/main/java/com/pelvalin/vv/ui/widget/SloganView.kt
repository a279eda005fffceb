/*
 * Shows a vertically paged list of slogan items with an optional countdown of days and hh:mm:ss
 * beside it. setBannerData fills the adapter from a Slogan, shows or hides the countdown row, and
 * starts a one-thread scheduled executor that scrolls one item further every 2 seconds. initOffBar
 * builds the countdown from the application's user info; each tick goes through generateTime, and
 * the slogan container is hidden when it finishes. Views are looked up in onFinishInflate, so data
 * must be set after inflation. onDestroy stops both the countdown and the executor.
 */
package com.pelvalin.vv.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvalin.recycler.adapter.LoopCommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.Content
import com.pelvalin.vv.bean.Slogan
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.adapter.SmoothLinearLayoutManager
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.UIUtils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class SloganView : FrameLayout {
    private val pagerSnapHelper = PagerSnapHelper()
    private var rc_slogan: RecyclerView? = null
    private var tv_remain_days: TextView? = null
    private var tv_remain_time: TextView? = null
    /**
     * Hidden when the countdown finishes; its measured width also sizes the text bar's right
     * padding in the adapter.
     */
    internal var ff_slogan_container: FrameLayout? = null
    private var ll_slogan_time: LinearLayout? = null

    private var mSloganAdapter: SloganAdapter? = null

    private var mBannerData: Slogan? = null

    private var scheduledExecutorService: ScheduledExecutorService? = null
    private var mTimer: CountDownTimer? = null
    private var showTime = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Only this constructor inflates home_slogan_layout into the view; with the others, the
     * lookups in onFinishInflate find only the children already present, and missing ones stay
     * null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.home_slogan_layout, this, true)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        rc_slogan = findViewById(R.id.rc_slogan)
        tv_remain_days = findViewById(R.id.tv_remain_days)
        tv_remain_time = findViewById(R.id.tv_remain_time)
        ff_slogan_container = findViewById(R.id.ff_slogan_container)
        ll_slogan_time = findViewById(R.id.ll_timer_container)

        mSloganAdapter = SloganAdapter(context)
        // A vertical layout plus the PagerSnapHelper makes each slogan settle into place like a
        // page.
        val layoutManager = SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rc_slogan?.layoutManager = layoutManager
        rc_slogan?.adapter = mSloganAdapter
        pagerSnapHelper.attachToRecyclerView(rc_slogan)
    }

    fun setBannerData(slogan: Slogan) {
        if (slogan.showTimer) {
            showTime = true
            ll_slogan_time?.visibility = View.VISIBLE
            initOffBar()
            slogan.styleConf?.let {
                it.textColor?.let { tc ->
                    tv_remain_days?.setTextColor(Color.parseColor(tc))
                    tv_remain_time?.setTextColor(Color.parseColor(tc))
                }
            }
        } else {
            showTime = false
            ll_slogan_time?.visibility = View.INVISIBLE
            // The timer is cancelled here; a later setBannerData with showTimer starts a fresh one
            // through initOffBar.
            mTimer?.cancel()
        }
        // convert reads mBannerData and showTime, so both are set before notifyDataSetChanged
        // rebinds the rows.
        mBannerData = slogan
        mSloganAdapter?.clearData()
        mSloganAdapter?.addDataAll(slogan.content)
        mSloganAdapter?.notifyDataSetChanged()

        // Auto-scroll to the next slogan every 2 seconds when there is more than one
        if (slogan.content.size > 1 && scheduledExecutorService == null) {
            // The null check above means only one executor runs. Later calls reuse it, even if the
            // content shrinks to one item, until onDestroy clears it.
            scheduledExecutorService = Executors.newScheduledThreadPool(1)
            scheduledExecutorService?.scheduleAtFixedRate(object : Runnable {
                override fun run() {
                    // The timer ends with the screen that shows this view, letting go of it.
                    if ((context as? Activity)?.isDestroyed == true) {
                        onDestroy()
                        return
                    }
                    rc_slogan?.let {
                        // This runs on the executor thread, so the scroll is posted to the UI
                        // thread. If the first visible position is 5, the list scrolls to 6.
                        val firstItem = (rc_slogan?.layoutManager as SmoothLinearLayoutManager).findFirstVisibleItemPosition()
                        it.post { it.smoothScrollToPosition(firstItem + 1) }
                    }
                }
            }, 2000, 2000, TimeUnit.MILLISECONDS)
        }
    }

    private fun initOffBar() {
        mTimer?.cancel()
        mTimer = null
        val mUserInfo = VVApplication.instance.mUserInfo
        mUserInfo?.let { data ->
            if (getTotalTime(data) <= 0) {
                return
            }
            // Any earlier timer is dropped above, so each call builds a new one from the current
            // user info.
            if (mTimer == null) {
                // The total is treated as seconds. For example, 90061 s gives 90,061,000 ms,
                // counted down in 1000 ms ticks.
                mTimer = object : CountDownTimer(getTotalTime(data) * 1000, 1000) {
                    override fun onFinish() {
                        ff_slogan_container?.visibility = View.GONE
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        generateTime(millisUntilFinished)
                    }
                }
            }
            mTimer?.start()
        }
    }

    private fun getTotalTime(data: UserInfoBean): Long {
        // A positive activityDiffTime takes precedence; otherwise the gap between end_time and
        // now_time is used.
        return if (data.activityDiffTime > 0) data.activityDiffTime else data.end_time - data.now_time
    }

    internal fun generateTime(millisUntilFinished: Long) {

        // For example, 90,061,000 ms gives 90061 s. That splits into ss=1, mm=1 and hh=25, which
        // becomes h=1 and D=1, so the views show "1 days" and "01:01:01".
        val seconds = (millisUntilFinished / 1000).toInt()
        val ss = seconds % 60
        val mm = seconds / 60 % 60
        val hh = seconds / 3600
        val h = hh % 24
        val D = hh / 24

        tv_remain_days?.text = D.toString() + " " + resources.getString(R.string.days)
        tv_remain_time?.text = changeFormat(h) + ":" + changeFormat(mm) + ":" + changeFormat(ss)
    }

    private fun changeFormat(num: Int): String {
        // Pads values below ten to two digits, so 7 becomes "07" and 12 stays "12".
        return if (num < 10) ({
            "0$num"
        }()) else "$num"
    }


    /**
     * Restarts the countdown from the application's current user info without touching the list.
     */
    fun setTimeData() {
        initOffBar()
    }

    fun onDestroy() {
        mTimer?.cancel()
        mTimer = null
        // shutdownNow interrupts the scroll task. Setting the field to null lets a later
        // setBannerData create a new executor.
        scheduledExecutorService?.shutdownNow()
        scheduledExecutorService = null
    }

    fun init(context: Context) {

    }

    /**
     * An inner class, so binding can read the outer view's mBannerData, showTime and measured
     * widths.
     */
    inner class SloganAdapter(context: Context) : LoopCommonAdapter<Content>(context, R.layout.item_home_slogan) {
        override fun convert(holder: ViewHolder, t: Content, position: Int) {
            mBannerData?.let {
                // A slogan with a banner shows only the image; otherwise the coloured text bar is
                // shown.
                if (it.hasBanner) {
                    holder.setVisible(R.id.iv_slogan, true)
                    holder.setVisible(R.id.ll_special_offer_bar, false)
                    holder.setImageUrlNoPlaceHolder(this@SloganView.context, R.id.iv_slogan, URLManager.getImageUrl(t.image))
                } else {
                    holder.setVisible(R.id.iv_slogan, false)
                    holder.setVisible(R.id.ll_special_offer_bar, true)
                    if (showTime) {
                        var marginRight = 0
                        // The right padding keeps the text clear of the countdown. If the timer
                        // row measures over 50 px, its width plus 16 dp is used. Otherwise, for
                        // example before layout when it measures 0, two ninths of the container is
                        // used: a 900 px container gives 200 px.
                        if (ll_slogan_time!!.measuredWidth > 50) {
                            marginRight = ll_slogan_time!!.measuredWidth + UIUtils.dp2px(16)
                        } else {
                            marginRight = ff_slogan_container!!.measuredWidth * 2 / 9
                        }
                        (holder.getView(R.id.ll_special_offer_bar) as FrameLayout).setPadding(UIUtils.dp2px(8), 0, marginRight, 0)
                    } else {
                        (holder.getView(R.id.ll_special_offer_bar) as FrameLayout).setPadding(UIUtils.dp2px(8), 0, UIUtils.dp2px(8), 0)
                    }
                    mBannerData?.styleConf?.background?.let {
                        holder.setBackgroundColor(R.id.ll_special_offer_bar, Color.parseColor(it))
                    }

                    mBannerData?.styleConf?.textColor?.let {
                        holder.setTextColor(R.id.tv_discount, Color.parseColor(it))
                    }

                    (holder.getView(R.id.tv_discount) as TextView).text = Html.fromHtml(t.text)
                }
            }
            // The click listener is set on every bind, in both branches, and opens the item's url
            // then logs an analytics event.
            holder.setOnClickListener(R.id.fl_item_container, View.OnClickListener {
                AppUtils.jumpNative(mContext, t.url, t.nativeConfig)
                Analytics.event.push(EventData.eventType.FILTER_SLOGAN_BANNER)
            })
        }

        override fun getItemCount(): Int {
            // With more than one item, Integer.MAX_VALUE is reported, so the scroll step to the
            // next position never runs out. With zero or one item the real size is used, and
            // setBannerData starts no auto-scroll.
            return if (mDatas.size > 1) {
                Integer.MAX_VALUE
            } else {
                mDatas.size
            }
        }

    }
}
