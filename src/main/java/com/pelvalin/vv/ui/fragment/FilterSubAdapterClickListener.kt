/*
 * Toggles one option in a filter group. The new state is written to both the bound ChildrenBean
 * and the matching child in the fragment's productListBean, and the option's background, text
 * colour and check mark are restyled to match. The click is then passed to the adapter's item
 * click listener, if one is set, which refreshes the counts.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import android.widget.TextView
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.ChildrenBean

internal class FilterSubAdapterClickListener(
        private val adapter: ProductListFragment.FilterSubAdapter,
        private val fragment: ProductListFragment,
        private val item: ChildrenBean,
        private val position: Int,
        private val holder: ViewHolder
) : View.OnClickListener {
        override fun onClick(v: View) {
            if (item.isSelected == 1) {
                // parentPositon selects the group and position the child, so both must point at
                // this item for the two copies to agree.
                fragment.productListBean.filters[adapter.parentPositon].children[position].isSelected = 0
                item.isSelected = 0
                v.setBackgroundResource(R.drawable.bg_border_gray)
                // The clicked view must itself be a TextView, or the cast throws.
                val tv = v as TextView
                tv.setTextColor(v.context.resources.getColor(R.color.text_color_g1))
                holder.setVisible(R.id.iv_select, false)
            } else {
                item.isSelected = 1
                fragment.productListBean.filters[adapter.parentPositon].children[position].isSelected = 1
                v.setBackgroundResource(R.drawable.bg_border_e5e5)
                val tv = v as TextView
                tv.setTextColor(v.context.resources.getColor(R.color.text_default_Color))
                holder.setVisible(R.id.iv_select, true)
            }
            val listener = adapter.onItemClickListener
            if (listener != null) {
                listener.onItemClick(v, holder,
                        item, position)
            }
        }
    }
