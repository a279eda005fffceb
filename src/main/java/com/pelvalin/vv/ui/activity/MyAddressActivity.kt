/*
 * Shows the user's list of shipping addresses and lets them delete one, make one the default, edit
 * one, add one, or (in payment mode) pick one for checkout. Loading runs through getData, which
 * the presenter answers with onGetAddressDataSuccess or onGetAddressDataError, and those switch
 * the StateLayout between loading, list, empty and error views. Delete and set-default share one
 * pattern: the adapter callback stores the tapped position in a field, asks the presenter, and the
 * matching success callback uses that stored position to update the list. EventBus messages reload
 * the list or close the screen once an address is chosen.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.bean.event.ChooseAddressEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventType
import com.pelvalin.vv.mvp.contract.MyAddressActivityContract
import com.pelvalin.vv.mvp.presenter.MyAddressActivityPresenter
import com.pelvalin.vv.ui.adapter.MyAddressAdapter
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.ui.widget.StateLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_my_address.*
import kotlinx.android.synthetic.main.empty_my_address.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAddressActivity : BaseStateMvpActivity<MyAddressActivityPresenter>(), MyAddressActivityContract.View,
    StateLayout.OnReloadListener {
    @Inject
    lateinit var mMyAddressActivityPresenter: MyAddressActivityPresenter
    /**
     * Injection fills mMyAddressActivityPresenter, and the run block then returns that field, so
     * inject must complete before the presenter is returned.
     */
    override fun initInjector() = getMainComponent()?.plus(ActivityModule(this))?.inject(this).run {
        mMyAddressActivityPresenter
    }

    private var shippingData: List<ShippingAddress>? = null
    private var shippingAdapter: MyAddressAdapter? = null
    private var mRefresh: Boolean = false
    /**
     * Either TYPE_MY or TYPE_PAY, read from the intent in initView; it picks the adapter mode and
     * what a tap on an address does.
     */
    private var type: Int = TYPE_MY
    private var nowSelectedAddressID: String? = null
    /**
     * Position saved when a delete is confirmed and read back in onDeleteAddressSuccess.
     */
    private var deleteAddressPosition: Int = -1
    /**
     * Position saved when set-default is requested and read back in onSetDefaultAddressSuccess.
     */
    private var nowDefaultAddressPosition: Int = -1
    /**
     * Index of the address whose id matches nowSelectedAddressID, or -1 if none matches.
     */
    private var selectPosition: Int = -1
    /**
     * The empty-state button passes 2 in TYPE_MY mode and 4 otherwise, while ll_add_address always
     * passes 2.
     */
    override fun initEvent() {
        if (type == TYPE_MY){
            Analytics.event.push(EventType.ADDRESS_ENTERADDRESS)
            ll_enter_new_address.setOnClickListener {
                ShippingAddressActivity.start(this, 2)
            }
        }else {
            Analytics.event.push(EventType.ADDRESS_ENTERADDRESS)
            ll_enter_new_address.setOnClickListener {
                ShippingAddressActivity.start(this, 4)
            }
        }

        ll_add_address.setOnClickListener {
            Analytics.event.push(EventType.ADDRESS_ENTERADDRESS)
            ShippingAddressActivity.start(this, 2)
        }
    }

    override fun initView() {
        type = intent.getIntExtra(KEY_TYPE, TYPE_MY)
        nowSelectedAddressID = intent.getStringExtra(KEY_ADDRESS_ID)
        stateLayout.showSuccessView()
        setupTitle(resources.getString(R.string.my_address))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        stateLayout.setOnReloadListener(this)
    }

    override fun initData() {
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(message: MessageEvent) {
        // Only "enter_new_address", compared ignoring case, triggers a reload; any other message
        // is ignored.
        when {
            message.message.equals("enter_new_address", ignoreCase = true) -> {
                getData()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishSelf(message:ChooseAddressEvent){
        // Any ChooseAddressEvent closes this screen, including the one this activity posts itself
        // from onChecked in TYPE_PAY mode.
        nowDefaultAddressPosition = -1
        finish()
    }


    override fun getSuccessView(): View = View.inflate(this, R.layout.activity_my_address, null)


    override fun getEmptyView(): View? = View.inflate(this, R.layout.empty_my_address, null)


    override fun getErrorView(): View? = View.inflate(this, R.layout.layout_network404, null)

    override fun onReload() {
        getData()
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 获取开始的页面数据
     */
    private fun getData() {
        // mRefresh blocks a second request while one is pending; both result callbacks reset it.
        if (mRefresh) return
        mRefresh = true
        stateLayout.showLoadingView()
        mMyAddressActivityPresenter.getMyAddressList(this)
    }


    override fun onGetAddressDataSuccess(addressInfo: AddressDataBean) {
        mRefresh = false
        // default address first
        shippingData = addressInfo.shipAddress.sortedWith(Comparator<ShippingAddress> { t1, t2 ->
            t2.is_default.toInt() - t1.is_default.toInt()
        })
            .toList()
        if (shippingData == null || shippingData!!.isEmpty()) {
            stateLayout.showEmptyView()
        } else {
            showShippingData()
            stateLayout.showSuccessView()
        }
    }

    override fun onGetAddressDataError(msg: String) {
        mRefresh = false
        stateLayout.showErrorView()
    }

    override fun onDeleteAddressSuccess() {
        // Copies into a mutable list so the entry at deleteAddressPosition can be removed; the
        // adapter removes the same index so the two lists stay aligned.
        shippingData = shippingData!!.toMutableList()
        (shippingData as MutableList<ShippingAddress>).removeAt(deleteAddressPosition)
        shippingAdapter!!.removeData(deleteAddressPosition)
        shippingAdapter!!.notifyDataSetChanged()
        if (shippingData == null || shippingData!!.isEmpty()) {
            stateLayout.showEmptyView()
        } else {
            stateLayout.showSuccessView()
        }
    }

    override fun onDeleteAddressError(msg: String) {
        stateLayout.showSuccessView()
        showToast(resources.getString(R.string.delete_fail))
    }

    override fun onSetDefaultAddressSuccess() {
        // Clears every flag, then sets the one at the stored position, so exactly one address is
        // the default. The list is not re-sorted, so the new default keeps its place until the
        // next load.
        shippingData!!.forEach { shippingAddress ->
            shippingAddress.is_default = "0"
        }
        shippingData!![nowDefaultAddressPosition].is_default = "1"
        shippingAdapter!!.notifyDataSetChanged()
        stateLayout.showSuccessView()
    }

    override fun onSetDefaultAddressError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }
    private fun showShippingData() {
        // Scans the sorted list for the first address_id equal to the id passed in the intent. If
        // nothing matches, selectPosition keeps its earlier value.
        if (shippingData != null && nowSelectedAddressID != null) {
            for (i in 0 until shippingData!!.size) {
                if (nowSelectedAddressID.equals(shippingData!![i].address_id)) {
                    selectPosition = i
                    break
                }
            }
        }
        // The adapter and its listeners are built only on the first load; later loads just replace
        // its data.
        if (shippingAdapter == null) {
            rv_shipping.isNestedScrollingEnabled = false
            rv_shipping.layoutManager = LinearLayoutManager(this)
            shippingAdapter = MyAddressAdapter(
                this,
                if (type == TYPE_MY) MyAddressAdapter.TYPE_MY_SHIPPING else MyAddressAdapter.TYPE_PAY_SHIPPING,selectPosition
            )
            shippingAdapter!!.addDataAll(shippingData)
            shippingAdapter!!.onMyAddressListener = object : MyAddressAdapter.OnMyAddressListener {
                override fun onDelete(position: Int) {
                    val dialog = ConfirmDialog.newInstance()
                    dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
                        override fun callBack(channel: String) {
                            // The position is stored only after the user confirms, so cancelling
                            // the dialog leaves deleteAddressPosition unchanged.
                            stateLayout.showLoadingViewAbove()
                            deleteAddressPosition = position
                            Analytics.event.push(EventType.ADDRESS_DELETECONFIRM)
                            mPresenter.deleteAddress(this@MyAddressActivity, shippingData!![position].address_id!!)
                        }
                    })
                    dialog.show(this@MyAddressActivity, getString(R.string.confirm_delete_address))
                    Analytics.event.push(EventType.ADDRESS_DELETE)
                    dialog.setSureText(getString(R.string.delete))
                }
                override fun onChecked(position: Int) {
                    if (type == TYPE_PAY) {
                        // Tapping the address that is already selected just closes the screen. Any
                        // other address is posted as a ChooseAddressEvent, which finishSelf
                        // receives and uses to close the screen.
                        if (position == selectPosition) {
                            finish()
                        } else {
                            val address_id = shippingData!![position].address_id
                            val country = shippingData!![position].country
                            Analytics.event.push(EventType.ADDRESS_SELECT)
                            EventBus.getDefault().post(ChooseAddressEvent(address_id!!, country!!))
                        }

                    } else {
                        // Tapping the address that is already the default sends no request.
                        if (shippingData!![position].is_default.toInt() == 1)
                            return
                        nowDefaultAddressPosition = position
                        stateLayout.showLoadingViewAbove()
                        Analytics.event.push(EventType.ADDRESS_DEFAULTADDRESS)
                        mPresenter.setDefaultAddress(this@MyAddressActivity, shippingData!![position].address_id!!, "SHIPPING")
                    }

                }

                override fun onClick(position: Int) {
                    val address = shippingData!![position]
                    ShippingAddressActivity.start(this@MyAddressActivity, address)
                    Analytics.event.push(EventType.ADDRESS_EDIT)
                }

            }
            shippingAdapter!!.editClickListener = object : MyAddressAdapter.EditClickListener{
                override fun onEditClick(position: Int) {
                    val address = shippingData!![position]
                    ShippingAddressActivity.start(this@MyAddressActivity, address, 4)
                    Analytics.event.push(EventType.ADDRESS_EDIT)
                }

            }
            rv_shipping.adapter = shippingAdapter
        } else {
            // Reuses the existing adapter: clear, refill from the newly sorted list, then redraw.
            shippingAdapter!!.clearData()
            shippingAdapter!!.addDataAll(shippingData)
            shippingAdapter!!.notifyDataSetChanged()
        }
    }


    companion object {
        private val KEY_TYPE = "key_type"
        private val KEY_ADDRESS_ID = "key_address_id"
        /**
         * Payment mode: tapping an address selects it for checkout instead of making it the
         * default.
         */
        val TYPE_PAY = 1
        val TYPE_MY = 2
        /**
         * 启动页面
         *
         * @param context 上下文
         */
        fun starter(context: Context, type: Int) {
            val intent = Intent(context, MyAddressActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
        /**
         * 启动页面
         *
         * @param context 上下文
         */
        fun starter(context: Context, type: Int, addressID: String?) {
            val intent = Intent(context, MyAddressActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_ADDRESS_ID, addressID)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The analytics event is pushed after super.onBackPressed, and the event differs by mode.
        if(type==TYPE_PAY){
            Analytics.event.push(EventType.ADDRESS_PAYBACK)
        }else {
            Analytics.event.push(EventType.ADDRESS_ACCOUNTBACK)
        }
    }
}
