/*
 * Binds the dialog's close button and OK text view from its root view into the dialog's fields,
 * and clears those fields on unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class PayUnavailableDialog_ViewBinding implements Unbinder {
  private PayUnavailableDialog target;

  @UiThread
  public PayUnavailableDialog_ViewBinding(PayUnavailableDialog target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given type.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'closeBt'", ImageButton.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    PayUnavailableDialog target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBt = null;
    target.tvOk = null;
  }
}
