/*
 * A confirmation dialog fragment that shows a message with cancel and confirm buttons and reports
 * the choice to a ConfirmCallBack as "cancel" or "sure". Callers set the callback, then call
 * show(context, message), which stores both and adds the fragment through the activity's support
 * fragment manager. onCreateView then inflates the layout, binds the views with ButterKnife and
 * puts msg into tvContent. onSaveInstanceState saves msg so the text survives recreation, and
 * onStart sizes the window.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelvalin.vv.R

class BindEmailDialog : BaseV4DialogFragment(), View.OnClickListener {
    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView
    @BindView(R.id.bt_cancel)
    lateinit var closeBt: Button
    @BindView(R.id.bt_sure)
    lateinit var sureBt: Button
    private var msg = ""
    private var mConfirmCallBack: ConfirmCallBack? = null

    lateinit var mContext: Context

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window
            .attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = params
        if (dialog != null) {
            //取屏幕宽度
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            // The dialog is 77% of the screen width, truncated to whole pixels: a 1080 px wide
            // screen gives 831.6, so the dialog is 831 px wide, and its height wraps the content.
            val dialogWidth = width * 0.77
            window.setLayout(dialogWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        // A recreated fragment starts with msg as an empty string, so the saved message is
        // restored before initView copies it into tvContent.
        savedInstanceState?.getString(KEY_MSG)?.let { msg = it }
        val view = initLayout()
        ButterKnife.bind(this, view)
        initView()
        initData()
        return view
    }

    fun initLayout(): View {
        // Falls back to the context stored by show when the fragment has no context yet.
        val view = View.inflate(context ?: mContext, R.layout.dialog_binding_email, null)
        return view
    }

    fun initView() {
        tvContent.text = msg
        closeBt.setOnClickListener(this)
        sureBt.setOnClickListener(this)
    }

    fun initData() {

    }


    fun show(mcontext: Context, message: String) {

        Log.d("ComfirmDialog===", isAdded.toString() + "")
        this.mContext = mcontext
        this.msg = message
        // The cast throws ClassCastException unless the context passed to show is a
        // FragmentActivity.
        val manager = (mContext as FragmentActivity).supportFragmentManager
        if (!isAdded) {
            this.show(manager, TAG)
            // Running the add at once makes isAdded true right away, so a second call to show does
            // not add the fragment again.
            manager.executePendingTransactions()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_cancel -> {

                // Cancel notifies the callback before dismissing, while confirm dismisses first.
                mConfirmCallBack?.callBack("cancel")
                dismiss()

            }
            R.id.bt_sure -> {
                dismiss()
                mConfirmCallBack?.callBack("sure")

            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MSG, msg)
    }

    fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
        this.mConfirmCallBack = confirmCallBack
    }

    override fun dismiss() {
        // Dismissal is skipped when the fragment has no activity or its activity is finishing.
        if (activity != null && !activity!!.isFinishing) {
            super.dismiss()
        }
    }

    interface ConfirmCallBack {
        fun callBack(channel: String)
    }

    companion object {

        private val TAG = "CommonDialog"

        private val KEY_MSG = "msg"

        /**
         * The arguments bundle is empty; the message only arrives through show.
         */
        fun newInstance(): BindEmailDialog {
            val args = Bundle()
            val fragment = BindEmailDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
