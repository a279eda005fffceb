/*
 * Opens the product detail screen for a tapped product, after logging the product id to analytics,
 * with a scale-up transition from the tapped view. The intent carries the image URL, the id as
 * "cat_id", the rectangle-picture flag, and, when a style is chosen, its English value as "color".
 */
package com.pelvalin.vv.ui.fragment

import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.view.View
import com.pelvalin.vv.bean.ProductBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.ProductDetailActivity

internal class ProductAdapterClickListener(private val item: ProductBean, private val adapter: ProductListFragment.ProductAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        Analytics.event.push(EventData.eventType.FILTER_GOODS) {
            val data = EventData()
            data.put(EventData.param.EVENT_LABEL, item.id)
            data.done()
        }

        // The animation grows from zero size at the view's centre; for example, a 200 by 300 view
        // starts at (100, 150).
        val options = ActivityOptionsCompat.makeScaleUpAnimation(v, v.width / 2, v.height / 2, 0, 0)

        val intent = Intent(v.context, ProductDetailActivity::class.java)
        // A negative selectStylePos or an empty style list sends no colour; a position past the
        // end of the list throws.
        if (item.selectStylePos >= 0 && item.style.size > 0) {
            intent.putExtra("image_url", URLManager.getImageUrl(item.image))
            intent.putExtra("color", item.style[item.selectStylePos].valueEn)
        } else {
            intent.putExtra("image_url", URLManager.getImageUrl(item.image))
        }
        intent.putExtra("cat_id", item.id)
        intent.putExtra("isRectangle", item.isRectanglePic)
        v.context.startActivity(intent, options.toBundle())
    }
}
