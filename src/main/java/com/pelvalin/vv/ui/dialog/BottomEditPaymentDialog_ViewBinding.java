/*
 * Attaches the edit-payment dialog's views to the dialog and detaches them again. The constructor
 * looks up five ids in the source view and stores them in the dialog's fields, so all five must be
 * reachable from source. unbind clears the binding and then each field, and it fails if called
 * twice.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the close icon, payment list, submit text, title and Apple Pay tip of
 * BottomEditPaymentDialog. Note that tv_cancel is an ImageView in the layout.
 */
public final class BottomEditPaymentDialog_ViewBinding implements Unbinder {
  private BottomEditPaymentDialog target;

  @UiThread
  public BottomEditPaymentDialog_ViewBinding(BottomEditPaymentDialog target, View source) {
    this.target = target;

    // Typed as ImageView, so a layout that used a TextView under this id would make construction
    // throw.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvApplyPayTip = Utils.findRequiredViewAsType(source, R.id.tv_apple_pay_tip, "field 'tvApplyPayTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomEditPaymentDialog target = this.target;
    // A null target means unbind already ran and the views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.rvList = null;
    target.tvSubmit = null;
    target.tvTitle = null;
    target.tvApplyPayTip = null;
  }
}
