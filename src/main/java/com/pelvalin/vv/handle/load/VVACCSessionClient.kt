/*
 * Forwards Sonic session load requests to one WebView. bindClient must run before the engine asks
 * for a load, because loadUrl and the data loaders dereference webWv with !!. destory destroys
 * that WebView and clears the reference.
 */
package com.pelvalin.vv.handle.load

import android.os.Bundle
import android.webkit.WebView
import com.tencent.sonic.sdk.SonicSessionClient
import java.util.HashMap

class VVACCSessionClient : SonicSessionClient() {
    var webWv: WebView? = null

    fun bindClient(view: WebView) {
        webWv = view;
    }

    override fun loadUrl(url: String?, extraData: Bundle?) {
        webWv!!.loadUrl(url)
    }

    override fun loadDataWithBaseUrl(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        webWv!!.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    /**
     * The headers map is not forwarded; the data is loaded exactly as loadDataWithBaseUrl loads
     * it.
     */
    override fun loadDataWithBaseUrlAndHeader(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?, headers: HashMap<String, String>?) {
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl)
    }

    fun destory() {
        webWv?.destroy();
        webWv = null;
    }
}
