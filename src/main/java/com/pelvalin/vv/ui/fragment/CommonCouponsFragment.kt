/*
 * Shows a list of coupons passed in the arguments under "coupons_list", or an empty view when
 * there are none. In pay mode ("is_pay"), a tap toggles the tapped coupon and deselects the
 * others, and a ResetCouponStatusEvent from EventBus deselects all of them. Each tap is reported
 * to the OnSelectListener. The fragment registers with EventBus when it is constructed and
 * unregisters in onDestroy.
 */
package com.pelvalin.vv.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseFragment
import com.pelvalin.vv.bean.CouponsResponse
import com.pelvalin.vv.bean.event.ResetCouponStatusEvent
import com.pelvalin.vv.ui.adapter.CouponsListAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonCouponsFragment : PBaseFragment() {

    /**
     * Set only when the argument list is non-empty, so other code must check isInitialized before
     * reading it.
     */
    lateinit var mCoupons : MutableList<CouponsResponse.CouponInfo>
    private var mCouponsListAdapter: CouponsListAdapter? = null
    private var isPay = false
    private var mListener: OnSelectListener? = null

    init {
        // Registration happens at construction, before any view exists, so an event can arrive
        // before initView has run.
        EventBus.getDefault().register(this)
    }

    companion object {

        fun getInstance(bundle: Bundle): CommonCouponsFragment {
            return CommonCouponsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutResources() = R.layout.fragment_coupons

    override fun initView() {
        val coupons = arguments?.getParcelableArrayList<CouponsResponse.CouponInfo>("coupons_list")
        isPay = arguments?.getBoolean("is_pay") == true
        // A null or empty list shows fl_empty and returns early, so the adapter stays null and
        // initEvent attaches no click listener.
        if (coupons != null && coupons.isNotEmpty()) {
            mCoupons = coupons.toMutableList()
            requireView().findViewById<RelativeLayout>(R.id.fl_empty).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.fl_empty).visibility = View.VISIBLE
            return
        }
        mCouponsListAdapter = CouponsListAdapter(mCoupons)
        requireView().findViewById<RecyclerView>(R.id.rv_coupons).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_coupons).adapter = mCouponsListAdapter
    }

    override fun initEvent() {
        mCouponsListAdapter?.setOnItemClickListener(object : CouponsListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, item: CouponsResponse.CouponInfo) {
                if (isPay){
                    reDrawRv(position)
                }
                // Called after reDrawRv, so in pay mode the listener sees the coupon's updated
                // is_select. It fires in non-pay mode as well.
                mListener
                        ?.onSelected(mCoupons[position])
            }
        })
    }

    //点击完成后刷新rv列表状态
    private fun reDrawRv(position: Int){
        // Coupons with is_select 0 are never touched, and the tapped one flips between -1 and 1.
        // Example: [-1, 1, 0] tapped at 0 becomes [1, -1, 0].
        mCoupons.forEachIndexed { index, couponInfo ->
            if (couponInfo.is_select!=0){
                if (position==index){
                    mCoupons[index].is_select = if (mCoupons[index].is_select==-1) 1 else -1
                }else{
                    mCoupons[index].is_select = -1
                }
            }
        }
        mCouponsListAdapter?.notifyDataSetChanged()
    }

   /**
    * Returns this, so it can be chained after getInstance.
    */
   fun setOnSelectListener(listener: OnSelectListener):CommonCouponsFragment{
       mListener = listener
       return this
   }
    interface OnSelectListener {
        fun onSelected(data: CouponsResponse.CouponInfo)
    }

    override fun initData() {

    }

    override fun onFirstLoad() {
    }

    override fun onlazyLoad() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectBanner(message: ResetCouponStatusEvent){
        //支付页恢复优惠券使用状态
        if (isPay){
            // The guard covers an event that arrives when the list was empty or initView has not
            // run yet.
            if (::mCoupons.isInitialized && mCoupons.isNotEmpty()){
                mCoupons.forEach {
                    if (it.is_select != 0) {
                        it.is_select = -1
                    }
                }
                mCouponsListAdapter?.notifyDataSetChanged()
            }

        }

    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
