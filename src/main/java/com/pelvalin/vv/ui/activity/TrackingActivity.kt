/*
 * Shows the shipment tracking for one order and lets the user rate the delivery or go on to review
 * the goods. The order number comes from the launching intent. initData asks the injected
 * presenter for tracking info, and the presenter answers through onGetTrackInfoSuccess or
 * onGetTrackInfoError, which switch the StateLayout between its loading, success and error views.
 * The loaded TrackingInfoBean is kept and read later by the click handlers and by
 * onCommitReviewSuccess, which edits it and redraws the page. The inner TrackingAdapter draws the
 * order history as a timeline, styling the first, second and last rows differently.
 */
package com.pelvalin.vv.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pelvalin.vv.R
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.CommitReviewBean
import com.pelvalin.vv.bean.OrderHistory
import com.pelvalin.vv.bean.TrackingInfoBean
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.TrackingActivityContract
import com.pelvalin.vv.mvp.presenter.TrackActivityPresenter
import com.pelvalin.vv.ui.dialog.ReviewLogisticDialog
import com.pelvalin.vv.ui.widget.RatingBar
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.PushHelperUtil

import javax.inject.Inject

class TrackingActivity : BaseStateMvpActivity<TrackActivityPresenter>(), TrackingActivityContract.View, View.OnClickListener, StateLayout.OnReloadListener {

    private var mTrackingAdapter: TrackingAdapter? = null
    /**
     * Read from the intent in initView. While it is null, initData and both review actions do
     * nothing.
     */
    private var orderSn: String? = null
    /**
     * start never sets the from_push extra, so this is false for intents built by start. When it
     * is true, the review actions also push the push-reminder analytics events.
     */
    private var isFromPush: Boolean = false
    /**
     * Holds the last successful response and stays null until the first load succeeds. Until then,
     * the carrier arrow and the toolbar button do nothing.
     */
    private var mTrackingInfoBean: TrackingInfoBean? = null
    /**
     * Created on the first rating-bar click and reused afterwards, so its confirm callback is
     * registered only once.
     */
    private var mDialog: ReviewLogisticDialog? = null

    @Inject
    lateinit var mTrackActivityPresenter: TrackActivityPresenter

    companion object {

        /**
         * Puts the order number under EXTRA_1, which is the key initView reads back.
         */
        fun start(context: Context, orderSn: String) {
            val intent = Intent(context, TrackingActivity::class.java).apply {
                putExtra(EXTRA_1, orderSn)
            }
            context.startActivity(intent)
        }

        const val EXTRA_1: String = "order_sn"
    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(this@TrackingActivity).inflate(R.layout.activity_tracking_layout, null, false)
    }

    override fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_tracking_container).setOnClickListener(this@TrackingActivity)
        findViewById<ImageView>(R.id.iv_tracking_arrow).click(this@TrackingActivity)
        findViewById<ImageView>(R.id.iv_review_arrow).click(this@TrackingActivity)
        findViewById<RatingBar>(R.id.rb_review_page).click(this@TrackingActivity)
        findViewById<ImageView>(R.id.toolbar_iv_close).click(this@TrackingActivity)
        stateLayout.setOnReloadListener(this@TrackingActivity)
    }

    /**
     * Replaces the toolbar close icon with the FAQ icon and makes it visible. Its click opens
     * contactUsURL rather than closing the page.
     */
    override fun initView() {
        val title = resources.getString(R.string.order_tracking)
        setupTitle(title)
        findViewById<ImageView>(R.id.toolbar_iv_close).setImageDrawable(resources.getDrawable(R.drawable.icon_faq_v1))
        findViewById<ImageView>(R.id.toolbar_iv_close).setVisibility(View.VISIBLE)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // initData relies on orderSn being read here before it is called.
        orderSn = intent?.getStringExtra(EXTRA_1)
        isFromPush = intent.getBooleanExtra("from_push", false)

    }


    /**
     * Builds a fresh adapter on every call, so a redraw after a review commit replaces the whole
     * list rather than appending to it.
     */
    private fun initRecycler(data: TrackingInfoBean) {
        mTrackingAdapter = TrackingAdapter(this@TrackingActivity)

        findViewById<RecyclerView>(R.id.rc_tracking_list).run {
            layoutManager = LinearLayoutManager(this@TrackingActivity)
            mTrackingAdapter?.addDataAll(data.orderHistory)
            adapter = mTrackingAdapter
        }
    }

    override fun initData() {
        // The loading view is shown only when there is an order number. Without one, the state
        // layout is left as it is.
        orderSn?.run {
            stateLayout.showLoadingView()
            mTrackActivityPresenter.getTrackInfo(this@TrackingActivity, this)
        }
    }

    /**
     * Runs the injection first and then returns the injected presenter from the run block. The
     * receiver of run is the result of inject and is not used.
     */
    override fun initInjector()= mainComponent?.plus(ActivityModule(this))?.inject(this@TrackingActivity).run {
        mTrackActivityPresenter
    }

    override fun onGetTrackInfoSuccess(data: TrackingInfoBean) {
        stateLayout.showSuccessView()


        mTrackingInfoBean = data
        // The tracking-number row is hidden entirely when there is no number. The carrier arrow
        // below uses INVISIBLE instead, so it keeps its space in the layout.
        findViewById<LinearLayout>(R.id.ll_track_name).visibility = if (!TextUtils.isEmpty(data.shippingInfo.trackingNumber)) View.VISIBLE else View.GONE

        findViewById<ImageView>(R.id.iv_tracking_arrow).visibility = if (TextUtils.isEmpty(data.shippingInfo.carrier.url)) View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(R.id.tv_track_number).text = data.shippingInfo.trackingNumber
        findViewById<TextView>(R.id.tv_track_value).text = data.shippingInfo.carrier.name

        initRecycler(data)
        showReviewSession(data)
    }

    /**
     * Only one review section is shown at a time, and logistics review takes precedence. The goods
     * section appears only when logistics review is not available and canGoodsReview is true.
     */
    private fun showReviewSession(data: TrackingInfoBean) {
        if (data.canLogisticsReview) {
            findViewById<View>(R.id.review_logistic_section).visibility = View.VISIBLE
            findViewById<View>(R.id.review_product_section).visibility = View.GONE
        } else {
            findViewById<View>(R.id.review_logistic_section).visibility = View.GONE
            if (data.goodsComment.canGoodsReview) {
                // The container is cleared first because this method runs again after a commit.
                // Without the clear, the description lines would be added twice.
                findViewById<LinearLayout>(R.id.ll_des_container).removeAllViews()
                data.goodsComment.description.forEach {
                    val textView = TextView(this)
                    textView.text = it
                    textView.setTextSize(12f)
                    textView.setTextColor(resources.getColor(R.color.text_default_Color))
                    findViewById<LinearLayout>(R.id.ll_des_container).addView(textView)
                }
                findViewById<View>(R.id.review_product_section).visibility = View.VISIBLE

            } else {
                findViewById<View>(R.id.review_product_section).visibility = View.GONE
            }
        }
    }

    override fun onGetTrackInfoError(msg: String) {
        // The error view's reload and try-again actions both lead back to initData.
        stateLayout.showErrorView()
    }

    override fun onCommitReviewSuccess(data: CommitReviewBean) {
        // This hides the overlay that showLoadingViewAbove put up in the rating callback.
        stateLayout.showSuccessView()
        val txt = resources.getString(R.string.review_success)
        showToast(txt)
        // Turning off canLogisticsReview and running the success handler again swaps the logistics
        // section for the goods section, if goods review is allowed.
        mTrackingInfoBean?.run {
            this.canLogisticsReview = false
            onGetTrackInfoSuccess(this)
        }
        if(isFromPush){
            Analytics.event.push(EventData.eventType.PUSH_SIGN_REMINDER_LOGISTICS_EVALUATION)
        }
    }

    override fun onCommitReviewError(msg: String) {
        // The page goes back to its success view so the loaded content stays visible, and only the
        // message is shown.
        stateLayout.showSuccessView()
        showToast(msg)
    }

    override fun onReload() {
        initData()
    }

    override fun onTryAgain() {
        initData()
    }

    inner class TrackingAdapter(context: Context) : CommonAdapter<OrderHistory>(context, R.layout.item_order_history) {

        /**
         * The first bind stores the view's default ColorStateList as a tag, and later binds put it
         * back. This undoes the colour that position 0 sets when the holder is recycled for
         * another row. The tag key is R.id.tv_content for all three views, which works because
         * each view keeps its own tags.
         */
        private fun restoreTextColor(view: TextView?) {
            view ?: return
            val original = view.getTag(R.id.tv_content) as? ColorStateList
            if (original == null) view.setTag(R.id.tv_content, view.textColors) else view.setTextColor(original)
        }

        /**
         * Every flag is reset before the position rules are applied, because recycled holders keep
         * whatever the previous row set. With a single item, both the position-0 rule and the
         * last-item rule apply, so both lines are hidden.
         */
        override fun convert(holder: ViewHolder, item: OrderHistory, position: Int) {
            holder.setVisible(R.id.v_top_line, true)
            holder.setVisible(R.id.v_bottom_line, true)
            holder.getView<View>(R.id.v_top_line).isEnabled = true
            holder.getView<View>(R.id.v_bottom_line).isEnabled = true
            holder.getView<ImageView>(R.id.v_dot)?.drawable?.level = 0
            restoreTextColor(holder.getView<TextView>(R.id.tv_date))
            restoreTextColor(holder.getView<TextView>(R.id.tv_date_1))
            restoreTextColor(holder.getView<TextView>(R.id.tv_content))
            if (position == 0) {
                holder.setVisible(R.id.v_top_line, false)
                val dotIv = holder.getView<ImageView>(R.id.v_dot)
                val drawable = dotIv!!.getDrawable()
                drawable.setLevel(10)
                holder.getView<View>(R.id.v_bottom_line).isEnabled = false
                holder.setTextColor(R.id.tv_date, this@TrackingActivity.resources.getColor(R.color.text_default_Color))
                holder.setTextColor(R.id.tv_date_1, this@TrackingActivity.resources.getColor(R.color.text_default_Color))
                holder.setTextColor(R.id.tv_content, this@TrackingActivity.resources.getColor(R.color.text_default_Color))
            }
            if (position == 1) {
                holder.getView<View>(R.id.v_top_line).isEnabled = false
            }
            if (position == mDatas.size - 1) {
                holder.setVisible(R.id.v_bottom_line, false)
            }

            holder.setText(R.id.tv_content, item.statusDisplay)

            //正则表达式获取日期：yyyy-MM-dd & 时间：HH:mm
            val regex1 = Regex("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1])", RegexOption.IGNORE_CASE)
            val regex2 = Regex("(20|21|22|23|24|[0-1]\\d):[0-5]\\d", RegexOption.IGNORE_CASE)
            // groupValues[0] is the whole match, so the loop sets the full date and returns right
            // away; the month and day groups are never used. When nothing matches, tv_date keeps
            // the text from any earlier bind.
            regex1.find(item.dateTime)?.run {
                this.groupValues.forEach {
                    holder.setText(R.id.tv_date, it)
                    return@run
                }
            }
            // For the text "09:45", the first group value is "09:45", and that is what gets
            // written.
            regex2.find(item.dateTime)?.run {
                this.groupValues.forEach {
                    holder.setText(R.id.tv_date_1, it)
                    return@run
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_tracking_container -> {
                Analytics.event.push(EventData.eventType.ORDERHISTORY_COPYNUMBER)
                //复制物流单号到剪切板
                val cm = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever tv_track_number currently shows. Before data loads, that is the
                // layout's initial text.
                cm.setPrimaryClip(ClipData.newPlainText("Label", findViewById<TextView>(R.id.tv_track_number).text))
                Toast.makeText(v.context, R.string.copy, Toast.LENGTH_SHORT).show()
            }

            R.id.iv_tracking_arrow -> {
                mTrackingInfoBean?.run {
                    if (!TextUtils.isEmpty(shippingInfo.carrier.url)) {
                        AppUtils.jumpH5(this@TrackingActivity, shippingInfo.carrier.url)
                    }
                }
            }

            // The chosen value is truncated by toInt before it is committed, so 3.5 stars is sent
            // as 3. The dialog opens with the bar's current value, which the callback updates.
            R.id.rb_review_page -> {
                if (mDialog == null) {
                    mDialog = ReviewLogisticDialog.newInstance()
                    mDialog?.run {
                        setConfirmCallBack(object : ReviewLogisticDialog.ConfirmCallBack {
                            override fun callBack(number: Float) {
                                //手动设置星星
                                findViewById<RatingBar>(R.id.rb_review_page).selectedNumber = number
                                orderSn?.run {
                                    stateLayout.showLoadingViewAbove()
                                    mTrackActivityPresenter.commitTrackRating(this@TrackingActivity, this, number.toInt())
                                }
                            }
                        })
                    }
                }
                mDialog?.run {
                    show(this@TrackingActivity, findViewById<RatingBar>(R.id.rb_review_page).selectedNumber)
                }
            }

            R.id.iv_review_arrow -> {
                //跳转的H5
                if(isFromPush){
                    Analytics.event.push(EventData.eventType.PUSH_SIGN_REMINDER_OPEN_GOODS_EVALUATION)
                    PushHelperUtil.setGoodsEvaluating(true)
                }
                orderSn?.run {
                    // The order number is placed into the relative page path exactly as it is and
                    // handed to jumpH5.
                    AppUtils.jumpH5(this@TrackingActivity, "order_comment.php?order_sn=$this")
                }
            }

            R.id.toolbar_iv_close -> {
                mTrackingInfoBean?.run {
                    AppUtils.jumpH5(this@TrackingActivity, contactUsURL)
                }
            }

        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(this@TrackingActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Clears the goods-evaluating flag that the review arrow may have set, so it does not
        // outlive this page.
        PushHelperUtil.setGoodsEvaluating(false)
        Analytics.event.push(EventData.eventType.ORDERHISTORY_BACK)
        super.onDestroy()
    }
}
