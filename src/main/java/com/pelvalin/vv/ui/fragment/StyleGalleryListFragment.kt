/*
 * Shows a paged two-column grid of gallery products for one category id, fetched through the
 * injected presenter. initView reads the arguments and wraps the gallery adapter in a load-more
 * wrapper, and initData then requests page curPage. The presenter answers through
 * getGalleryListSuccess or getGalleryListFail. curPage is the shared state: it starts at 1 and
 * grows only after a non-empty page, and it decides whether the list is cleared, how the wrapper
 * is notified, and whether a failure shows the full error view or the wrapper's retry row. A
 * floating button scrolls back to the top.
 */
package com.pelvalin.vv.ui.fragment

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelvalin.recycler.wrapper.LoadMore5Wrapper
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.GalleryListBean
import com.pelvalin.vv.bean.ProductBean
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.StyleGalleryListContract
import com.pelvalin.vv.mvp.presenter.StyleGalleryListPresenter
import com.pelvalin.vv.ui.adapter.GalleryAdapter
import com.pelvalin.vv.utils.CommonUtil
import javax.inject.Inject

class StyleGalleryListFragment : BaseStateMvpFragment<StyleGalleryListPresenter>(), StyleGalleryListContract.View, View.OnClickListener {

    /**
     * Set when the wrapper asks for another page; the empty placeholder in getGalleryListSuccess
     * is shown only while this is false.
     */
    private var loading = false
    private var mLoadMoreWrapper: LoadMore5Wrapper<ProductBean>? = null
    private var mGalleryAdapter: GalleryAdapter? = null
    lateinit var galleryListBean: GalleryListBean
    private var type: Int = 0
    /**
     * Number of the next page to request; after each non-empty page it is one past the last page
     * shown.
     */
    private var curPage: Int = 1
    private var curCatId: String = "0"
    

    @Inject
    lateinit var mStyleGalleryListPresenter: StyleGalleryListPresenter

    override fun getSuccessView(): View {
        return View.inflate(context,R.layout.fragment_style_gallery_list,null)
    }

    /**
     * The subcomponent built with FragmentModule fills mStyleGalleryListPresenter, so the return
     * relies on the activity being present for injection to run.
     */
    override fun initInjector(): StyleGalleryListPresenter {
        activity?.run {
            getMainComponent()?.plus(FragmentModule(this@StyleGalleryListFragment))?.inject(this@StyleGalleryListFragment)
        }
        return mStyleGalleryListPresenter

    }

    override fun initView() {
        requireView().findViewById<AppBarLayout>(R.id.appbar).visibility=View.GONE
        // Arguments are read before initRecycler because the adapter is built with type.
        arguments?.run {
            curCatId = getString(KEY_CATID, "0")
            type = getInt(KEY_TPYE)
        }
        // The loading view stays until the presenter calls back with success or failure.
        stateLayout.showLoadingView()
        initRecycler()
    }

    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fab_product).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rc_gallery_list).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager; for
                // example, when index 7 is the first visible item the button shows, and at index 6
                // or less it hides.
                if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 6) {
                    requireView().findViewById<FloatingActionButton>(R.id.fab_product).show()
                } else {
                    requireView().findViewById<FloatingActionButton>(R.id.fab_product).hide()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun initData() {
        mStyleGalleryListPresenter.getGalleryList(curCatId, curPage)
    }

    override fun onReload() {
        // Resetting to page 1 makes the success callback clear the adapter and scroll to the top.
        if (!TextUtils.isEmpty(curCatId)) {
            curPage = 1
            mStyleGalleryListPresenter.getGalleryList(curCatId, curPage)
        }
    }

    private fun initRecycler() {
        mGalleryAdapter = GalleryAdapter(mActivity, type)
        mLoadMoreWrapper = LoadMore5Wrapper(mGalleryAdapter)

        mLoadMoreWrapper?.run {
            setLoadMoreView(R.layout.loading_layout)?.setNoMoreView(R.layout.layout_no_more)?.setRetryView(R.layout.layout_retry)
        }

        mLoadMoreWrapper?.setOnLoadMoreListener(object : LoadMore5Wrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Skips requests while curPage is 1, so only initData or onReload fetches the
                // first page; later pages come from here.
                if (curPage > 1) {
                    loading = true
                    mStyleGalleryListPresenter.getGalleryList(curCatId, curPage)
                }
            }

            // curPage is not advanced on failure, so this asks again for the same page.
            override fun onRetry() {
                stateLayout.showLoadingViewAbove()
                mStyleGalleryListPresenter.getGalleryList(curCatId, curPage)
            }

            override fun onNoMore() {
            }

        })

        // Two columns per row.
        requireView().findViewById<RecyclerView>(R.id.rc_gallery_list).layoutManager = GridLayoutManager(mActivity, 2)
        requireView().findViewById<RecyclerView>(R.id.rc_gallery_list).adapter = mLoadMoreWrapper
        (requireView().findViewById<RecyclerView>(R.id.rc_gallery_list).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    override fun getGalleryListSuccess(data: GalleryListBean) {
        mLoadMoreWrapper?.loadingSuccess()
        stateLayout.showSuccessView()
        // An empty first page replaces the list with the empty-state text and hides the load-more
        // footer, without advancing curPage.
        if (curPage == 1 && !loading && data.list.isEmpty()){
            requireView().findViewById<TextView>(R.id.tv_no_result).text = mActivity.getString(R.string.it_is_empty_here)
            requireView().findViewById<TextView>(R.id.tv_no_result).visibility = View.VISIBLE
            mGalleryAdapter?.clearData()
            mLoadMoreWrapper?.hideLoadMoreView()
            loading = false
            return
        }
        requireView().findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE
        galleryListBean = data
        //如果是第一页，先清空集合里面数据
        if (curPage == 1) {
            mGalleryAdapter?.clearData()
            requireView().findViewById<RecyclerView>(R.id.rc_gallery_list).scrollToPosition(0)
        }
        if (galleryListBean.list.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE
            mLoadMoreWrapper?.resetLoadMoreView()//如果之前加载更多失败过，则将Wrapper的状态设置为初始状态
            mGalleryAdapter?.addDataAll(galleryListBean.list)
            if (curPage == 1) {
                mLoadMoreWrapper?.notifyDataSetChanged()
            } else {
                mLoadMoreWrapper?.let {
                    // The insert position is the inner adapter's item count before the new items
                    // were added; the range length is the size of the page just received.
                    val start = (mGalleryAdapter?.itemCount ?: 0) - galleryListBean.list.size
                    // For example, with 20 items already shown and a page of 10, itemCount becomes
                    // 30, so positions 20 to 29 are announced.
                    it.notifyItemRangeInserted(start, galleryListBean.list.size)
                }
            }
            // The page counter advances only here, after a non-empty page.
            curPage++
        } else {
            // An empty later page hides the footer, and curPage is left unchanged.
            mLoadMoreWrapper?.hideLoadMoreView()
        }
    }

    override fun getGalleryListFail(error: String) {
        // A failed later page keeps the visible list and lets the wrapper show its retry row. A
        // failed first page shows the error view, whose reload goes through onReload.
        if (curPage > 1) {
            stateLayout.showSuccessView()
            mLoadMoreWrapper?.loadingError()
        } else {
            stateLayout.showErrorView()
        }
    }

    override fun onClick(v: View) {
        // Without a network connection, a dialog is shown and the click is ignored.
        if (!CommonUtil.isNetworkAvailable(mActivity)) {
            VVApplication.instance.showNetNotAvaribleDlg(mActivity, mActivity)
            return
        }
        when (v.id) {
            R.id.fab_product -> {
                Analytics.event.push(EventData.eventType.FILTER_TOP)
                // Jumps to the top with no scroll animation, then hides the button until scrolling
                // passes index 6 again.
                requireView().findViewById<RecyclerView>(R.id.rc_gallery_list).scrollToPosition(0)
                requireView().findViewById<FloatingActionButton>(R.id.fab_product).hide()
            }
        }
    }

    companion object {
        val TAG = "StyleGalleryListFragment"
        private const val KEY_CATID = "key_catId"
        private const val KEY_TPYE = "key_type"
        fun newInstance(type: Int): StyleGalleryListFragment {
            // Category id "0" is the same default that initView uses when the argument is missing.
            return newInstance("0",type)
        }

        fun newInstance(catId: String?, type: Int): StyleGalleryListFragment {
            val fragment = StyleGalleryListFragment()
            val bundle = Bundle()
            // A null catId is stored as "0", so curCatId is never empty when built through this
            // factory.
            bundle.putString(KEY_CATID, catId?:"0")
            bundle.putInt(KEY_TPYE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onFirstLoad() {
    }

    override fun onlazyLoad() {
    }

    override fun userCustomToolBar(): Int {
        return -1
    }

    override fun onDestroyView() {
        // The back analytics event is pushed before the view is torn down.
        Analytics.event.push(EventData.eventType.FILTER_BACK)
        super.onDestroyView()
    }
}
