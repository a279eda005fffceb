/*
 * Butter Knife binding that assigns fourteen view fields of ShopStyleView from a source tree in
 * one pass. These are the color and size container groups, their recycler views, the size selector
 * row and labels, and the other-style row. unbind nulls the same fields and may run only once.
 */
package com.pelvalin.vv.ui.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class ShopStyleView_ViewBinding implements Unbinder {
  private ShopStyleView target;

  @UiThread
  public ShopStyleView_ViewBinding(ShopStyleView target) {
    // Passing the target as the source makes the lookups search inside the view's own children.
    this(target, target);
  }

  @UiThread
  public ShopStyleView_ViewBinding(ShopStyleView target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is absent or the
    // view's class does not match, so a layout change breaks binding here.
    target.vs_color = Utils.findRequiredViewAsType(source, R.id.vs_color, "field 'vs_color'", ViewGroup.class);
    target.vs_sizea = Utils.findRequiredViewAsType(source, R.id.vs_size_a, "field 'vs_sizea'", ViewGroup.class);
    target.vs_sizeb = Utils.findRequiredViewAsType(source, R.id.vs_size_b, "field 'vs_sizeb'", ViewGroup.class);
    target.rv_color = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rv_color'", RecyclerView.class);
    // The field is bound to the rv_size id, so the field name and the id do not match one to one.
    target.rv_sizea = Utils.findRequiredViewAsType(source, R.id.rv_size, "field 'rv_sizea'", RecyclerView.class);
    target.ll_sizeb = Utils.findRequiredViewAsType(source, R.id.ll_size_select, "field 'll_sizeb'", LinearLayout.class);
    // tv_siaeb is bound to tv_size_select, while tv_sizeb is bound to tv_size_des; the two are
    // easy to swap by mistake.
    target.tv_siaeb = Utils.findRequiredViewAsType(source, R.id.tv_size_select, "field 'tv_siaeb'", TextView.class);
    target.tv_sizeb = Utils.findRequiredViewAsType(source, R.id.tv_size_des, "field 'tv_sizeb'", TextView.class);
    target.tv_change_unit = Utils.findRequiredViewAsType(source, R.id.tv_change_unit, "field 'tv_change_unit'", TextView.class);
    target.tv_size_guide = Utils.findRequiredViewAsType(source, R.id.tv_size_guide, "field 'tv_size_guide'", TextView.class);
    target.ll_sales_no_return = Utils.findRequiredViewAsType(source, R.id.ll_sales_no_return, "field 'll_sales_no_return'", LinearLayout.class);
    target.tv_size_title = Utils.findRequiredViewAsType(source, R.id.tv_size_title, "field 'tv_size_title'", TextView.class);
    target.tv_sizeb_title = Utils.findRequiredViewAsType(source, R.id.tv_sizeb_title, "field 'tv_sizeb_title'", TextView.class);
    target.llStyleOther = Utils.findRequiredViewAsType(source, R.id.ll_style_other, "field 'llStyleOther'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopStyleView target = this.target;
    // Guards against a double unbind; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so any field added above also needs a
    // line here.
    target.vs_color = null;
    target.vs_sizea = null;
    target.vs_sizeb = null;
    target.rv_color = null;
    target.rv_sizea = null;
    target.ll_sizeb = null;
    target.tv_siaeb = null;
    target.tv_sizeb = null;
    target.tv_change_unit = null;
    target.tv_size_guide = null;
    target.ll_sales_no_return = null;
    target.tv_size_title = null;
    target.tv_sizeb_title = null;
    target.llStyleOther = null;
  }
}
