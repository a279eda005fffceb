/*
 * Binds the banner dialog's close button and banner image from its root view into the dialog's
 * fields, and nulls them on unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class PopBannerDialog_ViewBinding implements Unbinder {
  private PopBannerDialog target;

  @UiThread
  public PopBannerDialog_ViewBinding(PopBannerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so binding fails on the
    // first missing view.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.tv_home_dialog_close, "field 'closeBt'", ImageButton.class);
    target.popBanner = Utils.findRequiredViewAsType(source, R.id.iv_home_dialog_icon, "field 'popBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopBannerDialog target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBt = null;
    target.popBanner = null;
  }
}
