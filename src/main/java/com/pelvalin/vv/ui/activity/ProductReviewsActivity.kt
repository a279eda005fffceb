/*
 * Pages a product's reviews through ProductReviewsPresenter into a RecyclerView wrapped by
 * LoadMore5Wrapper. curPage and sortPos are the shared state, and getReviews sends both. A
 * successful response appends the page and advances curPage only when the page has items. Picking
 * a new sort in SelectReviewDialog resets curPage to 1, so the next success clears the list and
 * redraws the statistics. A failure on page 1 swaps in the state layout's error view, whose reload
 * goes back through initData. Failures on later pages put the wrapper into its retry state
 * instead.
 */
package com.pelvalin.vv.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelvalin.recycler.wrapper.LoadMore5Wrapper
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.ProductReviewsBean
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.mvp.contract.ProductReviewsContract
import com.pelvalin.vv.mvp.presenter.ProductReviewsPresenter
import com.pelvalin.vv.ui.adapter.ReviewsItemAdapter
import com.pelvalin.vv.ui.dialog.SelectReviewDialog
import com.pelvalin.vv.ui.widget.RatingBar
import com.pelvalin.vv.ui.widget.StateLayout
import javax.inject.Inject

/**
 * All reviews of a product, page by page, in the chosen order. Extras: "cat_id" (goods id),
 * "count" (number of reviews) and "score" (average rating) for the header.
 */
class ProductReviewsActivity : BaseStateMvpActivity<ProductReviewsPresenter>(), ProductReviewsContract.View,
        StateLayout.OnReloadListener, SelectReviewDialog.ItemClickListener {

    /**
     * Filled by the component in initInjector, which then returns it to the base class as this
     * screen's presenter.
     */
    @Inject
    lateinit var mProductReviewsPresenter: ProductReviewsPresenter

    private lateinit var mGoodsId: String
    private lateinit var mAdapter: ReviewsItemAdapter
    private lateinit var mLoadMoreWrapper: LoadMore5Wrapper<ReviewsItemAdapter>
    /**
     * The next page to request. It starts at 1 and grows by one only after a non-empty page, so
     * callbacks also use it to tell whether a result or failure is for the first page.
     */
    private var curPage = 1
    /**
     * Position in R.array.select_review; the request's sortBy is the position + 1.
     */
    private var sortPos = 0

    /**
     * The property is lateinit, so the inject call must come before the return, or reading it
     * would throw.
     */
    override fun initInjector(): ProductReviewsPresenter {
        VVApplication.getInstance().apiComponent.plus(ActivityModule(this)).inject(this)
        return mProductReviewsPresenter
    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_reviews, null, false)
    }

    override fun initView() {
        setupTitle(R.string.reviews)
        stateLayout.setOnReloadListener(this)
        // A missing extra becomes an empty id, which is still sent with every request.
        mGoodsId = intent.getStringExtra("cat_id") ?: ""
        val score = intent.getFloatExtra("score", 0f)
        // Uses the default locale, so the decimal separator may be a comma. A missing extra shows
        // as 0.0 with one decimal.
        findViewById<TextView>(R.id.tv_reviews_score).text = String.format("%.1f", score)
        findViewById<RatingBar>(R.id.rb_reviews).setSelectedNumber(score)
        findViewById<TextView>(R.id.tv_reviews_count).text =
                getString(R.string.reviews_count, intent.getIntExtra("count", 0))
        // The label starts at position 0, matching the sortBy of 1 that the first request sends.
        findViewById<TextView>(R.id.tv_reviews_sort).text = resources.getStringArray(R.array.select_review)[sortPos]

        mAdapter = ReviewsItemAdapter(this)
        // The RecyclerView is given the wrapper, not mAdapter, which is why list changes are
        // announced through mLoadMoreWrapper.
        mLoadMoreWrapper = LoadMore5Wrapper(mAdapter)
        mLoadMoreWrapper.setLoadMoreView(R.layout.loading_layout)
        mLoadMoreWrapper.setNoMoreView(R.layout.layout_no_more)
        mLoadMoreWrapper.setRetryView(R.layout.layout_retry)
        mLoadMoreWrapper.setOnLoadMoreListener(object : LoadMore5Wrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Page 1 comes from initData or a new sort order; this only fetches later pages.
                if (curPage > 1) {
                    getReviews()
                }
            }

            // Requests curPage again, which still names the failed page because curPage only moves
            // on success.
            override fun onRetry() {
                getReviews()
            }

            override fun onNoMore() {
            }
        })
        val rcReviews = findViewById<RecyclerView>(R.id.rc_reviews)
        rcReviews.layoutManager = LinearLayoutManager(this)
        rcReviews.adapter = mLoadMoreWrapper
    }

    /**
     * Also the reload path. curPage is left untouched, so a reload after a first-page failure asks
     * for page 1 again.
     */
    override fun initData() {
        stateLayout.showLoadingView()
        getReviews()
    }

    override fun initEvent() {
        findViewById<View>(R.id.tv_reviews_sort).setOnClickListener {
            val dialog = SelectReviewDialog()
            dialog.arguments = Bundle().apply { putInt("selected", sortPos) }
            dialog.listener = this
            dialog.show(supportFragmentManager, "select_review")
        }
    }

    /**
     * Statistics (the size panel) are asked for with the first page only.
     */
    private fun getReviews() {
        // Worked example: sort position 2 while fetching page 3 sends page 3, statistics flag 0
        // and sortBy 3.
        mProductReviewsPresenter.getProductReviewsData(this, mGoodsId, curPage, if (curPage == 1) 1 else 0, sortPos + 1)
    }

    override fun onItemClicked(position: Int, content: String) {
        sortPos = position
        findViewById<TextView>(R.id.tv_reviews_sort).text = content
        // With curPage back at 1, the next success clears the old order's rows and asks for
        // statistics again.
        curPage = 1
        stateLayout.showLoadingViewAbove()
        getReviews()
    }

    override fun onGetProductReviewsSuccess(data: ProductReviewsBean) {
        stateLayout.showSuccessView()
        mLoadMoreWrapper.loadingSuccess()
        // A first page still sees curPage == 1 here, because the increment happens only further
        // down.
        if (curPage == 1) {
            mAdapter.clearData()
            showStatistics(data)
        }
        // An empty page keeps curPage where it is and hides the load-more footer. An empty first
        // page leaves the list empty.
        if (data.reviewList.isNotEmpty()) {
            mAdapter.addDataAll(data.reviewList)
            curPage++
        } else {
            mLoadMoreWrapper.hideLoadMoreView()
        }
        mLoadMoreWrapper.notifyDataSetChanged()
    }

    /**
     * The size panel as "key: value" lines under the number of reviewers who answered.
     */
    private fun showStatistics(data: ProductReviewsBean) {
        // When there are no statistics, the panel keeps whatever text it had.
        val statistics = data.statistics ?: return
        // Example: respondents "R" and a size_panel of {S=3} give "R\nS: 3". With no respondents,
        // trim removes the leading newline.
        val text = StringBuilder(statistics.respondents ?: "")
        statistics.size_panel?.forEach {
            text.append("\n").append(it.key).append(": ").append(it.value)
        }
        findViewById<TextView>(R.id.tv_size_panel).text = text.toString().trim()
    }

    override fun onGetProductReviewsError(msg: String) {
        showToast(msg)
        // Page 1 failures, on the first load or after a new sort, replace the screen with the
        // error view. Later pages only switch the footer to retry.
        if (curPage == 1) {
            stateLayout.showErrorView()
        } else {
            mLoadMoreWrapper.loadingError()
        }
    }

    override fun onReload() {
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The adapter blocks image taps while a preview is open; back from it they work again.
        if (::mAdapter.isInitialized) {
            mAdapter.resetClickAction()
        }
    }
}
