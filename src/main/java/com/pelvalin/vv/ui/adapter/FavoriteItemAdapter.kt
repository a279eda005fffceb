/*
 * Binds ProductItemBean items into product cards in a two-column grid, sizing each image as a
 * square when isRectangle is 0 and as a taller 446:336 shape otherwise. Click listeners are
 * attached once per holder in onCreateViewHolder and look up the item through
 * holder.adapterPosition when tapped, so they follow whatever item the holder shows at that
 * moment. An image tap pushes an analytics event chosen by type and opens ProductDetailActivity.
 * Delete and add-to-bag taps go to onFavoriteListener and do nothing while it is null. Type 2
 * shows those two controls and leaves the card padding alone.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityOptionsCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.ProductItemBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.utils.UIUtils
import com.pelvalin.vv.utils.UtilsBigDecimal

class FavoriteItemAdapter(val context: Context, val type: Int) : CommonAdapter<ProductItemBean>(context, R.layout.item_favorite) {
    private var width = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2
    /**
     * Card height is the column width scaled by 446/336 and truncated. For example, a column width
     * of 525 px gives about 697 px.
     */
    private var height = ((UtilsBigDecimal.div(446.0, 336.0) * (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)).toDouble()) / 2).toInt()
    /**
     * Equal to width, so non-rectangular items get a square image.
     */
    private var minHeight = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2
    private var maxPadding = UIUtils.dp2px(48)
    private var minPadding = UIUtils.dp2px(16)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (type == 2)
            holder.setVisible(R.id.fl_delete, true)
        val imgParams = holder.getView<ImageView>(R.id.iv_item_icon).layoutParams
        // These starting sizes match the rectangular case, and convert overwrites them for each
        // item.
        imgParams.width = (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2
        imgParams.height = ((UtilsBigDecimal.div(446.0, 336.0) * (ScreenUtils.getScreenWidth() - UIUtils.dp2px(10)).toDouble()) / 2).toInt()
        holder.getView<ImageView>(R.id.iv_item_icon).layoutParams = imgParams
        holder.getView<ImageView>(R.id.iv_item_icon).setOnClickListener {
            // The URL uses the same size code that convert picks for this item, so the detail
            // screen receives the image the card already shows.
            jumpNativeProduct(holder.getView(R.id.iv_item_icon), URLManager.getImageUrl(datas[holder.adapterPosition].goodsImg, if (datas[holder.adapterPosition].isRectangle == 0) "s237" else "s330"), datas[holder.adapterPosition].goodsId, datas[holder.adapterPosition].isRectangle)
        }
        holder.getView<FrameLayout>(R.id.fl_delete).setOnClickListener {
            onFavoriteListener?.onDelete(holder.adapterPosition)
        }
        holder.getView<ImageView>(R.id.iv_add_bag).setOnClickListener {
            onFavoriteListener?.onAddToBag(holder.adapterPosition, holder.getView(R.id.iv_item_icon))

        }
        return holder
    }


    interface OnFavoriteListener {
        fun onDelete(position: Int)
        fun onAddToBag(position: Int, v: View?)
    }

    /**
     * The host must set this before delete or add-to-bag taps have any effect.
     */
    var onFavoriteListener: OnFavoriteListener? = null


    override fun convert(holder: ViewHolder, t: ProductItemBean, position: Int) {
        // Positions 0 and 1 make up the first row of the two-column grid.
        var padding = if (position == 0 || position == 1) {//第一行上边距为48，其他为16
            maxPadding
        } else {
            minPadding
        }
        // Type 2 keeps whatever padding the layout defines.
        if (type != 2) holder.getView<ConstraintLayout>(R.id.cl_parent).setPadding(0, padding, 0, minPadding)
        //设置等边控件宽高
        val imgParams = holder.getView<ImageView>(R.id.iv_item_icon).layoutParams
        // The out-of-stock overlay gets the same size as the image, so it covers the image
        // exactly.
        val tvOutStockParams = holder.getView<TextView>(R.id.tv_out_stock).layoutParams
        imgParams.width = width
        imgParams.height = if (t.isRectangle == 0) minHeight else height
        holder.getView<ImageView>(R.id.iv_item_icon).layoutParams = imgParams
        tvOutStockParams.width = width
        tvOutStockParams.height = if (t.isRectangle == 0) minHeight else height
        holder.getView<TextView>(R.id.tv_out_stock).layoutParams = tvOutStockParams
        //如果1则隐藏显示售完标签，如果为0则显示
        holder.setVisible(R.id.tv_out_stock, t.isOnSale != 1)
        //显示加入购物车按钮
        if (type == 2) holder.setVisible(R.id.iv_add_bag, t.isOnSale == 1)
        holder.setText(R.id.tv_price_item, t.shopPrice).setImageUrl(context, R.id.iv_item_icon, URLManager.getImageUrl(t.goodsImg, if (t.isRectangle == 0) "s237" else "s330"), R.drawable.gray_place_order_icon)
    }


    /**
     * The product id is sent under the "cat_id" key. The adapter's context must be a
     * PBaseActivity.
     */
    fun jumpNativeProduct(view: View, imageUrl: String, catId: String, isRectangle: Int) {
        // Type 3 and type 1 have their own events, and every other type counts as a wishlist-area
        // event.
        if (type == 3) Analytics.event.push(EventData.eventType.ACCOUNT_WISHLIST_GOODS)
        else if (type == 1) Analytics.event.push(EventData.eventType.ACCOUNT_RECENT_HISTORY_GOODS)
        else Analytics.event.push(EventData.eventType.WISHLIST_AREA)
        // The detail screen scales up from the centre of the tapped view, starting at zero size.
        val options: ActivityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0)
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("image_url", imageUrl)
        intent.putExtra("cat_id", catId)
        intent.putExtra("isRectangle", isRectangle)
        (context as PBaseActivity).startActivity(intent, options)
    }

}
