/*
 * Runs after a filter row's child list has been laid out and sizes the row from the number of
 * lines its options wrapped into. It stores that count and an initialised flag for the position in
 * the adapter. The fold arrow is shown only for rows longer than two lines. The arrow's rotation
 * and the row height follow the item's isOpen value.
 */
package com.pelvalin.vv.ui.fragment

import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Filter
import com.pelvalin.vv.ui.adapter.FlowLayoutManager
import kotlin.jvm.internal.Ref

internal class FilterAdapterRowRunnable(private val holder: ViewHolder,
                                        private val item: Filter,
                                        private val rvChild: Ref.ObjectRef<RecyclerView>,
                                        private val rvParams: Ref.ObjectRef<FrameLayout.LayoutParams>,
                                        private val adapter: ProductListFragment.FilterAdapter,
                                        private val fragment: ProductListFragment,
                                        private val position: Int,
                                        private val manager: Ref.ObjectRef<RecyclerView.LayoutManager>) : Runnable {
    override fun run() {
        // Flexbox reports a list of lines while FlowLayoutManager reports a count; any other
        // manager type fails the cast.
        val lines = if (manager.element is FlexboxLayoutManager) {
            val fmanager = manager.element as FlexboxLayoutManager
            fmanager.flexLines.size
        } else {
            val fmanager = manager.element as FlowLayoutManager
            fmanager.flexLines
        }
        adapter.lineCount[position] = lines
        adapter.hasInit[position] = true
        // When row 0 fits on one line, the adapter also redraws the item at position 2.
        if (position == 0 && adapter.lineCount[0] == 1) {
            adapter.notifyItemChanged(2)
        }
        // Rows with more than two lines can be folded to two lines via the arrow
        if (adapter.lineCount[position] > 2) {
            holder.setVisible(R.id.iv_arrow, true)
            // Open rows take their full wrapped height with the arrow turned to 180 degrees;
            // folded rows are capped at two lines, for example 80 when singLineHeight is 40.
            if (item.isOpen == 1) {
                fragment.startRotate(holder.getView(R.id.iv_arrow), 0f, 180f, false)
                rvParams.element!!.height = FrameLayout.LayoutParams.WRAP_CONTENT
                rvChild.element!!.layoutParams = rvParams.element
            } else {
                fragment.startRotate(holder.getView(R.id.iv_arrow), 180f, 0f, false)
                rvParams.element!!.height = adapter.singLineHeight * 2
                rvChild.element!!.layoutParams = rvParams.element
            }
        } else {
            // Short rows are exactly as tall as their lines, for example two lines at 40 give 80,
            // and the hidden arrow makes FilterAdapterArrowClickListener ignore taps.
            holder.setVisibleOrInvisible(R.id.iv_arrow, false)
            rvParams.element!!.height = adapter.singLineHeight * adapter.lineCount[position]
            rvChild.element!!.layoutParams = rvParams.element
        }
    }
}
