/*
 * Lists the user's coupons in three tabs: available, used and expired. initView sets the title and
 * reload listener, and initData shows loading and asks the presenter for the coupons. On success,
 * one CommonCouponsFragment is built per list, the fragments go into a pager linked to the tab
 * layout, and an analytics event is logged whenever a tab is selected. On failure, the error view
 * and a toast appear, and reload repeats the request. Pressing back also logs an analytics event.
 */
package com.pelvalin.vv.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.pelvalin.base.widget.rtl.RtlViewPager
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.CouponsResponse
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.CouponsContract
import com.pelvalin.vv.mvp.presenter.CouponsPresenter
import com.pelvalin.vv.ui.adapter.CouponsPageAdapter
import com.pelvalin.vv.ui.fragment.CommonCouponsFragment
import com.pelvalin.vv.ui.widget.StateLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_coupons.*

class CouponsActivity : BaseStateMvpActivity<CouponsPresenter>(), CouponsContract.View, StateLayout.OnReloadListener {


    // Filled by initInjector through the ActivityModule component and returned as this screen's
    // presenter.
    @Inject
    lateinit var mCouponsPresenter: CouponsPresenter


    // Called by the error view's retry, so it reloads from the loading view.
    override fun onReload() {
        initData()
    }

    // The fragment order must match titles: index 0 holds validCoupons, 1 holds usedCoupons and 2
    // holds expireCoupons. When result.data is null, each bundle stores a null list under
    // "coupons_list".
    override fun getCouponsSuccess(result: CouponsResponse) {
        stateLayout.showSuccessView()
        var fragmentList: ArrayList<Fragment> = arrayListOf()
        val titles = arrayOf(getString(R.string.available), getString(R.string.used), getString(R.string.expired))

        val bundle = Bundle()//可使用的优惠劵
        bundle.putParcelableArrayList("coupons_list", result.data?.validCoupons)
        fragmentList.add(CommonCouponsFragment.getInstance(bundle))

        val usedBundle = Bundle()//已经使用的优惠劵
        usedBundle.putParcelableArrayList("coupons_list", result.data?.usedCoupons)
        fragmentList.add(CommonCouponsFragment.getInstance(usedBundle))

        val expiredBundle = Bundle()//过期的优惠劵
        expiredBundle.putParcelableArrayList("coupons_list", result.data?.expireCoupons)
        fragmentList.add(CommonCouponsFragment.getInstance(expiredBundle))

        findViewById<RtlViewPager>(R.id.vp_coupons).adapter = CouponsPageAdapter(supportFragmentManager, fragmentList, titles.toMutableList())
        // Builds the tabs from the pager's pages and keeps them in step. Because this runs before
        // the listener below is added, the first selection when the screen opens is not logged.
        tab_coupons.setupWithViewPager(vp_coupons)
        tab_coupons.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // Positions 0, 1 and 2 each log their own event, whether the tab is tapped or reached
            // by a swipe. A null tab or any other position logs nothing.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                when(p0?.position){
                    0->{
                        Analytics.event.push(EventData.eventType.COUPONS_AVAILABLE)
                    }
                    1->{
                        Analytics.event.push(EventData.eventType.COUPONS_USED)
                    }
                    2->{
                        Analytics.event.push(EventData.eventType.COUPONS_EXPIRED)
                    }
                }
            }
        })



    }

    // Shows the error view, whose retry calls onReload, and also shows the message as a toast.
    override fun getCouponsFail(error: String) {
        stateLayout.showErrorView()
        showToast(error)
    }

    override fun initEvent() {

    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun initInjector(): CouponsPresenter {
        VVApplication.getInstance().apiComponent.plus(ActivityModule(this)).inject(this)
        return mCouponsPresenter
    }

    override fun initView() {
        setupTitle(R.string.my_coupons)
        stateLayout.setOnReloadListener(this)
    }

    override fun initData() {
        stateLayout.showLoadingView()
        mCouponsPresenter.getCoupons(this)


    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_coupons, null, false)
    }

    // The event is pushed before super.onBackPressed so it is logged before the activity finishes.
    override fun onBackPressed() {
        Analytics.event.push(EventData.eventType.COUPONS_BACK)
        super.onBackPressed()
    }

}
