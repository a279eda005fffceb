/*
 * Subclasses supply a layout id and a convertView that fills it. onCreateView inflates the layout,
 * wraps it in a ViewHolder and calls convertView before returning the view. onStart then makes the
 * window background transparent and sizes the window, and onDismiss forwards to the optional
 * listener. Both setters return the dialog, so calls can be chained before showing it.
 */
package com.pelvalin.vv.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R

/**
 * Untitled dialog showing the layout from setUpLayoutId(), filled by convertView through a
 * ViewHolder. Its width is the screen width times the width ratio.
 */
abstract class BaseDialog : android.support.v4.app.DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Read only in onStart. On a 1080px-wide screen the default 0.8 gives an 864px window.
     */
    private var widthRatio = 0.8f
    private var onDismissListener: OnDismissListener? = null

    abstract fun setUpLayoutId(): Int

    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog)

    fun setWidthRatio(ratio: Float): BaseDialog {
        widthRatio = ratio
        return this
    }

    /**
     * Told each time the dialog is dismissed.
     */
    fun setOnDismissListener(listener: OnDismissListener?): BaseDialog {
        onDismissListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the no-title style and the BaseDialog
        // theme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment adds the returned view itself.
        val view = inflater.inflate(setUpLayoutId(), container, false)
        convertView(ViewHolder(inflater.context, view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Returns early when there is no dialog window, so showing the fragment without a dialog
        // skips the sizing.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width comes from the ratio and height wraps the content.
        window.setLayout((resources.displayMetrics.widthPixels * widthRatio).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, once per dismissal.
        onDismissListener?.onDismiss()
    }
}
