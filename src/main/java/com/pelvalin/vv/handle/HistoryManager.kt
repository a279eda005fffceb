/*
 * Works out how many steps a WebView should go back by scanning its history from the entry before
 * the current one down to the oldest, looking for the first page that counts as different from the
 * current URL. Results are zero or negative offsets. Zero means no going back, and negative values
 * are the number of steps back. Two rules pick the target: one for URLs carrying a "-c<digits>"
 * token once a "#/filter" entry has been passed, and one for the checkout and payment keywords in
 * the table. Callers can test a result with canGoBack.
 */
package com.pelvalin.vv.handle

import android.app.Activity
import android.webkit.WebBackForwardList

/**
 * 历史记录返回管理器
 */
object HistoryManager {

    /**
     * Each pair maps a substring of the current URL to substrings looked for in a history URL; the
     * same keyword on both sides means an exact-page match is required.
     */
    private val SPECIAL_KEY_WORD = listOf(
        Pair("pre_order_sn", listOf("checkout_payment_process")),
        Pair("checkout_payment_process", listOf("checkout_payment_process")),
        Pair("pay_now.php", listOf("pay_now.php"))
    )

    //不能返回的步数
    val CANNOT_GO_BACK : Int = 0

    //无效步数
    val INVALID_MIN_STEP : Int = 1

    //正常步数-1
    val NORMAL_STEP : Int = -1

    interface CallBack {
        fun update(activity : Activity, deep: Int)
    }

    /**
     * True only for negative steps; both CANNOT_GO_BACK (0) and INVALID_MIN_STEP (1) give false.
     */
    fun canGoBack(step : Int) : Boolean {
        return step < CANNOT_GO_BACK
    }

    /**
     * 获取返回的步数
     * @param history 根据currrent index查表
     * @param canBack 是否可以后退
     * @return 正常合理返回步数
     */
    fun getBackStep(currURL : String, history: WebBackForwardList, canBack: Boolean): Int  {
        if(canBack) {
            val currIndex = history.currentIndex
            // Once set by any "#/filter" entry, it stays true for every older entry scanned after
            // it.
            var hasFilterPage = false
            //[返回之前的页面]逻辑其实是拿着[当前url]到[历史url表]中去索引距离最近的[一般url][最近的步数 dis]就是返回多少步数
            for(index in currIndex - 1 downTo 0) {
                val historyItem = history.getItemAtIndex(index)
                var tempHistoryURL = historyItem.url

                // findURL is normalised by dropping "#/" and collapsing "//", while tempHistoryURL
                // keeps the raw URL for the filter checks.
                val findURL = historyItem.url.replace("#/", "").replace("//", "/")
                val currURL2 = currURL.replace("//", "/")

                if(tempHistoryURL.contains("#/filter", true)) {
                    hasFilterPage = true
                }

                if(currURL.matches(Regex(".+-c[0-9]+.*", RegexOption.IGNORE_CASE))) {
                    // Page id is the first "-c<digits>" token, e.g. "-c12"; if the history URL has
                    // none, the whole URL stands in.
                    val currNumber = Regex("-c[0-9]+", RegexOption.IGNORE_CASE).find(currURL)?.value ?: currURL
                    val findNumber = Regex("-c[0-9]+", RegexOption.IGNORE_CASE).find(tempHistoryURL)?.value ?: tempHistoryURL

                    // A two-letter segment between slashes is collapsed to "/"; the token itself
                    // has no slashes, so only the whole-URL fallback is affected.
                    val currWebPageID = currNumber.replaceFirst(Regex("/+[a-z]{2}/+", RegexOption.IGNORE_CASE), "/")
                    val findWebPageID = findNumber.replaceFirst(Regex("/+[a-z]{2}/+", RegexOption.IGNORE_CASE), "/")

                    if(hasFilterPage) {
                        if(!tempHistoryURL.contains(Regex("#/filter", RegexOption.IGNORE_CASE)) &&
                            !currURL2.contains(Regex("#/filter", RegexOption.IGNORE_CASE)) &&
                        (currWebPageID != findWebPageID || index == 0)) {
                            //最早的记录仍是当前页面时无法返回
                            if(index == 0 && currWebPageID == findWebPageID) {
                                return CANNOT_GO_BACK
                            }

                            // E.g. currIndex 5, matched index 2: dis 3, result -3.
                            val dis = Math.abs(currIndex - index)
                            return if(dis != CANNOT_GO_BACK && dis < history.size && dis <= currIndex) (dis * -1) else  CANNOT_GO_BACK
                        }
                    }
                }
                //特殊页面
                val hasKeyWord = containsKeyWord(currURL2, findURL)
                if(hasKeyWord.first && (hasKeyWord.second && findURL == currURL2.replace("#/", "") ||
                            (!hasKeyWord.second && (
                                        currURL2.matches(Regex(".+act=checkout_payment_process&pre_order_sn=[a-z]+[0-9]+.*(#/)?", RegexOption.IGNORE_CASE)) && currURL2.contains(findURL))))) {
                    // The offset is one step more than the distance, so the matched entry is
                    // skipped too; e.g. currIndex 5, index 3 gives -3, and index 0 gives
                    // currIndex+1, which fails the check and returns 0.
                    val dis = Math.abs(currIndex - index + 1)
                    return if(dis != CANNOT_GO_BACK && dis < history.size && dis <= currIndex) (dis * -1) else  CANNOT_GO_BACK
                }
            }
            // Nothing matched: step back once.
            return NORMAL_STEP
        }
        return CANNOT_GO_BACK
    }

    /**
     * Stops at the first table hit; second is true only when the history keyword equals the
     * current one, so "pre_order_sn" hits give false.
     */
    private fun containsKeyWord(currURL : String, findURL: String) : Pair<Boolean, Boolean> {
        SPECIAL_KEY_WORD.forEach { data ->
            if(currURL.contains(data.first)) {
                data.second.forEach { data2 ->
                    if(findURL.contains(data2)) {
                        return Pair(true, data2 == data.first)
                    }
                }
            }
        }
        return Pair(false, false)
    }
}
