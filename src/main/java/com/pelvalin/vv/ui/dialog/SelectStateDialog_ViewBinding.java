/*
 * Binds the dialog's RecyclerView field to the rv_state view in the inflated layout and nulls it
 * again on unbind. The lookup throws if that id is absent from the layout.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public class SelectStateDialog_ViewBinding implements Unbinder {
  private SelectStateDialog target;
  
  @UiThread
  public SelectStateDialog_ViewBinding(SelectStateDialog target, View source) {
    this.target = target;
    
    target.rvState = Utils.findRequiredViewAsType(source, R.id.rv_state, "field 'rvState'", RecyclerView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SelectStateDialog target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.rvState = null;
  }
}
