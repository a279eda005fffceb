/*
 * Binds the dialog's timer tip text view from its root view into the dialog's field, and clears it
 * on unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class PaymentWaitingDialog_ViewBinding implements Unbinder {
  private PaymentWaitingDialog target;

  @UiThread
  public PaymentWaitingDialog_ViewBinding(PaymentWaitingDialog target, View source) {
    this.target = target;

    // Throws if no TextView with this id is found in source.
    target.tvTimerTip = Utils.findRequiredViewAsType(source, R.id.tv_timer_tip, "field 'tvTimerTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentWaitingDialog target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimerTip = null;
  }
}
