/*
 * Connects a StateViewHolder's name TextView to the row view it was built from, and undoes that
 * link on unbind. The constructor does the lookup once, and unbind() clears both the field and the
 * stored holder.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public class SelectStateDialog$StateViewHolder_ViewBinding implements Unbinder {
  private SelectStateDialog.StateViewHolder target;
  
  @UiThread
  public SelectStateDialog$StateViewHolder_ViewBinding(SelectStateDialog.StateViewHolder target,
      View source) {
    this.target = target;
    
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SelectStateDialog.StateViewHolder target = this.target;
    // The holder reference is nulled on the first unbind, so a second call on the same binding
    // fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.tvName = null;
  }
}
