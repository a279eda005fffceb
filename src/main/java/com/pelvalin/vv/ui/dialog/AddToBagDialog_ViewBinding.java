/*
 * Assigns six view fields of the add-to-bag dialog from ids found under its content view, checking
 * each view's class. unbind sets them back to null, and only once.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;
import com.pelvalin.vv.ui.widget.ShopStyleView;

/**
 * Binds the close and add buttons, product image, style view, container and price of
 * AddToBagDialog. All six views must be present in the layout.
 */
public final class AddToBagDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private AddToBagDialog target;

  @UiThread
  public AddToBagDialog_ViewBinding(AddToBagDialog target, View source) {
    this.target = target;

    // ib_close must be an ImageButton and bt_add_to_bag a Button. ImageButton is not a Button
    // subclass, so the two ids cannot swap widget types.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'closeBt'", ImageButton.class);
    target.addToBag = Utils.findRequiredViewAsType(source, R.id.bt_add_to_bag, "field 'addToBag'", Button.class);
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
    // ssv_style_model must be the app's ShopStyleView, so the layout has to use that class for
    // this id.
    target.ssv_style_model = Utils.findRequiredViewAsType(source, R.id.ssv_style_model, "field 'ssv_style_model'", ShopStyleView.class);
    target.cl_container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);
    target.shopDetailPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_price, "field 'shopDetailPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AddToBagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above catch any repeat call.
    this.target = null;

    target.closeBt = null;
    target.addToBag = null;
    target.ivProductIcon = null;
    target.ssv_style_model = null;
    target.cl_container = null;
    target.shopDetailPrice = null;
  }
}
