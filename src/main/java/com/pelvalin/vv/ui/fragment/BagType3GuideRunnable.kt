/*
 * Shows a one-page newcomer guide that highlights a cart row's SwipeLayout. run first hides any
 * guide the delegate is showing, then builds a guide labelled "guide1" anchored to the root
 * FrameLayout of the fragment's view. The new controller is stored on the delegate. While the
 * guide is shown the row is swiped open, and it closes when the guide is removed, so the hidden
 * actions are visible under the guide.
 */
package com.pelvalin.vv.ui.fragment

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.pelvalin.vv.R
import com.pelvalin.vv.ui.widget.SwipeLayout

class BagType3GuideRunnable : Runnable {
    private val delegate:BagFragment.BagType3ViewDelegate
    private val swipeLayout:SwipeLayout

    constructor(delegate: BagFragment.BagType3ViewDelegate,swipeLayout: SwipeLayout) {
        this.delegate = delegate
        this.swipeLayout = swipeLayout
    }

    override fun run() {
        // Clearing the previous guide first keeps two guides from stacking on the same screen.
        delegate.hideGuide()
        // view!! throws if the fragment has no view, so run must only execute while the view
        // exists. Touches elsewhere do not close the page; R.id.bt_ok is the view registered with
        // the layout to dismiss it.
        delegate.controller = NewbieGuide.with(delegate.fragment)
                .setLabel("guide1").anchor(delegate.fragment.view!!.findViewById<FrameLayout>(R.id.root))
                .addGuidePage(
                        GuidePage.newInstance().setEverywhereCancelable(false)
                                .addHighLight(swipeLayout).setLayoutRes(R.layout.view_guide_simple, R.id.bt_ok).setOnLayoutInflatedListener(object:OnLayoutInflatedListener{
                                    override fun onLayoutInflated(view: View, controller: Controller) {
                                        val source = view.findViewById<ImageView>(R.id.iv_guide_icon);
                                        val muckup = source.layoutParams as ConstraintLayout.LayoutParams
                                        // The icon's top margin is half the row's height plus
                                        // offSet: a 200 px row with offSet 40 gives a margin of
                                        // 140 px.
                                        muckup.setMargins(0, swipeLayout.height/2 + delegate.offSet, 0, 0);
                                        source.layoutParams = muckup

                                    }

                                })
                ).setOnGuideChangedListener(object :OnGuideChangedListener {
                    override fun onShowed(controller: Controller?) {
                        swipeLayout.open()
                    }

                    override fun onRemoved(controller: Controller?) {
                        swipeLayout.close()
                    }

                })
                .show()
    }
}
