/*
 * Binds a list of ShippingAddress items into item_my_address rows, with the row's controls set by
 * one of three modes fixed when the adapter is built. onCreateViewHolder sets visibility and wires
 * click handlers once per holder, reporting the holder's current position to OnMyAddressListener.
 * convert fills the text and selection state on every bind. In pay-shipping mode a row click
 * reports onChecked, the checkbox follows nowSelected, and the edit link reports through
 * EditClickListener.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.ui.widget.NoFocusImageView

class MyAddressAdapter(context: Context, val type: Int) : CommonAdapter<ShippingAddress>(context, R.layout.item_my_address) {

    var onMyAddressListener: OnMyAddressListener? = null
    var editClickListener: EditClickListener? = null
    /**
     * Index of the checked row in pay-shipping mode; -1 matches no position, so no checkbox starts
     * checked.
     */
    private var nowSelected = -1

    constructor(context: Context, type: Int, nowSelected: Int) : this(context, type) {
        this.nowSelected = nowSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (type == TYPE_MY_BILLING) {
            holder.setVisible(R.id.tv_edit, true)
            holder.setVisible(R.id.view_line, false)
            holder.setVisible(R.id.rl_select_delete, false)

        } else if (type == TYPE_PAY_SHIPPING) {
            holder.setVisible(R.id.tv_edit, true)
            holder.setVisible(R.id.view_line, false)
            holder.setVisible(R.id.rl_select_delete, false)
            holder.setVisible(R.id.cb_selected_one, true)
            holder.setVisible(R.id.iv_address_btn, false)

        } else {
            // Any type other than billing or pay-shipping lands here, so my-shipping rows get the
            // delete and select handlers; adapterPosition is read at click time, so it stays right
            // after rows move.
            holder.getView<View>(R.id.iv_delete).setOnClickListener {
                onMyAddressListener?.onDelete(holder.adapterPosition)
            }
            holder.getView<RelativeLayout>(R.id.rl_select_delete).setOnClickListener {
                onMyAddressListener?.onChecked(holder.adapterPosition)

            }
        }
        // Billing and my-shipping rows report onClick; pay-shipping rows get onChecked further
        // down instead.
        if (type != TYPE_PAY_SHIPPING) {
            holder.itemView.setOnClickListener {
                onMyAddressListener?.onClick(holder.adapterPosition)
            }
        }
        val textPaint = (holder.getView<View>(R.id.tv_edit) as TextView).paint
        // setFlags replaces the paint's flags with the underline flag alone, in every mode.
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG) //下划线

        if (type == TYPE_PAY_SHIPPING) {
            holder.itemView.setOnClickListener {
                onMyAddressListener?.onChecked(holder.adapterPosition)
            }
        }


        return holder
    }

    override fun convert(holder: ViewHolder, t: ShippingAddress, position: Int) {
        holder.setText(R.id.tv_name, "${t.first_name} ${t.last_name}")
        holder.setText(R.id.tv_phone, t.tel)
        // Joining an empty middle field leaves ", ,", which collapses to ",": address "Main St",
        // empty sign_building and house_no "12" give "Main St , ,12", then "Main St ,12".
        holder.setText(R.id.tv_address1, "${t.address} ,${t.sign_building} ,${t.house_no}".replace(", ,", ",", true))
        holder.setText(R.id.tv_address2, "${t.city_text} ,${t.province_text} ,${t.country_name} ,${t.zipcode}".replace(", ,", ",", true))

        //指定布局下显示指定图片
        if (type == TYPE_MY_SHIPPING) {
            // is_default is converted to Int, and only 1 counts as the default; the check mark,
            // label colour and label text all follow it.
            holder.getView<NoFocusImageView>(R.id.cb_selected_two).setChecked(t.is_default.toInt() == 1)

            if (t.is_default.toInt() == 1) {
                holder.getView<TextView>(R.id.tv_selected_str).setTextColor(Color.parseColor("#ff353535"))
                (holder.getView<View>(R.id.tv_selected_str) as TextView).text = mContext.getString(R.string.default_str)
            } else {
                holder.getView<TextView>(R.id.tv_selected_str).setTextColor(Color.parseColor("#ffA8A8A8"))
                (holder.getView<View>(R.id.tv_selected_str) as TextView).text = mContext.getString(R.string.set_as_default_address)
            }
        } else if (type == TYPE_PAY_SHIPPING) {
            (holder.getView<View>(R.id.cb_selected_one) as CheckBox).isChecked = nowSelected == position
            (holder.getView<View>(R.id.tv_edit) as TextView).setOnClickListener {
                // Unlike the holder listeners, this one captures the bind-time position and is set
                // again on each bind.
                editClickListener?.onEditClick(position)
            }
        }
    }

    interface OnMyAddressListener {
        fun onClick(position: Int)
        fun onDelete(position: Int)
        fun onChecked(position: Int)
    }

    interface EditClickListener {
        fun onEditClick(position: Int)
    }

    companion object {
        /**
         * Mode values compared with type.
         */
        val TYPE_MY_SHIPPING = 1
        val TYPE_MY_BILLING = 2
        val TYPE_PAY_SHIPPING = 3
    }
}
