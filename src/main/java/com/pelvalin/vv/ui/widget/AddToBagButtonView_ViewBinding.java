package com.pelvalin.vv.ui.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the bag icon of AddToBagButtonView. The view binds itself, so the one-argument
 * constructor uses the view as its own source.
 */
public final class AddToBagButtonView_ViewBinding implements Unbinder {
  private AddToBagButtonView target;

  @UiThread
  public AddToBagButtonView_ViewBinding(AddToBagButtonView target) {
    // The view is both target and source, so iv_add_bag must be among its own children or
    // construction throws.
    this(target, target);
  }

  @UiThread
  public AddToBagButtonView_ViewBinding(AddToBagButtonView target, View source) {
    this.target = target;

    target.ivAddToBag = Utils.findRequiredViewAsType(source, R.id.iv_add_bag, "field 'ivAddToBag'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddToBagButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws; afterwards ivAddToBag reads null.
    this.target = null;

    target.ivAddToBag = null;
  }
}
