package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.widget.ImageView

import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.MessageBean
import com.pelvalin.vv.handle.URLManager

import java.text.SimpleDateFormat

class MessageLogisticsDelegate(private val context: Context) : ItemViewDelegate<MessageBean> {
    /**
     * All rows after the first use this layout; row 0 is the toolbar.
     */
    override fun isForViewType(item: MessageBean?, position: Int): Boolean {
        return position > 0
    }
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_logistics
    }

    override fun convert(holder: ViewHolder, t: MessageBean, position: Int) {
        holder.setText(R.id.tv_title,t.title)
        holder.setText(R.id.tv_content,t.content)
        // Seconds are converted to milliseconds before formatting.
        holder.setText(R.id.tv_time,toLocalDate(t.created_time * 1000))
        // The unread dot shows only when is_read is 0.
        holder.setVisible(R.id.tv_point,t.is_read == 0)
        //设置图片
        if (t.img.isNotEmpty()){
            // Types above 1000 use the operation image URL, others the sized image path; only the
            // first image is used.
            var url =  if (t.message_type > 1000)
                URLManager.getOperationImageUrl(t.img[0].url)
            else
                URLManager.getImageUrl(t.img[0].url,"pelvalin/o600")
            holder.setImageUrl(context,R.id.iv_message, url)
        }else{
            holder.getView<ImageView>(R.id.iv_message).setImageResource(R.drawable.pic_default)
        }
    }

    private val dateFormat =
        SimpleDateFormat("yyyy/MM/dd")
    private fun toLocalDate(createTime: Long): String {
        // The formatter applies the device's default time zone to the epoch time; the shared
        // formatter is not thread-safe.
        return dateFormat.format(createTime)
    }
}
