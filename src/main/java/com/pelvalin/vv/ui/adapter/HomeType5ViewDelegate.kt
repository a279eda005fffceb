/*
 * Shows a home-feed banner of type 5 as a title above a horizontal row of product cells. Each bind
 * builds a fresh ProductsAdapter, gives it the banner and fills it from banner.config. Tapping a
 * cell logs a HOME_TYPE5 analytics event and, when the item is present, opens
 * ProductDetailActivity with a scale-up animation. Each cell is sized to a third of the screen
 * width less 20dp, and the final cell carries a link that opens the banner's allUrl through
 * AppUtils.jumpNative.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.blankj.utilcode.util.ScreenUtils
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.Banner
import com.pelvalin.vv.bean.Config
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.UIUtils

class HomeType5ViewDelegate(private val mContext: Context) : ItemViewDelegate<Banner> {

    /**
     * Overwritten on every convert, so it holds whichever banner was bound last rather than the
     * banner of a given row.
     */
    var mData: Banner? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.home_banner_type5_item
    }

    override fun isForViewType(item: Banner, position: Int): Boolean {
        return item.type == 5
    }

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type5")
        mData = banner
        holder.setText(R.id.tv_title, banner.title)

        // A new adapter is made for each bind, so a recycled row never keeps the product list of
        // the banner it showed before.
        val adapter = ProductsAdapter(mContext)
        // The adapter needs the banner before any cell binds, because the link in the final cell
        // reads it when tapped.
        adapter.mBanner = banner
        val mRecyclerView = holder.getView<RecyclerView>(R.id.rc_type5_catlist)
        val linearLayoutManager = SmoothLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.layoutManager = linearLayoutManager

        mRecyclerView.adapter = adapter
        // Setting the fling listener to null leaves flings to the layout manager's own scrolling
        // on this reused RecyclerView.
        mRecyclerView.onFlingListener = null
        adapter.clearData()
        adapter.addDataAll(banner.config)
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Config> {

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, o: Config?, position: Int) {
                Analytics.event.push(EventData.eventType.HOME_TYPE5) {
                    val data = EventData()
                    // When the item or its url is null, the event label falls back to a single
                    // space.
                    data.put(EventData.param.EVENT_LABEL, o?.url ?: " ")
                    data.done()
                }
                if (o != null) {
                    // The animation grows from the centre of the tapped cell with a zero starting
                    // size, so a 120x160 cell scales up from (60, 80).
                    val options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0)
                    val intent = Intent(mContext, ProductDetailActivity::class.java)
                    // Items with isRectangle 0 request image size s237 and all others s330, the
                    // same rule the cell uses, and isRectangle is also passed on to the detail
                    // screen.
                    intent.putExtra("image_url", URLManager.getImageUrl(o.goodsImg,  if(o.isRectangle == 0) "s237" else "s330"))
                    intent.putExtra("cat_id", o.goodsId)
                    intent.putExtra("isRectangle", o.isRectangle)
                    (mContext as MainActivity).startActivity(intent, options)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, o: Config?, position: Int): Boolean {
                // Returning true consumes the long press, so it triggers nothing more.
                return true
            }
        })
    }

    inner class ProductsAdapter(context: Context) : CommonAdapter<Config>(context, R.layout.home_banner_type5_child_item) {
        var mBanner: Banner? = null

        override fun convert(holder: ViewHolder, item: Config, position: Int) {
            //设置宽度
            val layoutParams = holder.getView<FrameLayout>(R.id.fl_type5_root).layoutParams
            // For example, a 1080px screen at 3x density gives (1080 - 60) / 3 = 340px per cell;
            // integer division drops any remainder.
            layoutParams.width = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(20))/3
            holder.getView<FrameLayout>(R.id.fl_type5_root).layoutParams  = layoutParams

            holder.setImageUrl(mContext, R.id.iv_type5_child_item, URLManager.getImageUrl(item.goodsImg,  if(item.isRectangle == 0) "s237" else "s330"), R.drawable.null_place_order_icon)
            holder.setText(R.id.tv_price_type5_child_item, item.shopPrice)

            // The label is loaded only when the item is flagged 1 and the app holds a label url;
            // otherwise nothing is set on iv_activity_label.
            if (item.showActivityLabel == 1 && VVApplication.instance.mActivityLabel != null) {
                holder.setImageUrlNoPlaceHolder(mContext, R.id.iv_activity_label,
                        URLManager.getImageUrl(VVApplication.instance.mActivityLabel!!)
                )
            }
            // Only the last item shows the "more" entry
            if (position == (mDatas.size-1)) {
                // The link is bound for the last index of mDatas, so its position moves as the
                // list grows or shrinks.
                holder.setVisible(R.id.tv_type5_more, true)
                holder.setOnClickListener(R.id.tv_type5_more, View.OnClickListener {
                    // mBanner is read when the link is tapped, and nothing happens if it is still
                    // null.
                    val row = mBanner
                    if (row != null) {
                        // Uses the banner of the row that holds this cell.
                        AppUtils.jumpNative(mContext, row.allUrl, row.nativeConfig)
                    }
                })
            }else {
                // The link is hidden explicitly because a recycled cell may have shown it at the
                // last position before.
                holder.setVisible(R.id.tv_type5_more, false)
            }
        }
    }

}
