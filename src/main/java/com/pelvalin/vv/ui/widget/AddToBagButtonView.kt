/*
 * Shows an add-to-bag icon for one product and runs the add flow through an AddToBagPresenter and
 * an AddToBagDialog. A click fetches the product's style data for the chosen color. On success the
 * view keeps that detail, starts a fresh AddCartRequestBean and opens the dialog, which reports
 * back through addToBagCallBack. checkCanAdd then reopens the dialog, asks for missing styles,
 * requests a restock notice, sends the user to login, or adds to the bag. Each presenter call is
 * preceded by the loading dialog, and each result callback stops it.
 */
package com.pelvalin.vv.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.ProductBean
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.AddToBagContract
import com.pelvalin.vv.mvp.presenter.AddToBagPresenter
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.dialog.AddToBagDialog
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.FastJsonUtil

class AddToBagButtonView : FrameLayout, AddToBagContract.View, View.OnClickListener, AddToBagDialog.OnSelectCallBack {

    lateinit var mContext: Context
    /**
     * Only the two-argument constructor sets root, so only views inflated from XML get their icon
     * bound and clickable in onFinishInflate.
     */
    private var root: View? = null
    /**
     * Created lazily on the first click and dropped on detach, so a click after reattaching builds
     * and attaches a new presenter.
     */
    private var mPresenter: AddToBagPresenter? = null
    private var mActivity: Activity? = null

    @BindView(R.id.iv_add_bag)
    lateinit var ivAddToBag: ImageView
    private var mProductBean: ProductBean? = null
    /**
     * Passed with the product id when fetching style data; stays "0" until setData supplies a
     * color.
     */
    private var selectColor: String = "0"
    private var isAddOn: Boolean = false

    /**
     * Each button has its own dialog, which goes with the button's screen; the callback set in
     * onGetProductStyleSuccess is this button.
     */
    private val mDialog = AddToBagDialog.newInstance()

    fun getMDialog(): AddToBagDialog = mDialog

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        root = LayoutInflater.from(context).inflate(R.layout.include_add_bag_layout, this)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * With root null, ButterKnife is never bound and ivAddToBag, a lateinit, stays unset, so no
     * click listener is attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        root?.let {
            ButterKnife.bind(it)
            initView()
            initEvent()
        }
    }

    private fun initView() {
    }

    private fun initEvent() {
        ivAddToBag.click(this)
    }

    fun init(context: Context) {
        mContext = context
    }

    /**
     * Must run before a click, because onClick does nothing while mProductBean is null; this
     * overload leaves isAddOn at its previous value.
     */
    fun setData(activity: Activity, data: ProductBean, color: String) {
        mProductBean = data
        mActivity = activity
        selectColor = color
    }

    fun setData(activity: Activity, data: ProductBean, color: String, isAddOn: Boolean) {
        mProductBean = data
        mActivity = activity
        selectColor = color
        this.isAddOn = isAddOn
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_add_bag -> {
                mProductBean?.let {
                    if (mPresenter == null) {
                        mPresenter = AddToBagPresenter()
                        mPresenter?.attachView(this)
                    }
                    // Every path after this ends in a presenter callback that calls stopLoading,
                    // so the loading dialog is not left open.
                    CustomProgressDialog.showLoading(mContext, R.layout.dialog_custom_progress_v1, "", false)
                    mPresenter?.getProductStyleData(it.id, selectColor)
                }
            }
        }
    }

    override fun onGetProductStyleError(message: String) {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Detail from the last successful style fetch; checkCanAdd reads it with !!, so it relies on
     * onGetProductStyleSuccess having run first.
     */
    private var data: ProductDetailBean?=null
    override fun onGetProductStyleSuccess(data: ProductDetailBean) {
        CustomProgressDialog.stopLoading()
        this.data = data
        // A new request per fetch keeps selections from an earlier attempt out; until it is set,
        // addToBagCallBack ignores dialog callbacks.
        addCartRequestData = AddCartRequestBean()
        mDialog.setOnSelectCallBack(this)
        // Opened with mode 4 here, while checkCanAdd reopens it with mode 3 when a style is unset
        // and the dialog is not showing.
        mDialog.show(context, data, 4)

    }

    override fun onAddToBagSuccess(data: AddToBagBean) {
        showToast(resources.getString(R.string.add_success))
        CustomProgressDialog.stopLoading()
        // The outside listener hears only of successful adds; errors stop the loader silently.
        mOnAddCallBack?.addCallBack(data)
    }

    override fun onAddToBagError(msg: String) {
        CustomProgressDialog.stopLoading()
    }

    override fun showToast(msg: String?) {
       Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
    }

    private var addCartRequestData: AddCartRequestBean?=null
    override fun refreshStyle(data: ProductDetailBean) {

    }

    override fun addToBagCallBack(data: ProductDetailBean, hasGoods: Boolean) {
        addCartRequestData?.let {
            checkCanAdd(it, hasGoods)
        }
    }

    /**
     * Copies size type, stock, goods id, sales-tip state and the dialog's chosen styles from the
     * stored detail into the request, then validates in order: unset styles, stock, sales terms.
     */
    private fun checkCanAdd(it: AddCartRequestBean, hasGoods: Boolean) {
        it.sizetype = data!!.sizeChartType ?: ""
        it.stock = data!!.curMaxStock
        it.goods_id = data!!.goodsId
        it.isSelectSalesTip = data!!.isSelectSalesTip
        it.styles.select = mDialog.getstyleId()
        // 是否加入加购商品
        it.isAddOn = if (isAddOn) 1 else 0
        // 收集未选择的样式
        var msg = ""
        var sizeType = ""
        // Each style key whose selected value is empty counts as unselected.
        it.styles.select.entries.also { entry ->
            for (i in entry) {
                val key = i.key
                if (i.value.isEmpty()) {
                    // With the dialog showing, the key and any style names whose nameEn matches it
                    // are collected for one tip; otherwise the dialog is reopened and checking
                    // stops at the first gap.
                    if (mDialog.isAdded) {
                        msg += (key + ",")
                        for (j in  data!!.styles) {
                            if (key == j.nameEn) {
                                sizeType += (j.name + ",")
                            }
                        }
                    } else {
                        Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG_SHOWDIALOG)
                        mDialog.show(context, data!!, 3)
                        return
                    }
                }
            }
        }
        if (msg.isNotEmpty()) {
            Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG_TIP)
            //请选择 xxx
            val tip = String.format(resources.getString(R.string.please_select_some_style), if (sizeType.isEmpty()) msg.substring(0, msg.length - 1) else sizeType.substring(0, sizeType.length - 1))
            showToast(tip)
            return
        }
        // 判断有没有库存
        if (!hasGoods) {
            // Out of stock: a logged-in user is signed up for an arrival notice, and anyone else
            // is sent to LoginRegisterActivity with no request made.
            Log.d("AddToBagButtonView","====${AppUtils.getLoginStatus()}")
            // 判断登录状态
            if (AppUtils.getLoginStatus()) {
                addArrivalNotice(it)
            } else {
                mContext.startActivity(Intent(mContext, LoginRegisterActivity::class.java))
            }
        }else {
            // For a sale item whose sales tip is unselected, the add is blocked with a terms toast
            // only when showSaleProvision is 1; any other value lets it through.
            if (data!!.isSales == 1 && it.isSelectSalesTip == 0) {
                if (data!!.showSaleProvision == 1)
                    showToast(resources.getString(R.string.agree_terms_and_condition))
                else addToBag(it)
            } else {
                addToBag(it)
            }
        }
    }

    /**
     * Dismisses the dialog first if it is still attached, then logs analytics and sends the
     * request.
     */
    private fun addToBag(data: AddCartRequestBean) {
        if (mDialog.isAdded) {
            Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG_DIALOG)
            mDialog.dismiss()
        }
        Analytics.event.push(EventData.eventType.GOODS_ADD_TO_BAG)
        Analytics.event.push(EventData.eventType.WISHLIST_ADD_TO_BAG)
        CustomProgressDialog.showLoading(mContext, R.layout.dialog_custom_progress_v1, "", false)
        // Sends the field, which is the same object addToBagCallBack handed to checkCanAdd, so the
        // parameter's edits are included.
        mPresenter?.addToBag(addCartRequestData!!)
    }

    private fun addArrivalNotice(it: AddCartRequestBean) {
        CustomProgressDialog.showLoading(mContext, R.layout.dialog_custom_progress_v1, "", false)
        // The selected styles go as JSON, and goods_id is converted with toInt.
        mPresenter?.arrivalPush(FastJsonUtil.toJson(it.styles), it.goods_id.toInt())
    }

    override fun arrivalPushSuccess(response: CancelOrderResponse) {
        CustomProgressDialog.stopLoading()
        showToast(context.getString(R.string.arrival_notice_tips))
    }

    override fun arrivalPushError(msg: String) {
        CustomProgressDialog.stopLoading()
        showToast(msg)
    }

    /**
     * Detaching clears the presenter so its callbacks no longer reach this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter?.detachView()
        mPresenter = null
    }

    private var mOnAddCallBack: OnAddCallBack? = null
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnAddCallBack(onAddCallBack: OnAddCallBack) {
        mOnAddCallBack = onAddCallBack
    }

    interface OnAddCallBack {
        fun addCallBack(data: AddToBagBean)
    }
}
