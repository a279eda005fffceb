package com.pelvalin.vv.expansion

import com.pelvalin.vv.base.constant.Host
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.Md5Util

/**
 * 已带 http/https 协议的地址原样返回；
 * 否则去掉开头的语言段，拼成当前用户语言的 https 完整地址
 * @return String url
 */
fun String.getWebViewUrl(): String {
    // Absolute URLs are never rewritten. Everything else is taken as a site path.
    if (this.startsWith("https://") || this.startsWith("http://")) {
        return this
    }
    var mUrl = this
    // Only a leading two-letter path segment is dropped, e.g. "/en/shop" becomes "/shop", which
    // gives HTTPS + HOME + "/fr/shop" for French.
    mUrl = mUrl.replaceFirst("^/+[a-zA-Z]{2}/+".toRegex(), "/")
    return Host.HTTPS + Page.HOME + "/" + AppUtils.getUserLanguage() + "/" + mUrl.trimStart('/')
}


fun String.md5(): String {
    return Md5Util.getMd5(this)
}
