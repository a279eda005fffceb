/*
 * Shows recently viewed products in a two-column staggered grid, or an empty layout with a
 * continue-shopping button. initData builds the adapter before asking the presenter for history.
 * The presenter's callback then shows the empty view, fills the adapter, or shows the error view.
 * Reloading and a sticky "refresh_recent_history" event both repeat the same request.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.ProductHistoryBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.RecentHistoryFragmentContract
import com.pelvalin.vv.mvp.presenter.RecentHistoryFragmentPresenter
import com.pelvalin.vv.ui.adapter.FavoriteItemAdapter

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecentHistoryFragment : BaseStateMvpFragment<RecentHistoryFragmentPresenter>(), RecentHistoryFragmentContract.View {

    /**
     * Filled by initInjector through the activity's main component, then handed back as this
     * fragment's presenter.
     */
    @Inject
    lateinit var recentHistoryFragmentPresenter: RecentHistoryFragmentPresenter

    companion object {
        fun newsInstance(): RecentHistoryFragment {
            val fragment = RecentHistoryFragment()
            return fragment
        }
    }

    /**
     * Stays null until showData runs from initData. The success callback dereferences it with !!,
     * so history results must arrive after initData.
     */
    private var adapter:FavoriteItemAdapter? = null

    override fun getSuccessView(): View {
        return View.inflate(activity, R.layout.fragment_recent_history, null)
    }

    override fun getEmptyView(): View? {
        return View.inflate(activity, R.layout.empty_wishlist, null)
    }

    override fun initInjector(): RecentHistoryFragmentPresenter {
        activity?.getMainComponent()?.plus(FragmentModule(this))?.inject(this)
        return recentHistoryFragmentPresenter
    }

    override fun initView() {
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
    }

    override fun initData() {
        // The adapter and layout manager are set up before the request, so they exist when the
        // success callback refills them.
        showData()
        mPresenter.getRecentHistory(activity as PBaseActivity)
    }

    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        requireView().findViewById<Button>(R.id.btn_continue_shopping).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // Each tap pushes both events, then goes back and leaves this screen.
                Analytics.event.push(EventData.eventType.BAG_CONTINUE)
                Analytics.event.push(EventData.eventType.ACCOUNT_RECENT_HISTORY_GO_SHOPPING)
                mActivity.onBackPressed()
            }
        })
    }

    override fun userCustomToolBar(): Int {
        return -1
    }

    override fun onReload() {
        mPresenter.getRecentHistory(activity as PBaseActivity)
    }

    override fun onGetRecentHistorySuccess(productHistoryBean: ProductHistoryBean) {
        // An empty history reuses the wishlist empty layout from getEmptyView, swapping in the
        // recent-history text and showing its continue-shopping button.
        if(productHistoryBean.products.isEmpty()){
            stateLayout.showEmptyView()
            requireView().findViewById<TextView>(R.id.text_empty_content).text = resources.getString(R.string.empty_recent_history)
            requireView().findViewById<Button>(R.id.btn_continue_shopping).visibility = View.VISIBLE
        }else{
            // Clearing before adding makes a refresh replace the grid contents instead of
            // appending duplicates.
            adapter!!.clearData()
            if (productHistoryBean.products.isNotEmpty()) {
                adapter!!.addDataAll(productHistoryBean.products)
                adapter!!.notifyDataSetChanged()
            }
            stateLayout.showSuccessView()
        }

    }

    override fun onGetRecentHistoryError(msg: String) {
        stateLayout.showErrorView()
    }

    private fun showData() {
        adapter = FavoriteItemAdapter(activity as Context, 1)
        // Two columns, scrolling vertically.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = adapter
    }

    /**
     * With sticky = true, EventBus also delivers the last posted MessageEvent when this subscriber
     * registers. So a refresh posted earlier still triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun reveiceMessage(message: MessageEvent){
        // Only this exact string triggers a reload, and any other message is ignored.
        if(message.message == "refresh_recent_history"){
            mPresenter.getRecentHistory(activity as PBaseActivity)
        }
    }


}
