/*
 * Shows a paged message list in a RecyclerView wrapped by a load-more wrapper, and fetches each
 * page through the presenter. initData builds the adapter, with one placeholder row at position 0,
 * before it requests page 1. Pull-to-refresh and reload reset the page to 1, while reaching the
 * list end increments it. Results come back through the View callbacks: page 1 replaces the list
 * and re-adds the placeholder, later pages are appended, and an empty page marks the wrapper as
 * fully loaded. Tapping an unread item first asks the presenter to update its status and opens the
 * detail only after that succeeds.
 */
package com.pelvalin.vv.ui.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.wrapper.LoadMore2Wrapper
import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.MessageBean
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.mvp.contract.MessageFragmentContract
import com.pelvalin.vv.mvp.presenter.MessageFragmentPresenter
import com.pelvalin.vv.ui.adapter.MessageAdapter
import com.pelvalin.vv.utils.PushHelperUtil

import javax.inject.Inject

/**
 * Description: 消息
 */
class MessageFragment : BaseStateMvpFragment<MessageFragmentPresenter>(), MessageFragmentContract.View {

    /**
     * Read from arguments in initData; 0 selects request category 1, and any other value selects
     * 2.
     */
    private var type = 0
    @Inject
    lateinit var messageFragmentPresenter: MessageFragmentPresenter

    /**
     * One-based page index shared by refresh, reload, load-more and the success callback, which
     * uses page 1 to decide whether to replace or append.
     */
    private var page = 1

    private lateinit var adapter: MessageAdapter
    private var loadMoreWrapper: LoadMore2Wrapper? = null
    private lateinit var loadingView: View

    /**
     * Set at creation, so a reload within 500 ms of the fragment being created is also ignored.
     */
    private var onReloadDate: Long = System.currentTimeMillis()


    companion object {

        private const val KEY_TYPE = "key_type"

        fun newsInstance(type: Int): MessageFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            val messageFragment = MessageFragment()
            messageFragment.arguments = bundle
            return messageFragment
        }
    }

    override fun getSuccessView(): View {
        return View.inflate(context, R.layout.fragment_message, null)
    }

    override fun initInjector(): MessageFragmentPresenter {
        // The injection call fills messageFragmentPresenter, which is then handed to the base
        // class as its presenter.
        activity?.getMainComponent()?.plus(FragmentModule(this))?.inject(this)
        return messageFragmentPresenter
    }

    override fun initView() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.GONE
        loadingView = layoutInflater.inflate(R.layout.loading_layout, null)
    }

    override fun initData() {
        type = arguments!!.getInt(KEY_TYPE)

        // 保证现实null数据
        stateLayout.showSuccessView()
        // Must run before the first request, because the success callback uses the lateinit
        // adapter and the wrapper built here.
        showData()

        // The overlay stays until a callback calls showSuccessView or showErrorView.
        stateLayout.showLoadingViewAbove()
        mPresenter.getMessageData(if (type == 0) 1 else 2, page)
    }

    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.sr_data).setOnRefreshListener {
            getData()
        }
    }

    private fun getData() {
        page = 1
        if (loadMoreWrapper != null) {
            // Clearing the flag lets load-more fire again after an earlier empty page had stopped
            // it.
            loadMoreWrapper!!.isLoadAll = false
        }
        mPresenter.getMessageData(if (type == 0) 1 else 2, page)
    }

    private fun showData() {
        val list = ArrayList<MessageBean>()
        // Position 0 holds this placeholder, so clicks there are ignored and a list of size 1
        // counts as having no messages.
        list.add(MessageBean("", "", null, ArrayList(), 1, 1, 1,"",0))
        adapter = MessageAdapter(context!!, list, type)
        adapter.onItemClickListener = object :MultiItemTypeAdapter.OnItemClickListener<MessageBean> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, o: MessageBean?, position: Int) {
                if (position == 0){return}
                // For an unread item (is_read 0), the detail opens from updateMessageStatusSuccess
                // rather than here.
                if (o!!.is_read == 0){
                  stateLayout.showLoadingViewAbove()
                    messageFragmentPresenter.updateMessageStatus(o.id,position,activity!!)
                }else{
                    PushHelperUtil.openMessageDetail(activity!!, o)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, o: MessageBean?, position: Int): Boolean {
                return false
            }

        }
        loadMoreWrapper = LoadMore2Wrapper(adapter)
        loadMoreWrapper!!.setOnLoadMoreListener(object : LoadMore2Wrapper.OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request, so after page 1 has loaded, reaching
                // the end asks for page 2.
                page++
                mPresenter.getMessageData(if (type == 0) 1 else 2, page)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = loadMoreWrapper
        loadMoreWrapper!!.setLoadingView(loadingView)
    }

    override fun onReload() {
        // A reload 300 ms after the last accepted one returns without fetching, while one 600 ms
        // later proceeds.
        if ((System.currentTimeMillis() - onReloadDate) < 500) {
            return
        }
        onReloadDate = System.currentTimeMillis()
        getData()

    }

    override fun getMessageDataSuccess(data: List<MessageBean>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.sr_data).isRefreshing = false
        if (page == 1) {
            adapter.clearData()
            val list = ArrayList<MessageBean>()
            list.add(MessageBean("", "", null, ArrayList(), 1, 1, 1, "",0))
            adapter.addDataAll(list)
        }
        adapter.addDataAll(data)
        // 数据为null
        if (adapter.datas.size == 1){
            requireView().findViewById<TextView>(R.id.tv_empty_content).visibility = View.VISIBLE
            stateLayout.showSuccessView()
            loadMoreWrapper!!.reset()
            return
        }
        // An empty later page stops further load-more, while a non-empty one resets the footer for
        // the next page.
        if (data.isEmpty()) {
            loadMoreWrapper!!.isLoadAll = true
        } else {
            loadMoreWrapper!!.reset()
        }

        requireView().findViewById<TextView>(R.id.tv_empty_content).visibility = View.GONE
        stateLayout.showSuccessView()
    }

    override fun getMessageDataFailure(msg: String) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.sr_data).isRefreshing = false
        showToast(msg)
        stateLayout.showErrorView()
        // The wrapper is reset so that load-more can be tried again.
        loadMoreWrapper!!.reset()
    }

    override fun updateMessageStatusSuccess(position: Int) {
        (adapter.datas[position] as MessageBean).is_read = 1 - (adapter.datas[position] as MessageBean).is_read
        // The notification goes through the wrapper, because the wrapper is the adapter attached
        // to the RecyclerView.
        loadMoreWrapper!!.notifyItemChanged(position)
        stateLayout.showSuccessView()
        PushHelperUtil.openMessageDetail(activity!!, adapter.datas[position] as MessageBean)
    }

    override fun updateMessageStatusFailure(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()
    }

    override fun userCustomToolBar(): Int = -1
}
