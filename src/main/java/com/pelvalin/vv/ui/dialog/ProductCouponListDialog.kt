/*
 * Shows a full-width dialog, anchored to the bottom of the screen, that lists the coupons of a
 * ProductIsFavoritedBean. The caller gets an instance from newInstance and passes the bean to
 * show(), which must happen before the view is built because onCreateView fills the RecyclerView
 * from that bean. onAttach supplies the context that the list's layout manager needs. onStart then
 * sizes the window from the coupon count. The close button dismisses the dialog and reports
 * onCancel to any listener set through setOnClickListener.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.bean.CouponsResponse
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import com.pelvalin.vv.ui.adapter.CouponsListAdapter

class ProductCouponListDialog : BaseV4DialogFragment(), View.OnClickListener {

	@BindView(R.id.rc_coupon_list)
    lateinit var rcCouponList: RecyclerView

	@BindView(R.id.ib_close)
    lateinit var closeBt: ImageButton

	private var mCouponAdapter: CouponsListAdapter? = null

	private var mOnClickListener: OnClickListener? = null

	/**
	 * Set only by show(); if it is still null when the view is created, the list gets no adapter
	 * and the window keeps its wrap-content height.
	 */
	private var data: ProductIsFavoritedBean? = null

	lateinit var mContext: Context

	companion object {
		private val TAG = "ProductCouponListDialog"
		fun newInstance(): ProductCouponListDialog {
			val args = Bundle()
			val fragment = ProductCouponListDialog()
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * Runs each time the fragment starts, after the dialog exists, so the window's gravity, full
	 * width and coupon-based height are applied again on every start.
	 */
	override fun onStart() {
		super.onStart()
		val window = dialog.window
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		val attributes = window!!.attributes
		attributes.gravity = Gravity.BOTTOM //底部
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		window.attributes = attributes
		if (dialog != null) {
			val dm = DisplayMetrics()
			activity!!.windowManager.defaultDisplay.getMetrics(dm)
			// 优惠券超过3张时限制为半屏高度
			val height = if (data != null && data!!.couponList.size > 3) (dm.heightPixels * 0.5f).toInt() else
				ViewGroup.LayoutParams.WRAP_CONTENT
			// With 4 coupons on a 1920-pixel-tall display the height is 960 pixels; with 3 or
			// fewer coupons, or no data, the window wraps its content.
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
		}
	}

	/**
	 * The view is inflated and bound before initView, because initRecyclerView reads the bound
	 * rcCouponList; the title feature is removed here, before the dialog's content is set.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // 去除系统顶部标题
		dialog.setCanceledOnTouchOutside(true)// 点击外部窗口消失
		val view = initLayout()
		ButterKnife.bind(this, view)
		initView()
		initEvent()
		initData()
		return view
	}

	/**
	 * mContext is kept for initRecyclerView's LinearLayoutManager, which runs later, in
	 * onCreateView.
	 */
	override fun onAttach(context: Context) {
		mContext = context
		super.onAttach(context)
	}

	private fun initEvent() {
		closeBt.setOnClickListener(this)
	}

	fun initLayout(): View {
		return View.inflate(context, R.layout.dialog_product_coupon_list, null)
	}

	fun initView() {
		initRecyclerView()
	}

	private fun initRecyclerView() {
		data?.let {
			// The cast does not copy, so the adapter works on the same list object that the bean
			// holds.
			mCouponAdapter = CouponsListAdapter(it.couponList as MutableList<CouponsResponse.CouponInfo>)
			rcCouponList.layoutManager = LinearLayoutManager(mContext)
			rcCouponList.adapter = mCouponAdapter
		}
	}

	fun initData() {

	}

	/**
	 * Stores the data first so that onCreateView can build the list from it; a context that is not
	 * a FragmentActivity makes the cast throw. The guard skips showing when the dialog is already
	 * added or the activity is finishing or destroyed, and executePendingTransactions commits the
	 * show at once.
	 */
	fun show(context: Context, data: ProductIsFavoritedBean?) {
		this.data = data
		val activity = context as FragmentActivity
		if (!isAdded && !activity.isFinishing && !activity.isDestroyed) {
			show(activity.supportFragmentManager, TAG)
			activity.supportFragmentManager.executePendingTransactions()
		}
	}


	/**
	 * Dismisses first, then calls onCancel on the registered listener, if there is one.
	 */
	override fun onClick(v: View) {
		if (v.id == R.id.ib_close) {
			dismissAllowingStateLoss()
			mOnClickListener?.onCancel()
		}

	}

	/**
	 * Both dismiss overrides do nothing when there is no activity or the activity is finishing.
	 */
	override fun dismiss() {
		if (activity != null && !activity!!.isFinishing)
			super.dismiss()
	}

	override fun dismissAllowingStateLoss() {
		if (activity != null && !activity!!.isFinishing)
			super.dismissAllowingStateLoss()
	}


	fun setOnClickListener(onClickListener: OnClickListener) {
		this.mOnClickListener = onClickListener
	}

	interface OnClickListener {
		fun onSelect()
		fun onCancel()
	}
}
