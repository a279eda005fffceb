/*
 * Shows a type 7 home banner as a two-column grid of its Config entries inside one row of the home
 * list. The multi-type adapter calls isForViewType to pick this delegate and getItemViewLayoutId
 * for the row layout. convert then builds a new inner GridAdapter, chooses the span layout from
 * the entry count, and loads the entries. It also wires each cell click to an analytics push
 * followed by native navigation. GridAdapter binds each Config's image and, when flagged, the
 * label image stored on the application instance.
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
 * 首页分类列表
 */
class HomeType7ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {

    /**
     * Claims only banners whose type field equals 7.
     */
    override fun isForViewType(item: Banner, position: Int): Boolean =
        item.type == 7

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type2")
        // A new grid adapter is made on every bind, so its data and click listener belong to this
        // banner alone.
        val adapter = GridAdapter(mContext)
        val rcGrid = holder.getView<RecyclerView>(R.id.rc_type2_grid)
        val layoutManager = WrappableGridLayoutManager(mContext,2)
        // With an odd count the first cell spans both columns so the rest pair evenly. For
        // example, 5 entries give one full-width row and two rows of two. An even count keeps the
        // default of one span per cell.
        if (banner.config.size%2!=0){
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0 ){
                        2
                    }else{
                        1
                    }
                }
            }
        }
        rcGrid.layoutManager = layoutManager

        rcGrid.adapter = adapter
        // A recycled row view keeps its decorations, so the divider is added only while none
        // exist, which keeps dividers from stacking.
        if (rcGrid.itemDecorationCount == 0) {
            rcGrid.addItemDecoration(DividerItemDecoration(mContext))
        }
        // After this the grid holds exactly banner.config, redrawn with a full refresh.
        adapter.clearData()
        adapter.addDataAll(banner.config)
        adapter.notifyDataSetChanged()

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Config> {
            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                o: Config?,
                position: Int
            ): Boolean {
                // Returning true consumes long presses without doing anything.
                return true
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, o: Config?, position: Int) {
                // The event label falls back to a single space when the entry or its url is null.
                // The event is pushed before navigation starts.
                Analytics.event.push(EventData.eventType.HOME_TYPE2
                ) {
                    EventData().apply {
                        put(EventData.param.EVENT_LABEL, o?.url?:" ")
                    }.done()
                }
                AppUtils.jumpNative(mContext,o?.url,o?.nativeConfig)
            }

        })
    }

    override fun getItemViewLayoutId(): Int =
        R.layout.home_banner_type7_item

    /**
     * It is an inner class so its bindings can use the outer delegate's mContext.
     */
    inner class GridAdapter(context: Context):CommonAdapter<Config>(context,R.layout.home_banner_type7_child_item){
        override fun convert(holder: ViewHolder, item: Config, position: Int) {
            holder.setWrapImageUrl(mContext,R.id.iv_type2_child_item, URLManager.getImageUrl(item.image),R.drawable.null_place_order_icon)
            // The label is set only when the flag is 1 and the app-wide label exists. Otherwise no
            // call touches that view.
            if (item.showActivityLabel ==1){
                if (VVApplication.instance.mActivityLabel!=null){
                    holder.setImageUrlNoPlaceHolder(mContext,R.id.iv_activity_label, URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!))
                }
            }

        }
    }
}
