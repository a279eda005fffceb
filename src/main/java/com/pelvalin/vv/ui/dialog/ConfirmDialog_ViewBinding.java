package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the buttons, title, content and the divider between the buttons of ConfirmDialog. The
 * divider is a plain View, so it is looked up without a type check.
 */
public final class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view is of another class, so the layout
    // must keep these types.
    target.sureBt = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'sureBt'", Button.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'closeBt'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.vertical_line = Utils.findRequiredView(source, R.id.v_vertical_divider_line, "field 'vertical_line'");
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above; the five fields read null
    // afterwards.
    this.target = null;

    target.sureBt = null;
    target.closeBt = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.vertical_line = null;
  }
}
