package com.pelvalin.vv.bean.body

/**
 * How HttpUtil sends a body: GET (everything in the url), POST (the body's fields as a form),
 * POST_DATA (the body's fields as JSON).
 */
enum class Method {
    /**
     * GET sends no body, so its parameters must already be in url.
     */
    GET, POST, POST_DATA
}
