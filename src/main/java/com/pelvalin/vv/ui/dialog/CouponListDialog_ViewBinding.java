/*
 * Attaches six views of the coupon list dialog to its fields and releases them later. Lookups run
 * in the order of the field list. The first missing or wrongly typed id stops construction with an
 * exception, and the fields assigned before it stay set.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the coupon list, close button, title, collect button, progress bar and collected tip of
 * CouponListDialog. The close button id is literally closeBt.
 */
public final class CouponListDialog_ViewBinding implements Unbinder {
  private CouponListDialog target;

  @UiThread
  public CouponListDialog_ViewBinding(CouponListDialog target, View source) {
    this.target = target;

    target.rcCouponList = Utils.findRequiredViewAsType(source, R.id.rc_coupon_list, "field 'rcCouponList'", RecyclerView.class);
    // This view must be an ImageButton in the layout, unlike the Button that the confirm dialogs
    // bind under bt_cancel.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.closeBt, "field 'closeBt'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // Field and id names differ here: progressView is bound under dialog_progress_bar, and
    // tvCollectedTips under tv_collected_tip.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.dialog_progress_bar, "field 'progressView'", ProgressBar.class);
    target.tvCollectedTips = Utils.findRequiredViewAsType(source, R.id.tv_collected_tip, "field 'tvCollectedTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponListDialog target = this.target;
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCouponList = null;
    target.closeBt = null;
    target.tvTitle = null;
    target.tvCollect = null;
    target.progressView = null;
    target.tvCollectedTips = null;
  }
}
