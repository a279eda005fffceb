/*
 * Shows a numbered list of Paid values as a single-choice list, where only the row at index
 * `selected` shows its marker image. Binding stores each row's position in its view tag and makes
 * the adapter the click handler for that row. A click reads the tag back, moves `selected`,
 * redraws all rows, then notifies the listener.
 */
package com.pelvalin.vv.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Paid
import java.util.ArrayList

class UnpaidCancelAdapter(var oldSelect: Int,
                          var selected: Int, val items: ArrayList<Paid>) : RecyclerView.Adapter<UnpaidCancelAdapter.UnpaidViewHolder>(), View.OnClickListener {
    /**
     * When null, clicks still change the selection but notify no one.
     */
    var listener: ItemSelectListener? = null
    class UnpaidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_select)
        lateinit var ivSelect: ImageView
        @BindView(R.id.tv_item)
        lateinit var tvItem: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface ItemSelectListener {

        fun onItemClicked()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnpaidViewHolder {
        return UnpaidViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_unpaid_cancel, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: UnpaidViewHolder, position: Int) {

        // Both branches are needed because holders are recycled and may still carry an earlier
        // VISIBLE state; INVISIBLE keeps the marker's space so labels stay aligned.
        if(selected == position) {
            holder.ivSelect.visibility = View.VISIBLE
        }else{
            holder.ivSelect.visibility = View.INVISIBLE
        }
        // Labels are one-based, so position 0 with value "X" reads "1.X".
        holder.tvItem.text = "${position + 1}.${items[position].value}"
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // the clicked item's tag holds its adapter position
        val position = v?.tag as Int
        selected = position
        // Redraws all rows so the previously marked row hides its marker and the new one shows it.
        notifyDataSetChanged()
        // Called after `selected` is updated, so the listener can read the new choice from the
        // adapter.
        listener?.onItemClicked()
    }
}
