/*
 * Binds the review dialog's done button, close button and star rating bar from its root view into
 * the dialog's fields, and nulls all three on unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;
import com.pelvalin.vv.ui.widget.RatingBar;

public final class ReviewLogisticDialog_ViewBinding implements Unbinder {
  private ReviewLogisticDialog target;

  @UiThread
  public ReviewLogisticDialog_ViewBinding(ReviewLogisticDialog target, View source) {
    this.target = target;

    // Throws if bt_done is missing or is not a Button.
    target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", Button.class);
    // The close button is looked up by its R constant. It still must
    // resolve to an ImageButton or binding throws.
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    // RatingBar here is the app's own widget class from its ui.widget package, not the platform
    // one.
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    ReviewLogisticDialog target = this.target;
    // After the first unbind target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDone = null;
    target.ibClose = null;
    target.rbStar = null;
  }
}
