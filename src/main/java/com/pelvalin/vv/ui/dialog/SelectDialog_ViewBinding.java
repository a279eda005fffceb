/*
 * Binds the confirm dialog's cancel and confirm buttons and its message text from its root view
 * into the dialog's fields, and clears them on unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog target, View source) {
    this.target = target;

    // The field named closeBt is bound to the view with id bt_cancel.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'closeBt'", Button.class);
    target.sureBt = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'sureBt'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBt = null;
    target.sureBt = null;
    target.tvContent = null;
  }
}
