/*
 * Wraps a full-width, undimmed, centered Dialog that shows a loading layout. The constructor
 * builds the dialog and, when maxDisplayTime is positive, a Handler; show then schedules runnable
 * on it so the dialog closes itself after that many seconds, and dismiss cancels that pending
 * callback. mShow tracks the show and dismiss calls.
 */
package com.pelvalin.vv.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.utils.L

class LoadingDialog(context: Context, maxDisplayTime: kotlin.Int = 0) {
    private val TAG = "LoadingDialog"
    var mShow = false;
    private var mLoadingDlg: Dialog? = null
    private var hanlder: Handler? = null
    private var mDelay: kotlin.Int = 0

    init {
        val inflate = LayoutInflater.from(context)
        val view = inflate.inflate(R.layout.dialog_loading, null)
        val layout = view.findViewById<View>(R.id.dialog_loading_view) as LinearLayout
        mLoadingDlg = Dialog(context, R.style.MyDialogStyle)
        mLoadingDlg!!.setCancelable(true);
        mLoadingDlg!!.setCanceledOnTouchOutside(false);
        mLoadingDlg!!.setContentView(
                layout,
                LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
        // When the context is a PBaseActivity, Back closes the dialog and hands the key to the
        // activity's onKeyDown, returning its result; for any other context or key the listener
        // returns false and the dialog's own handling applies.
        mLoadingDlg!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (context is PBaseActivity) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        dismiss()
                        return@OnKeyListener context.onKeyDown(keyCode, event)
                    }
                }
            }

            return@OnKeyListener false
        })

        val window = mLoadingDlg!!.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.dimAmount = 0f
        window.setGravity(Gravity.CENTER)
        window.attributes = lp
        window.setWindowAnimations(R.style.PopWindowAnimStyle);

        // Auto-dismiss after maxDisplayTime seconds
        if (maxDisplayTime > 0) {
            // Handler() binds to the looper of the constructing thread, so runnable later runs on
            // that thread.
            hanlder = Handler()
            mDelay = maxDisplayTime
        }
    }

    /**
     * Declared after the init block, so it is initialized after it; it is only read by show and
     * dismiss, which run later.
     */
    var runnable: Runnable = Runnable {
        L.d(TAG, " runable....")
        dismiss()
    }

    fun show() {
        if (mLoadingDlg != null) {
            L.d(TAG, "LoadingDlg will show....")
            mLoadingDlg!!.show();
            mShow = true;
            // With no handler (maxDisplayTime 0 or less) nothing is posted; otherwise, e.g.
            // maxDisplayTime 3 gives a 3000 ms delay.
            hanlder?.postDelayed(runnable, mDelay.toLong() * 1000)
        }

    }

    fun dismiss() {
        if (mLoadingDlg != null) {
            // The pending auto-dismiss is removed only when the dialog is still showing; calling
            // dismiss on a closed dialog does nothing.
            if (mLoadingDlg!!.isShowing) {
                mLoadingDlg!!.dismiss();
                mShow = false;
                hanlder?.removeCallbacks(runnable)
            }
        }
    }
}
