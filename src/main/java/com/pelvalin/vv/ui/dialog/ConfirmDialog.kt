/*
 * A confirmation dialog fragment that shows an HTML message with clickable links, an optional
 * title and up to two buttons. Callers configure it through a show overload, which stores the
 * settings in fields and then adds the fragment synchronously to the activity's support fragment
 * manager. onCreateView then inflates and binds the layout, and initView applies those stored
 * fields to the views. Settings must therefore be in place before show; later changes to the
 * fields do not reach views already built. Each button click dismisses the dialog first and then
 * notifies its listener.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.LinkMovementMethodEx

class ConfirmDialog : BaseV4DialogFragment(), View.OnClickListener {

    private var mConfirmCallBack: ConfirmCallBack? = null
    private var onDismissListener: OnDismissListener? = null
    private var onCancelListener: OnCancelListener? = null
    /**
     * Plain text; initView turns each newline into a line break before parsing it as HTML.
     */
    private var msg: String = ""
    /**
     * When this is null or empty, initView leaves the title view as the layout defines it.
     */
    private var mTitle: String? = ""
    /**
     * The three flags below are only read while the view is created, so they have effect only when
     * set before show.
     */
    private var showConfirm: Boolean = true
    private var showCancel: Boolean = true
    private var cancelableOutSide: Boolean = true
    private var leftBtnName: String? = null
    private var rightBtnName: String? = null
    /**
     * Assigned in show and used by the link handler to open URLs.
     */
    lateinit var mContext: Context



    @BindView(R.id.bt_sure)
    lateinit var sureBt: Button

    @BindView(R.id.bt_cancel)
    lateinit var closeBt: Button

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    @BindView(R.id.v_vertical_divider_line)
    lateinit var vertical_line: View


    /**
     * Makes the window background transparent and sets its width to 77% of the screen width, with
     * height wrapping the content. For example, a 1080 px screen gives 1080 * 0.77 = 831.6, which
     * is truncated to 831 px.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = layoutParams
        if (dialog != null) {
            val d = DisplayMetrics()
            getActivity()!!.windowManager.defaultDisplay.getMetrics(d)
            val width = d.widthPixels
            //设置对话框大小
            window.setLayout((width * 0.77).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * Fragment tag used when the dialog is added to the manager.
         */
        private val TAG = "CommonDialog"
        fun newInstance(): ConfirmDialog {
            val args = Bundle()
            val fragment = ConfirmDialog()
            fragment.setArguments(args)
            return fragment
        }
    }


    /**
     * The bind call must precede initView, because initView reads the bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(cancelableOutSide)
        val window = dialog.window
        window.attributes.windowAnimations = R.style.DialogScaleAnimStyle
        val view = initLayout()
        ButterKnife.bind(this, view)
        initView()
        initData()
        return view
    }

    /**
     * Touches bound views, so it only works once onCreateView has run.
     */
    fun setTitle(title: String?) {
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = title
    }


    fun initLayout(): View {
        val view = View.inflate(getActivity(), R.layout.dialog_confirm, null)
        return view
    }

    fun initData() {
    }

    fun initView() {
        // For example, "a\nb" becomes "a<br />b", so the line break survives HTML parsing.
        tvContent.text = Html.fromHtml(msg.replace("\n", "<br />"))
        // A tapped link closes the dialog and opens the URL through AppUtils.jumpH5 with mContext.
        // Returning true marks the click as handled.
        tvContent.movementMethod = LinkMovementMethodEx(object : LinkMovementMethodEx.LinkClickListener {
            override fun onLinkClick(url: String): Boolean {
                dismiss()
                AppUtils.jumpH5(mContext, url)
                return true
            }
        })




        if (!mTitle.isNullOrEmpty()) {
            setTitle(mTitle)
        }

        if (!showConfirm) {
            sureBt.visibility = View.GONE
        }
        if (!showCancel) {
            closeBt.visibility = View.GONE
        }
        // The divider between the buttons is shown only when both buttons are shown.
        if (!showConfirm || !showCancel) {
            vertical_line.visibility = View.GONE
        }

        // The left name labels the confirm button and the right name labels the cancel button.
        leftBtnName?.let {
            sureBt.text = it
        }
        rightBtnName?.let {
            closeBt.text = it
        }
        closeBt.setOnClickListener(this)
        sureBt.setOnClickListener(this)

    }

    /**
     * Stores the button options, then delegates with a null title.
     */
    fun show(context: Context, message: String, showConfirm: Boolean = true, showCancel: Boolean = true, leftBtnName: String?, rightBtnName: String?) {
        this.showCancel = showCancel
        this.showConfirm = showConfirm
        this.leftBtnName = leftBtnName
        this.rightBtnName = rightBtnName
        show(context, message, null)
    }


    fun show(context: Context, message: String, showConfirm: Boolean = true, showCancel: Boolean = true, leftBtnName: String?, rightBtnName: String?, title: String) {
        this.showCancel = showCancel
        this.showConfirm = showConfirm
        this.leftBtnName = leftBtnName
        this.rightBtnName = rightBtnName
        show(context, message, title)
    }


    /**
     * If the fragment is already added, only the fields change; nothing new is shown and the
     * current views are not refreshed. Running pending transactions right away makes a repeated
     * call see isAdded as true.
     */
    fun show(context: Context, message: String, title: String?) {
        Log.d("ComfirmDialog===", isAdded().toString())
        mContext = context
        this.msg = message
        this.mTitle = title
        val mActivity = context as FragmentActivity
        if (!isAdded()) {
            show(mActivity.supportFragmentManager, TAG)
            mActivity.supportFragmentManager
                .executePendingTransactions()
        }
    }

    /**
     * Unlike the titled overload, this leaves mTitle as it was.
     */
    fun show(context: Context, message: String) {
        Log.d("ComfirmDialog===", isAdded().toString())
        mContext = context
        msg = message
        val mActivity = context as FragmentActivity
        if (!isAdded()) {
            show(mActivity.supportFragmentManager, TAG)
            mActivity.supportFragmentManager
                .executePendingTransactions()
        }
    }

    /**
     * Requires the view to be bound already, like setTitle.
     */
    fun setSureText(content: String) {
        sureBt.text = content
    }

    /**
     * Either way, the listener runs even when dismiss does nothing. The confirm callback always
     * receives the fixed string "clear_cache".
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_cancel -> {
                this.dismiss()
                onCancelListener?.onCancel()
            }
            R.id.bt_sure -> {
                this.dismiss()
                mConfirmCallBack?.callBack("clear_cache")
            }
        }
    }

    interface ConfirmCallBack {
        fun callBack(channel: String)
    }

    fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
        mConfirmCallBack = confirmCallBack
    }

    fun clearConfirmCallBack() {
        mConfirmCallBack = null
    }


    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    fun setOnCancelListener(onCancelListener: OnCancelListener) {
        this.onCancelListener = onCancelListener
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    fun setCancelOnTouchOutSide(bool: Boolean) {
        this.cancelableOutSide = bool
    }

    /**
     * Fires the dismiss listener on every dismissal, including those caused by the buttons and the
     * link handler.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    /**
     * Skips dismissal when there is no activity or it is finishing.
     */
    override fun dismiss() {
        if (getActivity() != null && !getActivity()!!.isFinishing()) {
            super.dismiss()
        }
    }

}
