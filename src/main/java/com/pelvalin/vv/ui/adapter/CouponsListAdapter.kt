/*
 * Shows coupon records as RecyclerView rows: onCreateViewHolder inflates a row whose views
 * CouponsHolder binds through ButterKnife, and onBindViewHolder fills those views from the record
 * at each position. Rows whose status is 0 get the adapter itself as long-click handler, which
 * copies the coupon code to the clipboard. Other statuses get the invalid background instead. Call
 * setOnItemClickListener before rows are bound, because the click handler is attached only during
 * binding.
 */
package com.pelvalin.vv.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.CouponsResponse

class CouponsListAdapter(val mCoupons: MutableList<CouponsResponse.CouponInfo>) : RecyclerView.Adapter<CouponsListAdapter.CouponsHolder>(), View.OnLongClickListener {

    /**
     * Stays null until setOnItemClickListener runs, and rows bound while it is null get no click
     * handler.
     */
    private var mItemClickListener:ItemClickListener? = null

    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.mItemClickListener= itemClickListener
    }

    override fun onLongClick(v: View): Boolean {
        // onBindViewHolder puts the coupon code into tv_date, so the code is the text that gets
        // copied.
        val textView = v.findViewById<TextView>(R.id.tv_date)
        val cmb = v.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("Label", textView.text))
        Toast.makeText(v.context, R.string.copy, Toast.LENGTH_SHORT).show()
        return true
    }

    override fun onBindViewHolder(holder: CouponsHolder, position: Int) {
        val couponInfo = mCoupons[position]

        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener {
                // The lambda captures the position and record at bind time, so the callback
                // reports the values from that bind.
                mItemClickListener!!.onItemClick(position, couponInfo)
            }
        }
        // The background is reset to valid first because a recycled holder may still show invalid
        // from an earlier row.
        holder.container.setBackgroundResource(R.color.valid)
        when(couponInfo.status){
            0->{
                holder.itemView.setOnLongClickListener(this)
            }
            else -> {
                holder.container.setBackgroundResource(R.color.invalid)
            }
        }

        if ("percent" == couponInfo.type) {
            // For example, a valueDisplay of "20" becomes "20" plus a space and the off string.
            holder.tvValue.text = couponInfo.valueDisplay + " " + holder.tvValue.context.resources.getString(R.string.off)
        } else {
            holder.tvValue.text = couponInfo.valueDisplay
        }
        val builder = StringBuilder()
        // Joins each key and value with a space and puts newlines only between entries, so entries
        // (a,1),(b,2) give "a 1\nb 2". An empty list gives empty text.
        for (index in 0 until couponInfo.discountMessage.size){
            if (index == couponInfo.discountMessage.size - 1){
                builder.append(couponInfo.discountMessage[index].key).append(" ").append(couponInfo.discountMessage[index].value)
            }else{
                builder.append(couponInfo.discountMessage[index].key).append(" ").append(couponInfo.discountMessage[index].value).append("\n")
            }
        }
        holder.tvDiscount.text = builder.toString()
        if (!TextUtils.isEmpty(couponInfo.expireDate)) {
            holder.tvExpireDate.text = holder.itemView.context.getString(R.string.expires) + " " + couponInfo.expireDate
        } else {
            holder.tvExpireDate.text = ""
        }
        holder.tvDate.text = couponInfo.code

        // An is_select of 0 hides the box and leaves it unchecked, 1 shows it checked, and any
        // other value shows it unchecked.
        holder.cbSelect.visibility = if (couponInfo.is_select != 0) View.VISIBLE else View.INVISIBLE

        holder.cbSelect.isChecked = if (couponInfo.is_select == 1) true else false
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): CouponsHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_coupons, parent, false)
        return CouponsHolder(view)
    }

    override fun getItemCount(): Int {
        return mCoupons.size
    }

    class CouponsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_value)
        lateinit var tvValue: TextView

        @BindView(R.id.tv_discount)
        lateinit var tvDiscount: TextView

        @BindView(R.id.tv_date)
        lateinit var tvDate: TextView

        @BindView(R.id.tv_effective_date)
        lateinit var tvExpireDate: TextView

        @BindView(R.id.ll_container)
        lateinit var container: LinearLayout
        @BindView(R.id.cb_select)
        lateinit var cbSelect:CheckBox

        init {
            // The lateinit views are filled here, so reading them before the holder is constructed
            // is impossible.
            ButterKnife.bind(this, itemView)
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: CouponsResponse.CouponInfo)
    }

}
