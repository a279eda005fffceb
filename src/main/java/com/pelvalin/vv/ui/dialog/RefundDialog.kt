/*
 * Shows a message dialog whose texts come from fragment arguments: newInstance packs the title,
 * content and url into a Bundle, and convertView reads them back to fill the layout that
 * setUpLayoutId names. A non-empty title is shown and hides the connect button. The connect button
 * opens the url in WebActivity when the url is non-empty, then closes the dialog.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.ui.activity.WebActivity

import kotlin.jvm.JvmStatic

/*
 * RefundDialog  弹窗
 */
class RefundDialog : BaseDialog() {
    companion object {
        const val KEY_TITLE = "key_title"
        const val KEY_CONTENT = "key_content"
        const val KEY_URL = "key_url"
        @JvmStatic
        fun newInstance(title: String?, content: String, url: String?): RefundDialog {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_CONTENT, content)
            args.putString(KEY_URL,url)
            val fragment = RefundDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_refund
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // The connect button is visible exactly when the title is null or empty: newInstance(null,
        // "text", url) shows it, and a non-empty title hides it.
        holder.setVisible(R.id.btn_connect_us, TextUtils.isEmpty((arguments!!.getString(KEY_TITLE))))
        holder.getView<TextView>(R.id.tv_content).text = arguments!!.getString(KEY_CONTENT)
        if (!TextUtils.isEmpty(arguments!!.getString(KEY_TITLE))) {
            holder.getView<TextView>(R.id.tv_title).text = arguments!!.getString(KEY_TITLE)
            holder.setVisible(R.id.tv_title, true)
        }
        holder.getView<View>(R.id.btn_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        holder.getView<View>(R.id.btn_connect_us).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A missing or empty url skips navigation, but the dialog is still dismissed.
                if (!TextUtils.isEmpty((arguments!!.getString(KEY_URL)))) {
                    jumpH5(arguments!!.getString(KEY_URL))
                }
                dismiss()
            }
        })

    }

    /**
     * Starts WebActivity with the url under Web.WEB_URL; a null url starts nothing.
     */
    private fun jumpH5(mData: String?) {

        if (mData != null) {
            var intent = Intent(this.activity, WebActivity::class.java)
            intent.putExtra(Web.WEB_URL, mData)
            startActivity(intent)
        }
    }
}
