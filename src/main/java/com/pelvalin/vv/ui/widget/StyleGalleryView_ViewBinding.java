/*
 * Butter Knife binding that assigns StyleGalleryView's iv_zan image and tv_num text from a source
 * tree and nulls them on unbind.
 */
package com.pelvalin.vv.ui.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class StyleGalleryView_ViewBinding implements Unbinder {
  private StyleGalleryView target;

  @UiThread
  public StyleGalleryView_ViewBinding(StyleGalleryView target) {
    // The view itself is searched for both ids.
    this(target, target);
  }

  @UiThread
  public StyleGalleryView_ViewBinding(StyleGalleryView target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or not an AppCompatImageView.
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", AppCompatImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    StyleGalleryView target = this.target;
    // unbind works once; target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_zan = null;
    target.tv_num = null;
  }
}
