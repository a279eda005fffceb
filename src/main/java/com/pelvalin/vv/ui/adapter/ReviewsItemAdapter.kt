/*
 * Binds each review row: user name, rating, HTML content, time, a size text built from the size
 * entries plus the recommendation, and one line of body entries. Each row gets a fresh nested
 * adapter showing its images in a horizontal list. Tapping a thumbnail opens an image preview
 * whose exit and page-select callbacks find or scroll thumbnails in that list by their integer
 * tag. The shared loading flag blocks further taps until resetClickAction clears it. Thumbnails
 * load as bitmaps through Glide, and the Glide target is kept on the ImageView so a recycled view
 * can cancel its earlier load.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Review
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.widget.RatingBar
import com.pelvalin.vv.utils.UIUtils
import org.cchao.imagepreviewlib.ImagePreviewBuilder
import org.cchao.imagepreviewlib.ImagePreviewExitListener
import org.cchao.imagepreviewlib.ImagePreviewSelectListener

class ReviewsItemAdapter(context: Context) : CommonAdapter<Review>(context, R.layout.item_review) {

    /**
     * Shared by all rows: once one tap sets it, every later thumbnail tap in any row is ignored
     * until resetClickAction runs.
     */
    var loading=false

    /**
     * Clears the tap guard so the next thumbnail tap opens a preview again.
     */
    fun resetClickAction() {
        loading = false
    }

    override fun convert(holder: ViewHolder, item: Review, position: Int) {
        holder.setText(R.id.tv_review_user_name, item.userName)
        val ratingBar = holder.getView<RatingBar>(R.id.rb_review_item)
        ratingBar.setSelectedNumber(item.score.toFloat())
        val contentTextView = holder.getView<TextView>(R.id.tv_review_content)
        contentTextView.text = Html.fromHtml(item.content)
        holder.setText(R.id.tv_review_time, item.addTime)
        val sizeInfo = StringBuffer()
        // A newline is added only after entries that are not last, and only when the value is
        // non-empty, so entries [(A,"1"),(B,"")] give "A: 1\n".
        for (i in 0 until item.size_info.size) {
            if (item.size_info[i].value.isNotEmpty()) {
                sizeInfo.append(item.size_info[i].key)
                sizeInfo.append(": ")
                sizeInfo.append(item.size_info[i].value)
                if (i != item.size_info.size - 1) {
                    sizeInfo.append("\n")
                }
            }
        }

        // The recommendation always starts on a new line, so with no size text the result begins
        // with a line break.
        if (item.recommend.isNotEmpty()) {
            sizeInfo.append("\n")
            sizeInfo.append(item.recommend)
        }
        holder.setText(R.id.tv_size_info, sizeInfo.toString())
        val bodyInfo = StringBuffer()
        // Unlike the size text, every entry is kept even with an empty value, and each is followed
        // by two spaces, including the last, all on one line.
        for (i in 0 until item.investigation.size) {
            bodyInfo.append(item.investigation[i].key)
            bodyInfo.append(": ")
            bodyInfo.append(item.investigation[i].value)
            bodyInfo.append("  ")
        }
        holder.setText(R.id.tv_body_info, bodyInfo.toString())

        // The row position becomes the nested adapter's tag, which goes into each thumbnail's
        // transition name so images in different rows get different names.
        val imagesItemAdapter = ReviewsImageItemAdapter(mContext, position.toString())
        val rcItem = holder.getView<RecyclerView>(R.id.rv_review_image)
        rcItem.layoutManager = SmoothLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

        imagesItemAdapter.clearData()
        imagesItemAdapter.addDataAll(item.images)
        rcItem.adapter = imagesItemAdapter
        imagesItemAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<String> {
            override fun onItemClick(imageView: View, holder1: RecyclerView.ViewHolder, o: String, position: Int) {
                if(loading)    return
                loading=true
                // The context must be an AppCompatActivity or this cast throws.
                ImagePreviewBuilder.from(mContext as AppCompatActivity)
                        .setInitPosition(position)
                        .setImageUrlArray(item.images)
                        .setPairView(imageView.findViewWithTag(position))
                        .setTag(holder.adapterPosition.toString())
                        .setImageIntroduce(Html.fromHtml(item.content).toString())
                        .setImagePreviewExitListener(object : ImagePreviewExitListener{
                            // Returns the thumbnail whose tag equals the preview's current page,
                            // so the exit animation targets the image being shown.
                            override fun exitView(position: Int): View? {
                                return rcItem.findViewWithTag(position)
                            }
                        })
                        .setImagePreviewSelectListener(object : ImagePreviewSelectListener{
                            override fun onPageSelect(position: Int) {
                                // Keeps the thumbnail list scrolled to the page chosen in the
                                // preview.
                                rcItem.layoutManager?.scrollToPosition(position)
                            }
                        })
                        .startActivityForResult()
            }

            // Long clicks are not consumed.
            override fun onItemLongClick(view: View?, viewHolder: RecyclerView.ViewHolder?, o: String?, i: Int): Boolean {
                return false
            }
        })

    }

    /**
     * Loads each image URL into a 73dp square thumbnail.
     */
    inner class ReviewsImageItemAdapter(context: Context, var tag: String) : CommonAdapter<String>(context, R.layout.item_review_icon) {

        override fun convert(holder: ViewHolder, item: String, position: Int) {
            val iv_review_item_icon = holder.getView<ImageView>(R.id.iv_review_item_icon)
            val requestOptions = RequestOptions()
            // Both sides are 73dp converted to pixels, and the bitmap is center-cropped to fill
            // that square.
            requestOptions.override(UIUtils.dp2px(73), UIUtils.dp2px(73))
                    .centerCrop()
            // The previous target is stored on the view under this id key; clearing it stops an
            // old load from writing into a recycled view.
            val previousTarget = iv_review_item_icon.getTag(R.id.iv_review_item_icon) as? Target<*>
            if (previousTarget != null) {
                Glide.with(mContext).clear(previousTarget)
            }
            val target = Glide.with(mContext)
                    .asBitmap()
                    .load(URLManager.getImageUrl(item))
                    .apply(requestOptions)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            Log.d("width-height","${bitmap.width}===${bitmap.height}")
                            iv_review_item_icon.setImageBitmap(bitmap)
                        }

                        // When Glide clears the load, the view shows the placeholder instead of
                        // the old bitmap.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            iv_review_item_icon.setImageDrawable(placeholder)
                        }
                    })
            iv_review_item_icon.setTag(R.id.iv_review_item_icon, target)
            // Transition names need API 21. The integer position tag that the preview listeners
            // look up is also set only here, so below API 21 those lookups find no view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iv_review_item_icon.transitionName = "name" + position + tag
                iv_review_item_icon.tag = position
            }
        }
    }
}
