/*
 * Attaches the delivery dialog's two text views and confirm button to its fields, and releases
 * them on unbind. Construction needs all three ids in the source view. unbind clears the target
 * first, so a repeat call throws.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the processing time, shipping text and confirm button of DeliveryAndShippingDialog.
 * Field names and ids differ: p_normal holds tv_process_normal_time, s_time holds tv_shipping_name.
 */
public final class DeliveryAndShippingDialog_ViewBinding implements Unbinder {
  private DeliveryAndShippingDialog target;

  @UiThread
  public DeliveryAndShippingDialog_ViewBinding(DeliveryAndShippingDialog target, View source) {
    this.target = target;

    target.p_normal = Utils.findRequiredViewAsType(source, R.id.tv_process_normal_time, "field 'p_normal'", TextView.class);
    target.s_time = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name, "field 's_time'", TextView.class);
    // sureBt is a Button under bt_sure, the same id and type the clear-history dialog uses for its
    // confirm button.
    target.sureBt = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'sureBt'", Button.class);
  }

  @Override
  public void unbind() {
    DeliveryAndShippingDialog target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.p_normal = null;
    target.s_time = null;
    target.sureBt = null;
  }
}
