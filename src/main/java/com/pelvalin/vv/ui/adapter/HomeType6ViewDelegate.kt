/*
 * Shows a home-feed banner of type 6 as one left image and two right images, filled from the first
 * three entries of banner.config. Each image gets its own click listener, which logs a HOME_TYPE6
 * event labelled with that entry's url and then opens the url through AppUtils.jumpNative with the
 * entry's nativeConfig. Activity labels over each image use the app-wide mActivityLabel and depend
 * on each entry's showActivityLabel flag. When config is null or empty, nothing in the row is
 * rebound.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.Banner
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.utils.AppUtils

class HomeType6ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.home_banner_type6_item
    }

    override fun isForViewType(item: Banner, position: Int): Boolean {
        return item.type == 6
    }

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type1")
        // Returning early leaves the holder with whatever an earlier bind set. The code below
        // reads indexes 0, 1 and 2, so config must hold at least three entries.
        if (banner.config == null || banner.config.isEmpty()) return
        // Entry 0 fills the left image, with the placeholder shown while the image loads.
        holder.setImageUrl(mContext, R.id.iv_left, URLManager.getImageUrl(banner.config.get(0).image), R.drawable.null_place_order_icon)
        holder.setOnClickListener(R.id.iv_left, object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener captures the banner, so it reads entry 0's url at tap time, from
                // the list as it is then.
                Analytics.event.push(EventData.eventType.HOME_TYPE6) {
                    val data = EventData()
                    data.put(EventData.param.EVENT_LABEL, banner.config.get(0).url)
                    data.done()
                }
                // The same entry's url and nativeConfig together decide where the jump goes.
                AppUtils.jumpNative(mContext, banner.config.get(0).url, banner.config.get(0).nativeConfig)
            }
        })
        // Entry 1 fills the first right image and follows the same pattern of logging and then
        // jumping.
        holder.setImageUrl(mContext, R.id.iv_right1, URLManager.getImageUrl(banner.config.get(1).image), R.drawable.null_place_order_icon)
        holder.setOnClickListener(R.id.iv_right1, object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.event.push(EventData.eventType.HOME_TYPE6) {
                    val data = EventData()
                    data.put(EventData.param.EVENT_LABEL, banner.config.get(1).url)
                    data.done()
                }
                AppUtils.jumpNative(mContext, banner.config.get(1).url,banner.config.get(1).nativeConfig)
            }
        })
        // Entry 2 fills the second right image.
        holder.setImageUrl(mContext, R.id.iv_right2, URLManager.getImageUrl(banner.config.get(2).image), R.drawable.null_place_order_icon)
        holder.setOnClickListener(R.id.iv_right2, object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.event.push(EventData.eventType.HOME_TYPE6) {
                    val data = EventData()
                    data.put(EventData.param.EVENT_LABEL, banner.config.get(2).url)
                    data.done()
                }
                AppUtils.jumpNative(mContext, banner.config.get(2).url,banner.config.get(2).nativeConfig)
            }
        })
        // A label is cleared when its entry has none, so a recycled holder drops the label image
        // loaded for an earlier banner.
        if (banner.config.get(0).showActivityLabel == 1 && VVApplication.instance.mActivityLabel != null) {
            holder.setImageUrlNoPlaceHolder(mContext, R.id.iv_left_activity_label,
                    URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!)
            )
        } else {
            holder.getView<ImageView>(R.id.iv_left_activity_label).setImageDrawable(null)
        }
        // Entry 1's flag controls the label over the first right image in the same way.
        if (banner.config.get(1).showActivityLabel == 1 && VVApplication.instance.mActivityLabel != null) {
            holder.setImageUrlNoPlaceHolder(mContext, R.id.iv_right1_activity_label,
                    URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!)
            )
        } else {
            holder.getView<ImageView>(R.id.iv_right1_activity_label).setImageDrawable(null)
        }
        if (banner.config.get(2).showActivityLabel == 1 && VVApplication.instance.mActivityLabel != null) {
            // The third entry's label goes to the view over the second right image,
            // iv_right2_activity_label.
            holder.setImageUrlNoPlaceHolder(mContext, R.id.iv_right2_activity_label,
                    URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!)
            )
        } else {
            holder.getView<ImageView>(R.id.iv_right2_activity_label).setImageDrawable(null)
        }
    }
}
