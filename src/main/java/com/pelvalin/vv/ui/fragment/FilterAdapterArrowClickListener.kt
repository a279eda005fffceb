/*
 * Opens or folds one filter row when its arrow is visible. It redraws that row and logs the filter
 * id to analytics. It then scrolls the filter list so a row in the lower half of the screen stays
 * in view. The row index is the holder's adapterPosition at click time. The child list, shared
 * through an ObjectRef, supplies the offset used for the last row.
 */
package com.pelvalin.vv.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import kotlin.jvm.internal.Ref

internal class FilterAdapterArrowClickListener(private val adapter: ProductListFragment.FilterAdapter,
                                               private val fragment: ProductListFragment,
                                               private val holder: ViewHolder,
                                               private val rvChild: Ref.ObjectRef<RecyclerView>) : View.OnClickListener {
    override fun onClick(v: View) {
        // Taps are ignored while the arrow is hidden; FilterAdapterRowRunnable hides it for rows
        // of two lines or fewer.
        if ((holder.getView<View>(R.id.iv_arrow) as ImageView).visibility == View.VISIBLE) {
            // isOpen flips between 1 and 0, and any value other than 1 becomes 1.
            if (adapter.datas[holder.adapterPosition].isOpen == 1) {
                adapter.datas[holder.adapterPosition].isOpen = 0
            } else {
                adapter.datas[holder.adapterPosition].isOpen = 1
            }
            adapter.notifyItemChanged(holder.adapterPosition)
            Analytics.event.push(EventData.eventType.FILTER_ATTRIBUTES) {
                val data = EventData()
                data.put(EventData.param.EVENT_LABEL, adapter.datas[holder.adapterPosition].id.toString())
                data.done()
            }

            val rv_cate = fragment.view!!.findViewById<RecyclerView>(R.id.rv_cate)
            val firstVisibleItem = (rv_cate.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisibleItem = (rv_cate.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // The midpoint of the visible range decides which half the row is in; for example,
            // visible rows 4 to 10 give 7, so only a row at 8 or later scrolls.
            val currentItem = (firstVisibleItem + lastVisibleItem) / 2

            // Keep the toggled row in view when it sits in the lower half of the list
            if (holder.adapterPosition > currentItem) {
                // For any row but the last, showing the following row pulls the whole toggled row
                // into view; the last row is instead offset by the child list's measured height,
                // which throws if rvChild.element is still null.
                if (holder.adapterPosition < adapter.datas.size - 1) {
                    val rv_cate = fragment.view!!.findViewById<RecyclerView>(R.id.rv_cate)
                    rv_cate.scrollToPosition(holder.adapterPosition + 1)
                } else {
                    val rv_cate = fragment.view!!.findViewById<RecyclerView>(R.id.rv_cate)
                    (rv_cate.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(holder.adapterPosition, rvChild.element?.measuredHeight!!)
                }
            }
        }
    }
}
