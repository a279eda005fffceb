/*
 * Stores the photo and delete icons of a selected gallery item in the holder's fields, looked up
 * by id under the item view; unbind nulls them again.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

/**
 * Binds the photo and delete icon of one selected gallery item.
 */
public final class GallerySelectAdapter$SelectGalleryViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private GallerySelectAdapter.SelectGalleryViewHolder target;

  @UiThread
  public GallerySelectAdapter$SelectGalleryViewHolder_ViewBinding(GallerySelectAdapter.SelectGalleryViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view is not an ImageView, so a layout lacking
    // either icon fails as soon as the holder is created.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    GallerySelectAdapter.SelectGalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
