/*
 * Lists the user's returned order goods in a vertical list. initView builds the adapter and its
 * click handler, and initData shows a loading view and asks the presenter for returned data. The
 * presenter answers through getReturnedSuccess or getReturnedFailed. Tapping a good opens the
 * product detail screen, and the continue-shopping button starts MainActivity with a TAG extra. A
 * matching OrderRefreshEvent or onReload re-requests the data.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.OrderGood
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.ReturnListContract
import com.pelvalin.vv.mvp.presenter.ReturnListPresenter
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.ui.adapter.ReturnItemAdapter

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReturnListFragment : BaseStateMvpFragment<ReturnListPresenter>(), View.OnClickListener, ReturnListContract.View {
    /**
     * Set in initView. getReturnedSuccess uses it, so results must not arrive before initView has
     * run.
     */
    private lateinit var mReturnItemAdapter: ReturnItemAdapter
    @Inject
    lateinit var mReturnListPresenter: ReturnListPresenter

    override fun onReload() {
        mReturnListPresenter.getReturnedData(activity as BaseActivity)
    }

    override fun initEvent() {
        val bt_continue_shopping = requireView().findViewById<Button>(R.id.bt_continue_shopping)
        // Registers this fragment as the click listener, and onClick dispatches on the view id.
        bt_continue_shopping.click(this)
    }

    override fun initInjector(): ReturnListPresenter {
        activity?.getMainComponent()?.plus(FragmentModule(this))?.inject(this)
        return mReturnListPresenter
    }

    override fun initView() {
        requireView().findViewById<android.support.v7.widget.Toolbar>(R.id.toolbar).visibility = View.GONE
        // context!! requires the fragment to be attached when initView runs.
        mReturnItemAdapter = ReturnItemAdapter(context!!)
        requireView().findViewById<RecyclerView>(R.id.rv_return).apply {
            layoutManager = LinearLayoutManager(this@ReturnListFragment.context)
            adapter = mReturnItemAdapter
        }
        mReturnItemAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<OrderGood> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, o: OrderGood, position: Int) {
                Analytics.event.push(EventData.eventType.ORDERDETAIL_GOODS)
                // A thumbnail path containing "s330" sends isRectangle 1, and any other path sends
                // 0. The goodsId is passed as the catId argument, together with the full image URL
                // built from the thumbnail.
                jumpNativeProduct(URLManager.getImageUrl(o.goodsThumb ),o.goodsId,if(o.goodsThumb.contains("s330")) 1 else 0)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, o: OrderGood, position: Int): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
    }


    override fun initData() {
        // The loading view covers the list until one of the presenter callbacks swaps it out.
        stateLayout.showLoadingViewAbove()
        mReturnListPresenter.getReturnedData(activity as BaseActivity)
    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_return_list, null, false)
    }

    override fun getReturnedSuccess(lists: List<OrderGood>) {
        // With an empty list, the success view is replaced at once by the empty view. The adapter
        // is still cleared, so no stale rows remain underneath.
        stateLayout.showSuccessView()
        if(lists.isEmpty()){
            stateLayout.showEmptyView()
        }
        // Clear, add, then notify: the list is replaced as a whole, for example after a refresh
        // event.
        mReturnItemAdapter.clearData()
        mReturnItemAdapter.addDataAll(lists)
        mReturnItemAdapter.notifyDataSetChanged()
    }

    override fun getReturnedFailed(msg: String) {
        // On failure, the message is shown as a toast and the error view replaces the loading
        // view.
        showToast(msg)
        stateLayout.showErrorView()
    }

    override fun getEmptyView(): View? {
        return View.inflate(activity, R.layout.activity_order_list_empty, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderInfo(message: OrderRefreshEvent) {
        // This subscriber is not sticky, so it only receives events posted while it is registered.
        // Only the exact text "Refresh_order_info" triggers a reload.
        if (message.message == "Refresh_order_info") {
            stateLayout.showLoadingViewAbove()
            mReturnListPresenter.getReturnedData(activity as BaseActivity)
        }
    }

    override fun onClick(v: View?) {
        // Only the continue-shopping button is handled, and clicks from other ids fall through
        // with no effect.
        when (v!!.id) {
            R.id.bt_continue_shopping -> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("TAG", "tag_fragment_home_native")
                startActivity(intent)
            }
        }
    }

    override fun userCustomToolBar(): Int {
        return -1
    }

    /**
     * Packs the image URL, id and rectangle flag as string-keyed extras for ProductDetailActivity.
     */
    fun jumpNativeProduct(imageUrl: String,catId : String ,isRectangle:Int) {
        val intent = Intent(activity, ProductDetailActivity::class.java)
        intent.putExtra("image_url",imageUrl)
        intent.putExtra("cat_id",catId)
        intent.putExtra("isRectangle",isRectangle)
        startActivity(intent)
    }
}
