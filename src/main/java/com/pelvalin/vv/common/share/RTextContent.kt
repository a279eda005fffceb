/*
 * Text share content; body must be assigned before it is read.
 */
package com.pelvalin.vv.common.share

/**
 *
 * @description Text分享
 */
class RTextContent {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var body: String

    // 分享的Title
    var title: String? = null

    var webpageUrl: String? = null
}
