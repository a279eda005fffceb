/*
 * Finds the add icon by id under the add item's view and stores it in the holder; unbind clears
 * that field so the holder stops referencing the view.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the add icon of the gallery add item; ivPhoto holds iv_add_photo.
 */
public final class GallerySelectAdapter$AddPhotoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private GallerySelectAdapter.AddPhotoViewHolder target;

  @UiThread
  public GallerySelectAdapter$AddPhotoViewHolder_ViewBinding(GallerySelectAdapter.AddPhotoViewHolder target, View source) {
    this.target = target;

    // Throws if iv_add_photo is absent or is not an ImageView, naming ivPhoto in the message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    GallerySelectAdapter.AddPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
