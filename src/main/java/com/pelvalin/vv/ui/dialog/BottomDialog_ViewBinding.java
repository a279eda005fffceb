/*
 * Fills four fields of the bottom dialog from ids under its view, checking each against its class.
 * unbind clears them once, and a second call throws.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the reason list, title, submit text and close icon of BottomDialog. Note that tv_cancel
 * is an ImageView in the layout.
 */
public final class BottomDialog_ViewBinding implements Unbinder {
  /**
   * unbind clears this before the fields, which is how a repeat call is detected.
   */
  private BottomDialog target;

  @UiThread
  public BottomDialog_ViewBinding(BottomDialog target, View source) {
    this.target = target;

    // rv_list must be a RecyclerView; a missing or differently typed id throws, naming the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvCancel = null;
  }
}
