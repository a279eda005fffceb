/*
 * Shows a dialog listing the coupons from an AvailableCouponBean in a RecyclerView, using one of
 * four layout variants selected by an integer type. Callers create it with newInstance, register
 * an OnClickListener, then call show(context, type, data), which stores type and data before the
 * fragment is added. Both are then read during the lifecycle: onCreateView configures the views
 * and events from the type, and onStart sizes the window or dismisses when there is no data.
 * Button taps go through onClick to the listener, and closing or dismissing can also write a
 * per-user close count or the current date through SPUtils.
 */
package com.pelvalin.vv.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.gson.Gson
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.bean.AvailableCouponBean
import com.pelvalin.vv.bean.CouponsResponse
import com.pelvalin.vv.bean.event.CouponMessageEvent
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.ui.adapter.CouponsListAdapter
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.SPUtils

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class CouponListDialog : BaseV4DialogFragment(), View.OnClickListener {
    companion object {
        const val LAYOUT_TYPE_1 = 1
        const val LAYOUT_TYPE_2 = 2
        const val LAYOUT_TYPE_3 = 3
        const val LAYOUT_TYPE_4 = 4

        fun newInstance(): CouponListDialog {
            val args = Bundle()
            val fragment = CouponListDialog()
            fragment.arguments = args
            return fragment
        }

        private const val TAG = "CouponListDialog"
    }

    @BindView(R.id.rc_coupon_list)
    lateinit var rcCouponList: RecyclerView
    @BindView(R.id.closeBt)
    lateinit var closeBt: ImageButton
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_collect)
    lateinit var tvCollect: TextView
    @BindView(R.id.dialog_progress_bar)
    lateinit var progressView: ProgressBar
    @BindView(R.id.tv_collected_tip)
    lateinit var tvCollectedTips: TextView

    lateinit var mContext: Context
    /**
     * Layout variant, one of the LAYOUT_TYPE constants; it stays 0 until show() runs, and with 0
     * initView matches no branch and only sets up the list.
     */
    private var type = 0
    /**
     * Coupons to display, set only by show(); when it is null, onStart dismisses the dialog and
     * initRecyclerView installs no adapter.
     */
    private var data: AvailableCouponBean? = null
    private var mCouponAdapter: CouponsListAdapter? = null
    private var mOnClickListener: OnClickListener? = null

    @SuppressLint("SimpleDateFormat")
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = wlp

        // Worked example: on a 1080x1920 screen the width is 896 (1080 × 0.83 = 896.4, truncated);
        // with four coupons the height is 1536, and with three or fewer the height wraps its
        // content.
        if (dialog != null && data != null) {
            val dm = DisplayMetrics()
            (mContext as Activity).windowManager.defaultDisplay.getMetrics(dm)
            val width = (dm.widthPixels * 0.83f).toInt() // 宽度设置为屏幕的0.83
            val height = if (data!!.coupons!!.size > 3) (dm.heightPixels * 0.8f).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT// 超过3张券时高度设置为屏幕的0.8
            window.setLayout(width, height)
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // 去掉Dialog的标题
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Only types 2, 3 and 4 close on an outside touch, so type must already be set by show()
        // before the view is created.
        dialog!!.setCanceledOnTouchOutside(type == LAYOUT_TYPE_2 || type == LAYOUT_TYPE_3 || type == LAYOUT_TYPE_4)

        // Binding must come before initView and initEvent, since both use the bound views.
        val view = initLayout()
        ButterKnife.bind(this, view)
        initView()
        initEvent()
        initData()
        return view
    }

    override fun onAttach(context: Context) {
        // Saved before super so the later cast to Activity in onStart and the LinearLayoutManager
        // in initRecyclerView have a context.
        mContext = context
        super.onAttach(context)
    }

    private fun initEvent() {
        closeBt.click(this)
        tvCollect.click(this)
        // Returning true for the back key's down event consumes it before the dialog's own key
        // handling; every other key event returns false and falls through.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        }
    }

    fun initData(){

    }

    fun initLayout(): View {
        val view: View = View.inflate(context, R.layout.dialog_coupon_list, null)
        return view
    }

    fun initView() {
        // Type 1 shows the collect label and the close button, while types 2 to 4 show the ok
        // label and the collected tip; types 3 and 4 keep the title's space but hide it.
        when (type) {
            LAYOUT_TYPE_1 -> {
                tvCollect.text = resources.getString(R.string.collect)
                tvTitle.visibility = View.GONE
                closeBt.visibility = View.VISIBLE
                tvCollectedTips.visibility = View.GONE
            }

            LAYOUT_TYPE_2 -> {
                tvCollect.text = resources.getString(R.string.ok)
                tvTitle.visibility = View.VISIBLE
                closeBt.visibility = View.GONE
                tvCollectedTips.visibility = View.VISIBLE
            }

            LAYOUT_TYPE_3, LAYOUT_TYPE_4 -> {
                tvCollect.text = resources.getString(R.string.ok)
                tvTitle.visibility = View.INVISIBLE
                closeBt.visibility = View.GONE
                tvCollectedTips.visibility = View.VISIBLE
            }
        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        data?.let { d ->
            mCouponAdapter = CouponsListAdapter(d.coupons as MutableList<CouponsResponse.CouponInfo>)
            rcCouponList.layoutManager = LinearLayoutManager(mContext)
            rcCouponList.adapter = mCouponAdapter
        }
    }

    fun show(context: Context, type: Int, data: AvailableCouponBean?) {
        this.data = data
        this.type = type
        val activity: FragmentActivity = context as FragmentActivity
        // Nothing is shown if the fragment is already added or the activity is finishing or
        // destroyed; executePendingTransactions commits immediately so the views exist when show
        // returns.
        if (!isAdded && !activity.isFinishing && !activity.isDestroyed) {
            show(activity.supportFragmentManager, TAG)
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The dismissal and the onCancel callback happen for every type, while the
            // CouponMessageEvent and the close count apply only to type 1; the count is written
            // only for a logged-in user with a stored USER_ID, and any exception from it is caught
            // and dropped.
            R.id.closeBt -> {
                dismissAllowingStateLoss()
                if (type == LAYOUT_TYPE_1) {
                    EventBus.getDefault().post(CouponMessageEvent(true))
                    if (AppUtils.loginStatus && !TextUtils.isEmpty(SPUtils.getString(Key.USER_ID))) {
                        try {
                            toSaveCloseCount(SPUtils.getString(Key.USER_ID))
                        } catch (e: Exception) {
                        }

                    }
                }
                mOnClickListener?.onCancel()
            }
            R.id.tv_collect -> {
                // With no listener registered nothing happens and the dialog stays open; for type
                // 1 the dialog stays open and the listener's onCollect decides what follows.
                mOnClickListener?.apply {
                    if (type == LAYOUT_TYPE_1) {
                        onCollect(type)
                    } else {
                        dismissAllowingStateLoss()
                        onSure()
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    private fun toSaveCloseCount(userId: String) {
        // The stored JSON maps user IDs to counts, so closing as "u1" with {"u1":2} saves
        // {"u1":3}, and a new ID starts at 1; a null map throws, which onClick's catch also
        // absorbs.
        val countMap = AppUtils.jsonToMap(
                SPUtils.getString(Key.CLOSE_COUPON_DIALOG_COUNT)
        )!!
        if (countMap.containsKey(userId)) {
            countMap[userId] = countMap[userId]!! + 1
        } else {
            countMap[userId] = 1
        }
        SPUtils.putString(Key.CLOSE_COUPON_DIALOG_COUNT, Gson().toJson(countMap))
    }

    override fun dismiss() {
        // Dismissal is skipped when there is no hosting activity or it is finishing;
        // dismissAllowingStateLoss below uses the same guard.
        if (activity != null && !activity!!.isFinishing) {
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // 当日首次展示优惠券时保存当日年月日
        if (type == LAYOUT_TYPE_4) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            SPUtils.putString(Key.IS_TODAY_FIRST_SHOW, simpleDateFormat.format(Date()))
        }
    }

    override fun dismissAllowingStateLoss() {
        if (activity != null && !activity!!.isFinishing) {
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * Callbacks from the close button (onCancel) and the collect button (onCollect for type 1,
     * onSure for the other types).
     */
    interface OnClickListener {
        fun onCancel()
        fun onCollect(type: Int)
        fun onSure()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    /**
     * The progress bar is made visible only after onCreateView has bound it; nothing in this class
     * hides it again.
     */
    fun showLoading(){
        progressView?.apply {
            visibility = View.VISIBLE
        }
    }

}
