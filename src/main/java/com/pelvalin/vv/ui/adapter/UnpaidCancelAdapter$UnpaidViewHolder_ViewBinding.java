/*
 * Both ids must resolve under the row view with the right class, or the constructor throws; unbind
 * then clears the two fields and may run only once.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the selection mark and reason text of one cancel-reason row.
 */
public final class UnpaidCancelAdapter$UnpaidViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what a repeated unbind checks.
   */
  private UnpaidCancelAdapter.UnpaidViewHolder target;

  @UiThread
  public UnpaidCancelAdapter$UnpaidViewHolder_ViewBinding(UnpaidCancelAdapter.UnpaidViewHolder target, View source) {
    this.target = target;

    // iv_select must be an ImageView and tv_item a TextView.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    UnpaidCancelAdapter.UnpaidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvItem = null;
  }
}
