/*
 * Shows a bottom-anchored panel that counts down from 5 seconds, then dismisses itself and
 * notifies an optional callback. onCreateView inflates and binds the layout. onViewCreated sets
 * the window animation and calls initView, which posts the countdown runnable on the shared main
 * handler. The runnable reposts itself each second and rewrites the tip text until the counter
 * passes zero. Callers get an instance from newInstance, may set a callback, and call show with an
 * activity context.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.utils.UIUtils

class PaymentWaitingDialog : BaseV4DialogFragment() {

    @BindView(R.id.tv_timer_tip)
    lateinit var tvTimerTip: TextView

    lateinit var mContext: Context

    private var mConfirmCallBack: ConfirmCallBack? = null

    /**
     * Shared main-thread handler. Posted runnables are removed in onDestroyView, so the countdown
     * stops when the view goes away.
     */
    private val mHandler = VVApplication.instance.mainHandler
    /**
     * Seconds left to display. The runnable shows this value and then decrements it, so 5 down to
     * 0 appear before dismissal.
     */
    private var time = 5

    /**
     * The transparent background lets the layout's own shape show through. The window is pinned to
     * the bottom, spans the full width, is 200dp tall and lightly dims what is behind it.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wl.dimAmount = 0.3f


        window.attributes = wl
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(200))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which is why this
        // runs here and not in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside do not cancel. Together with the swallowed back key, only the countdown
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        val view = initLayout()
        // Binding must happen before onViewCreated, because initView reads tvTimerTip there.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog.window
        window!!.getAttributes().windowAnimations = R.style.Pop_Bottom_Style //Dialog进入及退出动画

        initView()
        initEvent()
        initData()
    }

    /**
     * The key listener returns true only for back key-down, which consumes it. Other keys return
     * false and pass through.
     */
    private fun initEvent() {

        // Swallow the back key so the countdown cannot be skipped
        dialog.setOnKeyListener({ dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN })

    }

    private fun initView() {
        // Plain placeholder text. The runnable posted next replaces it with the colored version on
        // its first run.
        tvTimerTip.text = Html.fromHtml("5s" + resources.getString(R.string.payment_complete))
        startDownTimer()
    }

    private fun startDownTimer() {
        mHandler.post(timeDownRunnable)
    }

    override fun onDestroyView() {
        mHandler.removeCallbacks(timeDownRunnable)
        super.onDestroyView()
    }

    /**
     * Trace: the first run shows 5 at once, then 4, 3, 2, 1 and 0 a second apart. After 0 is
     * shown, time becomes -1, so the dialog closes about five seconds after it appears.
     */
    private val timeDownRunnable = object : Runnable {
        override fun run() {
            tvTimerTip.text = Html.fromHtml("<font color='#F36563'>" + time + "s</font>" + resources.getString(R.string.payment_complete))
            time -= 1
            if (time > -1) {
                mHandler.postDelayed(this, 1000)
            } else {
                // The dialog is dismissed before the callback runs.
                dialog.dismiss()
                if (mConfirmCallBack != null) {
                    mConfirmCallBack!!.callBack()
                }
            }
        }
    }

    private fun initData() {


    }

    private fun initLayout(): View {
        return View.inflate(activity!!, R.layout.dialog_payment_waiting, null)

    }


    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    /**
     * A context that is not a FragmentActivity makes this a no-op, and isAdded prevents adding the
     * same fragment twice. executePendingTransactions commits the show synchronously.
     */
    fun show(context: Context) {
        val activity = context as? FragmentActivity
        if (activity != null && !isAdded) {
            show(activity.supportFragmentManager, TAG)

            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Replaces any earlier callback; it is read only when the countdown ends.
     */
    fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
        mConfirmCallBack = confirmCallBack

    }

    interface ConfirmCallBack {
        fun callBack()
    }

    companion object {
        private val TAG = "PaymentWaitingDialog"

        fun newInstance(): PaymentWaitingDialog {
            val dialog = PaymentWaitingDialog()
            return dialog
        }
    }
}
