/*
 * Lays out GalleryBean items at half the screen width minus 6 dp and passes each item, together
 * with type, to its StyleGalleryView. It then loads the ticket image into the photo view. The
 * photo tap listener is replaced on every bind, so it refers directly to the bound item. A tap
 * opens BigImageActivity for that item's galleryId.
 */
package com.pelvalin.vv.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.GalleryBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventType
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.BigImageActivity
import com.pelvalin.vv.ui.widget.StyleGalleryView
import com.pelvalin.vv.utils.UIUtils

class GalleryAdapter(context: Context, val type: Int) : CommonAdapter<GalleryBean>(context, R.layout.item_gallery) {

    override fun convert(holder: ViewHolder, item: GalleryBean, position: Int) {
        val params = holder.getView<ConstraintLayout>(R.id.cl_gallery).layoutParams
        params.width = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(6)) / 2

        holder.getView<ConstraintLayout>(R.id.cl_gallery).layoutParams = params
        // This cast requires the adapter to be created with an Activity context.
        holder.getView<StyleGalleryView>(R.id.svg_item).setData(this.mContext as Activity, item,type)
        holder.setImageUrl(this.mContext, R.id.iv_photo, URLManager.getTicketImageUrl(item.img), R.drawable.pic_default)
        holder.setOnClickListener(R.id.iv_photo, object : View.OnClickListener {
            override fun onClick(view: View?) {
                BigImageActivity.launch(mContext, item.galleryId)
                // Only types 2 and 3 record a click event. Other types open the image without any
                // analytics.
                when (type) {
                    2 -> Analytics.event.push(EventType.STYLE_GALLERY_LIST_PHOTO_CLICK)
                    3 -> Analytics.event.push(EventType.STYLE_GALLERY_PHOTO_MAIN_PHOTO_CLICK)
                }
            }
        })
    }
}
