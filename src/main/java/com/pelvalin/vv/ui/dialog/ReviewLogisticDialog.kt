/*
 * Shows a dialog, anchored to the bottom of the screen, with a star rating and a done button that
 * reports the chosen rating through ConfirmCallBack. The caller registers the callback and calls
 * show(). onAttach saves the context that initLayout inflates with, and onCreateView inflates and
 * binds the views. onViewCreated then sets the pop-up animation and wires the listeners, and
 * onStart styles the window. The done button's enabled state follows the rating listener, so it
 * turns on only once a positive rating is reported.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.ui.widget.RatingBar

class ReviewLogisticDialog : BaseV4DialogFragment(), View.OnClickListener {

	/**
	 * Applied on each start: transparent background, anchored to the bottom, content behind dimmed
	 * to 0.3, full width and wrap-content height.
	 */
	override fun onStart() {
		super.onStart()
		val window = dialog.window
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		val attributes = window!!.attributes
		attributes.gravity = Gravity.BOTTOM //底部
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		attributes.dimAmount = 0.3f
		window.attributes = attributes
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}

	@BindView(R.id.ib_close)
    lateinit var ibClose: ImageButton

	@BindView(R.id.bt_done)
    lateinit var btDone: Button

	@BindView(R.id.rb_star)
    lateinit var rbStar: RatingBar

	companion object {
		private val TAG = "ReviewLogisticDialog"
		fun newInstance(): ReviewLogisticDialog {
			return ReviewLogisticDialog()
		}

	}

	private var mConfirmCallBack: ConfirmCallBack? = null

	private var selectedNumber = 0F

	fun setConfirmCallBack(confirmCallBack: ConfirmCallBack) {
		mConfirmCallBack = confirmCallBack
	}

	/**
	 * Set in onAttach; initLayout inflates with it, so the view can only be built after attach.
	 */
	lateinit var mContext: Context

	override fun onAttach(context: Context) {
		mContext = context
		super.onAttach(context)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // 去除系统顶部标题
		dialog.setCanceledOnTouchOutside(true)// 点击外部窗口消失
		val view = initLayout()
		ButterKnife.bind(this, view)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val window = dialog.window
		// The animation style goes on the window's attributes here, before onStart shows the
		// window.
		window.attributes.windowAnimations = R.style.Pop_Bottom_Style  //设置窗口弹出动画
		initView()
		initEvent()
		initData()
	}


	private fun initEvent() {
		btDone.click(this)
		ibClose.click(this)
		rbStar.setOnStarChangeListener(object : RatingBar.OnStarChangeListener {
			override fun OnStarChanged(number: Float, index: Int) {
				// Done is enabled only for a positive rating: 0 disables it, and 2.5 enables it.
				btDone.isEnabled = number> 0
			}

		})

	}

	private fun initLayout(): View {
		return View.inflate(mContext, R.layout.dialog_review_logistic, null)
	}

	private fun initData() {

	}

	private fun initView() {

	}

	/**
	 * Skips showing when the context is not a FragmentActivity or the dialog is already added;
	 * executePendingTransactions commits the show at once.
	 */
	fun show(context: Context, number : Float) {
		selectedNumber = number
		val activity = context as? FragmentActivity
		if (activity != null && !isAdded) {
			show(activity.supportFragmentManager, TAG)
			activity.supportFragmentManager.executePendingTransactions()
		}
	}

	/**
	 * Done reports rbStar's current selectedNumber to the callback, if one is set, before
	 * dismissing; close dismisses without any callback.
	 */
	override fun onClick(v: View) {
		when (v.id) {
			R.id.bt_done -> {
				mConfirmCallBack?.callBack(rbStar.selectedNumber)
				dismiss()
			}

			R.id.ib_close -> dismiss()
		}
	}

	interface ConfirmCallBack {
		fun callBack(number : Float)
	}
}
