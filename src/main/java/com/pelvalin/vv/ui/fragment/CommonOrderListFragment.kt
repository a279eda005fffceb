/*
 * Shows a paged list of orders filtered by a status argument and runs each row's pay, confirm,
 * review and tracking actions. List data flows from initData, load-more or a refresh event through
 * the presenter into onGetOrderListSuccess or onGetOrderListError, which fill OrderAdapter
 * (wrapped in LoadMoreWrapper) and switch the StateLayout. Paying with payment id "190" first
 * fetches the payment list, shows BottomEditPaymentDialog, sends updateOrderPayment, and continues
 * in updateOrderPaymentSuccess with goToPay. curPage is shared by the first load, load-more,
 * refresh and confirm. curOrderInfo must be set by the pay button before the payment callbacks
 * run.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.recycler.wrapper.LoadMoreWrapper
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.api.UpdatePaymentResponse
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpFragment
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.OrderItemBean
import com.pelvalin.vv.bean.Payment
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.FragmentModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.OrderListActivityContract
import com.pelvalin.vv.mvp.presenter.OrderListActivityPresenter
import com.pelvalin.vv.ui.activity.CreditPayActivity
import com.pelvalin.vv.ui.activity.GooglePaymentActivity
import com.pelvalin.vv.ui.activity.MultOrderDetailActivity
import com.pelvalin.vv.ui.activity.OrderDetailActivity
import com.pelvalin.vv.ui.activity.PaymentSuccessActivity
import com.pelvalin.vv.ui.activity.TrackingActivity
import com.pelvalin.vv.ui.activity.WebWithTitleBarActivity
import com.pelvalin.vv.ui.dialog.BottomEditPaymentDialog
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.widget.ItemOrderGoodView
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * View side of the order-list contract. The presenter reports back through the on/get/update
 * callbacks below, and each callback sets the StateLayout to success, empty or error so a loading
 * state started by a request is always cleared.
 */
class CommonOrderListFragment : BaseStateMvpFragment<OrderListActivityPresenter>(), OrderListActivityContract.View, View.OnClickListener, StateLayout.OnReloadListener {
    /**
     * The adapter attached to the RecyclerView. It adds a loading or no-more footer after
     * mOrderAdapter's rows, so list changes are announced through this wrapper.
     */
    private var mLoadMoreAdapter: LoadMoreWrapper<OrderAdapter>? = null
    private var mOrderAdapter: OrderAdapter? = null
    /**
     * Filled by initInjector. Being lateinit, reading it before injection has run throws.
     */
    @Inject
    lateinit var mOrderListActivityPresenter: OrderListActivityPresenter
    /**
     * Order whose payment is being changed. The pay button handler sets it, and
     * showEditPaymentDialog and updateOrderPaymentSuccess read it with !!, so those paths need
     * that handler to have run first.
     */
    var curOrderInfo: OrderItemBean? = null
    /**
     * Status filter taken from the "status" argument and sent with every list request. The value 4
     * turns paging off in initView and in the load-more listener.
     */
    private var status = 0
    /**
     * Page number for the next list request. It starts at 1, goes up by one after each non-empty
     * page, and is reset to 1 by refresh and confirm. When it is 1, the next success clears the
     * list first.
     */
    private var curPage = 1
    private val mGson = Gson()
    /**
     * Parent order number stored by the confirm buttons. onConfirmSuccess reads it to build the
     * review link.
     */
    var orderSn: String? = null
    /**
     * showEditPaymentDialog reads this; the value 2, set by the pay button for payment id "190",
     * adds the is_apply_pay flag to the dialog arguments.
     */
    var editPaymentType = 1
    override fun initEvent() {}
    override fun userCustomToolBar(): Int {
        return -1
    }

    /**
     * Builds the list once the success view exists. It reads the status filter and chains
     * mOrderAdapter into the load-more wrapper before attaching it.
     */
    override fun initView() {
        view!!.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        // arguments!! needs the fragment to have been made with arguments, as newInstance does. A
        // missing "status" key falls back to 0.
        status = arguments!!.getInt("status", 0)
        mOrderAdapter = OrderAdapter(requireActivity())
        mLoadMoreAdapter = LoadMoreWrapper(mOrderAdapter)
        mLoadMoreAdapter!!.setNoMoreView(R.layout.layout_no_more)
        mLoadMoreAdapter!!.setLoadMoreView(R.layout.loading_layout)
        // The first page comes from initData, not from here. The check curPage > 1 blocks
        // load-more until a non-empty first page has arrived. Example: after page 1 returns items,
        // curPage is 2, so reaching the footer asks for page 2.
        mLoadMoreAdapter!!.setOnLoadMoreListener(object : LoadMoreWrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (curPage > 1 && status != 4) {
                    mOrderListActivityPresenter.getOrderListData(requireActivity() as com.pelvalin.base.framework.BaseActivity, curPage, 10, 1, status)
                }
            }

        })
        // With status 4 the list is never paged, so the footer is hidden from the start to match
        // the listener's guard.
        if (status == 4) mLoadMoreAdapter!!.hideLoadMoreView()
        view!!.findViewById<RecyclerView>(R.id.rc_order_list).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rc_order_list).adapter = mLoadMoreAdapter
        view!!.findViewById<Button>(R.id.bt_continue_shopping).click(this)
    }

    /**
     * Shows the full loading view, then requests the current page. onReload calls this again after
     * the error view.
     */
    override fun initData() {
        stateLayout.showLoadingView()
        mOrderListActivityPresenter.getOrderListData(requireActivity() as com.pelvalin.base.framework.BaseActivity, curPage, 10, 1, status)
    }

    /**
     * Opens the payment screen that matches orderPayInfo.type. Type 4 goes to the card screen or a
     * web page, depending on the card params type. Type 5 goes to GooglePaymentActivity. Any other
     * type loads payHtml in the web view.
     */
    private fun goToPay(data: OrderItemBean) {
        when (data.orderPayInfo.type) {
            // In type 4, only a card params type of 7 uses the native CreditPayActivity. Every
            // other card type opens the card params URL as a web page with is_mexico set to true.
            4 -> if (data.orderPayInfo.creditCardParams.type == 7) {
                val intent = Intent(requireActivity(), CreditPayActivity::class.java)
                intent.putExtra("order_sn", data.orderDetail.orderSn)
                startActivity(intent)
            } else {
                goToH5Pay(data.orderPayInfo.creditCardParams.url, true)
            }
            5 -> {
                val googleIntent = Intent(requireActivity(),
                        GooglePaymentActivity::class.java)
                googleIntent.putExtra("order_sn", data.orderDetail.orderSn)
                startActivity(googleIntent)
            }
            else -> goToH5Pay(data.orderPayInfo.payHtml, false)
        }
    }

    /**
     * Opens url in WebWithTitleBarActivity as a GET page with a title bar. isMexioCredit is passed
     * through unchanged as the "is_mexico" extra, and "from" is set to "order_page".
     */
    private fun goToH5Pay(url: String, isMexioCredit: Boolean) {
        val webIntent = Intent(requireActivity(), WebWithTitleBarActivity::class.java)
        webIntent.putExtra(Web.WEB_URL, url)
        webIntent.putExtra(Web.WEB_METHOD, "GET")
        webIntent.putExtra(Web.HAS_TITLE, true)
        webIntent.putExtra("is_mexico", isMexioCredit)
        webIntent.putExtra("from", "order_page")
        startActivity(webIntent)
    }

    override fun getEmptyView(): View? {
        return View.inflate(requireActivity(), R.layout.activity_order_list_empty, null)
    }

    /**
     * Injects this fragment through the activity's component and returns the injected presenter.
     * If the activity is null, injection is skipped and reading the lateinit field throws.
     */
    override fun initInjector(): OrderListActivityPresenter {
        activity?.getMainComponent()?.plus(FragmentModule(this))?.inject(this)
        return mOrderListActivityPresenter

    }

    override fun useCustomRootView(): Int {
        return super.useCustomRootView()
    }

    override fun getSuccessView(): View {
        return View.inflate(requireActivity(), R.layout.fragment_order_list, null)
    }

    /**
     * Merges one page of results. A page-1 result replaces the list, while a later page is
     * appended and advances curPage. An empty result ends paging when rows already exist, or shows
     * the empty view when there are none.
     */
    override fun onGetOrderListSuccess(data: List<OrderItemBean>) {
        stateLayout.showSuccessView()
        // Clearing only on page 1 is what lets refresh and confirm, which reset curPage to 1,
        // replace stale rows instead of appending duplicates.
        if (curPage == 1) mOrderAdapter?.clearData()
        if (!data.isEmpty()) {
            mOrderAdapter?.addDataAll(data)
            mLoadMoreAdapter?.notifyDataSetChanged()
            curPage++
        } else {
            // Example: page 3 comes back empty after 20 rows were loaded. The footer is hidden and
            // curPage stays 3, so the list keeps its 20 rows and no further pages are requested.
            if (mOrderAdapter!!.itemCount > 0) {
                mLoadMoreAdapter?.hideLoadMoreView()
            } else {
                mLoadMoreAdapter?.notifyDataSetChanged()
                stateLayout.showEmptyView()
            }
        }
    }


    /**
     * If the first page fails, the whole error view with reload is shown. If a later page fails,
     * the rows already loaded are kept and the footer is hidden, so paging stops until the next
     * refresh.
     */
    override fun onGetOrderListError(msg: String) {
        if (curPage == 1) stateLayout.showErrorView() else {
            stateLayout.showSuccessView()
            mLoadMoreAdapter?.hideLoadMoreView()
        }
        showToast(msg)
    }


    /**
     * EventBus handler run on the main thread. Only the message text "Refresh_order_info" triggers
     * it; it reloads from page 1, so the next success replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderInfo(message: OrderRefreshEvent) {
        if (message.message == "Refresh_order_info") {
            curPage = 1
            stateLayout.showLoadingViewAbove()
            mOrderListActivityPresenter.getOrderListData(requireActivity() as com.pelvalin.base.framework.BaseActivity, curPage, 10, 1, status)
        }
    }

    override fun onReload() {
        initData()
    }

    /**
     * Only the continue-shopping button is handled here. It logs the event and opens MainActivity
     * with a TAG extra for the home screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_continue_shopping -> {
                Analytics.event.push(EventData.eventType.ORDERS_SHOPPING)
                val intent = Intent(requireActivity(), MainActivity::class.java)
                intent.putExtra("TAG", "tag_fragment_home_native")
                startActivity(intent)
            }
        }
    }

    /**
     * Asks before confirming an order. isMainOrder is true for the parent order button and false
     * for a single package. The dialog's OnCancelListener is the path that logs CONFIRM_CONFIRM,
     * sends confirmOrder and shows the loading view. ConfirmCallBack only logs CONFIRM_CANCEL and
     * dismisses.
     */
    fun showConfirmDialog(orderSn: String, isMainOrder: Boolean) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
            override fun callBack(channel: String) {
                Analytics.event.push(EventData.eventType.CONFIRM_CANCEL)
                dialog.dismiss()
            }
        })
        dialog.setOnCancelListener(object : ConfirmDialog.OnCancelListener {
            override fun onCancel() {
                Analytics.event.push(EventData.eventType.CONFIRM_CONFIRM)
                mOrderListActivityPresenter.confirmOrder(requireActivity() as com.pelvalin.base.framework.BaseActivity, orderSn, isMainOrder)
                dialog.dismiss()
                stateLayout.showLoadingView()
            }
        })
        dialog.show(requireActivity(), getString(R.string.confirm_msg), true, true,
                getString(R.string.cancel), getString(R.string.confirm))
    }

    /**
     * After a confirm, the list reloads from page 1 so the row shows its new status. When the
     * response carries an order number, the review page opens for the orderSn field that the
     * confirm button stored, not for response.orderSn.
     */
    override fun onConfirmSuccess(response: ConfirmOrderResponse) {
        stateLayout.showSuccessView()
        curPage = 1
        mOrderListActivityPresenter.getOrderListData(requireActivity() as com.pelvalin.base.framework.BaseActivity, curPage, 10, 1, status)
        if (response.orderSn != null) {
            AppUtils.jumpH5(requireActivity(), "order_comment.php?order_sn=" + orderSn)
        }
    }

    override fun onConfirmError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Second step of the "190" pay flow: the payment list is ready, so the choice dialog opens.
     */
    override fun getOrderPaymentSuccess(response: PaymentResponse) {
        showEditPaymentDialog(response)
    }

    /**
     * Clears the loading overlay that the pay button started and reports the message.
     */
    override fun getOrderPaymentFailed(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()
    }

    /**
     * Saves the updated payment on curOrderInfo and redraws the list. Payment id "220" jumps
     * straight to the success screen with pay_status 1; any other id continues to goToPay using
     * the payment info just saved.
     */
    override fun updateOrderPaymentSuccess(response: UpdatePaymentResponse) {
        stateLayout.showSuccessView()
        curOrderInfo?.orderPayInfo = response.payment
        mLoadMoreAdapter?.notifyDataSetChanged()
        if (response.payment.paymentId == "220") {
            val intent = Intent(requireActivity(), PaymentSuccessActivity::class.java)
            intent.putExtra("pay_order_sn", curOrderInfo!!.orderDetail.orderSn)
            intent.putExtra("pay_status", 1)
            startActivity(intent)
        } else {
            goToPay(curOrderInfo!!)
        }
    }

    override fun updateOrderPaymentFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Finds which entry in response.payments matches the order's current paymentId and opens the
     * choice dialog with that entry selected. Example: payment ids [a, b, c] with current b gives
     * oldSelect 1, and picking index 2 sends updateOrderPayment with c. If nothing matches,
     * oldSelect stays -1 and no entry is preselected.
     */
    private fun showEditPaymentDialog(response: PaymentResponse) {
        var oldSelect = -1
        for (i in 0 until response.payments.size) {
            if (response.payments[i].payment_id == curOrderInfo!!.orderPayInfo.paymentId) {
                oldSelect = i
                break
            }
        }
        val editPaymentDialog = BottomEditPaymentDialog()
        editPaymentDialog.setListener(object : BottomEditPaymentDialog.BottomButtonClickListener {
            override fun onBottomButtonClicked(v: View?) {
                // The dialog reports the chosen index through the clicked view's tag. Choosing the
                // entry already selected does nothing, so no request or loading view starts.
                val checkedIndex = v!!.tag as Int
                if (checkedIndex != oldSelect) {
                    stateLayout.showLoadingViewAbove()
                    mOrderListActivityPresenter.updateOrderPayment(curOrderInfo!!.orderDetail.orderSn, response.payments[checkedIndex].payment_id, requireActivity() as com.pelvalin.base.framework.BaseActivity)
                }
            }
        })
        val bundle = Bundle()
        bundle.putString("submit", getString(R.string.pay))
        if (editPaymentType == 2) {
            bundle.putBoolean("is_apply_pay", true)
        }
        bundle.putString("title", getString(R.string.edit_payment))
        bundle.putParcelableArrayList("array", response.payments)
        bundle.putInt("selected", oldSelect)
        editPaymentDialog.arguments = bundle
        // Clears the loading overlay from the pay button before the dialog opens.
        stateLayout.showSuccessView()
        editPaymentDialog.show(requireActivity().supportFragmentManager, "payment")
    }

    /**
     * Maps an order status number to its text colour. Values 1 to 5 have their own colours, and
     * any other value, including 0, gets the default text colour.
     */
    private fun getStatusColor(orderStatusNumber: Int): Int {
        return when (orderStatusNumber) {
            1 -> R.color.order_waiting_pay_Color
            2 -> R.color.order_cancel_Color
            3 -> R.color.order_shipping_Color
            4 -> R.color.order_process_Color
            5 -> R.color.order_complete_Color
            else -> R.color.text_default_Color
        }
    }

    /**
     * Binds one order per row. It draws either a single-package layout or a two-package layout
     * depending on packageNumber, and it reads the fragment's state and presenter because it is an
     * inner class.
     */
    inner class OrderAdapter(context: Context) : CommonAdapter<OrderItemBean>(context, R.layout.item_order_list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // These listeners are set once per holder and look up the row at click time through
            // getAdapterPosition, so a recycled holder always acts on the order it currently
            // shows.
            val holder = super.onCreateViewHolder(parent, viewType)
            holder.setOnClickListener(R.id.cl_order_item, View.OnClickListener {
                val item: OrderItemBean = datas[holder.getAdapterPosition()] as OrderItemBean
                openDetail(item)
            })
            holder.setOnClickListener(R.id.ll_goods_container, View.OnClickListener {
                val item: OrderItemBean = datas[holder.getAdapterPosition()] as OrderItemBean
                openDetail(item)
            })
            holder.setOnClickListener(R.id.ll_goods_container_two, View.OnClickListener {
                val item: OrderItemBean = datas[holder.getAdapterPosition()] as OrderItemBean
                openDetail(item)
            })
            holder.setOnClickListener(R.id.tv_order_operation, View.OnClickListener {
                Analytics.event.push(EventData.eventType.ORDERS_PAY)
                Analytics.push(EventData.eventType.EVENT_PURCHASE)
                // An order with payment id "190" takes the edit-payment path. It stores the order
                // and sets editPaymentType to 2, then fetches payment options that
                // getOrderPaymentSuccess turns into the dialog. Any other payment id goes straight
                // to goToPay.
                if ((datas[holder.getAdapterPosition()] as OrderItemBean).orderPayInfo!!.paymentId == "190") {
                    curOrderInfo = datas[holder.getAdapterPosition()]
                    stateLayout.showLoadingViewAbove()
                    editPaymentType = 2
                    mOrderListActivityPresenter
                            .getOrderPayment((datas[holder.getAdapterPosition()] as OrderItemBean).orderDetail!!.orderSn, requireActivity() as com.pelvalin.base.framework.BaseActivity)
                } else {
                    goToPay(datas[holder.getAdapterPosition()] as OrderItemBean)
                }
            })
            return holder
        }

        /**
         * Fills every view on each bind, including hiding what does not apply. Recycled holders
         * keep the previous row's visibility and children, so each branch sets every toggle it
         * owns. Indexing orderProducts[0] in both branches needs at least one product entry.
         */
        override fun convert(holder: ViewHolder, item: OrderItemBean, position: Int) {
            val orderTemp = resources.getString(R.string.order_id)
            val orderId = String.format(orderTemp, item.orderDetail!!.orderSn)
            holder.setText(R.id.tv_order_id, orderId)
            holder.setText(R.id.tv_order_status, item.orderDetail!!.orderStatus)
            val totalTemp = resources
                    .getString(R.string.order_total)
            val total = String.format(totalTemp, item.orderDetail!!.orderAmount)
            holder.setText(R.id.tv_order_total, total)
            // Picks the singular or plural word from the count. Example: goodsTotalNum 1 gives "1"
            // plus R.string.item, and 3 gives "3" plus R.string.items.
            holder.setText(R.id.tv_goods_num, ("" + item.orderDetail!!.goodsTotalNum + ' ' + if (item.orderDetail!!.goodsTotalNum > 1) getString(R.string.items) else getString(R.string.item)))
            holder.setTextColor(R.id.tv_order_status, resources.getColor(getStatusColor(item.orderDetail!!.orderStatusNumber)))
            val orderOneTemp = resources.getString(R.string.pkg_1)
            // Both package labels use the same pkg_1 format string with the numbers 1 and 2.
            val orderOneNum = String.format(orderOneTemp, 1)
            holder.setText(R.id.tv_package_one, orderOneNum)
            val orderTwoTemp2 = resources.getString(R.string.pkg_1)
            val orderTwoNum = String.format(orderTwoTemp2, 2)
            holder.setText(R.id.tv_package_two, orderTwoNum)
            // The pay/operation button shows only for payment types above 3. Example: type 4 or 5
            // shows it, while types 0 to 3 hide it.
            holder.setVisible(R.id.tv_order_operation, item.orderPayInfo.type != 0 && item.orderPayInfo.type > 3)
            //多订单拆分
            if (item.orderDetail.packageNumber > 1) {
                holder.getView<View>(R.id.pkg_one_title).visibility = View.VISIBLE
                holder.getView<View>(R.id.pkg_two_title).visibility = View.VISIBLE
                holder.getView<View>(R.id.hs_goods_two).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_order_status).visibility = View.GONE
                val containerTwo: LinearLayout = holder.getView(R.id.ll_goods_container_two)
                // Clearing first stops goods views from an earlier bind piling up in a recycled
                // holder.
                containerTwo.removeAllViews()
                // The second goods list and the package status colours and texts are filled only
                // when a second product entry exists. The visibility lines below treat a missing
                // second entry as not reviewable, confirmable or trackable.
                if (item.orderProducts.size > 1) {
                    for (orderProductDetailTwo in item.orderProducts[1].goods) {
                        val itemOrderGoodView = ItemOrderGoodView(mContext)
                        itemOrderGoodView.setData(orderProductDetailTwo)
                        containerTwo.addView(itemOrderGoodView)
                    }
                    holder.setTextColor(R.id.pkg_one_status, resources.getColor(getStatusColor(item.orderProducts[0].orderStatusNumber)))
                    holder.setTextColor(R.id.pkg_two_status, resources.getColor(getStatusColor(item.orderProducts[1].orderStatusNumber)))
                    val statusOneView: TextView = holder.getView(R.id.pkg_one_status)
                    statusOneView.text = item.orderProducts.get(0).orderStatus
                    val statusTwoView: TextView = holder.getView(R.id.pkg_two_status)
                    statusTwoView.text = item.orderProducts.get(1).orderStatus
                }
                val tv_pkg_one = holder.getView<TextView>(R.id.tv_package_one)
                val tv_pkg_temp_one = getString(mContext, R.string.pkg_1)
                val tv_pkg_num_one = String.format(tv_pkg_temp_one, 1)
                tv_pkg_one.text = tv_pkg_num_one
                val tv_pkg_two = holder.getView<TextView>(R.id.tv_package_two)
                val tv_pkg_temp_two = getString(mContext, R.string.pkg_1)
                val tv_pkg_num_two = String.format(tv_pkg_temp_two, 2)
                tv_pkg_two.text = tv_pkg_num_two
                holder.setVisible(R.id.cl_pay, false)
                // A package is reviewable when its status number is 3 or 5. Its review button and
                // coupon banner also need the order-level isPreview flag.
                val status_one_review = item.orderProducts[0].orderStatusNumber == 3 || item.orderProducts[0].orderStatusNumber == 5
                val productTwo = item.orderProducts.getOrNull(1)
                val status_two_review = productTwo != null && (productTwo.orderStatusNumber == 3 || productTwo.orderStatusNumber == 5)
                holder.setVisible(R.id.tv_review_one, status_one_review && item.orderDetail.isPreview)
                holder.setVisible(R.id.tv_review_two, status_two_review && item.orderDetail.isPreview)
                holder.setVisible(R.id.review_coupons_container, false)
                holder.setVisible(R.id.review_coupons_container_one, status_one_review && item.orderDetail.isPreview)
                holder.setVisible(R.id.review_coupons_container_two, status_two_review && item.orderDetail.isPreview)
                holder.setVisible(R.id.tv_confirm_one, item.orderProducts[0].isConfirm)
                holder.setVisible(R.id.tv_confirm_two, productTwo?.isConfirm == true)
                holder.setVisible(R.id.tv_track_one, item.orderProducts[0].orderStatusNumber == 3)
                holder.setVisible(R.id.tv_track_two, productTwo?.orderStatusNumber == 3)
                holder.setVisible(R.id.tv_track, false)
                // The package's operation row shows if any of its actions could apply. Here
                // isPreview alone is enough, even when the package status is not 3 or 5.
                holder.setVisible(R.id.ll_operation_one, item.orderProducts[0].isConfirm || item.orderDetail.isPreview || status_one_review)
                holder.setVisible(R.id.ll_operation_two, productTwo?.isConfirm == true || item.orderDetail.isPreview || status_two_review)

            } else {
                // && binds tighter than ||, so this reads (type != 0 && type > 3) || isPreview ||
                // confirmable || status 3. Example: type 2 with status 3 still shows the pay area
                // because of tracking.
                holder.setVisible(R.id.cl_pay, item.orderPayInfo.type != 0 && item.orderPayInfo.type > 3 || item.orderDetail.isPreview ||
                        item.orderProducts[0].isConfirm ||
                        item.orderProducts[0].orderStatusNumber == 3
                )
                holder.setVisible(R.id.ll_operation_one, false)
                holder.setVisible(R.id.ll_operation_two, false)
                holder.setVisible(R.id.review_coupons_container_one, false)
                holder.setVisible(R.id.review_coupons_container_two, false)
                holder.setVisible(R.id.tv_order_confirm, item.orderProducts[0].isConfirm)
                holder.setVisible(R.id.tv_review, item.orderDetail.isPreview)
                holder.setVisible(R.id.review_coupons_container, item.orderDetail.isPreview)
                holder.getView<View>(R.id.tv_order_status).visibility = View.VISIBLE
                holder.getView<View>(R.id.pkg_one_title).visibility = View.GONE
                holder.getView<View>(R.id.pkg_two_title).visibility = View.GONE
                holder.getView<View>(R.id.hs_goods_two).visibility = View.GONE
                holder.setVisible(R.id.tv_track, item.orderProducts.get(0).orderStatusNumber == 3)

            }

            // The first package's goods always go here, in both layouts. The isEmpty check guards
            // only this loop, not the [0] lookups above.
            val containerOne: LinearLayout = holder.getView(R.id.ll_goods_container)

            containerOne.removeAllViews()
            if (!item.orderProducts.isEmpty())
                for (orderProductDetail in item.orderProducts[0].goods) {
                    val itemOrderGoodView = ItemOrderGoodView(mContext)
                    itemOrderGoodView.setData(orderProductDetail)
                    containerOne.addView(itemOrderGoodView)
                }
            // Click handlers below are set again on every bind so each one captures the current
            // item. Each confirm button stores the parent order number in orderSn for
            // onConfirmSuccess, then confirms either the parent order or one package's own order
            // number.
            holder.setOnClickListener(R.id.tv_order_confirm, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_CONFIRM)
                    orderSn = item.orderDetail?.orderSn
                    showConfirmDialog(item.orderDetail!!.orderSn, true)
                }
            })
            holder.setOnClickListener(R.id.tv_confirm_one, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_CONFIRM)
                    orderSn = item.orderDetail?.orderSn
                    showConfirmDialog(item.orderProducts.get(0).orderSn, false)
                }
            })
            holder.setOnClickListener(R.id.tv_confirm_two, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_CONFIRM)
                    orderSn = item.orderDetail?.orderSn
                    showConfirmDialog(item.orderProducts.get(1).orderSn, false)
                }
            })
            // Every review and review-coupon button opens the same comment page for the parent
            // order number, whichever package it sits under.
            holder.setOnClickListener(R.id.tv_review, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_REVIEW)
                    AppUtils.jumpH5(mContext, "order_comment.php?order_sn=" + item.orderDetail!!.orderSn)

                }
            })
            holder.setOnClickListener(R.id.tv_review_one, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_REVIEW)
                    AppUtils.jumpH5(mContext, "order_comment.php?order_sn=" + item.orderDetail!!.orderSn)

                }
            })
            holder.setOnClickListener(R.id.tv_review_two, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_REVIEW)
                    AppUtils.jumpH5(mContext, "order_comment.php?order_sn=" + item.orderDetail!!.orderSn)

                }
            })
            holder.setOnClickListener(R.id.tv_review_coupons, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_REVIEW)
                    AppUtils.jumpH5(mContext, "order_comment.php?order_sn=" + item.orderDetail!!.orderSn)
                }
            })
            holder.setOnClickListener(R.id.tv_review_coupons_one, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_REVIEW)
                    AppUtils.jumpH5(mContext, "order_comment.php?order_sn=" + item.orderDetail!!.orderSn)
                }
            })
            holder.setOnClickListener(R.id.tv_review_coupons_two, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.event.push(EventData.eventType.ORDERS_REVIEW)
                    AppUtils.jumpH5(mContext, "order_comment.php?order_sn=" + item.orderDetail!!.orderSn)
                }
            })
            // The delete icons only hide their coupon banner in this holder. The next bind of the
            // row recomputes that visibility from the item.
            holder.setOnClickListener(R.id.iv_delete, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.setVisible(R.id.review_coupons_container, false)
                }

            })
            holder.setOnClickListener(R.id.iv_delete_one, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.setVisible(R.id.review_coupons_container_one, false)
                }

            })
            holder.setOnClickListener(R.id.iv_delete_two, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.setVisible(R.id.review_coupons_container_two, false)
                }

            })
            // Tracking uses the package-level order number: entry 0 for the single layout and the
            // first package, and entry 1 for the second package.
            holder.setOnClickListener(R.id.tv_track, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    TrackingActivity.start(requireActivity(),
                            item.orderProducts.get(0).orderSn)
                }

            })
            holder.setOnClickListener(R.id.tv_track_one, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    TrackingActivity.start(requireActivity(),
                            item.orderProducts.get(0).orderSn)
                }

            })
            holder.setOnClickListener(R.id.tv_track_two, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    TrackingActivity.start(requireActivity(),
                            item.orderProducts.get(1).orderSn)
                }

            })
        }

        /**
         * Opens the multi-package detail screen when isDisassemble is set, otherwise the single
         * detail screen. Both get the parent order number as "order_sn".
         */
        fun openDetail(item: OrderItemBean) {
            Analytics.event.push(EventData.eventType.ORDERS_DETAIL)
            if (item.orderDetail.isDisassemble) {
                val intent = Intent(mContext, MultOrderDetailActivity::class.java)
                intent.putExtra("order_sn", item.orderDetail!!.orderSn)
                mContext.startActivity(intent)
            } else {
                val intent = Intent(mContext, OrderDetailActivity::class.java)
                intent.putExtra("order_sn", item.orderDetail!!.orderSn)
                mContext.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with bundle as its arguments. initView expects an int "status" in
         * it, and a missing key means 0.
         */
        fun newInstance(bundle: Bundle): CommonOrderListFragment {
            val orderListFragment = CommonOrderListFragment()
            orderListFragment.arguments = bundle
            return orderListFragment
        }
    }
}
