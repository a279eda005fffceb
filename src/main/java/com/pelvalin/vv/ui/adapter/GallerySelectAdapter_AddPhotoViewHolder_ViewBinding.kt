/*
 * Binds AddPhotoViewHolder's ivPhoto to the required ImageView with id iv_add_photo as soon as the
 * binding is constructed, and clears that field again on unbind; if the layout lacks that view,
 * the lookup throws during construction.
 */
package com.pelvalin.vv.ui.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.pelvalin.vv.R

class `GallerySelectAdapter$AddPhotoViewHolder_ViewBinding` @UiThread constructor(target: GallerySelectAdapter.AddPhotoViewHolder, view: View) : Unbinder {
  private var target: GallerySelectAdapter.AddPhotoViewHolder? = null

  init {
    this.target = target
    target.ivPhoto = Utils.findRequiredViewAsType(view, R.id.iv_add_photo, "field 'ivPhoto'", ImageView::class.java)
  }

  
  /**
   * Works once only: it nulls target first, so a second call finds nothing and throws
   * IllegalStateException.
   */
  override fun unbind() {
    val target = this.target
        ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // lateinit properties can't be set to null from Kotlin, so clear their public backing fields directly
    target.javaClass.getField("ivPhoto").set(target, null)
  }
}
