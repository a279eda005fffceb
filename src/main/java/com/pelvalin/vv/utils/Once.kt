/*
 * Runs a block at most once per sign while the process lives, since signs are kept only in memory,
 * or only when AppUtils reports a launch count of 1.
 */
package com.pelvalin.vv.utils

object Once {
    private val signs = mutableSetOf<String>()

    fun once(sign: String, block: () -> Unit) {
        if (sign !in signs) {
            signs.add(sign)
            block()
        }
    }

    /**
     * 应用第一次启动时执行的方法
     */
    fun firstLaunch(block: () -> Unit) {
        val launchCount = AppUtils.getLaunchCount()
        if (launchCount == 1) {
            block.invoke()
        }
    }
}
