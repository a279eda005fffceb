/*
 * Shows the chosen photos followed by one add slot, which disappears once the photo count equals
 * max. The item type is decided purely by position against photos. onBindViewHolder stores each
 * position as a view tag so the single onClick can map a click back to its photo. Deleting edits
 * photos in place and redraws every row, while photo and add clicks are forwarded to listener if
 * one is set.
 */
package com.pelvalin.vv.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pelvalin.vv.R
import com.pelvalin.vv.expansion.click

class PhotoSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    var max = 2
    var photos: MutableList<Photo> = mutableListOf()
    var listener: SelectPhotoListener? = null

    interface SelectPhotoListener {
        fun onAddClick(v: View?)
        fun onPhotoClick(v: View?, position: Int)
    }

    // One extra slot for the "add photo" item until the limit is reached
    override fun getItemCount(): Int = if (max == photos.size) photos.size else photos.size + 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                AddPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_photo, parent, false))
            }
            else -> {
                SelectPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_photo, parent, false)).also {
                    // The delete icon is made visible for every photo holder created here; this
                    // runs after init has bound the lateinit fields.
                    it.ivDelete.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With max 2 and one photo, position 0 is type 1 (photo) and position 1 is type 0 (add).
        return if (position < photos.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as AddPhotoViewHolder).ivPhoto.click(this)
            }
            1 -> {
                (holder as SelectPhotoViewHolder).run {
                    Glide.with(ivPhoto.context).load(photos[position].path).into(ivPhoto)
                    // Positions are stored under each view's own id, matching the keys onClick
                    // reads; rebinding overwrites them, so the tags stay current after a delete.
                    ivDelete.setTag(R.id.iv_delete, position)
                    ivPhoto.setTag(R.id.iv_photo, position)
                    ivDelete.click(this@PhotoSelectAdapter)
                    ivPhoto.click(this@PhotoSelectAdapter)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_delete -> {
                val position = v.getTag(R.id.iv_delete) as Int
                photos.removeAt(position)
                // A full refresh rebinds every row, renumbering the tags and restoring the add
                // slot: deleting index 0 of two photos leaves one photo at 0 and the add slot at
                // 1.
                notifyDataSetChanged()
            }
            R.id.iv_photo -> {
                val position = v.getTag(R.id.iv_photo) as Int
                // Does nothing when no listener is set; deletion above needs no listener.
                listener?.onPhotoClick(v,position)
            }
            R.id.iv_add_photo ->{
                listener?.onAddClick(v)
            }
        }

    }

    inner class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_add_photo)
        lateinit var ivPhoto: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class SelectPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_photo)
        lateinit var ivPhoto: ImageView

        @BindView(R.id.iv_delete)
        lateinit var ivDelete: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
