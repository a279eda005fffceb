/*
 * Shows a paged grid of products for one category, loaded through the injected presenter and
 * wrapped in a load-more footer. initView reads the category from the arguments and builds the
 * adapter and wrapper. initData then requests page one, and the presenter answers through
 * onGetBestSellData or onGetBestSellError. The load-more listener and the result callback share
 * curPage: each non-empty page advances it, so later footer requests fetch the next page. Item
 * clicks log an analytics event and open the product detail screen with a scale-up animation.
 */
package com.pelvalin.vv.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.recycler.wrapper.LoadMore5Wrapper
import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.CatBean
import com.pelvalin.vv.bean.Product
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.BestSellingFragmentContract
import com.pelvalin.vv.mvp.presenter.BestSellingFragmentPresenter
import com.pelvalin.vv.ui.activity.ProductDetailActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_best_selling.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BestSellingFragment : BaseStateMvpFragment<BestSellingFragmentPresenter>(), BestSellingFragmentContract.View {
    /**
     * Category read from the "catBean" argument; data?.catId is passed with every page request, so
     * null is sent when no argument was set.
     */
    private var data: CatBean? = null
    private var mBestSellAdapter: BestSellAdapter? = null
    @Inject
    lateinit var mBestSellingFragmentPresenter: BestSellingFragmentPresenter
    private var mLoadMoreWrapper: LoadMore5Wrapper<BestSellAdapter>? = null
    override fun getSuccessView(): View = View.inflate(activity, R.layout.fragment_best_selling, null)
    override fun getEmptyView(): View? = View.inflate(activity, R.layout.empty_view, null)
    /**
     * Injection must fill mBestSellingFragmentPresenter before it is returned; if activity or the
     * component chain is null, reading the lateinit property throws.
     */
    override fun initInjector(): BestSellingFragmentPresenter {
        activity?.getMainComponent()?.plus(FragmentModule(this))?.inject(this)
        return mBestSellingFragmentPresenter
    }

    override fun initView() {
        toolbar.visibility = View.GONE
        val bundle = arguments
        data = bundle?.getParcelable("catBean")

        initRecyclerView()
    }


    /**
     * Next page to request: it starts at 1, initData resets it, and it grows only after a page
     * that brings products.
     */
    private var curPage = 1
    @SuppressLint("WrongConstant")
    private fun initRecyclerView() {
        // context!! throws if the fragment is not attached when the list is built.
        mBestSellAdapter = BestSellAdapter(context!!)
        mLoadMoreWrapper = LoadMore5Wrapper(mBestSellAdapter)
        mLoadMoreWrapper?.setLoadMoreView(R.layout.loading_layout)
        mLoadMoreWrapper?.setNoMoreView(R.layout.layout_no_more)
        mLoadMoreWrapper?.setRetryView(R.layout.layout_retry)
        mLoadMoreWrapper?.setOnLoadMoreListener(object : LoadMore5Wrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Footer requests are skipped until page one has loaded, since initData fetches
                // page one itself.
                if (curPage > 1) {
                    mBestSellingFragmentPresenter.getBestSellData(mActivity, curPage, data?.catId)
                }
            }

            override fun onNoMore() {
            }

            // curPage was not advanced on failure, so retry asks for the same page again.
            override fun onRetry() {
                stateLayout.showLoadingViewAbove()
                mBestSellingFragmentPresenter.getBestSellData(mActivity, curPage, data?.catId)
            }
        })
    }

    override fun initData() {
        curPage = 1
        stateLayout.showLoadingViewAbove()
        mBestSellingFragmentPresenter.getBestSellData(mActivity, curPage, data?.catId)
    }

    /**
     * 禁止快速click
     */
    private var onReloadDate = System.currentTimeMillis()
    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        mBestSellAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Product> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, product: Product, position: Int) {
                Analytics.event.push(EventData.eventType.HOME_BEST_SELLING, BestSellingProductClickBundle(product))
                var options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0)
                var intent = Intent(mActivity, ProductDetailActivity::class.java)
                // The image size key depends on isRectangle: 0 picks s237 and any other value
                // s330, the same choice BestSellAdapter.convert makes.
                intent.putExtra("image_url", URLManager.getImageUrl(product.goodsImg, if (product.isRectangle == 0) "s237" else "s330"))
                intent.putExtra("cat_id", product.goodsId)
                intent.putExtra("isRectangle", product.isRectangle)
                mActivity.startActivity(intent, options)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, product: Product?, position: Int): Boolean {
                return true
            }
        })
    }

    override fun onReload() {
        // Reloads within 500 ms of the previous one are ignored; the timestamp starts when the
        // fragment is constructed, so an early reload is also dropped.
        if (System.currentTimeMillis() - onReloadDate < 500) return
        onReloadDate = System.currentTimeMillis()
        initData()
    }

    @SuppressLint("WrongConstant")
    override fun onGetBestSellData(bestSellBean: BestSellBean) {
        stateLayout.showSuccessView()
        mLoadMoreWrapper?.loadingSuccess()

        // On the first page, an empty result shows the empty view. Otherwise old items are cleared
        // and the grid is rebuilt with bestSellBean.num columns.
        if (curPage == 1) {
            if (bestSellBean.products.isEmpty()) {
                stateLayout.showEmptyView()
                return
            }
            mBestSellAdapter?.clearData()
            rc_best_selling.layoutManager = GridLayoutManager(context, bestSellBean.num)
            rc_best_selling.adapter = mLoadMoreWrapper
        }
        if (bestSellBean.products.isNotEmpty()) {
            // Example: with 20 items shown, a page of 10 makes itemCount 30, so the wrapper is
            // told 10 items were inserted at position 20.
            mBestSellAdapter?.addDataAll(bestSellBean.products)
            // The start position is the index where the new items were inserted, before the footer.
            mLoadMoreWrapper?.notifyItemRangeInserted(mBestSellAdapter!!.itemCount - bestSellBean.products.size, bestSellBean.products.size)
            curPage++
        } else {
            // An empty later page means the list is exhausted, so the footer is hidden and curPage
            // stays put.
            mLoadMoreWrapper?.hideLoadMoreView()
        }
    }

    /**
     * A failure on any page shows the error view and puts the footer in its retry state; curPage
     * is unchanged, so a retry fetches the same page.
     */
    override fun onGetBestSellError(msg: String) {
        stateLayout.showErrorView()
        mLoadMoreWrapper?.loadingError()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun reveiceMessage(messageEvent: MessageEvent) {
        messageEvent.message
    }

    companion object {
        /**
         * The bundle should carry the category under "catBean", which initView reads once the
         * fragment is created.
         */
        fun newsInstance(bundle: Bundle): BestSellingFragment {
            var bestSellingFragment = BestSellingFragment()
            bestSellingFragment.arguments = bundle
            return bestSellingFragment
        }
    }

    inner class BestSellAdapter(context: Context) : CommonAdapter<Product>(context, R.layout.item_home_bestsell) {
        override fun convert(holder: ViewHolder, product: Product, position: Int) {
            // Binds the sized product image and shop price; the size key follows the same
            // isRectangle rule as the click handler.
            holder.setImageUrl(mContext,R.id.iv_best_item, URLManager.getImageUrl(product.goodsImg, if(product.isRectangle == 0)"s237" else "s330"))
            holder.setText(R.id.tv_price_best_item, product.shopPrice)
        }
    }

    override fun userCustomToolBar(): Int {
        return -1
    }
}
