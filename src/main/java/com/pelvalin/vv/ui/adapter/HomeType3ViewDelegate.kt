/*
 * Shows a type-3 home banner as a horizontal, paging, endlessly looping carousel with a dot
 * indicator and timed auto-advance. Constructing the delegate starts one background timer. convert
 * registers a row's RecyclerView in rcSet when the banner has two or more items, and on each tick
 * the timer posts a one-page smooth scroll for every registered view that has children.
 * ListAdapter reports a near-endless count and maps positions back onto the data with a modulo.
 * The scroll listener turns the settled position into an indicator index the same way, and the
 * timer stops itself once the Activity passed as context is destroyed.
 */
package com.pelvalin.vv.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.pelvalin.recycler.adapter.LoopCommonAdapter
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

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Description    :  横轮播
 */
class HomeType3ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {
    /**
     * Read by the timer thread and filled on the UI thread by convert. Entries are added only for
     * carousels with more than one item.
     */
    private var rcSet: MutableSet<RecyclerView> = mutableSetOf()

    init {
        // A single-thread pool gives exactly one timer per delegate instance.
        val ses = Executors.newScheduledThreadPool(1)
        // Advances every registered carousel by one page every two seconds
        ses?.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                // The timer ends with the screen that built the home list, letting go of its views.
                if ((mContext as? Activity)?.isDestroyed == true) {
                    ses.shutdownNow()
                    return
                }
                rcSet.forEach {
                    // A view with no children has not been laid out yet, so it is skipped on this
                    // tick.
                    if (it.childCount > 0) {
                        // The cast relies on convert having installed a SmoothLinearLayoutManager
                        // on every view placed in rcSet.
                        val layoutManager = it.layoutManager as SmoothLinearLayoutManager
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // Position + 1 always exists because the looping adapter reports
                        // Int.MAX_VALUE items once there are two or more.
                        // The scroll itself runs on the UI thread, where the view's own scrolling runs.
                        it.post { it.smoothScrollToPosition(firstVisibleItemPosition + 1) }
                    }
                }
            }
        }, 2000L, 2000L, TimeUnit.MILLISECONDS)
    }

    override fun isForViewType(item: Banner, position: Int): Boolean {
        return item.type == 3
    }

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type3")
        // The adapter and layout manager are rebuilt on every bind, so a recycled row starts again
        // from position 0.
        val adapter = ListAdapter(mContext)
        val type3_rc = holder.getView<RecyclerView>(R.id.rc_type3_banner)
        val indicator = holder.getView<BannerIndicator>(R.id.banner_indicator)
        val layoutManager = SmoothLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        type3_rc.layoutManager = layoutManager
        type3_rc.adapter = adapter
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set. A recycled
        // row still holds the previous bind's snap helper, so it is cleared first.
        type3_rc.onFlingListener = null
        // The pager snap settles every fling and every timer scroll on exactly one page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(type3_rc)

        adapter.clearData()
        adapter.addDataAll(banner.config)
        adapter.notifyDataSetChanged()

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Config> {

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: Config?, position: Int) {
                Analytics.event.push(EventData.eventType.HOME_TYPE3) {

                    EventData().also {
                        it.put(EventData.param.EVENT_LABEL, item?.url ?: " ")
                    }.done()
                }
                AppUtils.jumpNative(mContext, item?.url, item?.nativeConfig)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, item: Config?, position: Int): Boolean {
                return true
            }
        })

        // With a single item there is no looping, no auto-advance and no indicator.
        if (banner.config.size > 1) {
            rcSet.add(type3_rc)
            indicator.visibility = View.VISIBLE
            indicator.setNumber(banner.config.size)
            // The first dot matches the adapter starting at position 0.
            indicator.setPosition(0)

            type3_rc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = type3_rc.layoutManager as SmoothLinearLayoutManager
                        // Example: with 3 configs and first visible position 7, 7 % 3 = 1 lights
                        // the second dot.
                        val itemPos = layoutManager.findFirstVisibleItemPosition() % banner.config.size

                        indicator.setPosition(itemPos)
                    }
                }
            })
        } else {
            indicator.visibility = View.GONE
        }
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.home_banner_type3_item
    }

    inner class ListAdapter(context: Context) : LoopCommonAdapter<Config>(context, R.layout.home_banner_type3_4_child_item) {
        /**
         * Zero or one item gives a plain count of 0 or 1, so onBindViewHolder only runs against
         * non-empty data.
         */
        override fun getItemCount(): Int {
            // Endless looping once there is more than one item
            return if (mDatas.size > 1) Int.MAX_VALUE else mDatas.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Example: with 4 configs, adapter position 10 maps to 10 % 4 = 2, the third config.
            convert(holder, mDatas[position % mDatas.size])
        }

        override fun convert(holder: ViewHolder, item: Config, position: Int) {
            holder.setImageUrl(mContext, R.id.iv_type3_4_child_item, URLManager.getImageUrl(item.image),R.drawable.null_place_order_icon)
            if (item.showActivityLabel == 1 && VVApplication.instance.mActivityLabel != null) {
                holder.setImageUrlNoPlaceHolder(mContext, R.id.iv_activity_label, URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!))
            } else {
                // Clearing the label stops a recycled view from keeping the previous item's
                // overlay.
                holder.getView<ImageView>(R.id.iv_activity_label).setImageDrawable(null)
            }
        }
    }
}
