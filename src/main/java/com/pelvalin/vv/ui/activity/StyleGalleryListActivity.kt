/*
 * Shows a tabbed gallery of style categories with cart and wishlist badges in a custom toolbar.
 * initView draws the badges from counts cached in SPUtils. initData shows the loading view and
 * asks the injected presenter for the tab list. The presenter answers through
 * getGalleryTabSuccess, which builds one pager page per category and links tabs and pages both
 * ways, or through getGalleryTabFail, which shows the error view. Reload and try-again both rerun
 * initData, and EventBus MessageEvents redraw the badges on the main thread.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.GalleryTabBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventType
import com.pelvalin.vv.google.TrackEvent
import com.pelvalin.vv.mvp.contract.StyleGalleryTabContract
import com.pelvalin.vv.mvp.presenter.StyleGalleryTabPresenter
import com.pelvalin.vv.ui.fragment.StyleGalleryListFragment
import com.pelvalin.vv.ui.widget.StateLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.LoginUtils
import com.pelvalin.vv.utils.SPUtils

import kotlinx.android.synthetic.main.activity_style_gallery_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

class StyleGalleryListActivity : BaseStateMvpActivity<StyleGalleryTabPresenter>(), StyleGalleryTabContract.View,
    StateLayout.OnReloadListener, View.OnClickListener {
    /**
     * Set by the inject call in initInjector. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mStyleGalleryListPresenter: StyleGalleryTabPresenter


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StyleGalleryListActivity::class.java))
        }
    }

    /**
     * Returns false because initView sets up the layout's own toolbar instead.
     */
    override fun useDefaultToolBar(): Boolean = false

    override fun onReload() {
        initData()
    }

    override fun onTryAgain() {
        initData()
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Injection fills mStyleGalleryListPresenter, and that same instance is handed back to the
     * base class as its presenter.
     */
    override fun initInjector(): StyleGalleryTabPresenter {
        VVApplication.instance.apiComponent.plus(ActivityModule(this)).inject(this)
        return mStyleGalleryListPresenter
    }

    override fun initEvent() {
        stateLayout.setOnReloadListener(this)
        iv_account.click(this)
        iv_bag.click(this)
        iv_wish.click(this)
        iv_back.click(this)
    }

    override fun initView() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbar(this, toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        TrackEvent.push(Analytics.event, EventType.STYLE_GALLERY_LIST)
        // Badges start from cached preference values, not from a network call. The wish badge uses
        // its cached count only when logged in. Otherwise it gets 0, which hides it.
        changeBagCount(SPUtils.getInt(Key.BAG_COUNT))
        if (AppUtils.loginStatus) {
            changeLoveCount(SPUtils.getInt(Key.LOVE_COUNT))
        } else {
            changeLoveCount(0)
        }
    }

    /**
     * Counts above 99 are capped, so 150 shows "99+" and 42 shows "42". Zero or negative counts
     * hide the badge with INVISIBLE, which keeps its layout space.
     */
    private fun changeBagCount(bagCount: Int) {
        if (bagCount > 0) {
            bag_count.text = if (bagCount > 99) "99+" else "$bagCount"
            bag_count.visibility = View.VISIBLE
        } else {
            bag_count.visibility = View.INVISIBLE
        }
    }

    private fun changeLoveCount(wishCount: Int) {
        if (wishCount > 0) {
            wish_count.text = if (wishCount > 99) "99+" else "$wishCount"
            wish_count.visibility = View.VISIBLE
        } else {
            wish_count.visibility = View.INVISIBLE
        }
    }

    /**
     * The request's result arrives in getGalleryTabSuccess or getGalleryTabFail. onReload and
     * onTryAgain call this method too, so every retry repeats these same steps.
     */
    override fun initData() {
        stateLayout.showLoadingView()

        mStyleGalleryListPresenter.getTabList()
        include_off.setType(1)
    }

    /**
     * Runs on the main thread because it touches views. "refresh_corner_mark" redraws both badges
     * and "Refresh_Favorite" redraws only the wish badge. Both checks ignore case and are tested
     * independently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadWebview(message: MessageEvent) {
        if (message.message.equals("refresh_corner_mark", true)) {
            changeBagCount(SPUtils.getInt(Key.BAG_COUNT))
            changeLoveCount(SPUtils.getInt(Key.LOVE_COUNT))
        }
        if (message.message.equals("Refresh_Favorite", true)) {
            changeLoveCount(SPUtils.getInt(Key.LOVE_COUNT))
        }
    }

    /**
     * Inflated without a parent, so the base class decides where the view is attached.
     */
    override fun getSuccessView(): View {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.activity_style_gallery_list, null, false)
        return view
    }

    /**
     * Shows the content first, then fills the pager, then adds the tab and page listeners.
     */
    override fun getGalleryTabSuccess(result: List<GalleryTabBean>) {
        stateLayout.showSuccessView()
        showViewPager(result)
        setupWithViewPager()
    }


    /**
     * Keeps tabs and pages in step both ways: picking a tab moves the pager, and swiping a page
     * selects the matching tab. Both paths push the same filter-click event.
     */
    private fun setupWithViewPager() {
        tab_gallery.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                vp_gallery.currentItem = tab.position
                TrackEvent.push(Analytics.event, EventType.STYLE_GALLERY_LIST_FILTER_CLICK)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        vp_gallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The ?. call does nothing if no tab exists at this position.
                tab_gallery.getTabAt(position)?.select()
                TrackEvent.push(Analytics.event, EventType.STYLE_GALLERY_LIST_FILTER_CLICK)
            }

        })
    }

    /**
     * An empty list leaves the existing tabs and adapter untouched. Titles and fragments are built
     * in the same order, so tab i matches page i. For example, three categories give three tabs
     * and three fragments, each created with its own catId.
     */
    private fun showViewPager(data: List<GalleryTabBean>) {
        if (data.isNotEmpty()) {
            tab_gallery.removeAllTabs()
            val fragmentList = ArrayList<Fragment>()
            val titleList = ArrayList<String>()
            for (bean in data) {
                titleList.add(bean.catName)
            }
            tab_gallery.setTitle(titleList)
            for (index in 0 until titleList.size) {
                val styleGalleryListFragment = StyleGalleryListFragment.newInstance(data[index].catId, 2)
                fragmentList.add(styleGalleryListFragment)
            }

            // The adapter returns the prebuilt fragment for each position. Page count equals the
            // number of categories.
            vp_gallery.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment = fragmentList[position]
                override fun getCount(): Int = fragmentList.size
            }
            // Keeps up to three pages on each side of the current page alive instead of recreating
            // them.
            vp_gallery.offscreenPageLimit = 3
        }
    }

    override fun getGalleryTabFail(error: String) {
        stateLayout.showErrorView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_account -> {
                MainActivity.launch(this, "tag_fragment_account")
            }
            R.id.iv_back -> finish()
            R.id.iv_bag -> {
                startActivity(Intent(this, CartActivity::class.java))
            }
            // The favorites screen opens only from the onlogin callback passed to LoginUtils.
            R.id.iv_wish -> {
                LoginUtils.setLoginListener(object : LoginUtils.ILogin {
                    override fun onlogin() {
                        startActivity(Intent(this@StyleGalleryListActivity, FavoriteActivity::class.java))
                    }
                }, this)
            }

        }
    }

}
