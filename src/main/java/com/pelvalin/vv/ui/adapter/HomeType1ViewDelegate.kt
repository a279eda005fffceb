/*
 * Draws a home banner of type 1 as a single image taken from the first entry of banner.config.
 * Tapping the image pushes a HOME_TYPE1 analytics event labelled with that entry's url, then hands
 * the url and nativeConfig to AppUtils.jumpNative. An activity label overlay is shown only when
 * the entry asks for it and the application holds a label image. Later config entries are ignored.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.util.Log
import android.view.View

import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.Banner
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.utils.AppUtils

class HomeType1ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {
    override fun isForViewType(item: Banner, position: Int): Boolean {
        return item.type == 1
    }

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type1")
        // With a null or empty config the holder is left unchanged and no click listener is set.
        if (banner.config != null && !banner.config.isEmpty()) {
            holder.setWrapImageUrl(mContext, R.id.iv_type1_banner, URLManager.getImageUrl(banner.config[0].image), R.drawable.null_place_order_icon)
            holder.setOnClickListener(R.id.iv_type1_banner, View.OnClickListener {
                Analytics.event.push(EventData.eventType.HOME_TYPE1) {
                    EventData().run {
                        put(EventData.param.EVENT_LABEL, banner.config[0].url)
                        done()
                    }
                }
                AppUtils.jumpNative(mContext, banner.config[0].url, banner.config[0].nativeConfig)
            })
            // Both branches set the visibility explicitly because a recycled holder could still
            // show the label from an earlier banner.
            if (banner.config[0].showActivityLabel == 1 && VVApplication.instance.mActivityLabel!= null) {
                holder.setVisible(R.id.iv_activity_label,true)
                // The null check in the condition just above is what the !! assertion relies on.
                holder.setImageUrlNoPlaceHolder(mContext,R.id.iv_activity_label,URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!))
            }else{
                holder.setVisible(R.id.iv_activity_label,false)
            }
        }
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.home_banner_type1_item
    }

}
