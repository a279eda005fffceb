/*
 * Draws a home banner of type 13 as a titled, horizontally scrolling row of gallery items, with a
 * "more" link that opens StyleGalleryListActivity. Each convert call builds a fresh
 * ProductsAdapter and layout manager for the row's RecyclerView, fills it from
 * banner.galleryConfig and logs an exposure event. The inner ProductsAdapter sizes each child to a
 * third of the usable screen width, hands the item to a StyleGalleryView, loads its image and
 * opens BigImageActivity on tap. Each analytics event is pushed right next to the action it
 * tracks.
 */
package com.pelvalin.vv.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Banner
import com.pelvalin.vv.bean.GalleryBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventType
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.BigImageActivity
import com.pelvalin.vv.ui.activity.StyleGalleryListActivity
import com.pelvalin.vv.ui.widget.StyleGalleryView
import com.pelvalin.vv.utils.UIUtils

class HomeType13ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {
    override fun isForViewType(item: Banner, position: Int): Boolean {
        return item.type == 13

    }

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        // Fires on every bind, including rebinds after scrolling back, not once per banner.
        Analytics.event.push(EventType.HOME_STYLE_GALLERY_EXPOSURE)
        holder.setText(R.id.tv_title, banner.title)
        // A new adapter per bind means no item state carries over from the banner this holder
        // showed before.
        val productsAdapter = ProductsAdapter(mContext)
        val view = holder.getView<RecyclerView>(R.id.rc_type13_list)
        val smoothLinearLayoutManager = SmoothLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        view.layoutManager = smoothLinearLayoutManager
        view.adapter = productsAdapter
        // Setting null removes any fling listener, such as one a SnapHelper installs, from the
        // reused RecyclerView.
        view.onFlingListener = null
        productsAdapter.clearData()
        productsAdapter.addDataAll(banner.galleryConfig)
        productsAdapter.notifyDataSetChanged()
        holder.setOnClickListener(R.id.ll_more, object : View.OnClickListener {
            override fun onClick(view: View) {
                StyleGalleryListActivity.start(mContext)
                Analytics.event.push(EventType.HOME_STYLE_GALLERY_VIEW_MORE_CLICK)
            }
        })
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.home_banner_type13_item
    }


    /**
     * Declared inner so its bindings can use the outer mContext.
     */
    inner class ProductsAdapter(context: Context) : CommonAdapter<GalleryBean>(context, R.layout.home_banner_type13_child_item) {
        override fun convert(holder: ViewHolder, item: GalleryBean, position: Int) {
            //修改ConstraintLayout宽度
            val rootLayout = holder.getView<View>(R.id.cl_type13_root) as (ConstraintLayout)
            val layoutParams = rootLayout.layoutParams
            // Example: on a 1080 px screen, if dp2px(22) returns 66 then each child is (1080 − 66)
            // / 3 = 338 px wide, using integer division.
            layoutParams.width = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(22)) / 3
            val rootView = holder.getView<View>(R.id.cl_type13_root) as (ConstraintLayout)
            rootView.layoutParams = layoutParams
            val styleGalleryView = holder.getView<StyleGalleryView>(R.id.svg_item)
            // Requires the delegate to be built with an Activity context; any other Context makes
            // this cast throw ClassCastException.
            styleGalleryView.setData(mContext as Activity, item, 1)
            // The image URL goes through getTicketImageUrl, and pic_default shows until the image
            // loads or if it fails.
            holder.setImageUrl(mContext, R.id.iv_photo, URLManager.getTicketImageUrl(item.img), R.drawable.pic_default)
            holder.setOnClickListener(R.id.iv_photo, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    BigImageActivity.launch(mContext, item.galleryId)
                    Analytics.event.push(EventType.HOME_STYLE_GALLERY_PHOTO_CLICK)
                }
            })
        }
    }
}
