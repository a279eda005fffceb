/*
 * Shows a list of strings in a dialog, highlights the entry at a given index, and reports a newly
 * tapped index. newInstance stores the list and index in the arguments, and convertView reads them
 * back to build a SwitchDataAdapter. When the user taps a different row, the adapter moves its
 * highlight and notifies the dialog, which forwards the index to onSelectedListener and dismisses.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R

class SwitchDataDialog : BaseDialog(){


    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // The arguments must exist, so the fragment has to come from newInstance; a missing
        // "position" reads as 0.
        val data = arguments!!.getStringArrayList("data")
        val position = arguments!!.getInt("position")
        holder.getView<View>(R.id.img_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        val rv_data = holder.getView<View>(R.id.rv_data) as RecyclerView
        rv_data.layoutManager = LinearLayoutManager(context)
        val switchDataAdapter = SwitchDataAdapter(context!!, position)
        // Tapping the row that is already highlighted does nothing, so this runs only for a real
        // change and the dialog then closes.
        switchDataAdapter.listener = object : SwitchDataAdapter.OnSelectedListener {
            override fun onChange(position: Int) {
                if (onSelectedListener != null) {
                    onSelectedListener!!.onChange(position)
                }
                dismiss()
            }
        }
        switchDataAdapter.addDataAll(data)
        rv_data.adapter = switchDataAdapter
    }



    override fun setUpLayoutId(): Int {
        return R.layout.dialog_switch
    }

    /**
     * nowPosition is the highlighted row and is updated on each change.
     */
    class SwitchDataAdapter(context: Context, var nowPosition: Int) : CommonAdapter<String>(context, R.layout.item_switch_data) {
        var listener: OnSelectedListener? = null

        interface OnSelectedListener {
            fun onChange(position: Int)
        }

        /**
         * The click listener is attached once per holder and reads adapterPosition at click time,
         * so a recycled holder reports the row it currently shows.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewHolder = super.onCreateViewHolder(parent, viewType)
            viewHolder.itemView.setOnClickListener {
                if (viewHolder.adapterPosition != nowPosition) {
                    nowPosition = viewHolder.adapterPosition
                    notifyDataSetChanged()
                    if (listener != null) {
                        listener!!.onChange(nowPosition)
                    }
                }
            }
            return viewHolder
        }

        override fun convert(holder: ViewHolder, t: String?, position: Int) {
            (holder.getView<(View)>(R.id.tv_content) as TextView).text = t
            // With three items and index 2 highlighted, row 2 is the last one and gets the bottom
            // drawable; a highlighted row higher up gets the flat light colour, and every other
            // row is transparent.
            if (position == nowPosition) {
                if (position == itemCount - 1) {
                    holder.getView<TextView>(R.id.tv_content).setBackgroundResource(R.drawable.bg_switch_data_bottom)
                } else {
                    holder.getView<TextView>(R.id.tv_content).setBackgroundColor(Color.parseColor("#ffF3F9FB"))
                }
            } else {
                holder.getView<TextView>(R.id.tv_content).setBackgroundColor(mContext.resources.getColor(R.color.transparent))
            }
        }
    }

    /**
     * The caller sets this before showing the dialog; if it is null, a selection only dismisses.
     */
    var onSelectedListener: SwitchDataAdapter.OnSelectedListener? = null

    companion object {

        @JvmStatic
        fun newInstance(data: ArrayList<String>, nowPosition: Int): SwitchDataDialog {
            val args = Bundle()
            args.putStringArrayList("data", data)
            args.putInt("position", nowPosition)
            val fragment = SwitchDataDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
