/*
 * A share sheet that is pinned to the bottom of the screen and turns each button tap into an
 * integer code for a callback the caller supplies. Callers build it with newInstance and then call
 * show(context, callBack), which stores the callback and adds the fragment through the activity's
 * support fragment manager. onAttach keeps the context that initLayout uses to inflate the layout,
 * and onViewCreated wires every button to onClick. onStart makes the window full width and
 * bottom-aligned with a light dim. onPause hides the shared loading indicator.
 */
package com.pelvalin.vv.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import com.pelvalin.vv.R
import com.pelvalin.vv.ui.widget.CustomProgressDialog

class CommonShareDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onAttach and read by initLayout, so inflating before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    /**
     * Assigned only by show(context, callBack). If the fragment is shown another way, this stays
     * null and the safe calls in onClick ignore share taps.
     */
    private var mCallBack: CallBack? = null

    companion object {
        private const val TAG = "CommonShareDialog"
        /**
         * Attaches an empty arguments Bundle, so no configuration reaches the fragment this way.
         */
        fun newInstance(): CommonShareDialog {
            val args = Bundle()
            val fragment = CommonShareDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * By onStart the dialog's window exists, so it can be sized to full width and wrap-content
     * height, anchored to the bottom, and set to dim what lies behind it at 0.1.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.BOTTOM
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        windowParams.dimAmount = 0.1f
        window.attributes = windowParams
        if (getDialog() != null) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // FEATURE_NO_TITLE removes the title bar; it must be requested before the content view is
        // set, so it stays in onCreateView.
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return initLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        initData()
    }

    private fun initLayout(): View {
        // The null root means the XML root's layout params are not applied, and the window size
        // set in onStart decides the sheet's extent.
        return View.inflate(mContext, R.layout.dialog_common_share, null)
    }

    /**
     * Uses view!!, which holds because this runs from onViewCreated once the view exists. Every
     * listener is this fragment, and onClick dispatches by view id.
     */
    private fun initEvent() {
        view!!.findViewById<TextView>(R.id.bt_fb).setOnClickListener (this)
        view!!.findViewById<TextView>(R.id.bt_email).setOnClickListener (this)
        view!!.findViewById<TextView>(R.id.bt_copy).setOnClickListener (this)
        view!!.findViewById<TextView>(R.id.bt_save).setOnClickListener (this)
        view!!.findViewById<TextView>(R.id.bt_more).setOnClickListener (this)
        view!!.findViewById<TextView>(R.id.bt_pt).setOnClickListener (this)
        view!!.findViewById<TextView>(R.id.bt_tt).setOnClickListener (this)
        view!!.findViewById<ImageButton>(R.id.ib_close).setOnClickListener (this)
    }

    override fun onPause() {
        super.onPause()
        // Hides any loading indicator shown through CustomProgressDialog, such as the one
        // SaveImageAsyncTask opens, when the dialog leaves the foreground.
        CustomProgressDialog.stopLoading()
    }

    /**
     * A context that is not a FragmentActivity makes this a silent no-op. If the fragment is
     * already added it is not added again, but the callback is still replaced.
     * executePendingTransactions commits the add at once, so the fragment is attached by the time
     * show returns.
     */
    fun show(mcontext: Context,callBack: CallBack) {
        mCallBack = callBack
        val  mFragmentActivity = mcontext as? FragmentActivity
        if (mFragmentActivity != null) {
            if (!isAdded) {
                show(mFragmentActivity.supportFragmentManager, TAG)
                mFragmentActivity.supportFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * Codes are bt_fb 1, bt_pt 2, bt_tt 3, bt_email 4, bt_save 5, bt_copy 6 and bt_more 7. Only
     * ib_close dismisses the dialog, and share taps leave it open.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.bt_fb->{
                mCallBack?.callBack(1)
            }
            R.id.bt_pt->{
                mCallBack?.callBack(2)
            }
            R.id.bt_tt->{
                mCallBack?.callBack(3)
            }
            R.id.bt_copy->{
                mCallBack?.callBack(6)
            }
            R.id.bt_email->{
                mCallBack?.callBack(4)
            }
            R.id.bt_more->{
                mCallBack?.callBack(7)
            }
            R.id.ib_close->{
                getDialog()!!.dismiss()
            }
            R.id.bt_save->{
                mCallBack?.callBack(5)
            }
        }
    }

    private fun initData() {
    }

    /**
     * The implementer decides what each code from onClick does.
     */
    interface CallBack{
        fun callBack(type:Int)
    }
}
