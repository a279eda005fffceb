/*
 * Attaches one payment row's views to its holder and detaches them again. The constructor fills
 * the holder's fields by id from the row view; unbind nulls them and may run only once per
 * binding.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the name, selection mark and payment icon of one payment row; construction throws if
 * any of them is missing from the item layout.
 */
public final class BottomEditPaymentDialog$EditPaymentViewHolder_ViewBinding implements Unbinder {
  private BottomEditPaymentDialog.EditPaymentViewHolder target;

  @UiThread
  public BottomEditPaymentDialog$EditPaymentViewHolder_ViewBinding(BottomEditPaymentDialog.EditPaymentViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised for an absent id or for a view of
    // another class.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomEditPaymentDialog.EditPaymentViewHolder target = this.target;
    // A second unbind ends here with an exception, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.ivSelect = null;
    target.ivPay = null;
  }
}
