/*
 * Shows a paged ticket list in a RecyclerView wrapped by a load-more adapter, and opens a ticket
 * or contact link in a web screen. The type argument picks between a mode with a blank header row
 * and a plain list. Resume, pull-to-refresh and reload all go through getData, which restarts at
 * page 1, while the load-more listener asks the injected presenter for later pages. The presenter
 * answers through getTicketListSuccess or getTicketListError. Those callbacks share page, adapter
 * and loadMoreWrapper with the request paths, so the page counter decides whether a result
 * replaces the list or is appended to it.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.wrapper.LoadMore2Wrapper
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.TicketListResponse
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.TicketListContract
import com.pelvalin.vv.mvp.presenter.TicketListPresenter
import com.pelvalin.vv.ui.activity.WebActivity
import com.pelvalin.vv.ui.adapter.TicketListAdapter
import com.pelvalin.vv.utils.AppUtils

import javax.inject.Inject

class TicketListFragment : BaseStateMvpFragment<TicketListPresenter>(),
    TicketListContract.View,
    View.OnClickListener {
    companion object {
        const val TYPE_MESSAGE = 1
        const val TYPE_ACCOUNT = 2

        private const val KEY_TYPE = "key_type"
        /**
         * Stores the type in the arguments bundle, where initView reads it; TYPE_MESSAGE turns on
         * the header row and any other value gives the plain list.
         */
        fun newsInstance(type: Int): TicketListFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            val messageListFragment = TicketListFragment()
            messageListFragment.arguments = bundle
            return messageListFragment
        }
    }

    @Inject
    lateinit var ticketListPresenter: TicketListPresenter
    private lateinit var adapter: TicketListAdapter
    private var loadMoreWrapper: LoadMore2Wrapper? = null
    private lateinit var loadingView: View

    private var page = 1
    /**
     * Starts at creation time, so a reload within 500 ms of the fragment being created is also
     * ignored.
     */
    private var onReloadDate = System.currentTimeMillis()
    private var showListToolbar: Boolean = false
    private var mAccountInfo: AccountInfoBean? = null

    override fun getSuccessView(): View {
        return View.inflate(context, R.layout.fragment_ticket_list, null)
    }

    /**
     * Returns the field that the inject call fills, so injection must succeed before the presenter
     * is used.
     */
    override fun initInjector(): TicketListPresenter {
        activity?.let {
            it.getMainComponent()?.plus(FragmentModule(this))?.inject(this)
        }
        return ticketListPresenter
    }

    override fun initView() {
        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.GONE
        showListToolbar = arguments!!.getInt(KEY_TYPE) == TYPE_MESSAGE
        if (!showListToolbar) {
            // Without the header row, the empty-state text loses its top margin so it sits at the
            // top of the list area.
            val layoutParams =
                view!!.findViewById<TextView>(R.id.tv_empty_content).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            view!!.findViewById<TextView>(R.id.tv_empty_content).layoutParams = layoutParams
        }
        // Kept here and handed to the load-more wrapper in showData as its footer view.
        loadingView = layoutInflater.inflate(R.layout.loading_layout, null)
        stateLayout.showSuccessView()
    }

    override fun initData() {
        showData()
        mAccountInfo = JsonUtils.fromJson(AppUtils.getAccountInfo(), AccountInfoBean::class.java)
    }


    override fun initEvent() {
        view!!.findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        stateLayout.setOnReloadListener(this)
        view!!.findViewById<SwipeRefreshLayout>(R.id.sr_data).setOnRefreshListener {
            getData()
        }

    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen refetches from page 1, so the list never shows stale
        // appended pages.
        stateLayout.showLoadingViewAbove()
        getData()
    }

    override fun onReload() {
        // Drops reload taps that come too soon: with a last reload at 1000 ms, a tap at 1300 ms is
        // ignored and one at 1600 ms fetches.
        if (System.currentTimeMillis() - onReloadDate < 500) {
            return
        }
        onReloadDate = System.currentTimeMillis()
        getData()
    }

    override fun getTicketListSuccess(result: TicketListResponse) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.sr_data).isRefreshing = false
        // Page 1 replaces the contents, and in header mode the placeholder is re-added first so it
        // stays at index 0.
        if (page == 1) {
            adapter.clearData()
            if (showListToolbar) {
                adapter.addDataAll(arrayListOf(TicketListResponse.DataBean("", "", "", "", "", "", 1)))
            }
        }
        adapter.addDataAll(result.data)
        // The list counts as empty when only the placeholder is left in header mode, or when no
        // items are left in plain mode.
        if ((showListToolbar && adapter.datas.size == 1) || (!showListToolbar && adapter.datas.isEmpty())) {
            view!!.findViewById<TextView>(R.id.tv_empty_content).visibility = View.VISIBLE
            stateLayout.showSuccessView()
            loadMoreWrapper!!.reset()
        } else {
            // A non-empty list followed by an empty page means no more pages, so the wrapper stops
            // asking for more.
            if (result.data!!.isEmpty()) {
                loadMoreWrapper!!.setLoadAll(true)
            } else {
                loadMoreWrapper!!.reset()
            }
            view!!.findViewById<TextView>(R.id.tv_empty_content).visibility = View.GONE
            stateLayout.showSuccessView()
        }
    }

    override fun getTicketListError(error: String) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.sr_data).isRefreshing = false
        showToast(error)
        stateLayout.showErrorView()
        loadMoreWrapper!!.reset()
    }

    override fun onClick(v: View?) {
        // Opens the account's contactUrl when account info was parsed; a null or empty URL leads
        // jumpH5 to the main screen instead.
        Analytics.event.push(EventData.eventType.ACCOUNT_CONTACT)
        mAccountInfo?.let {
            jumpH5(activity!!, it.contactUrl)
        }
    }

    private fun getData() {
        // Resets paging and clears load-all so scrolling can trigger load-more again after a
        // refresh.
        page = 1
        loadMoreWrapper?.setLoadAll(false)
        // Requests pages of 15 items.
        ticketListPresenter.getTicketList(page, 15, activity as RxAppCompatActivity)
    }

    private fun showData() {
        val data = arrayListOf<TicketListResponse.DataBean>()
        // showData reads showListToolbar, which initView sets from the arguments.
        if (showListToolbar) {
            // placeholder item occupying the header row
            data.add(TicketListResponse.DataBean("", "", "", "", "", "", 1))
        }
        adapter = TicketListAdapter(showListToolbar, activity!!, data)
        adapter.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener<TicketListResponse.DataBean> {
            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                o: TicketListResponse.DataBean?,
                position: Int
            ): Boolean {
                return false
            }

            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                o: TicketListResponse.DataBean?,
                position: Int
            ) {
                // Position 0 is the placeholder in header mode and opens nothing.
                if (showListToolbar && position == 0) {
                    return
                }
                Analytics.event.push(EventData.eventType.TICKETS_AREA)
                // Positions index datas directly because the placeholder is part of datas: in
                // header mode the first ticket is at position 1 and datas[1].
                jumpH5(
                    activity!!,
                    "/account/ticket.php?ticket_id=${adapter.datas[position].ticketInfoId}"
                )
            }
        })

        loadMoreWrapper = LoadMore2Wrapper(adapter)

        loadMoreWrapper!!.setOnLoadMoreListener(object : LoadMore2Wrapper.OnLoadMoreListener {
            override fun onLoadMore() {
                // Moves to the next page before the request; getTicketListSuccess sees page > 1
                // and appends instead of clearing.
                page++
                ticketListPresenter.getTicketList(page, 15, activity as RxAppCompatActivity)
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(context!!)
        view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = loadMoreWrapper
        loadMoreWrapper!!.setLoadingView(loadingView)
    }

    /**
     * A non-empty URL opens WebActivity with it, while a null or empty one opens MainActivity with
     * a TAG extra. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
     * Activity.
     */
    fun jumpH5(context: Context, url: String?) {
        val intent: Intent
        if (!url.isNullOrEmpty()) {
            intent = Intent(context, WebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Web.WEB_URL, url)
        } else {
            intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("TAG", "tag_fragment_home_native")
        }
        context.startActivity(intent)
    }

    override fun userCustomToolBar(): Int {
        return -1
    }
}
