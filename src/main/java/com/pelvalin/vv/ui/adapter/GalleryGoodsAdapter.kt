/*
 * Binds GoodsInfo items into goods cards showing the name, the struck-through market price, the
 * shop price and the image. An exposure event labelled with goodsId is pushed on every bind, so an
 * item that scrolls back into view is reported again. The click listener is set up once per holder
 * and reads the item at adapterPosition when tapped. It pushes a click event labelled with goodsId
 * and then opens ProductDetailActivity with fromBigImage set to true.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView

import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.GoodsInfo
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.ProductDetailActivity

class GalleryGoodsAdapter(val context: Context) : CommonAdapter<GoodsInfo>(context, R.layout.item_style_gallery_goods) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vHolder = super.onCreateViewHolder(parent, viewType)
        val paint = vHolder.getView<TextView>(R.id.tv_goods_origin_price).paint
        // The paint flags are replaced outright, leaving only strike-through and anti-aliasing.
        // This happens once per holder because recycled views keep the paint.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        vHolder.itemView.setOnClickListener {
            //埋点
            Analytics.event.push(EventData.eventType.STYLE_GALLERY_PHOTO_GOODS_PIC_CLICK) {
                // The block builds the event's data, using goodsId as the label.
                val data = EventData()
                data.put(EventData.param.EVENT_LABEL, datas[vHolder.adapterPosition].goodsId)
                data.done()
            }
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("cat_id",datas[vHolder.adapterPosition].goodsId )
            intent.putExtra("fromBigImage",true)
            context.startActivity(intent)

        }
        return vHolder
    }

    override fun convert(holder: ViewHolder, t: GoodsInfo, position: Int) {
        //埋点
        Analytics.event.push(EventData.eventType.STYLE_GALLERY_PHOTO_GOODS_PIC_EXPOSURE) {
            val data = EventData()
            data.put(EventData.param.EVENT_LABEL, t.goodsId)
            data.done()
        }

        holder.setText(R.id.tv_goods_desc, t.name)
                .setText(R.id.tv_goods_origin_price, t.marketPrice)
                .setText(R.id.tv_goods_price, t.shopPrice)

                .setImageUrl(context, R.id.iv_goods_img, URLManager.getImageUrl(t.img,"s237"))
    }

}
