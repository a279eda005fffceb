/*
 * Screen helpers: converts dp to pixels with the system display density, and shows a centred toast
 * built from a layout whose first TextView gets the message. Also starts the product detail screen
 * with the product's id, picture and chosen style.
 */
package com.pelvalin.vv.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.support.annotation.LayoutRes
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.pelvalin.vv.bean.ProductBean
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.ProductDetailActivity

object UIUtils {

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5, which truncates to 28.
     */
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Shows msg in the first TextView of the given layout as a centred toast.
     */
    fun showCustomToast(context: Context?, @LayoutRes layout: Int, duration: Int, msg: String?) {
        if (context == null) return
        val view = LayoutInflater.from(context).inflate(layout, null)
        findTextView(view)?.text = msg
        val toast = Toast(context.applicationContext)
        toast.view = view
        // Any value other than LENGTH_LONG becomes a short toast.
        toast.duration = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Opens the detail of a listed product with the picture already shown in the list.
     */
    fun startProductDetailActivity(context: Context, item: ProductBean, image: String?, fromBigImage: Boolean) {
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("image_url", URLManager.getImageUrl(image))
        intent.putExtra("cat_id", item.id)
        intent.putExtra("isRectangle", item.isRectanglePic)
        intent.putExtra("fromBigImage", fromBigImage)
        // A selectStylePos of -1, or one past the end of the style list, leaves the colour extra
        // out.
        if (item.selectStylePos >= 0 && item.selectStylePos < item.style.size) {
            intent.putExtra("color", item.style[item.selectStylePos].valueEn)
        }
        context.startActivity(intent)
    }

    /**
     * Searches depth-first in child order and returns the first TextView, or null, in which case
     * the toast keeps the layout's own text.
     */
    private fun findTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
