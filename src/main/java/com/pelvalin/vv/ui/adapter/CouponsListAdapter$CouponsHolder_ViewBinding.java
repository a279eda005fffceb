/*
 * Looks up six views of a coupon row by id under the inflated row and stores each one in a field
 * of the holder. unbind clears those fields again, and it may run only once after construction.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the views of one coupon row. tvExpireDate holds tv_effective_date and container holds
 * ll_container; construction throws if any view is missing.
 */
public final class CouponsListAdapter$CouponsHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private CouponsListAdapter.CouponsHolder target;

  @UiThread
  public CouponsListAdapter$CouponsHolder_ViewBinding(CouponsListAdapter.CouponsHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and checks it against the given class; a missing view
    // or a wrong type throws, with the field name in the message.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'tvExpireDate'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CouponsListAdapter.CouponsHolder target = this.target;
    // target is cleared before the fields, so a repeated call fails here instead of going over an
    // already emptied holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvValue = null;
    target.tvDiscount = null;
    target.tvDate = null;
    target.tvExpireDate = null;
    target.container = null;
    target.cbSelect = null;
  }
}
