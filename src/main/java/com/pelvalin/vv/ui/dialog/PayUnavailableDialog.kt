/*
 * Shows a titleless dialog with a close button and an OK text, which cannot be closed by tapping
 * outside it. show(context, data) stores data and adds the fragment only while it is not added and
 * the activity is neither finishing nor destroyed. Either click dismisses with state loss allowed
 * and then calls onCancel or onSure on an optional listener set through setOnClickListener.
 * onStart makes the window transparent and sizes it to 82% of the screen width.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelvalin.vv.R

class PayUnavailableDialog : BaseV4DialogFragment(), View.OnClickListener {
    fun initView() {
    }

    private fun initEvent() {
        closeBt.setOnClickListener(this)
        tvOk.setOnClickListener(this)
    }

    fun initLayout(): View {
        // The layout is inflated with the fragment's context and no parent.
        val mDialogView = View.inflate(context, R.layout.dialog_order_pay_unavailable, null)
        return mDialogView
    }

    fun initData() {
    }

    fun show(context: Context, data: Any) {
        this.data = data
        val activity = context as FragmentActivity?
        if (!isAdded && !activity!!.isFinishing && !activity.isDestroyed) {
            // The guard keeps the fragment from being added to an activity that is finishing or
            // already destroyed.
            show(activity!!.supportFragmentManager, TAG)
            // Running the transaction immediately makes isAdded true right away, so a second call
            // is blocked.
            activity.supportFragmentManager.executePendingTransactions()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_close -> {
                // The dialog is dismissed before the callback runs. With no listener set, the
                // click only dismisses.
                dismissAllowingStateLoss()
                mOnClickListener?.onCancel()
            }
            R.id.tv_ok -> {
                dismissAllowingStateLoss()
                mOnClickListener?.onSure()
            }
        }
    }


    @BindView(R.id.bt_close)
    lateinit var closeBt: ImageButton

    @BindView(R.id.tv_ok)
    lateinit var tvOk: TextView

    private var data: Any? = null

    /**
     * This stays null until setOnClickListener is called, and the safe calls in onClick then skip
     * the callbacks.
     */
    private var mOnClickListener: OnClickListener? = null

    override fun dismiss() {
        if (activity != null) {
            if (!activity!!.isFinishing) {
                super.dismiss()
            }
        }
    }

    /**
     * Uses the same activity guard as dismiss. Allowing state loss lets dismissal proceed after
     * the activity has saved its state, where a plain dismiss would throw.
     */
    override fun dismissAllowingStateLoss() {
        if (activity != null) {
            if (!activity!!.isFinishing) {
                super.dismissAllowingStateLoss()
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    /**
     * These callbacks are invoked after dismissal: onCancel for the close button and onSure for
     * OK.
     */
    interface OnClickListener {
        fun onCancel()
        fun onSure()
    }


    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window!!.attributes

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = wlp
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // For example, on a 1080 px wide display, 1080 × 0.82 = 885.6 is truncated to 885 px.
            window.setLayout((dm.widthPixels * 0.82f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside taps do not close the dialog, so the two buttons are the on-screen way out.
        dialog.setCanceledOnTouchOutside(false)
        val view: View = initLayout()
        ButterKnife.bind(this, view)
        initView()
        initEvent()
        initData()
        return view
    }

    companion object {
        private const val TAG = "PayUnavailableDialog"
        fun newInstance(): PayUnavailableDialog {
            val args = Bundle()
            val fragment = PayUnavailableDialog()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        // The context is stored before super so that mContext is usable from attachment onward.
        mContext = context
        super.onAttach(context)
    }

}
