/*
 * Connects the existing-photo holder to its layout. It fills the photo and delete ImageViews at
 * construction and nulls them in unbind. The stored holder is cleared first, so any second unbind
 * throws instead of running twice.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class PhotoSelectAdapter$SelectPhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoSelectAdapter.SelectPhotoViewHolder target;

  @UiThread
  public PhotoSelectAdapter$SelectPhotoViewHolder_ViewBinding(PhotoSelectAdapter.SelectPhotoViewHolder target, View view) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // Either lookup fails at once if the item layout lacks the id or holds another kind of view.
    target.ivDelete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoSelectAdapter.SelectPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
