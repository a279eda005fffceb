/*
 * Contract for a component that handles a back press on behalf of the given activity.
 */
package com.pelvalin.vv.utils

import com.pelvalin.vv.base.PActiity

interface BackPressedListener {

    /**
     * 处理返回键
     */
    fun onBackPressed(fActiity: PActiity): Boolean
}
