/*
 * Shows the picked photos followed by one trailing "add" cell, which disappears once the photo
 * count reaches max. Positions below photos.size are photo cells (view type 1) and the last
 * position is the add cell (view type 0). While binding, each photo cell stores its position as a
 * view tag keyed by the view's own id. The adapter is the click listener for every cell, so
 * onClick reads that tag back to know which photo was tapped or deleted. Deletion is handled
 * inside the adapter, while add and photo taps are passed to listener.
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

class GallerySelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Backing data for the cells; a delete removes the entry from this same list object, so any
     * code holding the list sees the removal.
     */
    var photos: MutableList<Photo> = mutableListOf()
    /**
     * Photo count at which the add cell is dropped.
     */
    var max: Int = 5
    var listener: SelectPhotoListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_gallery, parent, false)
            return AddPhotoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_gallery, parent, false)
            return SelectGalleryViewHolder(view).also {
                it.ivDelete.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Example: with 2 photos, positions 0 and 1 return 1 (photo) and position 2 returns 0 (add).
     */
    override fun getItemViewType(position: Int): Int {
        if (position < photos.size) return 1
        return 0
    }

    override fun getItemCount(): Int {
        // Example: with max 5, holding 5 photos gives 5 items and no add cell, while holding 3
        // gives 4 items. The add cell is dropped only when the size equals max exactly.
        return if (max == photos.size) photos.size else photos.size + 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                viewHolder as AddPhotoViewHolder
                viewHolder.ivPhoto.click(this)
            }
            1 -> {
                viewHolder as SelectGalleryViewHolder
                Glide.with(viewHolder.ivPhoto.context).load(photos[position].path).into(viewHolder.ivPhoto)
                // The tags are set again on every bind because holders are recycled and a reused
                // view would otherwise carry an old position.
                viewHolder.ivDelete.setTag(R.id.iv_delete, position)
                viewHolder.ivPhoto.setTag(R.id.iv_photo, position)
                viewHolder.ivDelete.click(this)
                viewHolder.ivPhoto.click(this)
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or an unknown id matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_add_photo -> {
                listener?.onAddClick(v)
            }
            R.id.iv_photo -> {
                val position = v.getTag(R.id.iv_photo) as Int
                listener?.onPhotoClick(v, position)
            }
            R.id.iv_delete -> {
                // Removing an entry shifts every later position down, so the full
                // notifyDataSetChanged rebinds all cells and refreshes their position tags;
                // listener is not told about the deletion.
                photos.removeAt(v.getTag(R.id.iv_delete) as Int)
                notifyDataSetChanged()
            }
        }
    }

    inner class SelectGalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_photo)
        lateinit var ivPhoto: ImageView
        @BindView(R.id.iv_delete)
        lateinit var ivDelete: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_add_photo)
        lateinit var ivPhoto: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Receives add and photo taps; deletions never reach it.
     */
    interface SelectPhotoListener {

        fun onAddClick(v: View?)

        fun onPhotoClick(v: View?, position: Int)

    }
}
