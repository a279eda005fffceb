/*
 * Shows a tip dialog that the user can close, built as a support-library DialogFragment. Callers
 * create it with newInstance and then call show(Context) with a FragmentActivity, which adds the
 * fragment under its tag and runs the transaction at once. onCreateView inflates the layout from
 * the host activity, binds the close button with ButterKnife and routes its clicks to onClick.
 * onStart then gives the window a transparent background, a 0.4 dim and 82% of the screen width.
 * Either a touch outside or the close button closes it, but dismiss does nothing once the activity
 * is gone or finishing.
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
import android.widget.ImageButton
import butterknife.BindView
import butterknife.ButterKnife
import com.pelvalin.vv.R

class SecureCodeTipDialog : BaseV4DialogFragment(), View.OnClickListener {
    companion object {

        private const val TAG = "SecureCodeTipDialog"

        fun newInstance(): SecureCodeTipDialog {
            val args = Bundle()
            val fragment = SecureCodeTipDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in show; because it is lateinit, reading it before show has run throws.
     */
    lateinit var mContext: Context

    @BindView(R.id.bt_close)
    lateinit var closeBt: ImageButton

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.dimAmount = 0.4f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = windowParams
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Width comes from the display's pixel width, for example 1080 * 0.82 = 885.6,
            // truncated to 885 px, while the height wraps the content.
            window.setLayout((displayMetrics.widthPixels * 0.82).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the dialog's content is set, which is why
        // this happens here and not in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        val view: View? = initLayout()
        // Binding has to come before initView, because closeBt stays uninitialised until
        // ButterKnife fills it.
        ButterKnife.bind(this, view!!)
        initView()
        initData()
        return view
    }

    fun initLayout(): View {
        // Uses the host activity, since mContext is set only in show(Context) and not again when
        // the fragment is recreated.
        val view = View.inflate(activity!!, R.layout.dialog_sefcure_code_tip, null)
        return view
    }

    fun initView() {
        closeBt.setOnClickListener(this)
    }

    fun initData() {

    }

    /**
     * The context must be a FragmentActivity or the cast throws; executePendingTransactions makes
     * the add take effect before this method returns.
     */
    fun show(mcontext: Context) {
        Log.d("ComfirmDialog===", isAdded.toString() + "")
        mContext = mcontext
        val activity = mcontext as FragmentActivity
        if (!isAdded) {
            show(activity.supportFragmentManager, TAG)
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.bt_close) {
            dismiss()
        }
    }

    override fun dismiss() {
        // Skips dismissal when the fragment has no activity or the activity is finishing.
        if (activity != null && !activity!!.isFinishing) {
            super.dismiss()
        }
    }
}
