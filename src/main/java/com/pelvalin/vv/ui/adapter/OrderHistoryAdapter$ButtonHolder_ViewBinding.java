/*
 * Looks up the view-return text under the row view and stores it in the holder; unbind later drops
 * the reference.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the view-return text of the button row; construction throws if it is missing.
 */
public final class OrderHistoryAdapter$ButtonHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private OrderHistoryAdapter.ButtonHolder target;

  @UiThread
  public OrderHistoryAdapter$ButtonHolder_ViewBinding(OrderHistoryAdapter.ButtonHolder target, View source) {
    this.target = target;

    // tv_view_return must also be a TextView, or construction fails naming tvReturn.
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_view_return, "field 'tvReturn'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryAdapter.ButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturn = null;
  }
}
