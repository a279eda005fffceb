/*
 * Looks up three views of a SelectStyleDialog by id and assigns them to its fields: a close
 * ImageButton, a RecyclerView and a title TextView. unbind() nulls the same three fields and can
 * run only once.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SelectStyleDialog_ViewBinding implements Unbinder {
  private SelectStyleDialog target;
  
  @UiThread
  public SelectStyleDialog_ViewBinding(SelectStyleDialog target, View source) {
    this.target = target;
    
    // The bt_cancel id feeds the field closeBt. Each lookup throws if its id is missing from the
    // layout.
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'closeBt'", ImageButton.class);
    target.rv_select = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rv_select'", RecyclerView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
  }
  
  @Override
  public void unbind() {
    SelectStyleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.closeBt = null;
    target.rv_select = null;
    target.tv_head_title = null;
  }
}
