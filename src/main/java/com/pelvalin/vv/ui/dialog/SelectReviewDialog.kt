/*
 * Shows the strings of the select_review array as a bottom-aligned list dialog and marks the entry
 * whose index arrives in the "selected" argument. The adapter draws each row and stores its
 * position in the row view's tag. Because the fragment installs itself as the adapter's
 * clickListener, row taps reach the fragment's onClick. There a tap on a new row moves the mark,
 * reports index and text to listener, and closes the dialog.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.expansion.click

class SelectReviewDialog : BaseV4DialogFragment(), View.OnClickListener {

    @BindView(R.id.rv_list)
    lateinit var rvList: RecyclerView

    var listener: ItemClickListener? = null
    var mAdapter: SelectDialogAdapter? = null
    /**
     * Set in initView before the adapter is built, so onClick can read it afterwards.
     */
    lateinit var array: Array<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Full-width, bottom-aligned dialog with a transparent background
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = dialog.window!!.attributes
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        dialog.window!!.attributes = lp

        val view = inflater.inflate(R.layout.dialog_select_review, container, false)
        ButterKnife.bind(this, view)
        initView()
        return view
    }

    private fun initView() {
        array = activity!!.resources.getStringArray(R.array.select_review)
        rvList.layoutManager = LinearLayoutManager(activity as Context?)
        // The default of -1 matches no position from 0 to size-1, so no row is marked when the
        // argument is absent.
        val selected = arguments!!.getInt("selected", -1)
        mAdapter = SelectDialogAdapter(selected, array)
        // Replaces the adapter's default of itself, so the adapter's own onClick and its listener
        // are bypassed and taps go to the fragment.
        mAdapter!!.clickListener = this
        rvList.adapter = mAdapter
    }

    override fun onClick(v: View?) {
        val select = v!!.tag as Int
        // Tapping the row that is already selected does nothing and leaves the dialog open.
        if (select != mAdapter!!.select) {
            mAdapter!!.select = select
            mAdapter!!.notifyDataSetChanged()
            // The tag holds the row position, so tapping row 2 reports 2 and array[2].
            listener?.onItemClicked(select, array[select])
            dismiss()
        }
    }

    interface ItemClickListener {
        fun onItemClicked(position: Int, content: String)
    }

    class SelectDialogAdapter(var select: Int, var array: Array<String>) : RecyclerView.Adapter<SelectDialogHolder>(), View.OnClickListener {

        var listener: ItemClickListener? = null
        /**
         * Defaults to the adapter itself, whose onClick only moves the mark and notifies listener.
         */
        var clickListener: View.OnClickListener = this

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectDialogHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_review, parent, false)
            return SelectDialogHolder(view)
        }

        override fun getItemCount(): Int {
            return array.size
        }

        override fun onBindViewHolder(holder: SelectDialogHolder, position: Int) {
            holder.tvSelect.text = array[position]
            // The selected row shows the icon with bold text in the default color; other rows use
            // INVISIBLE, which keeps the icon's space so every row has the same layout.
            if (select == position) {
                holder.ivSelect.visibility = View.VISIBLE
                holder.tvSelect.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                holder.tvSelect.setTextColor(holder.tvSelect.context!!.resources.getColor(R.color.text_default_Color))
            } else {
                holder.ivSelect.visibility = View.INVISIBLE
                holder.tvSelect.typeface = Typeface.DEFAULT
                holder.tvSelect.setTextColor(holder.tvSelect.context!!.resources.getColor(R.color.colorButtonUnable))
            }
            // Set on every bind because holders are recycled for other positions, so a stale tag
            // would report the wrong row.
            holder.itemView.tag = position
            holder.itemView.click(clickListener)
        }

        override fun onClick(v: View?) {
            select = v!!.tag as Int
            notifyDataSetChanged()
            listener?.onItemClicked(select, array[select])
        }
    }

    class SelectDialogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_select)
        lateinit var tvSelect: TextView
        @BindView(R.id.iv_select)
        lateinit var ivSelect: ImageView

        init {
            // Fills tvSelect and ivSelect from the row view before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView)
        }
    }

}
