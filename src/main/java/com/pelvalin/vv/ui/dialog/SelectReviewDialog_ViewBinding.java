/*
 * Binds the review selection dialog's list RecyclerView from its root view into the dialog's
 * field, and clears it on unbind.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SelectReviewDialog_ViewBinding implements Unbinder {
  private SelectReviewDialog target;

  @UiThread
  public SelectReviewDialog_ViewBinding(SelectReviewDialog target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectReviewDialog target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
