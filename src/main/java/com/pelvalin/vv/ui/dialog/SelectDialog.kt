/*
 * Shows a two-button confirm dialog with a caller-supplied message, built as a support-library
 * DialogFragment. show(Context, String) stores the message before adding the fragment, and
 * initView later copies it into the content view. Both buttons dismiss the dialog and report
 * "cancel" or "sure" through the optional ConfirmCallBack given to setConfirmCallBack. A touch
 * outside does not close it, and onStart sizes the window to 77% of the screen width with a
 * transparent background.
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
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelvalin.vv.R

class SelectDialog : BaseV4DialogFragment(), View.OnClickListener {
    private var mConfirmCallBack: ConfirmCallBack? = null

    /**
     * Read only once, in initView, so a later change does not reach a view that already exists.
     */
    private var msg: String = ""

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    @BindView(R.id.bt_cancel)
    lateinit var closeBt: Button

    @BindView(R.id.bt_sure)
    lateinit var sureBt: Button

    companion object {

        private const val TAG = "CommonDialog"

        fun newInstance(): SelectDialog {
            val args = Bundle()
            val fragment = SelectDialog()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var mContext: Context

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = windowParams
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // For example, 1080 * 0.77 = 831.6, truncated to 831 px wide, while the height wraps
            // the content.
            window.setLayout((displayMetrics.widthPixels * 0.77).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A touch outside is ignored, so the two buttons are the on-screen ways to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        val view: View? = initLayout()
        ButterKnife.bind(this, view!!)
        initView()
        initData()
        return view
    }

    fun initLayout(): View {
        val view = View.inflate(activity!!, R.layout.dialog_log_in, null)
        return view
    }

    fun initData() {
    }

    fun initView() {
        // Shows whatever show stored, or an empty string if the fragment was added some other way.
        tvContent.text = msg
        closeBt.setOnClickListener(this)
        sureBt.setOnClickListener(this)
    }

    fun show(mcontext: Context, message: String) {
        Log.d("ComfirmDialog===", isAdded.toString() + "")
        mContext = mcontext
        // The message is stored before the fragment is added, so it is in place when initView
        // reads it.
        msg = message
        val activity = mcontext as FragmentActivity
        if (!isAdded) {
            show(activity.supportFragmentManager, TAG)
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * For cancel the callback runs before dismiss; for sure it runs after dismiss. With no
     * callback set, the dialog only closes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_cancel -> {
                if (mConfirmCallBack != null) {
                    mConfirmCallBack!!.callBack("cancel")
                }
                this.dismiss()
            }
            R.id.bt_sure -> {
                this.dismiss()
                if (mConfirmCallBack != null) {
                    mConfirmCallBack!!.callBack("sure")
                }
            }
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
        this.mConfirmCallBack = confirmCallBack
    }

    override fun dismiss() {
        if (activity != null && !activity!!.isFinishing) {
            super.dismiss()
        }
    }

    interface ConfirmCallBack {
        /**
         * Receives "cancel" or "sure", depending on which button was tapped.
         */
        fun callBack(channel: String)
    }
}
