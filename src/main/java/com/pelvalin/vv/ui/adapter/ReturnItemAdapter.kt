/*
 * Fills return-order product rows much like the order product adapter, but reads a boolean
 * outOfStock flag and shows a return block for returned items. Two click handlers are attached
 * once per holder when it is created. The refund label opens a confirm dialog, and the view-return
 * button passes the item's returnFlowJumpUrl to AppUtils.jumpH5. Both handlers look up the item by
 * the holder's current position at click time.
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
import com.pelvalin.vv.utils.AppUtils

class ReturnItemAdapter(val context: Context) : CommonAdapter<OrderGood>(context, R.layout.item_order_retrun) {
    override fun convert(holder: ViewHolder, item: OrderGood, position: Int) {
        holder.setImageUrl(mContext, R.id.iv_item_icon, item.goodsThumb)
        holder.setText(R.id.tv_item_name, item.goodsName)
        holder.setText(R.id.tv_price, item.goodsPrice)
        val str = StringBuilder()
        item.styles.forEach {
            str.append("; ").append(it.value)
        }
        if (str.isNotEmpty()) {
            holder.setVisibleOrInvisible(R.id.ll_size_select, true)
            // The first "; " separator is dropped, so styles S and Blue become "S; Blue".
            holder.setText(R.id.tv_style, str.substring(2))
        } else {
            holder.setVisibleOrInvisible(R.id.ll_size_select, false)
        }
        holder.setText(R.id.tv_count, "x" + item.goodsNum)
        holder.setText(R.id.tv_refund, item.productStatusMsg + " >")

        if (item.outOfStock) {
            holder.setVisible(R.id.view_status, true)
            holder.setVisible(R.id.tv_status, true)
            holder.setText(R.id.tv_status, context.getString(R.string.out_of_stock))
        } else {
            holder.setVisible(R.id.view_status, false)
            holder.setVisible(R.id.tv_status, false)
        }
        // Set on every bind so a reused row never keeps the previous item's return block.
        holder.setVisible(R.id.ll_return_container, item.isReturned)

        when (item.productStatus) {
            // Only these four status codes show the refund label text built above.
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
                // Status 0 ignores the tap; other statuses show the item's pop text in a confirm
                // dialog.
                if (datas[viewHolder.adapterPosition].productStatus == 0) {
                    return
                }
                val confirm = ConfirmDialog.newInstance()
                confirm.show(context, datas[viewHolder.adapterPosition].pop, true, false, context.getString(R.string.confirm), context.getString(R.string.confirm))
            }
        })
        viewHolder.getView<TextView>(R.id.tv_view_return).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                when(datas[viewHolder.adapterPosition].productStatus){

                }
                // Opens the item's return flow URL whatever its status.
                AppUtils.jumpH5(context,datas[viewHolder.adapterPosition].returnFlowJumpUrl)
            }
        })
        return viewHolder
    }
}
