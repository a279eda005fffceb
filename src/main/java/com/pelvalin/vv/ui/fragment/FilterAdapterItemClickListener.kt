/*
 * Handles a tap on a filter option by having the fragment recount one group's selected options
 * into the row's count and name views, then refresh the total filter count. Both text views come
 * through ObjectRefs and must be set before the first tap.
 */
package com.pelvalin.vv.ui.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.vv.bean.ChildrenBean
import com.pelvalin.vv.bean.Filter
import kotlin.jvm.internal.Ref

class FilterAdapterItemClickListener(private val fragment: ProductListFragment,
                                     private val tvCount: Ref.ObjectRef<TextView>,
                                     private val tvName: Ref.ObjectRef<TextView>,
                                     private val item: Filter
) : MultiItemTypeAdapter.OnItemClickListener<ChildrenBean> {
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, o: ChildrenBean?, position: Int) {
        fragment.showFilterItemCount(tvCount.element!!, tvName.element!!, item.children)
        fragment.showFilterCount()
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, o: ChildrenBean?, position: Int): Boolean {
        return false
    }
}
