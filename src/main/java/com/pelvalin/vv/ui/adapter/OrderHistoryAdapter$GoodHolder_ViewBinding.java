/*
 * Fills nine view fields of an order's product-row holder from ids under the row view, and unbind
 * nulls all nine so the holder no longer keeps the row's views. A layout change that drops or
 * retypes any of these ids makes holder creation throw.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the views of one product row of an order. tvReturn holds tv_refund and vStatus is the
 * plain status dot View, looked up without a type check.
 */
public final class OrderHistoryAdapter$GoodHolder_ViewBinding implements Unbinder {
  /**
   * Cleared first by unbind, so a second unbind throws.
   */
  private OrderHistoryAdapter.GoodHolder target;

  @UiThread
  public OrderHistoryAdapter$GoodHolder_ViewBinding(OrderHistoryAdapter.GoodHolder target, View source) {
    this.target = target;

    // Each typed lookup checks the named class, so for example iv_item_icon must be an ImageView
    // and ll_size_select a LinearLayout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivIcon'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'itemName'", TextView.class);
    target.llSizeSelect = Utils.findRequiredViewAsType(source, R.id.ll_size_select, "field 'llSizeSelect'", LinearLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvReturn'", TextView.class);
    // Any widget class may carry view_status; only a missing id throws here.
    target.vStatus = Utils.findRequiredView(source, R.id.view_status, "field 'vStatus'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryAdapter.GoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches repeat calls.
    this.target = null;

    target.ivIcon = null;
    target.itemName = null;
    target.llSizeSelect = null;
    target.tvStyle = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvReturn = null;
    target.vStatus = null;
    target.tvStatus = null;
  }
}
