/*
 * Tracks which cart row is swiped open. On open, it stores the SwipeLayout on the delegate as
 * nowSwipeLayout and logs a left-swipe event. The other swipe stages are empty, so closing a row
 * leaves nowSwipeLayout unchanged.
 */
package com.pelvalin.vv.ui.fragment

import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.widget.SwipeLayout

class BagType3SwipeListener: SwipeLayout.OnSwipeChangeListener {

    private val delegate:BagFragment.BagType3ViewDelegate;
    constructor(delegate: BagFragment.BagType3ViewDelegate) {
        this.delegate = delegate;
    }

    override fun onClose(mSwipeLayout: SwipeLayout?) {
    }

    override fun onDraging(mSwipeLayout: SwipeLayout?) {
    }

    override fun onOpen(mSwipeLayout: SwipeLayout?) {
        delegate.nowSwipeLayout = mSwipeLayout;
        Analytics.event.push(EventData.eventType.BAG_LEFT)
    }

    override fun onStartClose(mSwipeLayout: SwipeLayout?) {
    }

    override fun onStartOpen(mSwipeLayout: SwipeLayout?) {
    }

}
