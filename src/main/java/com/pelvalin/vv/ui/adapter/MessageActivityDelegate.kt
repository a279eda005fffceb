/*
 * Binds each message after the first list position as a card with a title, content, a formatted
 * date and an image. It pairs with a delegate that claims position 0, so every later row comes
 * here. The image URL builder depends on message_type, and a default drawable is shown when the
 * message has no images.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.widget.ImageView

import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.MessageBean
import com.pelvalin.vv.handle.URLManager

import java.text.SimpleDateFormat

class MessageActivityDelegate(private val context: Context) : ItemViewDelegate<MessageBean>{
    /**
     * Every position except 0 matches, and 0 is left to the toolbar row.
     */
    override fun isForViewType(item: MessageBean?, position: Int): Boolean {
        return position > 0
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_activity
    }

    override fun convert(holder: ViewHolder, t: MessageBean, position: Int) {
        holder.setText(R.id.tv_title,t.title)
        holder.setText(R.id.tv_content,t.content)
        // created_time is multiplied by 1000 because the formatter takes milliseconds. For
        // example, a value of 60 becomes 60000.
        holder.setText(R.id.tv_time,toLocalDate(t.created_time * 1000))
        //设置图片
        if (t.img.isNotEmpty()){
            // A message_type above 1000 uses the operation image URL. Any other value uses the
            // regular image URL with an extra path argument.
            var url =  if (t.message_type > 1000)
                URLManager.getOperationImageUrl(t.img[0].url)
            else
                URLManager.getImageUrl(t.img[0].url,"pelvalin/o600")
            holder.setImageUrl(context,R.id.iv_message, url)
        }else{
            // Setting the default image here also replaces any picture left over from a recycled
            // view.
            holder.getView<ImageView>(R.id.iv_message).setImageResource(R.drawable.pic_default)
        }
    }

    private val dateFormat =
        SimpleDateFormat("yyyy/MM/dd")
    private fun toLocalDate(createTime: Long): String {
        // The formatter applies the device's default time zone to the epoch time. SimpleDateFormat
        // is not thread-safe, so this instance is kept to the binding thread.
        return dateFormat.format(createTime)
    }
}
