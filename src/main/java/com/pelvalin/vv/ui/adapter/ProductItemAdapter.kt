/*
 * Fills an order's product rows from OrderGood items: image, name, price, joined style values,
 * count, a stock overlay and a refund label. Each holder gets one refund click handler when it is
 * created. That handler looks up the item by the holder's current position at click time, so it
 * stays correct after rows are reused.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.OrderGood
import com.pelvalin.vv.ui.dialog.ConfirmDialog

class ProductItemAdapter(val context: Context) : CommonAdapter<OrderGood> (context, R.layout.item_order_product) {
    var connectUrl: String? = ""
    override fun convert(holder: ViewHolder, item: OrderGood, position: Int) {
        holder.setImageUrl(mContext, R.id.iv_item_icon, item.goodsThumb)
        holder.setText(R.id.tv_item_name, item.goodsName)
        holder.setText(R.id.tv_price, item.goodsPrice)
        val str = StringBuilder()
        // Each value gets a leading "; ", which substring(2) strips later: values Red and L build
        // "; Red; L" and show "Red; L".
        item.styles.forEach {
            str.append("; ").append(it.value)
        }
        if (str.isNotEmpty()) {
            holder.setVisibleOrInvisible(R.id.ll_size_select, true)
            holder.setText(R.id.tv_style, str.substring(2))
        } else {
            // With no styles the builder stays empty, so the size row is hidden.
            holder.setVisibleOrInvisible(R.id.ll_size_select, false)
        }
        holder.setText(R.id.tv_refund, item.productStatusMsg + " >")
        holder.setText(R.id.tv_count, "x" + item.goodsNum)
        when (item.goodsProductStatus) {
            // Statuses 2 and 3 show the same out-of-stock overlay; any other value hides it.
            2 -> {
                holder.setVisible(R.id.view_status, true)
                holder.setVisible(R.id.tv_status, true)
                holder.setText(R.id.tv_status, context.getString(R.string.out_of_stock))
            }
            3 -> {
                holder.setVisible(R.id.view_status, true)
                holder.setVisible(R.id.tv_status, true)
                holder.setText(R.id.tv_status, context.getString(R.string.out_of_stock))
            }
            else -> {
                holder.setVisible(R.id.view_status, false)
                holder.setVisible(R.id.tv_status, false)
            }
        }

        when (item.productStatus) {
            // Only these four status codes show the refund label.
            10, 20, 30, 40 -> {
                holder.setVisible(R.id.tv_refund, true)
            }
            else -> {
                holder.setVisible(R.id.tv_refund, false)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        viewHolder.getView<TextView>(R.id.tv_refund).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Status 0 opens nothing; any other status shows a confirm dialog with the item's
                // pop text.
                if (datas[viewHolder.adapterPosition].productStatus == 0) {
                    return
                }
                val confirm = ConfirmDialog.newInstance()
                confirm.show(context, datas[viewHolder.adapterPosition].pop, true, false, context.getString(R.string.confirm), context.getString(R.string.confirm))
            }
        })
        return viewHolder
    }
}
