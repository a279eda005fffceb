/*
 * Binds the coupon dialog's close button and coupon RecyclerView from its root view into the
 * dialog's fields, and clears both on unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class ProductCouponListDialog_ViewBinding implements Unbinder {
  private ProductCouponListDialog target;

  @UiThread
  public ProductCouponListDialog_ViewBinding(ProductCouponListDialog target, View source) {
    this.target = target;

    target.closeBt = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'closeBt'", ImageButton.class);
    // The RecyclerView is only bound here; setting its layout manager and adapter is left to the
    // dialog.
    target.rcCouponList = Utils.findRequiredViewAsType(source, R.id.rc_coupon_list, "field 'rcCouponList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductCouponListDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBt = null;
    target.rcCouponList = null;
  }
}
