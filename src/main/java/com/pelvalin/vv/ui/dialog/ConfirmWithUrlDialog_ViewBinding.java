/*
 * Attaches the confirm-with-url dialog's content text, both buttons and the divider to its fields,
 * then releases them on unbind. The binding keeps the dialog as target until that one unbind, and
 * calling it again throws.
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
 * Binds the content, the two buttons and the divider between them of ConfirmWithUrlDialog. All
 * four views must be present in the layout.
 */
public final class ConfirmWithUrlDialog_ViewBinding implements Unbinder {
  private ConfirmWithUrlDialog target;

  @UiThread
  public ConfirmWithUrlDialog_ViewBinding(ConfirmWithUrlDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.sureBt = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'sureBt'", Button.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'closeBt'", Button.class);
    // Any View class is accepted for the divider, so only a missing id can fail here, never the
    // view's type.
    target.vertical_line = Utils.findRequiredView(source, R.id.v_vertical_divider_line, "field 'vertical_line'");
  }

  @Override
  public void unbind() {
    ConfirmWithUrlDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views, so the dialog no longer keeps
    // them alive.
    target.tvContent = null;
    target.sureBt = null;
    target.closeBt = null;
    target.vertical_line = null;
  }
}
