/*
 * Binds the tip dialog's close button from its root view into the dialog's field, and clears it on
 * unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SecureCodeTipDialog_ViewBinding implements Unbinder {
  private SecureCodeTipDialog target;

  @UiThread
  public SecureCodeTipDialog_ViewBinding(SecureCodeTipDialog target, View source) {
    this.target = target;

    // Throws if bt_close is absent or is not an ImageButton.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'closeBt'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SecureCodeTipDialog target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBt = null;
  }
}
