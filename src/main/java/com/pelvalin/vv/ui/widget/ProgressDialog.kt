/*
 * Displays a ProgressEvent as a bar, a percentage and a read/total count in a full-width dialog
 * that a touch outside does not close. setProgress is called repeatedly with new events and
 * dismisses the dialog once progress reaches 100.
 */
package com.pelvalin.vv.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import com.pelvalin.vv.R
import com.pelvalin.vv.bean.event.ProgressEvent

class ProgressDialog : Dialog {
    private var mbar: ProgressBar? = null
    private var mTitle: TextView? = null
    private var mProgressVal: TextView? = null
    private var mProgressNum: TextView? = null
    private val layoutResID = R.layout.widget_progressbar
    /**
     * Runs from the constructor body, after property initializers, so layoutResID is already set
     * here.
     */
    private fun initView() {
        setContentView(layoutResID)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
            .WRAP_CONTENT)
        mbar = findViewById(R.id.widget_progressbar)
        mTitle = findViewById(R.id.widget_progressbar_title)
        mProgressVal = findViewById(R.id.widget_progress_val)
        mProgressNum = findViewById(R.id.widget_progress_number)
        setCanceledOnTouchOutside(false)
        mbar!!.progressDrawable.setColorFilter(Color.parseColor("#049587"),
            PorterDuff.Mode.MULTIPLY)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    fun setProgress(event: ProgressEvent) {
        val progress = event.progress
        // A value of exactly 100 passes both checks: the bar and labels show 100% first, then the
        // bar is reset to 0 and the dialog is dismissed; a value above 100 only takes the second
        // branch.
        if (progress <= 100) {
            mbar!!.progress = progress
            mProgressVal!!.text = "$progress%"
            mProgressNum!!.text = String.format("%d/%d", event.read, event.contentLen)
        }
        // Finished: reset the bar and close
        if (progress >= 100) {
            mbar!!.progress = 0
            dismiss()
        }
    }
}
