/*
 * Hosts TicketListFragment inside the shared single-container layout, sets the screen title, and
 * pushes a tracking event on back press.
 */
package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.google.TrackEvent
import com.pelvalin.vv.ui.fragment.TicketListFragment

class TicketListActivity: PBaseActivity(){

    override fun initLayout() {
        setContentView(R.layout.activity_common_fragment)
    }

    override fun initView() {
        setupTitle(R.string.my_ticket)
        // The extra must be present: a null result fails the non-null declaration on this line.
        val accountInfoBean: AccountInfoBean = intent.getParcelableExtra("key_user_info")
        // Replaces whatever occupies the root container. commitAllowingStateLoss lets the commit
        // go through even after state is saved, at the risk of this change being lost on restore.
        supportFragmentManager.beginTransaction().replace(com.pelvalin.recycler.R.id.root,
            TicketListFragment.newsInstance(2), "TicketListFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Unlike SupportActivity, the event is pushed before super handles the back press.
     */
    override fun onBackPressed() {
        TrackEvent.push(Analytics.event, EventData.eventType.TICKETS_BACK)
        super.onBackPressed()
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
