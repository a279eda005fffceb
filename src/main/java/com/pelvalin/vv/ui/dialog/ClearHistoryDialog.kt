/*
 * A two-button confirmation dialog fragment. Callers build it with newInstance, register a
 * ConfirmCallBack, then call show with a context and message. The message is stored before the
 * fragment is added, so onCreateView can write it into the bound text view. onStart then sizes the
 * window. Confirm logs an analytics event, invokes the callback with "sure" and dismisses. Cancel
 * logs a different event and only dismisses.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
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
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

class ClearHistoryDialog : BaseV4DialogFragment(), View.OnClickListener {

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    @BindView(R.id.bt_cancel)
    lateinit var closeBt: Button

    @BindView(R.id.bt_sure)
    lateinit var sureBt: Button
    lateinit var mContext: Context

    private var msg: String = ""
    private var mConfirmCallBack: ConfirmCallBack? = null

    override fun onStart() {

        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        // A fully transparent background means only the inflated layout is drawn.
        window.setBackgroundDrawable(
                ColorDrawable(0x00000000)
        )
        val params = window.attributes
        window.setBackgroundDrawable(
                ColorDrawable(0x00000000)
        )
        window.attributes = params
        if (dialog != null) {
            val dm = DisplayMetrics()
            // Display metrics of the host activity drive the width; for a 1080 px wide screen,
            // (1080 * 0.77).toInt() gives 831 px, with height wrapping content.
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // Dialog takes 77% of the screen width
            window.setLayout(
                    (dm.widthPixels * 0.77).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A window feature must be requested before the dialog's content is set, which is why this
        // runs first in onCreateView.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside do not close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        val contentView = initLayout()
        // Binding has to precede initView, since it touches the lateinit views that would
        // otherwise throw when unset.
        ButterKnife.bind(this, contentView)
        initView()
        initData()
        return contentView
    }

    fun initLayout(): View {
        return View.inflate(activity!!, R.layout.dialog_clear_search_history, null)
    }

    fun initView() {
        // msg was assigned by show before the transaction ran.
        tvContent.text = msg
        closeBt.setOnClickListener(this)
        sureBt.setOnClickListener(this)
    }

    fun show(mcontext: Context, message: String) {
        Log.d("ComfirmDialog===", isAdded.toString())
        mContext = mcontext
        msg = message
        val activity = mcontext as FragmentActivity
        // The isAdded guard stops a repeated show from adding the same fragment twice. Executing
        // pending transactions makes the add take effect immediately, so isAdded is already true
        // for the next call.
        if (!this.isAdded) {
            this.show(activity.supportFragmentManager, TAG)
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_cancel -> {
                Analytics.event.push(EventData.eventType.SEARCH_BOMB_CANCLE)
                dismiss()
            }
            R.id.bt_sure -> {
                Analytics.event.push(EventData.eventType.SEARCH_BOMB_CLEAR)
                // The callback is optional; without one, confirming only logs and dismisses.
                mConfirmCallBack?.callBack("sure")
                dismiss()
            }
        }
    }

    fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
        mConfirmCallBack = confirmCallBack
    }

    interface ConfirmCallBack {
        fun callBack(channel:String)
    }

    override fun dismiss() {
       // Dismiss is skipped when the fragment is detached or the activity is finishing.
       if (activity != null && !activity!!.isFinishing){
           super.dismiss()
       }
    }

    fun initData() {}

    companion object {
        private val TAG = "CommonDialog"

        fun newInstance(): ClearHistoryDialog {
            // The arguments bundle stays empty; the message arrives through show instead.
            val args = Bundle()
            val fragment = ClearHistoryDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
