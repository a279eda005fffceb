/*
 * Opens the favorites screen once LoginUtils calls onlogin, reaching the activity through the
 * click listener's bag fragment.
 */
package com.pelvalin.vv.ui.fragment

import android.content.Intent

import com.pelvalin.vv.ui.activity.FavoriteActivity
import com.pelvalin.vv.utils.LoginUtils

class WishlistLoginListener(private val listener: WishlistClickListener) : LoginUtils.ILogin {
    override fun onlogin() {
        val intent = Intent(listener.fragment.mActivity, FavoriteActivity::class.java)
        listener.fragment.mActivity.startActivity(intent)
    }
}
