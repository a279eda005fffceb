/*
 * Butter Knife binding that fills SelectStyleView's heel row fields from a source view tree and
 * clears them on unbind.
 */
package com.pelvalin.vv.ui.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SelectStyleView_ViewBinding implements Unbinder {
  private SelectStyleView target;

  @UiThread
  public SelectStyleView_ViewBinding(SelectStyleView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public SelectStyleView_ViewBinding(SelectStyleView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target.ll_heel = Utils.findRequiredViewAsType(source, R.id.ll_heel_select, "field 'll_heel'", LinearLayout.class);
    target.tv_heel = Utils.findRequiredViewAsType(source, R.id.tv_heel_select, "field 'tv_heel'", TextView.class);
    target.tv_heel_title = Utils.findRequiredViewAsType(source, R.id.tv_heel_title, "field 'tv_heel_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectStyleView target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_heel = null;
    target.tv_heel = null;
    target.tv_heel_title = null;
  }
}
