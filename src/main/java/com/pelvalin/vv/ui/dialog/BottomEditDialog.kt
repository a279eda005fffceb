/*
 * Shows a bottom-anchored dialog where the user enters bank account details and submits them as a
 * BankRequest. onCreateView sets up the window, inflates the layout, binds the fields and
 * registers five of them for validation. onClick then either dismisses the dialog or, if
 * checkParams passes, reads every field and passes the result to the listener. The views list is
 * the state shared between setup and validation, so it must be filled before any submit click.
 */
package com.pelvalin.vv.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.BankRequest
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.ui.widget.ErrorInputLayout
import kotlinx.android.synthetic.main.dialog_bottom_edit.view.*

class BottomEditDialog : BaseV4DialogFragment(), View.OnClickListener {
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_cancel)
    lateinit var tvCancel: ImageView

    @BindView(R.id.tv_submit)
    lateinit var tvSubmit: TextView

    @BindView(R.id.eil_account_name)
    lateinit var etAccountName: ErrorInputLayout

    @BindView(R.id.eil_iban)
    lateinit var etIban: ErrorInputLayout

    @BindView(R.id.eil_bic)
    lateinit var etBic: ErrorInputLayout

    @BindView(R.id.eil_bank_name)
    lateinit var etBankName: ErrorInputLayout

    @BindView(R.id.eil_bank_code)
    lateinit var etBankCode: ErrorInputLayout

    @BindView(R.id.eil_bank_city)
    lateinit var etBankCity: ErrorInputLayout

    // These are the fields checkParams validates, in this order. The bank code field is never
    // added, so it may be left blank.
    private val views = mutableListOf<ErrorInputLayout>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Full-width, transparent dialog anchored to the bottom of the screen
        val dialog = this.dialog!!
        val window = dialog.window!!
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        val params = dialog.window!!.attributes
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        dialog.window!!.attributes = params
        // Tapping outside does not close the dialog; the cancel icon dismisses it through onClick.
        dialog.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(R.layout.dialog_bottom_edit, container, false)
        // Binding must come before the adds below, because reading an unbound lateinit field
        // throws.
        ButterKnife.bind(this, view)
        views.add(etAccountName)
        views.add(etIban)
        views.add(etBic)
        views.add(etBankName)
        views.add(etBankCity)
        initView()
        return view
    }

    private fun initView() {
        tvSubmit.click(this)
        tvCancel.click(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_submit -> {
                if (checkParams()) {
                    // Values are read through the synthetic view ids (eil_*), not the ButterKnife
                    // fields, which are bound to the same views.
                    val accountName = view!!.eil_account_name.getContent()
                    val iban = view!!.eil_iban.getContent()
                    val bic = view!!.eil_bic.getContent()
                    val bankName = view!!.eil_bank_name.getContent()
                    val bankCode = view!!.eil_bank_code.getContent()
                    val bankCity = view!!.eil_bank_city.getContent()
                    // Empty strings fill the second, eighth and ninth constructor arguments. The
                    // dialog is not dismissed after submit, and if no listener is set, a valid
                    // submit does nothing beyond validation.
                    listener?.onBottomButtonClicked(v, BankRequest(accountName,"",bankCity,bankCode,bankName,bic,iban,"",""))
                }
            }
            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }

    interface BottomButtonClickListener {
        fun onBottomButtonClicked(v: View?, bankRequest: BankRequest)
    }

    var listener: BottomButtonClickListener? = null

    // Required fields must be non-blank and free of validation errors
    private fun checkParams(): Boolean {
        // Validation stops at the first failing field, so only that field gets focus. For example,
        // if both account name and IBAN are blank, only account name is flagged and focused.
        views.forEach {
            val value = it.getContent()
            // Input made only of whitespace counts as blank.
            if (value.trim().isEmpty()) {
                it.setError(true)
                it.requestEditFocus()
                return false
            } else if (it.isError) {
                it.requestEditFocus()
                return false
            }
        }
        return true
    }
}
