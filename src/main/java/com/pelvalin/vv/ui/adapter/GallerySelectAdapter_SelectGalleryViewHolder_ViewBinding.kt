/*
 * Binds SelectGalleryViewHolder's ivPhoto and ivDelete to the required ImageViews iv_photo and
 * iv_delete when constructed, and unbind clears both fields again; if either view is missing from
 * the layout, construction throws.
 */
package com.pelvalin.vv.ui.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.pelvalin.vv.R

class `GallerySelectAdapter$SelectGalleryViewHolder_ViewBinding` @UiThread constructor(target: GallerySelectAdapter.SelectGalleryViewHolder, view: View) : Unbinder {
  private var target: GallerySelectAdapter.SelectGalleryViewHolder? = null

  init {
    this.target = target
    target.ivPhoto = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'ivPhoto'", ImageView::class.java)
    target.ivDelete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'ivDelete'", ImageView::class.java)
  }

  
  /**
   * target is nulled before the fields are cleared, so calling unbind a second time throws instead
   * of clearing the fields again.
   */
  override fun unbind() {
    val target = this.target
        ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // lateinit properties can't be set to null from Kotlin, so clear their public backing fields directly
    target.javaClass.getField("ivPhoto").set(target, null)
    // Both fields have to be cleared, or the holder would keep a reference to the delete view.
    target.javaClass.getField("ivDelete").set(target, null)
  }
}
