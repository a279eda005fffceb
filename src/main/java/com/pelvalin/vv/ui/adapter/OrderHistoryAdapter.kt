/*
 * Shows an order's history in a RecyclerView where each list entry is either a String, shown as a
 * button row, or an OrderGood, shown as a product row with thumbnail, name, price, joined style
 * values, quantity and stock status. getItemViewType picks the row type from the entry's runtime
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Bound
 * rows store their position in a view tag and send clicks to onClick, which passes them to the
 * optional listener as a button click or an item click.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.OrderGood
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.ui.dialog.ConfirmDialog

/**
 * list mixes String and OrderGood entries, and mContext is used for inflation, Glide loads and
 * string lookups.
 */
class OrderHistoryAdapter(val list: MutableList<Any?>, val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Optional; while it is null, clicks reaching onClick do nothing because of the safe calls.
     */
    var listener: OrderHistoryClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 comes from getItemViewType for non-String entries, and any other value gets the
        // button layout.
        return if (viewType == 1) {
            LayoutInflater.from(mContext).inflate(R.layout.item_order_product, parent, false).let {
                GoodHolder(it)
            }
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.item_order_history_btn, parent, false).let {
                ButtonHolder(it)
            }
        }
    }

    // String entries are shown as the button row, everything else as an ordered product
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is String) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int = list.size


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same type test as onCreateViewHolder, so the cast below matches the holder
        // created for this position.
        if (getItemViewType(position) == 0) {
            viewHolder as ButtonHolder
            // onClick reads this tag back as the position passed to onButtonClick.
            viewHolder.tvReturn.setTag(position)
            viewHolder.tvReturn.click(this)
        } else {
            viewHolder as GoodHolder

            (list[position] as OrderGood).apply {
                Glide.with(mContext)
                        .load(goodsThumb)
                        .apply(RequestOptions().placeholder(R.drawable.pic_default))
                        .into(viewHolder.ivIcon)
                viewHolder.itemName.text = goodsName
                viewHolder.tvPrice.text = goodsPrice
                // Each style value gets a "; " prefix, so only the first two characters need
                // dropping; for values S and Red the builder holds "; S; Red" and the row shows
                // "S; Red".
                val sb = StringBuilder()
                styles.forEach {
                    sb.append("; ")
                    sb.append(it.value)
                }
                // With no styles the builder stays empty and the row is hidden with INVISIBLE,
                // which keeps its space in the layout.
                if (sb.isNotEmpty()) {
                    viewHolder.llSizeSelect.visibility = View.VISIBLE
                    viewHolder.tvStyle.text = sb.substring(2)
                } else viewHolder.llSizeSelect.visibility = View.INVISIBLE
                viewHolder.tvNum.text = "x$goodsNum"
                // onClick reads this tag back as the position passed to onItemClick.
                viewHolder.itemView.tag = position
                viewHolder.itemView.click(this@OrderHistoryAdapter)
                viewHolder.tvReturn.text = "$productStatusMsg >"
                // Statuses 2 and 3 both show the overlay and the out-of-stock text, and every
                // other value hides both; recycled holders need this reset.
                when (goodsProductStatus) {
                    2 -> {
                        viewHolder.vStatus.visibility = View.VISIBLE
                        viewHolder.tvStatus.visibility = View.VISIBLE
                        viewHolder.tvStatus.text = mContext.getString(R.string.out_of_stock)
                    }
                    3 -> {
                        viewHolder.vStatus.visibility = View.VISIBLE
                        viewHolder.tvStatus.visibility = View.VISIBLE
                        viewHolder.tvStatus.text = mContext.getString(R.string.out_of_stock)
                    }
                    else -> {
                        viewHolder.vStatus.visibility = View.GONE
                        viewHolder.tvStatus.visibility = View.GONE
                    }
                }

                // The refund text is shown only for productStatus 10, 20, 30 or 40.
                if (productStatus != 10 && productStatus != 20 && productStatus != 30 && productStatus != 40) {
                    viewHolder.tvReturn.visibility = View.GONE
                } else {
                    viewHolder.tvReturn.visibility = View.VISIBLE
                }
                // This listener belongs to the refund text itself, so its clicks open the dialog
                // and never reach onClick.
                viewHolder.tvReturn.setOnClickListener {
                    ConfirmDialog.newInstance().show(mContext, pop, true, false, mContext.getString(R.string.confirm), mContext.getString(R.string.confirm))
                }
            }
        }
    }

    /**
     * Button-row clicks arrive with id tv_view_return and go to onButtonClick, and any other view,
     * such as a product row, goes to onItemClick; both use the position tag set at bind time.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_view_return -> listener?.onButtonClick(v, v.tag as Int)
            else -> listener?.onItemClick(v, v?.tag as Int)
        }
    }


    interface OrderHistoryClickListener {
        fun onItemClick(v: View?, position: Int)
        fun onButtonClick(v: View?, position: Int)
    }

    inner class GoodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_item_icon)
        lateinit var ivIcon: ImageView
        @BindView(R.id.tv_item_name)
        lateinit var itemName: TextView
        @BindView(R.id.ll_size_select)
        lateinit var llSizeSelect: LinearLayout
        @BindView(R.id.tv_style)
        lateinit var tvStyle: TextView
        @BindView(R.id.tv_price)
        lateinit var tvPrice: TextView
        @BindView(R.id.tv_num)
        lateinit var tvNum: TextView
        @BindView(R.id.tv_refund)
        lateinit var tvReturn: TextView
        @BindView(R.id.view_status)
        lateinit var vStatus: View
        @BindView(R.id.tv_status)
        lateinit var tvStatus: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class ButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_view_return)
        lateinit var tvReturn: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
