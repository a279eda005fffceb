/*
 * Shows a titleless dialog with a processing-time line and a shipping-time line, plus one confirm
 * button. show(context, p_time, s_time) stores both times and adds the fragment immediately.
 * onCreateView then inflates the layout, binds the views with ButterKnife, formats the text in
 * initView and wires the button in initEvent. onStart makes the window background transparent and
 * sets its width to a fixed share of the screen. Dismissal only goes through while the host
 * activity exists and is not finishing.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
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
 * Dialog that shows processing and shipping times. Call show(context, p_time, s_time) rather than
 * the framework show, so the times are set before onCreateView reads them.
 */
class DeliveryAndShippingDialog : BaseV4DialogFragment(), View.OnClickListener {
    /**
     * The processing line is a string resource formatted with processTime. The shipping line is a
     * label followed by a formatted value, and only the label range [0, tempStr.length) gets bold
     * and 15dp spans. For a 9-character label, the spans cover indices 0 to 9, so the value keeps
     * the TextView's own style.
     */
    fun initView() {
        val normal = resources.getString(R.string.processing_normal_time)
        val shortStr = String.format(normal, processTime)
        p_normal.text = shortStr
        val tempStr = resources.getString(R.string.shipping_time_name)
        val time = resources.getString(R.string.shipping_time_value)
        val timeStr = String.format(time, shippingTime)
        val normalStr = tempStr + timeStr
        val word = SpannableString(normalStr)
        word.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, tempStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        word.setSpan(AbsoluteSizeSpan(15, true), 0, tempStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        s_time.text = word
    }

    fun initEvent() {
        sureBt.setOnClickListener(this)
    }

    fun initLayout(): View {
        // activity!! throws if the fragment is not attached, so this only works once the fragment
        // is hosted.
        val mDialogView = View.inflate(activity!!, R.layout.dialog_delivery_shipping, null)
        return mDialogView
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
            // Width is 77% of the display width, truncated to an int. For example, 1080 px becomes
            // 831 px, while height wraps the content.
            window.setLayout((dm.widthPixels * 0.77).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Android requires the window feature to be requested before the dialog's content is set,
        // which is why this runs here before the view is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = initLayout()
        // Binding must come first because initView and initEvent read lateinit views and would
        // throw if those were still unset.
        ButterKnife.bind(this, view)
        initView()
        initEvent()
        return view
    }

    lateinit var mContext: Context

    @BindView(R.id.tv_process_normal_time)
    lateinit var p_normal: TextView

    @BindView(R.id.tv_shipping_name)
    lateinit var s_time: TextView

    @BindView(R.id.bt_sure)
    lateinit var sureBt: Button

    /**
     * These stay empty unless show(context, ...) ran on this instance, in which case initView
     * formats empty strings.
     */
    private var processTime = ""
    private var shippingTime = ""
    companion object {
        private const val TAG = "DeliveryAndShippingDialog"
        fun newInstance(): DeliveryAndShippingDialog {
            val args = Bundle()
            val fragment = DeliveryAndShippingDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun show(context: Context, p_time: String, s_time: String) {
        Log.d("ComfirmDialog===", "" + isAdded)
        mContext = context
        processTime = p_time
        shippingTime = s_time
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        val activity = context as FragmentActivity?
        if (!isAdded) {
            // The times are updated even when the fragment is already added. A dialog already on
            // screen keeps its old text, because initView only runs from onCreateView.
            show(activity!!.supportFragmentManager, TAG)
            // The transaction runs at once, so isAdded is true right after and a quick repeat call
            // does not add the fragment twice.
            activity.supportFragmentManager.executePendingTransactions()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_sure -> dismiss()
        }
    }

    /**
     * With no activity, or a finishing one, the call is ignored and the dialog stays.
     */
    override fun dismiss() {
        if (activity != null) {
            if (!activity!!.isFinishing) {
                super.dismiss()
            }
        }
    }
}
