/*
 * Shows a confirmation dialog whose message may contain clickable spans, sized to a fixed share of
 * the screen width. Callers configure it through one of the show overloads, which store the
 * message, button visibility and labels in fields before adding the fragment. onCreateView then
 * inflates and binds the layout, and initView applies those fields. Either button dismisses the
 * dialog, and the confirm button also notifies the registered ConfirmCallBack. Each dismissal that
 * reaches onDismiss notifies an optional OnDismissListener.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.SpannableString
import android.text.method.LinkMovementMethod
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

/**
 * 内容支持点击链接的确认dialog
 */
class ConfirmWithUrlDialog : BaseV4DialogFragment(), View.OnClickListener {

    @BindView(R.id.tv_content) lateinit var tvContent: TextView
    @BindView(R.id.bt_sure) lateinit var sureBt: Button
    @BindView(R.id.bt_cancel) lateinit var closeBt: Button
    @BindView(R.id.v_vertical_divider_line)
    lateinit var vertical_line: View

    /**
     * Shown only when msgSpan is null; the span overload passes an empty string here.
     */
    private var msg:String = ""
    private var mConfirmCallBack: ConfirmCallBack? = null
    /**
     * Set only in show(context, message); reading it before that throws because it is lateinit.
     */
    lateinit var mContext: Context
    private var msgSpan: SpannableString? = null

    private var showConfirm = true
    private var showCancel = true

    /**
     * leftBtnName labels the confirm button and rightBtnName the cancel button; null keeps the
     * layout's own text.
     */
    private var leftBtnName : String? = null
    private var rightBtnName : String?= null

    companion object {

        private val TAG = "CommonDialog"

        fun newInstance(): ConfirmWithUrlDialog {
            val args = Bundle()
            val fragment = ConfirmWithUrlDialog()
            // The Bundle stays empty; all configuration lives in fields set by show, and nothing
            // is read back from arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        val window = this.dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        val param = window!!.attributes
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.attributes = param
        if (this.dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // Width is 77% of the screen, e.g. 1080 px gives (1080 * .77).toInt() = 831 px; height
            // wraps the content.
            window.setLayout((dm.widthPixels * .77).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requested here because window features must be set before the dialog's content is
        // installed.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = initLayout()
        ButterKnife.bind(this, view)
        initView()
        initData()
        return view
    }

    fun initLayout(): View {
        // The host activity is used, since mContext is set only in show(context, message) and is
        // not set again when the fragment is recreated.
        return View.inflate(activity!!, R.layout.dialog_confirm, null)
    }

    fun initView() {

        // A span passed to the span overload takes precedence over the plain message.
        tvContent.setText(msgSpan ?: msg)
        //点击span
        tvContent.setMovementMethod(LinkMovementMethod.getInstance())
        if (!showConfirm) {
            sureBt.setVisibility(View.GONE)
        }

        if (!showCancel) {
            closeBt.setVisibility(View.GONE)
        }

        // The divider only separates two visible buttons, so it is hidden as soon as either one is
        // gone.
        if (!showConfirm || !showCancel) {
            vertical_line.setVisibility(View.GONE)
        }

        leftBtnName?.let {
            sureBt.setText(it)
        }

        rightBtnName?.let {
            closeBt.setText(it)
        }

        closeBt.setOnClickListener(this)
        sureBt.setOnClickListener(this)
    }

    fun initData() {

    }


    fun show(context:Context, message:SpannableString, showConfirm:Boolean = true, showCancel:Boolean = true, leftBtnName:String?, rightBtnName: String?){
        this.showCancel = showCancel
        this.showConfirm = showConfirm
        this.leftBtnName = leftBtnName
        this.rightBtnName = rightBtnName
        msgSpan = message
        show(context, "")
    }

    fun show(context: Context, message: String) {
        Log.d("ComfirmDialog===", this.isAdded.toString())
        mContext = context
        msg = message
        // The context must be a FragmentActivity, otherwise this cast throws.
        val activity = context as FragmentActivity
        // Prevents adding the fragment twice; on a repeat call the new message is stored but an
        // already created view is not refreshed.
        if (!this.isAdded ) {

            this.show(activity.supportFragmentManager, TAG)
            // Runs the commit at once so isAdded is already true for any immediate second call.
            activity.supportFragmentManager.executePendingTransactions()
        }


    }

    /**
     * sureBt is bound only after onCreateView, so calling this before the dialog is shown throws.
     */
    fun setSureText(content:String){
        sureBt.setText(content)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_cancel -> {
                dismiss()
            }
            R.id.bt_sure -> {
                dismiss()
                // The callback always receives the fixed string "clear_cache", after the dismiss
                // request.
                mConfirmCallBack?.callBack("clear_cache")
            }
        }
    }

    fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
        mConfirmCallBack = confirmCallBack
    }

    fun clearConfirmCallBack() {
        mConfirmCallBack = null
    }

    interface ConfirmCallBack {
        fun callBack(channel: String)
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(l: OnDismissListener?) {
        onDismissListener = l
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss()
        }
    }

    override fun dismiss() {
        val act = activity
        if (act != null) {
            // When the fragment is detached or its activity is finishing, nothing is dismissed and
            // the dismiss listener is not called from here.
            if (!act.isFinishing)
                super.dismiss()
        }
    }
}
