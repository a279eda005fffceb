/*
 * Shows one ordered product as a thumbnail and a quantity label inside a FrameLayout. Callers
 * build it with the single-argument constructor, which inflates the row layout and finds the two
 * child views, then call setData, which sizes the image, starts a Glide load into it and shows the
 * count.
 */
package com.pelvalin.vv.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.OrderProduct
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.utils.UIUtils

class ItemOrderGoodView : FrameLayout, View.OnClickListener {

    lateinit var mContext: Context

    private var data: OrderProduct? = null
    private var iv_good_icon: ImageView? = null
    private var tv_goods_num: TextView? = null

    /**
     * Only this constructor inflates the layout and looks up the icon and count views; the other
     * constructors leave them null, so the safe calls in setData skip them.
     */
    constructor(context: Context) : super(context) {
        init(context)
        LayoutInflater.from(context).inflate(R.layout.item_order_good, this, true)
        iv_good_icon = findViewById(R.id.iv_good_icon)
        tv_goods_num = findViewById(R.id.tv_goods_num)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        mContext = context
    }


    fun setData(data: OrderProduct) {
        this.data = data
        iv_good_icon?.run {
            var rectanglePic = data.isRectanglePic
            // Square pictures get a fixed 100dp width
            if (rectanglePic == 0) {
                val lp = layoutParams
                // Any other isRectanglePic value keeps whatever width the layout gives the image.
                lp.width = UIUtils.dp2px(100)
                layoutParams = lp
            }
            Glide.with(this@ItemOrderGoodView.context).load(URLManager.getImageUrl(data.goodsThumb))
                    .apply(
                            RequestOptions()
                                    .placeholder(R.drawable.pic_default)
                    ).into(this)
        }
        // The count label is only set and made visible for quantities above one, e.g. goodsNum 3
        // shows "x3"; for 0 or 1 its text and visibility stay as the layout has them.
        if (data.goodsNum > 1) {
            tv_goods_num?.run {
                text = "x" + data.goodsNum
            }
            tv_goods_num?.visibility = VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

}
