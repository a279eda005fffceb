/*
 * Hosts three message tabs (logistics, activity, ticket) in one container. It switches tabs by
 * hiding and showing cached fragments instead of replacing them. It opens on the logistics tab and
 * also switches when a ChangeMessageTabEvent arrives on the main thread. changeTab keeps the
 * previous and current positions so each switch hides exactly one fragment and shows or adds
 * another.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.pelvalin.vv.R
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.event.ChangeMessageTabEvent
import com.pelvalin.vv.ui.fragment.MessageFragment
import com.pelvalin.vv.ui.fragment.TicketListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageActivity : PBaseActivity() {

    /**
     * Cache of tab fragments keyed by tab position; it is filled lazily, or from fragments the
     * manager already holds.
     */
    private val fragmentArray = hashMapOf<Int, Fragment>()
    /**
     * Both positions start at -1, so the first call always proceeds and has no previous tab to
     * hide.
     */
    private var prePosition = -1
    private var nowPosition = -1

    override fun initView() {
        setupTitle(getString(R.string.message))
    }

    override fun initLayout() {
        setContentView(R.layout.activity_message)
    }

    override fun initData() {
        changeTab(LOGISTICS)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderInfo(event: ChangeMessageTabEvent) {
        changeTab(event.position)
    }

    override fun initEvent() {
    }

    private fun changeTab(position: Int) {

        // Re-selecting the current tab returns early, so repeated events do not build a new
        // transaction.
        if (position == nowPosition) {
            return
        }
        this.prePosition = nowPosition
        this.nowPosition = position
        val transaction = supportFragmentManager.beginTransaction()
        // On the first switch, adopts fragments the manager already holds under the tab-number
        // tags, for example after recreation. All except the target are hidden so they do not
        // overlap.
        if (fragmentArray.isEmpty()) {
            for (tab in listOf(LOGISTICS, ACTIVITY, TICKET)) {
                supportFragmentManager.findFragmentByTag(tab.toString())?.let {
                    fragmentArray[tab] = it
                    if (tab != position) transaction.hide(it)
                }
            }
        }
        if (fragmentArray[prePosition] != null) {
            transaction.hide(fragmentArray[prePosition]!!)
        }
        if (fragmentArray[position] == null) {
            when (position) {
                LOGISTICS -> {
                    fragmentArray[position] = MessageFragment.newsInstance(0)
                }
                ACTIVITY -> {
                    fragmentArray[position] = MessageFragment.newsInstance(1)
                }
                TICKET -> {
                    fragmentArray[position] = TicketListFragment.newsInstance(1)
                }
            }
            // The tag is the position string, which lets the lookup above find this fragment again
            // later.
            transaction.add(R.id.fl_fragment, fragmentArray[position]!!, position.toString())
        } else {
            transaction.show(fragmentArray[position]!!)
        }
        // Allows committing after the state is saved, so a late event does not throw; that change
        // may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MessageActivity::class.java))
        }

        /**
         * These values serve as the map keys, the fragment tags and the event positions.
         */
        const val LOGISTICS = 0
        const val ACTIVITY = 1
        const val TICKET = 2

    }
}
