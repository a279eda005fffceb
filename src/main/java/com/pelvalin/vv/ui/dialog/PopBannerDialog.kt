/*
 * Shows a centered promotional image popup whose width is 82% of the screen. show stores the
 * caller's bitmap before adding the fragment. initView, run from onCreateView, sizes the ImageView
 * to keep the bitmap's aspect ratio and then displays it. Tapping the image logs an analytics
 * event and opens the login/register screen in register mode. Tapping the close button logs a
 * different event and dismisses. Both dismiss variants do nothing while the host activity is
 * absent or finishing.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.ScreenUtils
import com.pelvalin.vv.R
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.utils.UtilsBigDecimal

class PopBannerDialog : BaseV4DialogFragment(), View.OnClickListener {

    @BindView(R.id.iv_home_dialog_icon)
    lateinit var popBanner: ImageView


    @BindView(R.id.tv_home_dialog_close)
    lateinit var closeBt: ImageButton
    lateinit var mContext: Context
    /**
     * Set by show before the fragment is added. If it is null, initView leaves the ImageView at
     * its layout size and shows no bitmap.
     */
    private var data: Bitmap? = null

    /**
     * The width comes from the activity's display metrics times the same 0.82 factor that initView
     * uses. The height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = wl


        if (dialog != null) {
            val dm = DisplayMetrics()
            val windowManager = activity!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)



            window.setLayout((dm.widthPixels * 0.82f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Unlike the waiting dialog, a touch outside cancels this popup.
        dialog.setCanceledOnTouchOutside(true)

        val view = initLayout()
        ButterKnife.bind(this, view)
        // initView runs straight after binding, so data must already be set; show does this before
        // adding the fragment.
        initView()
        initEvent()
        initData()
        return view
    }

    private fun initEvent() {
        closeBt.setOnClickListener(this)
        popBanner.setOnClickListener(this)
    }

    fun initLayout(): View {
        return View.inflate(context, R.layout.dialog_pop_banner, null)

    }


    fun initView() {
        if (data != null) {
            val originHeight = data!!.height
            val originWeight = data!!.width

            // Scale the banner height to keep the bitmap's aspect ratio at 82% screen width
            val showRealWidth = ScreenUtils.getScreenWidth().toDouble() * 0.82f


            // Example: a 1080-pixel-wide screen gives showRealWidth 885.6. The resulting height is
            // cut to an integer by toInt, which truncates.
            val showRealHeight = UtilsBigDecimal.div(showRealWidth, originWeight.toDouble()) * originHeight
            val layoutPams = popBanner.layoutParams
            layoutPams.height = showRealHeight.toInt()

            popBanner.layoutParams = layoutPams

            popBanner.setImageBitmap(data)
        }
    }

    fun initData() {

    }

    /**
     * The cast throws ClassCastException for any context that is not a FragmentActivity. Inside
     * apply, supportFragmentManager comes from the activity, while isAdded and show resolve to
     * this fragment.
     */
    fun show(context: Context, data: Bitmap?) {
        this.data = data

       (context as FragmentActivity).apply {
            if (!isAdded) {
                show(supportFragmentManager, TAG)
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            // Image tap: logs HOME_BOX and opens LoginRegisterActivity with the extra
            // name=register. The popup stays open.
            R.id.iv_home_dialog_icon -> {

                Analytics.event.push(EventData.eventType.HOME_BOX)

                val intent = Intent(activity, LoginRegisterActivity::class.java);
                intent.putExtra("name", "register");
                startActivity(intent);
            }

            // Close tap: logs HOME_BOX_CLOSE, then calls the guarded dismiss below.
            R.id.tv_home_dialog_close -> {

                Analytics.event.push(EventData.eventType.HOME_BOX_CLOSE)

                dismiss()
            }

            else -> {
            }
        }

    }

    /**
     * Turns a dismiss into a no-op when the fragment has no activity or the activity is already
     * finishing.
     */
    override fun dismiss() {
        if (activity != null && !activity!!.isFinishing) {
            super.dismiss()
        }
    }


    /**
     * Same guard as dismiss, applied to the state-loss variant.
     */
    override fun dismissAllowingStateLoss() {
        if (activity != null && !activity!!.isFinishing) {
            super.dismissAllowingStateLoss()
        }
    }

    companion object {
        private val TAG = "PopBannerDialog"

        /**
         * Attaches an empty arguments Bundle. The bitmap is passed through show, not through the
         * arguments.
         */
        fun newInstance(): PopBannerDialog {
            val args = Bundle()
            val fragment = PopBannerDialog()
            fragment.setArguments(args)
            return fragment
        }
    }


}
