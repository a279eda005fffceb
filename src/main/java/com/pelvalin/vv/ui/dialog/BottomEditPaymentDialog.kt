/*
 * Shows a bottom-anchored, full-width dialog listing the payment methods passed in its arguments,
 * with one row marked as selected. The selected index lives in the inner adapter, which also
 * enables or disables the submit button as rows are bound. Submit hands that index to the
 * registered listener through the clicked view's tag and closes the dialog. Cancel only closes it,
 * and each button and row tap pushes an analytics event.
 */
package com.pelvalin.vv.ui.dialog

import android.graphics.Color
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
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Payment
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.google.TrackEvent

class BottomEditPaymentDialog : BaseV4DialogFragment(), View.OnClickListener {
    /**
     * Optional; if no listener is set, submit still closes the dialog but nobody receives the
     * choice.
     */
    private var listener: BottomButtonClickListener? = null
    @BindView(R.id.tv_cancel)
    lateinit var tvCancel: ImageView
    @BindView(R.id.rv_list)
    lateinit var rvList: RecyclerView
    @BindView(R.id.tv_submit)
    lateinit var tvSubmit: TextView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_apple_pay_tip)
    lateinit var tvApplyPayTip: TextView
    var mAdapter: EditPaymentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog.window
        // Clearing the decor padding lets the bottom sheet run edge to edge, together with the
        // MATCH_PARENT width below.
        window.decorView.setPadding(0, 0, 0, 0)

        val lp = dialog.window.attributes
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Taps outside do not close the dialog, so it closes only through cancel or a successful
        // submit.
        dialog.setCanceledOnTouchOutside(false)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        dialog.window.attributes = lp
        val v = inflater.inflate(R.layout.dialog_bottom, container, false)
        ButterKnife.bind(this, v)
        initView()
        return v
    }

    private fun initView() {
        val mcontext = activity
        rvList.layoutManager = LinearLayoutManager(mcontext)
        // Both indices read the same key, so the current selection starts equal to the original
        // one; -1 means nothing is preselected.
        val oldSeleted = arguments!!.getInt("selected", -1)
        val newSelect = arguments!!.getInt("selected", -1)
        // The payment list argument is required; a missing "array" fails here with a null-pointer
        // exception.
        val data = arguments!!.getParcelableArrayList<Payment>("array")!!
        mAdapter = EditPaymentAdapter(oldSeleted, newSelect, data)
        rvList.adapter = mAdapter

        tvSubmit.click(this)
        tvCancel.click(this)

        tvSubmit.text = arguments?.getString("submit")
        tvTitle.text = arguments?.getString("title")
        if (arguments?.getBoolean("is_apply_pay") == true) {
            tvApplyPayTip.visibility = View.VISIBLE
        }
    }

    fun setListener(listener: BottomButtonClickListener?) {
        this.listener = listener
    }

    interface BottomButtonClickListener {
        fun onBottomButtonClicked(v: View?)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel ->{
                TrackEvent.push(Analytics.event,EventData.eventType.BOXPAYMENT_CLOSE)
                dismiss()
            }
            R.id.tv_submit -> {
                TrackEvent.push(Analytics.event,EventData.eventType.ORDERDETAIL_PAY)
                // Submit is refused while nothing is selected, which happens when "selected" was
                // absent and no row has been tapped.
                if (mAdapter!!.select != -1) {
                    // The tag carries the index into the payment list, for the listener to read
                    // back.
                    v.tag = mAdapter!!.select
                    listener?.onBottomButtonClicked(v)
                    dismiss()
                } else {
                    Toast.makeText(activity, R.string.please_select_pay_method, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    inner class EditPaymentAdapter(var oldSelect: Int, var select: Int, val data: ArrayList<Payment>) : RecyclerView.Adapter<EditPaymentViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditPaymentViewHolder {
            return EditPaymentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_payment, parent, false))
        }

        override fun getItemCount(): Int {
            return data.size
        }


        override fun onBindViewHolder(holder: EditPaymentViewHolder, position: Int) {
            val item: Payment = data[position]
            holder.tvItem.text = item.payment_name
            // Example: a code of "DotPay" whose name contains "TrustPay" gives
            // "pay_dotpay_trustpay"; any other code gives "pay_" plus the lowercased code.
            val iconName = StringBuilder().append("pay_").append(item.payment_code.toLowerCase()).toString()
            val replace: String = if (item.payment_code.equals("dotpay",true)) {
                if (item.payment_name.contains("dotpay",true)){
                    iconName + "_dotpay"
                } else if (item.payment_name.contains("trustpay",true)) {
                    iconName +"_trustpay"
                }else{
                    iconName
                }
            } else {
               iconName
            }
            // The drawable is looked up by name at runtime, so each payment code needs a matching
            // drawable resource.
            val idIcon = resources.getIdentifier(replace, "drawable", activity!!.packageName)
            holder.ivPay.setImageResource(idIcon)

            // Submit state is recomputed only when the selected row is bound, so it keeps its last
            // value if no row matches.
            if (select == position) {
                holder.ivSelect.visibility = View.VISIBLE
                // These payment methods cannot be submitted again when already the previous selection
                tvSubmit.isEnabled = item.payment_id != "161"
                        && item.payment_id!="191"
                        && item.payment_id!="220"
                        && item.payment_id!= "201"
                        || oldSelect!=position
            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
                // selected.
                holder.ivSelect.visibility = View.INVISIBLE
            }
            holder.itemView.setOnClickListener {
                // Rebinding every row moves the marker and recomputes submit state. Example: with
                // oldSelect 2 and row 2's id "191", tapping row 2 disables submit, and tapping row
                // 0 enables it.
                select = position
                notifyDataSetChanged()
                TrackEvent.push(Analytics.event,EventData.eventType.BOXPAYMENT_PAYMENT )
            }

        }
    }

    /**
     * An inner class so that its ButterKnife bindings are resolved against each inflated row view.
     */
    inner class EditPaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_item)
        lateinit var tvItem: TextView
        @BindView(R.id.iv_select)
        lateinit var ivSelect: ImageView
        @BindView(R.id.iv_pay)
        lateinit var ivPay: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
