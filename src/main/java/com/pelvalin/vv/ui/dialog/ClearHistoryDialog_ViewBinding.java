/*
 * Attaches the clear-history dialog's text and two buttons to its fields, and later releases them.
 * The binding holds the dialog until unbind, which nulls its own reference before the fields, so a
 * second call fails at the null check.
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
 * Binds the message text and the cancel and confirm buttons of ClearHistoryDialog. All three
 * views must be present in the layout.
 */
public final class ClearHistoryDialog_ViewBinding implements Unbinder {
  private ClearHistoryDialog target;

  @UiThread
  public ClearHistoryDialog_ViewBinding(ClearHistoryDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Field and id names differ here: closeBt takes bt_cancel, and sureBt takes bt_sure.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'closeBt'", Button.class);
    target.sureBt = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'sureBt'", Button.class);
  }

  @Override
  public void unbind() {
    ClearHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.closeBt = null;
    target.sureBt = null;
  }
}
