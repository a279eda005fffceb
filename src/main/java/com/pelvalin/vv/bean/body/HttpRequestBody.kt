package com.pelvalin.vv.bean.body

/**
 * A request sent through HttpUtil: the full url, how it is sent, extra headers, and (for POST and
 * POST_DATA) the subclass's own fields as parameters. Holds no state of its own.
 */
abstract class HttpRequestBody {
    abstract val url: String
    abstract val method: Method
    /**
     * No extra headers by default; a subclass overrides this to add its own.
     */
    open val customHeader: Map<String, Any>
        get() = emptyMap()
}
