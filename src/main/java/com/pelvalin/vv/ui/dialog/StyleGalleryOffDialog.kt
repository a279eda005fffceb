/*
 * Shows an informational dialog whose layout comes from setUpLayoutId, whose text is set in
 * convertView, and whose confirm button closes it.
 */
package com.pelvalin.vv.ui.dialog

import android.view.View
import android.widget.TextView

import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R

class StyleGalleryOffDialog : BaseDialog() {

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_style_gallery_off
    }

    /**
     * Swaps the word "pelvalin" in the message for the lowercased app name.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        (holder.getView<View>(R.id.tv_content) as TextView).text = activity!!.getString(R.string.style_gallery_off_dialog_content).replace("pelvalin", activity!!.getString(R.string.app_name).toLowerCase())
        // The confirm button is the only control wired here, and it just dismisses the dialog.
        holder.getView<View>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@StyleGalleryOffDialog.dismiss()
            }
        })
    }
}
