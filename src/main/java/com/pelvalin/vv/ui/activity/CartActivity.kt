/*
 * Hosts BagFragment full screen inside the shared activity_common_fragment container, without the
 * default toolbar. A FinishSelfEvent delivered through EventBus closes the activity when its
 * isFinish flag is set.
 */
package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.FinishSelfEvent
import com.pelvalin.vv.ui.fragment.BagFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CartActivity : PBaseActivity() {
    override fun useDefaultToolBar(): Boolean = false

    override fun initEvent() {
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initLayout() {
        setContentView(R.layout.activity_common_fragment)
        val fragment = BagFragment.newInstance()
        if (fragment != null) {
            // The fragment is added only if newInstance returns non-null, under a fixed tag so it
            // can be found later.
            supportFragmentManager.beginTransaction().replace(R.id.root, fragment, "tag_fragment_bag").commit()
        }
    }

    /**
     * Delivered on the main thread, so finish() runs safely from UI-thread code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishSelf(message: FinishSelfEvent) {
        if (message.isFinish) {
            finish()
        }
    }

}
