/*
 * Shows products in tabs, one pager page per subcategory that the presenter loads, next to a
 * coupon tip and a total price. initView first fills the tip and total from the launching intent,
 * and initData shows loading and asks for subcategories. On success, the fragments, tabs and the
 * tab/pager link are built. Later cart changes, from the "Refresh_bag" event or from addCallBack,
 * update the price and tip from the server and set the refresh flag, which finish turns into the
 * result code.
 */
package com.pelvalin.vv.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.pelvalin.base.widget.rtl.RtlViewPager
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.FreeShippingBean
import com.pelvalin.vv.bean.SubcatListBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.mvp.contract.CouDanProductListContract
import com.pelvalin.vv.mvp.presenter.CouDanProductListPresenter
import com.pelvalin.vv.ui.fragment.ProductListFragmentV1
import com.pelvalin.vv.ui.widget.AddToBagButtonView
import com.pelvalin.vv.ui.widget.CustomTabLayoutV1
import com.pelvalin.vv.ui.widget.StateLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_coudan_product_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouDanProductListActivity : BaseStateMvpActivity<CouDanProductListPresenter>(), CouDanProductListContract.View,
        StateLayout.OnReloadListener, View.OnClickListener, AddToBagButtonView.OnAddCallBack {

    /**
     * EXTRA_1 carries the coupon tip as HTML, EXTRA_2 carries the total text and EXTRA_3 carries
     * the value passed to getSubcatList. finish returns REFRESH_RESPONSE_CODE if the cart changed
     * here and NO_REFRESH_RESPONSE_CODE otherwise.
     */
    companion object {
        const val EXTRA_1 = "extra_1"
        const val EXTRA_2 = "extra_2"
        const val EXTRA_3 = "extra_3"
        const val REFRESH_RESPONSE_CODE = 10000
        const val NO_REFRESH_RESPONSE_CODE = 10001
    }

    /**
     * Filled by initInjector through the ActivityModule component and then handed to the base
     * class as this screen's presenter.
     */
    @Inject
    lateinit var mCouDanProductListPresenter: CouDanProductListPresenter

    /**
     * Set to true by reloadPage and addCallBack and never reset in this class, so once the cart
     * changes, the result stays REFRESH_RESPONSE_CODE.
     */
    private var refresh = false

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun initInjector(): CouDanProductListPresenter {
        VVApplication.getInstance().apiComponent.plus(ActivityModule(this)).inject(this)
        return mCouDanProductListPresenter
    }

    override fun initEvent() {
        setupTitle(resources.getString(R.string.add_items))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_back.click(this)
        // The callbacks here do nothing. Switching pages on a tab tap is attached by
        // setupWithViewPager, and only after the subcategories arrive.
        tab_coudan.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun initView() {

        stateLayout.setOnReloadListener(this)
        // A missing extra skips the assignment, so the layout's own text stays.
        intent.getStringExtra(EXTRA_1)?.let {
            tv_coupon_tip.text = Html.fromHtml(it)
        }

        intent.getStringExtra(EXTRA_2)?.let {
            tv_total_shop.text = it
        }


    }

    override fun initData() {
        stateLayout.showLoadingView()
        // A missing EXTRA_3 is sent as an empty string instead of null.
        mCouDanProductListPresenter.getSubcatList(this, intent.getStringExtra(EXTRA_3) ?: "")


    }

    /**
     * Used by the error view's retry, so it shows the loading view again and repeats the
     * subcategory request.
     */
    override fun onReload() {
        initData()
    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_coudan_product_list, null, false)
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadPage(message: MessageEvent) {
        if (message.message.equals("Refresh_bag", true)) {
            refresh = true
            refreshTotalPrice()
        }
    }

    private fun refreshTotalPrice() {
        // This loading overlay stays on top until getTotalPriceSuccess or getTotalPriceError shows
        // the success view. getTotalPriceError also shows a toast.
        stateLayout.showLoadingViewAbove()
        mCouDanProductListPresenter.getTotalPrice(this)
    }

    /**
     * showProductList fills the pager and tabs before setupWithViewPager attaches the listeners
     * that keep them in step.
     */
    override fun getSubcatListSuccess(result: List<SubcatListBean>) {
        stateLayout.showSuccessView()
        showProductList(result)
        setupWithViewPager()
    }


    /**
     * Links the two views both ways: a tab tap moves the pager to the same index, and a swipe
     * selects the tab at the new page index.
     */
    private fun setupWithViewPager() {
        tab_coudan.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val vpCoupons = findViewById<RtlViewPager>(R.id.vp_coudan)
                vpCoupons.setCurrentItem(tab.getPosition())
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })

        vp_coudan.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                Log.d("CouDanProductListActivity", position.toString())
                tab_coudan.getTabAt(position)?.select()
            }
        })
    }


    /**
     * An empty list returns early, so the tabs and pager keep whatever they held before.
     */
    private fun showProductList(data: List<SubcatListBean>) {
        if (data.isNotEmpty()) {
            tab_coudan.removeAllTabs()
            val fragmentList = ArrayList<Fragment>()
            val title = ArrayList<String>()
            data.forEach {
                title.add(it.name)
            }
            tab_coudan.setTitle(title)
            val total = title.size
            var current = 0
            for (i in 0 until total) {
                // Each fragment receives its subcategory under "config" and hide_title set to
                // true.
                val bundle = Bundle()
                bundle.putParcelable("config", data[i])
                bundle.putBoolean("hide_title", true)
                fragmentList.add(ProductListFragmentV1.newInstance(bundle))
            }
            vp_coudan.setAdapter(object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            })

            // Picks the active subcategory. For example, with three items where only the second is
            // active, index 1 is selected in both the pager and the tabs. If several are active,
            // the last one wins. If none is active, the pager stays on page 0.
            for (item in data) {
                if (item.active) {
                    // The index is copied to a val because current keeps changing, and the posted
                    // lambda runs later, after the tabs have been laid out.
                    val index = current
                    tab_coudan.post { tab_coudan.getTabAt(index)?.select() }
                    vp_coudan.currentItem = current
                }
                current++
            }

        }
    }

    /**
     * The error view's reload action leads back to initData through onReload.
     */
    override fun getSubcatListFail(error: String) {
        stateLayout.showErrorView()
    }

    /**
     * Replaces the total with the discounted price and renders the description HTML as the new
     * tip.
     */
    override fun getTotalPriceSuccess(result: FreeShippingBean) {
        stateLayout.showSuccessView()
        tv_total_shop.text = result.discountedPrice
        tv_coupon_tip.text = Html.fromHtml(result.description)
    }

    override fun getTotalPriceError(error: String) {
        stateLayout.showSuccessView()
        showToast(error)

    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_back) {
            finish()
        }
    }

    /**
     * Both tv_back and the toolbar's up action end here. An empty Intent goes back with the code
     * chosen from refresh.
     */
    override fun finish() {
        val intent = Intent()
        setResult(if (refresh) REFRESH_RESPONSE_CODE else NO_REFRESH_RESPONSE_CODE, intent)
        super.finish()
    }

    @SuppressLint("SetTextI18n")
    override fun addCallBack(data: AddToBagBean) {
        refresh = true
        data.freeShipping?.let {
            tv_total_shop.text = it.discountedPrice
            if (!TextUtils.isEmpty(it.description)) {
                tv_coupon_tip.text = Html.fromHtml(it.description)
            } else {
                tv_coupon_tip.text = ""
            }
        }
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }


}
