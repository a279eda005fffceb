/*
 * Shows the category tab as two linked lists: picking a top category on the left refreshes the
 * banner and sub-category list on the right. initData shows the loading state and asks the
 * presenter for categories. onCategorySuccess stores them in mCategories and draws the selection
 * held in curPos, which the adapters and the banner click all read. Each sub-category row builds
 * its own grid of children, and the banner, sub-category names and child tiles open their targets
 * through AppUtils.jumpNative.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.CategoryDataBean
import com.pelvalin.vv.bean.Children
import com.pelvalin.vv.bean.SubnavBean
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.CategoryFragmentContract
import com.pelvalin.vv.mvp.presenter.CategoryFragmentPresenter
import com.pelvalin.vv.utils.AppUtils
import javax.inject.Inject

/**
 * The Category tab: the top categories down the left; on the right the selected one's banner and
 * its sub-categories, each with its children as image tiles. Every entry opens its list (or page)
 * through AppUtils.jumpNative.
 */
class CategoryFragment : BaseStateMvpFragment<CategoryFragmentPresenter>(), CategoryFragmentContract.View {

    /**
     * Filled by the injection in initInjector; because it is lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var mCategoryFragmentPresenter: CategoryFragmentPresenter

    private lateinit var mCategoryAdapter: CategoryAdapter
    private lateinit var mSubnavAdapter: SubnavAdapter
    private var mCategories: List<CategoryDataBean> = ArrayList()
    /**
     * Index of the selected category in mCategories. The left list highlights this row, and the
     * right side shows that category's data.
     */
    private var curPos = 0

    override fun initInjector(): CategoryFragmentPresenter {
        // Needs an attached activity with a component. If either is null, nothing is injected and
        // the next line throws on the uninitialized lateinit.
        activity?.mainComponent?.plus(FragmentModule(this))?.inject(this)
        return mCategoryFragmentPresenter
    }

    override fun getSuccessView(): View {
        return View.inflate(context, R.layout.fragment_category, null)
    }

    override fun initView() {
        toolbar?.title = getString(R.string.category)
        // The fragment is its own reload listener, so a retry from the state layout goes to
        // onReload.
        stateLayout.setOnReloadListener(this)
        mCategoryAdapter = CategoryAdapter(requireContext())
        val rcCategory = requireView().findViewById<RecyclerView>(R.id.rc_category)
        rcCategory.layoutManager = LinearLayoutManager(context)
        rcCategory.adapter = mCategoryAdapter
        mSubnavAdapter = SubnavAdapter(requireContext())
        val rcSubnav = requireView().findViewById<RecyclerView>(R.id.rc_subnav)
        rcSubnav.layoutManager = LinearLayoutManager(context)
        rcSubnav.adapter = mSubnavAdapter
    }

    override fun initData() {
        // Loading stays visible until onCategorySuccess or onCategoryError changes the state
        // layout.
        stateLayout.showLoadingView()
        mCategoryFragmentPresenter.getCategoryInfo(mActivity)
    }

    override fun initEvent() {
        requireView().findViewById<View>(R.id.iv_category_banner).setOnClickListener {
            // getOrNull stops a tap that comes before data arrives, or on an empty list, from
            // indexing out of range.
            mCategories.getOrNull(curPos)?.let { AppUtils.jumpNative(context, it.url, it.nativeConfig) }
        }
    }

    override fun onReload() {
        initData()
    }

    override fun onCategorySuccess(data: List<CategoryDataBean>) {
        mCategories = data
        if (data.isEmpty()) {
            stateLayout.showEmptyView()
            return
        }
        stateLayout.showSuccessView()
        // Keeps the selection across reloads while it is still in range. For example, curPos 5
        // with 3 categories falls back to 0, while curPos 1 with 4 categories stays on the second.
        if (curPos >= data.size) curPos = 0
        mCategoryAdapter.clearData()
        mCategoryAdapter.addDataAll(data)
        mCategoryAdapter.notifyDataSetChanged()
        showCategory(curPos)
    }

    override fun onCategoryError(msg: String) {
        showToast(msg)
        stateLayout.showErrorView()
    }

    /**
     * Marks the category at position on the left and shows its banner and sub-categories.
     */
    private fun showCategory(position: Int) {
        curPos = position
        // Redrawing the whole left list moves the selected state from the old row to the new one,
        // since CategoryAdapter compares each row's position with curPos.
        mCategoryAdapter.notifyDataSetChanged()
        val category = mCategories[position]
        val banner = requireView().findViewById<ImageView>(R.id.iv_category_banner)
        // A null or empty banner hides the image, so it takes no space.
        if (category.banner.isNullOrEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            Glide.with(this).load(URLManager.getImageUrl(category.banner)).into(banner)
        }
        mSubnavAdapter.clearData()
        mSubnavAdapter.addDataAll(category.subnav)
        mSubnavAdapter.notifyDataSetChanged()
    }

    inner class CategoryAdapter(context: Context) : CommonAdapter<CategoryDataBean>(context, R.layout.item_category) {
        override fun convert(holder: ViewHolder, item: CategoryDataBean, position: Int) {
            holder.setText(R.id.tv_category_name, item.name)
            // Set on every bind so that reused rows do not keep an old highlight.
            holder.getView<TextView>(R.id.tv_category_name).isSelected = position == curPos
            holder.setOnClickListener(R.id.tv_category_name, View.OnClickListener { showCategory(position) })
        }
    }

    inner class SubnavAdapter(context: Context) : CommonAdapter<SubnavBean>(context, R.layout.item_category_subnav) {
        override fun convert(holder: ViewHolder, item: SubnavBean, position: Int) {
            holder.setText(R.id.tv_subnav_name, item.name)
            holder.setOnClickListener(R.id.tv_subnav_name, View.OnClickListener {
                AppUtils.jumpNative(mContext, item.url, item.nativeConfig)
            })
            // A new children adapter is made on each bind, so a recycled row never shows the
            // previous sub-category's children.
            val childrenAdapter = ChildrenAdapter(mContext)
            childrenAdapter.addDataAll(item.children)
            val rcChildren = holder.getView<RecyclerView>(R.id.rc_subnav_children)
            // The outer list does the scrolling. With three columns, seven children fill rows of
            // 3, 3 and 1.
            rcChildren.isNestedScrollingEnabled = false
            rcChildren.layoutManager = GridLayoutManager(mContext, 3)
            rcChildren.adapter = childrenAdapter
        }
    }

    inner class ChildrenAdapter(context: Context) : CommonAdapter<Children>(context, R.layout.item_category_child) {
        override fun convert(holder: ViewHolder, item: Children, position: Int) {
            holder.setImageUrl(mContext, R.id.iv_child_img, URLManager.getImageUrl(item.img))
            holder.setText(R.id.tv_child_name, item.name)
            holder.setOnClickListener(R.id.cl_child, View.OnClickListener {
                AppUtils.jumpNative(mContext, item.url, item.nativeConfig)
            })
        }
    }

    companion object {
        fun newInstance(): CategoryFragment = CategoryFragment()
    }
}
