/*
 * Draws a type-2 home banner as a grid of image cells inside the row's nested RecyclerView. Each
 * bind builds a new GridAdapter and a grid layout manager with banner.columnNum columns, then
 * fills the adapter with banner.config in order. A cell click first pushes an analytics event and
 * then hands the item's url and nativeConfig to AppUtils.jumpNative. GridAdapter loads each
 * Config's image and, when flagged, an overlay label read from the application-wide
 * mActivityLabel.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.Banner
import com.pelvalin.vv.bean.Config
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.utils.AppUtils

/**
 * Description    : 宫格
 */
class HomeType2ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {

    override fun isForViewType(item: Banner, position: Int): Boolean {
        // Rows are routed to this delegate only by the numeric type field; type 2 is the grid.
        return item.type == 2
    }

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type2")
        // A new adapter on every bind means a recycled row carries no cell data over from the
        // banner it showed before.
        val adapter = GridAdapter(mContext)
        val view = holder.getView<RecyclerView>(R.id.rc_type2_grid)

        // columnNum must be positive, because the modulo on the next line throws on zero.
        val layoutManager = WrappableGridLayoutManager(mContext, banner.columnNum)
        // When the items don't fill the grid evenly, the first one spans the whole row
        if (banner.config.size % banner.columnNum != 0) {
            // Example: 5 configs in 2 columns gives 5 % 2 = 1, so item 0 spans both columns and
            // the other 4 fill two rows of 2.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position == 0) {
                        return banner.columnNum
                    }
                    return 1
                }
            }
        }
        view.layoutManager = layoutManager
        view.adapter = adapter
        // Clearing before adding keeps the grid's contents exactly equal to banner.config.
        adapter.clearData()
        adapter.addDataAll(banner.config)
        adapter.notifyDataSetChanged()

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Config> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: Config?, position: Int) {
                Analytics.event.push(EventData.eventType.HOME_TYPE2) {

                    EventData().also {
                        // A null url is reported as a single space so the label is never null.
                        it.put(EventData.param.EVENT_LABEL, item?.url ?: " ")
                    }.done()
                }

                // Navigation runs after the event is pushed, for every click.
                AppUtils.jumpNative(mContext, item?.url, item?.nativeConfig)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, item: Config?, position: Int): Boolean {
                // Returning true consumes long presses, so they trigger nothing else.
                return true
            }
        })
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.home_banner_type2_item
    }

    inner class GridAdapter(context: Context) : CommonAdapter<Config>(context, R.layout.home_banner_type2_child_item) {
        override fun convert(holder: ViewHolder, item: Config, position: Int) {
            holder.setWrapImageUrl(mContext, R.id.iv_type2_child_item, URLManager.getImageUrl(item.image), R.drawable.null_place_order_icon)
            // The label is drawn only when the item's flag equals 1 and a global label image
            // exists.
            if (item.showActivityLabel == 1 && VVApplication.instance.mActivityLabel != null) {
                holder.setImageUrlNoPlaceHolder(mContext, R.id.iv_activity_label, URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!))
            }
        }
    }

}
