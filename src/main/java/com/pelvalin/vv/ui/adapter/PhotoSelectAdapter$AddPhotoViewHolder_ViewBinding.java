/*
 * Connects the add-photo holder to its layout. The constructor looks up the ImageView and keeps
 * the holder. unbind clears both, so a second unbind finds no holder and throws.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class PhotoSelectAdapter$AddPhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoSelectAdapter.AddPhotoViewHolder target;

  @UiThread
  public PhotoSelectAdapter$AddPhotoViewHolder_ViewBinding(PhotoSelectAdapter.AddPhotoViewHolder target, View view) {
    this.target = target;

    // Fails at bind time if the inflated item lacks this id or the view is not an ImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(view, R.id.iv_add_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoSelectAdapter.AddPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
