/*
 * Shows a type 8 home banner as a two-column grid of Config cells, and apart from the matched type
 * and the row layout it works like the type 7 delegate. convert creates a GridAdapter for the
 * bound banner, picks spans from the entry count, fills the grid, and attaches click handling. A
 * click pushes an analytics event and then hands the entry's url and nativeConfig to
 * AppUtils.jumpNative. The cells reuse the type 7 child item layout.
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
class HomeType8ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {

    /**
     * Only banners with type 8 reach this delegate.
     */
    override fun isForViewType(item: Banner, position: Int): Boolean =
        item.type == 8

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type2")
        // Each bind gets a fresh adapter, so no grid state carries over between banners.
        val adapter = GridAdapter(mContext)
        val rcGrid = holder.getView<RecyclerView>(R.id.rc_type2_grid)
        val layoutManager = WrappableGridLayoutManager(mContext,2)
        // An odd number of entries makes cell 0 span both columns. For example, 3 entries give one
        // wide cell and then a row of two. With an even count every cell takes one span.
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
        // Checking the count before adding keeps a recycled grid from getting a second divider.
        if (rcGrid.itemDecorationCount == 0) {
            rcGrid.addItemDecoration(DividerItemDecoration(mContext))
        }
        // Clearing and then adding leaves banner.config as the only content, and
        // notifyDataSetChanged redraws all cells.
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
                // Long presses are consumed and ignored.
                return true
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, o: Config?, position: Int) {
                // The label sent is the url, or a single space when it is null.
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
        R.layout.home_banner_type8_item

    /**
     * The cells are bound with the type 7 child layout, so both grids share the same view ids.
     */
    inner class GridAdapter(context: Context):CommonAdapter<Config>(context,R.layout.home_banner_type7_child_item){
        override fun convert(holder: ViewHolder, item: Config, position: Int) {
            holder.setWrapImageUrl(mContext,R.id.iv_type2_child_item, URLManager.getImageUrl(item.image),R.drawable.null_place_order_icon)
            // The label image needs both showActivityLabel equal to 1 and a non-null application
            // label.
            if (item.showActivityLabel ==1){
                if (VVApplication.instance.mActivityLabel!=null){
                    holder.setImageUrlNoPlaceHolder(mContext,R.id.iv_activity_label, URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!))
                }
            }

        }
    }
}
