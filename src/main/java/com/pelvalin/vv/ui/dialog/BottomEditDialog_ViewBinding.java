/*
 * Finds three header views and six ErrorInputLayout fields of the bank-details dialog under its
 * view and stores them, each lookup checking the view's class; unbind later nulls all nine. As in
 * the bottom dialog binding, tv_cancel must be an ImageView even though the field name starts with
 * tv.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;
import com.pelvalin.vv.ui.widget.ErrorInputLayout;

/**
 * Binds the header views and the six bank input fields of BottomEditDialog. The et* fields hold
 * the eil_* views, the same ones the dialog reads through the synthetic ids.
 */
public final class BottomEditDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private BottomEditDialog target;

  @UiThread
  public BottomEditDialog_ViewBinding(BottomEditDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // All six inputs must be the app's ErrorInputLayout; if any one is missing, such as
    // eil_bank_city, the binding throws an exception naming its field.
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.eil_account_name, "field 'etAccountName'", ErrorInputLayout.class);
    target.etIban = Utils.findRequiredViewAsType(source, R.id.eil_iban, "field 'etIban'", ErrorInputLayout.class);
    target.etBic = Utils.findRequiredViewAsType(source, R.id.eil_bic, "field 'etBic'", ErrorInputLayout.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.eil_bank_name, "field 'etBankName'", ErrorInputLayout.class);
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.eil_bank_code, "field 'etBankCode'", ErrorInputLayout.class);
    target.etBankCity = Utils.findRequiredViewAsType(source, R.id.eil_bank_city, "field 'etBankCity'", ErrorInputLayout.class);
  }

  @Override
  public void unbind() {
    BottomEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above catches a repeated unbind.
    this.target = null;

    // Clears all nine fields, the same nine the constructor set.
    target.tvTitle = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.etAccountName = null;
    target.etIban = null;
    target.etBic = null;
    target.etBankName = null;
    target.etBankCode = null;
    target.etBankCity = null;
  }
}
