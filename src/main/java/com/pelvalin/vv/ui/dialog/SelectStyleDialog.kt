/*
 * Shows a list of style options in a centered dialog and reports the tapped option's name to a
 * listener. Callers create the fragment with newInstance(), set a ConfirmCallBack, then call
 * show(context, data), which stores the context and the StylesBean before the dialog is added. On
 * creation the view is inflated and bound, initView fills the list from data.children, and
 * initEvent attaches the click handling to that adapter. A tap on an in-stock row marks only that
 * row selected, passes its name to the callback and dismisses. The adapter colours each row from
 * its isSelected and hasStock values and writes curPos, which the click handler also updates.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.StyleItemBean
import com.pelvalin.vv.bean.StylesBean

class SelectStyleDialog : BaseV4DialogFragment(), View.OnClickListener {

    @BindView(R.id.tv_head_title)
    lateinit var tv_head_title: TextView

    @BindView(R.id.rv_select)
    lateinit var rv_select: RecyclerView

    @BindView(R.id.bt_cancel)
    lateinit var closeBt: ImageButton

    private var mSelectItemAdapter: SelectItemAdapter? = null

    private var data: StylesBean? = null

    private var curPos: Int = 0

    private var mConfirmCallBack: ConfirmCallBack? = null

    /**
     * Set by show(); onCreateView inflates with it and falls back to the inflater's context when
     * the fragment was created without show(context, data).
     */
    lateinit var mContext: Context

    /**
     * The window is set up in onStart because the dialog window exists by then; it gets a
     * transparent background and a light dim. Its width becomes three quarters of the screen, so a
     * 1080 px wide display gives 810 px, and its height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.3f)
        window.attributes = params
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            window.setLayout((dm.widthPixels * 0.75f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be removed before any content is added to the window, so this
        // runs ahead of inflation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        if (!this::mContext.isInitialized) mContext = inflater.context
        val view = initLayout()
        ButterKnife.bind(this, view)
        // initView creates the adapter and initEvent attaches the item listener to it, so
        // initEvent has to run second; if the order were reversed the safe call would skip and
        // rows would not react to taps.
        initView()
        initEvent()
        initData()
        return view
    }

    private fun initEvent() {
        closeBt.setOnClickListener(this)
        mSelectItemAdapter?.onItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener<StyleItemBean> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, o: StyleItemBean, position: Int) {
                // Rows without stock ignore taps, matching the adapter, which greys their text.
                if (o.hasStock || "pelvalin" == "chicseven") {
                    var p = 0
                    // Walks every child so that exactly one row keeps isSelected == 1; tapping row
                    // 2 of 4 leaves the flags as 0, 0, 1, 0. data is non-null here because the
                    // adapter only has rows when data was set.
                    for (item in data!!.children) {
                        if (p == position) {
                            item.isSelected = 1
                            curPos = position
                        } else {
                            item.isSelected = 0
                        }
                        p++
                    }
                    mSelectItemAdapter?.notifyDataSetChanged()
                    // With no callback the dialog stays open and only the highlight moves.
                    if (null != mConfirmCallBack) {
                        mConfirmCallBack?.callBack(o.name)
                        dismiss()
                    }
                }
            }

            // Returning true consumes long presses so they do nothing.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder, o: StyleItemBean, position: Int): Boolean {
                return true
            }
        }
    }

    fun initLayout(): View {
        val view: View = View.inflate(mContext, R.layout.dialog_select_style, null)
        return view
    }

    fun initView() {
        // With no data the title is null and the list stays empty.
        tv_head_title.text = data?.name

        mSelectItemAdapter = SelectItemAdapter(mContext)
        rv_select.layoutManager = LinearLayoutManager(mContext)
        data?.let { mSelectItemAdapter?.addDataAll(it.children) }
        rv_select?.adapter = mSelectItemAdapter
    }

    fun initData() {

    }

    /**
     * The context must be a FragmentActivity, or the cast throws; data must be passed here, since
     * newInstance leaves the arguments empty.
     */
    fun show(mcontext: Context, data: StylesBean) {
        this.mContext = mcontext
        this.data = data
        val activity = mcontext as FragmentActivity
        // The isAdded check keeps a second call from adding the same fragment twice.
        if (!isAdded) {
            show(activity.supportFragmentManager, TAG)
            //立即提交
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    inner class SelectItemAdapter(context: Context) : CommonAdapter<StyleItemBean>(context, R.layout.item_select_style_layout) {
        override fun convert(holder: ViewHolder, s: StyleItemBean, position: Int) {
            holder.setText(R.id.tv_size_item_name, s.name)
            if (s.isSelected == 1) {
                holder.setBackgroundRes(R.id.fl_select, R.color.bg_color_f3)
                // curPos follows whichever selected row was last bound.
                curPos = position
            } else if (s.hasStock || "pelvalin" == "chicseven") {
                holder.setBackgroundRes(R.id.fl_select, R.color.white)
            } else {
                holder.setTextColor(R.id.tv_size_item_name, mContext.resources.getColor(R.color.original_price_color))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_cancel -> this.dismiss()
        }
    }

    fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
        this.mConfirmCallBack = confirmCallBack
    }

    /**
     * Dismissal is skipped when the fragment has no activity or that activity is finishing.
     */
    override fun dismiss() {
        if (activity != null && !activity!!.isFinishing) {
            super.dismiss()
        }
    }

    companion object {
        private val TAG = "SelectStyleDialog"
        fun newInstance(): SelectStyleDialog {
            val args = Bundle()
            val fragment = SelectStyleDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Receives the name of the row the user picked.
     */
    interface ConfirmCallBack {
        fun callBack(value: String)
    }
}
