/*
 * Handles the bag's wishlist tap: it logs an analytics event, hands LoginUtils a listener that
 * opens favorites, then hides the adapter's guide.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View

import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.utils.LoginUtils

class WishlistClickListener(val fragment: BagFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics.event.push(EventData.eventType.BAG_WISHLIST)
        LoginUtils.setLoginListener(WishlistLoginListener(this), fragment.mActivity)
        fragment.mAdapter?.hideGuide()
    }
}
