/*
 * A GET request for browsing history that passes historyIds whole as one query value, so callers
 * supply it preformatted.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class RecentHistoryBody(val historyIds: String): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/product/history/?historyIds=" + historyIds
    }

    override val method: Method get() {
        return Method.GET
    }
}
