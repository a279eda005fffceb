/*
 * Drives one WebView for an activity. It applies settings, registers a JavaScript bridge, and
 * installs a WebViewClient and WebChromeClient that send matching URLs to native screens, report
 * load failures to the IWebView and track the refresh spinner. Page loads go through mHandler:
 * loadData posts message 1, which checks connectivity before loadUrl, and URLs the client
 * overrides post message 3, which opens them in a new WebActivity. pageShownError and pageHasShown
 * are reset in onPageStarted and set by the error and finish callbacks, so one failing load
 * switches to the error view at most once. An initWebSettings or initWebView call must come before
 * reload, the bridge methods or the print helpers, since those dereference mWebView.
 */
package com.pelvalin.vv.mvp.presenter

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.print.PrintAttributes
import android.print.PrintManager
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ActivityUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.sonic.sdk.SonicSession
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.BaseWebActivity
import com.pelvalin.vv.base.constant.Js
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.bean.FinishSelfEvent
import com.pelvalin.vv.bean.NativeConfig
import com.pelvalin.vv.bean.event.GoOrderDetailEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.PageLoadManager
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.handle.load.VVACCSessionClient
import com.pelvalin.vv.mvp.contract.IWebView
import com.pelvalin.vv.presenter.JSMessageProcess
import com.pelvalin.vv.ui.activity.CartActivity
import com.pelvalin.vv.ui.activity.FavoriteActivity
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.OrderDetailActivity
import com.pelvalin.vv.ui.activity.OrderListActivity
import com.pelvalin.vv.ui.activity.PaymentSuccessActivity
import com.pelvalin.vv.ui.activity.ProductListActivity
import com.pelvalin.vv.ui.activity.WebActivity
import com.pelvalin.vv.ui.activity.WebFromH5Activity
import com.pelvalin.vv.ui.activity.WebWithTitleBarActivity
import com.pelvalin.vv.ui.widget.VVRefreshLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.L

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

/**
 * Holds the state for one activity and its web view. The secondary constructor only adds the push
 * flag, which affects nothing but the payment-success analytics event.
 */
@Suppress("DEPRECATION")
class WebLogicPresenter(activity: BaseWebActivity, view: IWebView) {

    internal val TAG = "WebLogicPresenter"

    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Callback from the older openFileChooser path. It is stored before the chooser opens and is
     * answered with one Uri or null by onImageChooserActivityResult or by the denial branch of
     * openImageChooserActivity.
     */
    internal var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Callback from onShowFileChooser. It is answered with an array of Uris or null and then set
     * back to null, so each chooser request gets one answer.
     */
    internal var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the presenter. Bridge calls arrive on a background thread and reach the WebView
     * through these messages. Message 1 loads msg.obj as a URL, 2 reloads the current page, and 3
     * opens msg.obj in a new WebActivity.
     */
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    L.e("handle message 1")
                    // The String check limits this branch to messages built by sendUrlMessage.
                    // When offline, the error view is shown with code 0 and nothing is loaded.
                    if (mWebView != null && msg.obj is String) {
                        L.e("handle message 1, has webview has url")
                        if (!CommonUtil.isNetworkAvailable(mActivity)) {
                            L.v("loadData Network is not Available. Url is: " + msg.obj.toString())
                            mLogicView.onLoadPageError(0, null, null)
                            return
                        }
                        mWebView!!.loadUrl(msg.obj.toString())
                    }
                }
                // Uses the same connectivity gate as message 1 but reloads whatever URL the view
                // already holds.
                2 -> if (mWebView != null) {
                    if (!CommonUtil.isNetworkAvailable(mActivity)) {
                        L.v("loadData Network is not Available")
                        mLogicView.onLoadPageError(0, null, null);
                        return
                    }
                    mWebView!!.reload()
                }
                3 -> {
                    // Handled on a later pass of the looper, after shouldOverrideUrlLoading has
                    // already returned.
                    if (mWebView != null && msg.obj is String) {
                        processUrl(msg.obj.toString())
                    }
                }
                4 -> {
                }
                5 -> {
                }
            }
        }
    }

    /**
     * Set by enableACCLoad. When present, it can answer resource requests in
     * shouldInterceptRequest, and for logged-in users initWebView lets its client drive the first
     * load instead of loadData.
     */
    private var vvACCSession: SonicSession? = null


    private val mActivity: BaseWebActivity
    private val mLogicView: IWebView
    /**
     * Initial URL from initWebSettings. reload falls back to it when the view has not navigated
     * yet.
     */
    private var mPageUrl: String? = null
    private var mJsBridge: JavaScriptBridge? = null
    internal var mWebView: WebView? = null
    internal var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * True once hideWebView has switched to the error view for the current load. It stops
     * onPageFinished from marking the page shown and stops onProgressChanged from making the view
     * visible again.
     */
    internal var pageShownError: Boolean = false
    /**
     * True once a load finishes without an error. After that, hideWebView ignores later resource
     * failures on the same page.
     */
    private var pageHasShown: Boolean = false
    /**
     * Overwritten on every override check with the result of URLManager.isPaymentSuccess, so it
     * reflects the most recently checked URL.
     */
    var orderPaySuccessId: String = ""
    /**
     * Only set through the secondary constructor. It is read when a payment-success URL is
     * intercepted.
     */
    private var isFromPush: Boolean = false

    /**
     * Object exposed to page scripts under the name Web.JS_BRIDGE. Its methods run on the
     * WebView's JavaScript thread, so work that needs the view is handed to mHandler.
     */
    inner class JavaScriptBridge {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun receiveJsMessage(msg: String) {
            L.v("receiveJsMessage msg:" + msg)
            // Needs mWebView to be set already. Each message gets a new JSMessageProcess instance.
            val process = JSMessageProcess(msg, mActivity, mWebView!!)
            process.process()
        }

        @JavascriptInterface
        fun dispatchCallBack(data: String) {
            L.v("dispatchCallBack data:" + data)
        }

        @JavascriptInterface
        fun injectingJS() {
            // Joins the Js.JAVA_SCRIPT prefix with the app.js asset and sends the result through
            // loadData. It reaches the view as handler message 1, offline check included.
            val jsJoin = Js.JAVA_SCRIPT + CommonUtil.getJsContentFromAssets(mActivity, "app.js")
            L.v("jsMethod    url:" + mPageUrl!!)
            loadData(jsJoin)
        }

        @JavascriptInterface
        fun printScreen() {
            // Posted so that the print job and the WebView calls inside it run on the handler's
            // thread rather than the bridge thread.
            mHandler.post {
                createWebPrintJob(mWebView!!)
            }
        }
    }


    /**
     * A getter, so each read builds a new client object. initWebSettings reads it once.
     */
    private val webViewClient: WebViewClient
        get() {
            return object : WebViewClient() {

                // API21(android5.0)以上被调用
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Newer entry point. It unwraps the request URL and delegates to the String
                    // overload, so both API levels share one rule chain.
                    val url = request.url.toString()
                    return shouldOverrideUrlLoading(view, url)
                }

                /**
                 * Runs the URL through an ordered chain of native routes. The first match starts
                 * its activity and returns true, so the WebView does not load that URL. Order
                 * matters: a home URL is routed before the login check is ever made. If nothing
                 * matches, the result b from URLManager.shouldOverrideUrl decides whether this
                 * view loads the URL.
                 */
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Computed first but only used if no route below returns.
                    val b = URLManager.shouldOverrideUrl(url)
                    L.d("shouldOverrideUrlLoading", "shouldOverrideUrlLoading: $url")

                    // Every URL checked here is logged as a page view, including URLs that are
                    // routed natively afterwards.
                    Analytics.getEvent().push(EventData.eventType.GO_PAGE, {
                        val mEventData = EventData()
                        mEventData.put(EventData.param.NEXT_PAGE, url)
                        mEventData.put(EventData.param.EVENT_CATEGORY, "ViewPath")
                        mEventData.done()
                    })

                    // Only a WebWithTitleBarActivity records the order number. The smart cast lets
                    // setMOrderSn be called directly.
                    if (mActivity is WebWithTitleBarActivity) {
                        val orderSn = URLManager.queryOrderSn(url)
                        if (orderSn != null) {
                            mActivity.setMOrderSn(orderSn)
                        }
                    }

                    // The URL is handed to another app only when some activity resolves the
                    // intent. True is returned either way, so the WebView never tries to load a
                    // mailto URL itself.
                    if (url.startsWith("mailto:")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        val resolveInfos = VVApplication.getInstance().getPackageManager()
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (resolveInfos.size > 0) {
                            mActivity.startActivity(intent)
                        }
                        return true
                    }

                    if (goBackHome(url)) {
                        val homeIntent = Intent(mActivity, MainActivity::class.java)
                        homeIntent.putExtra("TAG", "tag_fragment_home_native")
                        mActivity.startActivity(homeIntent)
                        return true
                    }
                    // Login-gated URLs open the native login screen, tagged with the origin
                    // native_account_intercept.
                    if (URLManager.isNeedLogin(url)) {
                        Log.d(TAG, url)
                        val intent = Intent(mActivity, LoginRegisterActivity::class.java)
                        intent.putExtra("login_from", "native_account_intercept")
                        mActivity.startActivity(intent)
                        return true
                    }
                    val orderDetailSN = URLManager.isOrderDetailPage(url)
                    // Skipped inside WebWithTitleBarActivity, so there the URL continues down the
                    // chain after its order number was captured above.
                    if (!TextUtils.isEmpty(orderDetailSN) && mActivity !is WebWithTitleBarActivity) {
                        val intent = Intent(mActivity, OrderDetailActivity::class.java)
                        intent.putExtra("order_sn", orderDetailSN)
                        mActivity.startActivity(intent)
                        return true
                    }

                    // Finishes this activity without returning, so the URL still passes through
                    // the remaining checks.
                    if (URLManager.isCheckOutPage(url).isNotEmpty()) {
                        mActivity.finish()
                    }

                    val productID = URLManager.ish5ProductListPage(url)
                    // Only a WebActivity turns a non-empty product ID into a native list. For
                    // example, ID 12 becomes the path api/v1/c1/list/common/12, passed inside a
                    // NativeConfig.
                    if (productID.isNotEmpty() && mActivity is WebActivity) {
                        val productURL = "api/v1/c1/list/common/$productID"
                        val intent = Intent(mActivity, ProductListActivity::class.java)
                        intent.putExtra("config", NativeConfig("", productURL, 1, null))
                        mActivity.startActivity(intent)
                        return true
                    }

                    orderPaySuccessId = URLManager.isPaymentSuccess(url)
                    // Routes to PaymentSuccessActivity with status 1 from any activity except
                    // WebWithTitleBarActivity, and from that one only when needInterceptCheck() is
                    // true. FinishSelfEvent(true) is posted before this activity finishes, so
                    // subscribers receive it first.
                    if (!TextUtils.isEmpty(orderPaySuccessId)
                            && (mActivity !is WebWithTitleBarActivity
                                   || mActivity.needInterceptCheck())) {

                        if (isFromPush) {
                            Analytics.getEvent().push(EventData.eventType.PUSH_PAYMENT_REMINDER_PAY_SUCCESS)
                        }

                        val intent = Intent(mActivity, PaymentSuccessActivity::class.java)
                        intent.putExtra("pay_order_sn", orderPaySuccessId)
                        intent.putExtra("pay_status", 1)
                        mActivity.startActivity(intent)
                        EventBus.getDefault().post(FinishSelfEvent(true))
                        mActivity.finish()
                        return true
                    }

                    // Online forms from a title-bar activity open in WebFromH5Activity with the
                    // same URL.
                    if (URLManager.isOnlineForm(url) && mActivity is WebWithTitleBarActivity) {
                        val intent = Intent(mActivity, WebFromH5Activity::class.java)
                        intent.putExtra(Web.WEB_URL, url)
                        mActivity.startActivity(intent)
                        return true

                    }

                    if (URLManager.isOrderList(url)) {
                        val intent = Intent(mActivity, OrderListActivity::class.java)
                        mActivity.startActivity(intent)
                        return true
                    }

                    if (URLManager.isFavorite(url)) {
                        val intent = Intent(mActivity, FavoriteActivity::class.java)
                        mActivity.startActivity(intent)
                        return true
                    }
                    // The match ignores case, so CART.PHP also routes. Refresh_bag is posted
                    // before CartActivity starts.
                    if (url.contains("cart.php", true)) {
                        EventBus.getDefault().post(MessageEvent("Refresh_bag"))
                        val intent = Intent(mActivity, CartActivity::class.java)
                        mActivity.startActivity(intent)
                        return true
                    }
                    // Reached only when no route matched. When b is true the WebView skips the
                    // load, and the URL is preloaded and then opened in a new WebActivity through
                    // message 3.
                    if (b) {
                        PageLoadManager.preload(url)
                        sendUrlMessage(3, url)
                    }
                    // The spinner is turned on for every URL that reaches this point.
                    // onProgressChanged turns it off at 100.
                    mSwipeRefreshLayout?.isRefreshing = true
                    return b
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    val requestUrl = request.url.toString()
                    return shouldInterceptRequest(view, requestUrl)
                }

                override fun shouldInterceptRequest(view: WebView, requestUrl: String): WebResourceResponse? {
                    // Stays null, which makes the WebView fetch normally, unless a session is
                    // bound and the runtime claims the URL. A requestResource result that is not a
                    // WebResourceResponse also becomes null through the safe cast.
                    var response: WebResourceResponse? = null
                    if (vvACCSession != null) {
                        if (PageLoadManager.getSonicRuntime().isSonicUrl(requestUrl)) {
                            val sessionClient = vvACCSession!!.sessionClient
                            response = sessionClient.requestResource(requestUrl) as? WebResourceResponse
                        }
                    }
                    return response
                }

                /**
                 * Resets both page flags so a new navigation can show the error view again.
                 * Pull-to-refresh is enabled only for the Page.HOME host; other hosts clear the
                 * page mask instead.
                 */
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Posted on every page start, carrying the URL.
                    EventBus.getDefault().post(GoOrderDetailEvent("payment_page", url))
                    if (URLManager.getHost(url) == Page.HOME) {
                        mSwipeRefreshLayout?.isEnabled = true
                    } else {
                        mActivity.setPageMaskStatus(false)
                    }
                    mSwipeRefreshLayout?.isRefreshing = true
                    pageShownError = false
                    pageHasShown = false
                    L.d(TAG, "onPageStarted: $url")
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Runs again on each finish, because a new document discards the handlers the
                    // script attached to the previous one.
                    addPrintClickListner()
                    L.d(TAG, "onPageFinished: $url")
                    // An error shown earlier in this load leaves pageHasShown false.
                    if (!pageShownError) {
                        pageHasShown = true
                    }

                    // A non-null cookie string for the URL is saved to the cookie preferences with
                    // a synchronous commit and copied onto the application instance.
                    val CookieStr = CookieManager.getInstance().getCookie(url)
                    Log.d("get-cookie====", CookieStr ?: "null")
                    if (CookieStr != null) {
                        val sp = mActivity.getSharedPreferences("cookie", 0)
                        val edit = sp.edit()
                        edit.putString("cookie", CookieStr)
                        edit.commit()
                        VVApplication.getInstance().cookie = CookieStr
                    }
                }


                /**
                 * This callback also reports subresource failures, which is why hideWebView
                 * compares the failing URL with the page URL.
                 */
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    val errorCode = error.errorCode
                    hideWebView(view, request.url.toString(), errorCode)
                    super.onReceivedError(view, request, error)
                }

                @TargetApi(Build.VERSION_CODES.M)
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    // Older callback. view is assumed non-null.
                    hideWebView(view!!, failingUrl, errorCode)
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                /**
                 * 网页未打开的时候隐藏 WebView 并显示网络异常的界面
                 */
                fun hideWebView(view: WebView, resUrl: String?, errorCode: Int) {
                    val url = view.url
                    // The elvis operator applies to the whole concatenation, so the error code
                    // appears in the log only when the view URL is null.
                    Log.d("hideWebView===", url
                            ?: "null----" + errorCode + "----")
                    if (pageHasShown || pageShownError) {
                        return
                    }
                    // && binds tighter than ||, so being offline is enough on its own. Otherwise
                    // both the URL match and one of the four codes are required.
                    if (!CommonUtil.isNetworkAvailable(mActivity)
                            || view.url != null && view.url == resUrl
                            && (errorCode == WebViewClient.ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP
                            || errorCode == ERROR_TIMEOUT || errorCode == ERROR_PROXY_AUTHENTICATION)) {
                        L.d(TAG, "onReceivedError")
                        pageShownError = true
                        view.visibility = View.GONE
                        mLogicView.onLoadPageError(0, null, null)
                    }
                }
            }
        }

    private fun goBackHome(url: String?): Boolean {
        return URLManager.isHomePage(url)
    }

    /**
     * A getter, so each read builds a new client object.
     */
    private val webChromeClient: WebChromeClient
        get() {
            return object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    L.v("Console message:" + consoleMessage.message())
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {

                    L.d(TAG, "onProgress: $newProgress")
                    super.onProgressChanged(view, newProgress)
                    // Progress 100 is treated as the end of the load. Only here is the spinner
                    // stopped and the view made visible again (unless an error is showing).
                    // Pull-to-refresh is disabled away from Page.HOME.
                    if (newProgress == 100) {
                        if (view.url != null) {
                            mLogicView.onPageFinished(view.url)
                        }
                        mSwipeRefreshLayout?.isRefreshing = false
                        L.d(TAG, "isRefreshing: false")
                        if (!pageShownError) {
                            mWebView?.visibility = View.VISIBLE
                        }
                        (mSwipeRefreshLayout as VVRefreshLayout?)?.setIntercept(false)
                        if (view.url != null && URLManager.getHost(view.url) != Page.HOME) {
                            mSwipeRefreshLayout?.isEnabled = false
                        }
                    }
                }

                /**
                 * Called because multiple windows and automatic window opening are enabled. The
                 * popup gets a spare WebView whose first navigation opens WebFromH5Activity and
                 * finishes this activity. Setting the transport's view and sending resultMsg are
                 * both needed for the page's new window to attach.
                 */
                override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                    val newView = WebView(mActivity)
                    val transport = resultMsg?.obj as WebView.WebViewTransport
                    newView.setWebChromeClient(WebChromeClient())
                    newView.setWebViewClient(object : WebViewClient() {

                        @Suppress("DEPRECATION")
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            if (mActivity != null && url != null) {
                                val intent = Intent(mActivity, WebFromH5Activity::class.java)
                                intent.putExtra(Web.WEB_URL, url)
                                mActivity.startActivity(intent)
                                mActivity.finish()
                            }
                            return true
                        }

                        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            return shouldOverrideUrlLoading(view, request?.url.toString())
                        }
                    })
                    transport.webView = newView
                    resultMsg?.sendToTarget()
                    return true
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                }

                // Called by older WebView versions to pick a file
                fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                    // Stores the single-Uri callback for onImageChooserActivityResult to answer.
                    uploadMessage = uploadMsg
                    openImageChooserActivity()
                }

                /**
                 * Ignores acceptType and always opens an image chooser.
                 */
                fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
                    L.v("openFileChooser 3.0++")
                    openFileChooser(uploadMsg)
                }

                override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
                    L.v("openFileChooser 4.0++")
                    // Ignores acceptType and capture and delegates to the one-argument variant.
                    openFileChooser(uploadMsg)
                }

                // For Android  > 5.0
                override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                    // Returning true tells the WebView this client will call uploadMsg itself.
                    // fileChooserParams are ignored, so only images are offered.
                    L.v("onShowFileChooser")
                    uploadMessageAboveL = uploadMsg
                    openImageChooserActivity()
                    return true
                }

                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {

                    // Shows the page's alert text in a native dialog that back can cancel but an
                    // outside touch cannot.
                    val localBuilder = AlertDialog.Builder(mActivity)
                            .setMessage(message)
                            .setCancelable(true)

                    val string: String = mActivity.getString(R.string.ok).toUpperCase()
                    val alertDialog = localBuilder.setPositiveButton(string) { _, _ -> }
                            .create()

                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.DKGRAY)
                    // Confirmed right away rather than on the button press, so the page's script
                    // continues while the dialog is still visible.
                    result!!.confirm()
                    return true
                }

            }
        }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    internal fun createWebPrintJob(webView: WebView) {
        // Requires mActivity.mPrintBaseActivity to be non-null. The job is named after the app
        // plus " Document" and uses default print attributes.
        val printManager = mActivity.mPrintBaseActivity!!.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = mActivity.getString(R.string.app_name) + " Document"
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        printManager.print(jobName, printAdapter,
                PrintAttributes.Builder().build())
    }

    private fun addPrintClickListner() {
        // Injects a script that finds every a and input element whose onclick attribute is exactly
        // window.print() and replaces its handler with a call to window.PelvaLin.printScreen().
        // Print buttons reach native printing when that name matches the registered bridge.
        mWebView!!.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<objs.length;i++)  " +
                "{if(objs[i].getAttribute('onclick') == 'window.print()'){ objs[i].onclick=" +
                "(function(j){return function(){window.PelvaLin.printScreen();}; })(i);" +
                "  }}" +
                "var objss = document.getElementsByTagName(\"input\");" +
                "for(var i=0;i<objss.length;i++)  " +
                "{if(objss[i].getAttribute('onclick') == 'window.print()'){ objss[i].onclick=" +
                "(function(j){return function(){window.PelvaLin.printScreen();}; })(i);" +
                "  }}" +
                "} )()")
    }

    /**
     * Must be called before initWebView for the session to take over the first load. Null makes
     * initWebView fall back to loadData.
     */
    fun enableACCLoad(session: SonicSession?) {
        vvACCSession = session
    }

    /**
     * Runs the primary constructor, including init, before setting the push flag.
     */
    constructor (activity: BaseWebActivity, view: IWebView, isFromPush: Boolean) : this(activity, view) {
        this.isFromPush = isFromPush
    }

    init {
        mActivity = activity
        mLogicView = view
    }

    /**
     * Binds the view and URL and registers the bridge and clients, but loads nothing. The
     * initWebView overloads start the load. Remote content debugging is switched off on API 19 and
     * above.
     */
    fun initWebSettings(wv: WebView, url: String) {
        mWebView = wv
        mPageUrl = url
        mJsBridge = JavaScriptBridge()
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false)
        }
        val webSettings = mWebView!!.settings
        // Together with javaScriptCanOpenWindowsAutomatically, this routes window.open calls to
        // onCreateWindow.
        webSettings.setSupportMultipleWindows(true)
        webSettings.setSupportZoom(true)

        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSettings.builtInZoomControls = true
        webSettings.setDisplayZoomControls(false)

        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.useWideViewPort = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, as the platform
            // decides.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = Xml.Encoding.UTF_8.name
        CommonUtil.setUserAgent(webSettings, false)
        // An added bridge becomes visible to pages loaded after this call, so it is registered
        // before any load starts.
        mWebView!!.addJavascriptInterface(mJsBridge, Web.JS_BRIDGE)
        mWebView!!.setWebChromeClient(webChromeClient)
        mWebView!!.setWebViewClient(webViewClient)
    }

    /**
     * When a session exists and the user is logged in, the session client is bound to the view and
     * told it is ready, so it drives the load. Otherwise mPageUrl goes through loadData.
     */
    fun initWebView(wv: WebView, url: String, swipeRefreshLayout: SwipeRefreshLayout? = null) {
        initWebSettings(wv, url)
        mSwipeRefreshLayout = swipeRefreshLayout
        // The spinner runs from the start. onProgressChanged at 100 turns it off.
        mSwipeRefreshLayout?.isRefreshing = true

        if (vvACCSession != null && AppUtils.getLoginStatus()) {
            val sessionClient = vvACCSession!!.sessionClient
            // Only a VVACCSessionClient is bound and told it is ready.
            if (sessionClient is VVACCSessionClient) {
                sessionClient.bindClient(wv)
                sessionClient.clientReady()
            }
        } else {
            loadData(mPageUrl)
        }
    }

    /**
     * Checks connectivity before applying any settings and shows the error view with code 0 when
     * offline. POST encodes params with Kotlin's default UTF-8 and calls postUrl directly,
     * bypassing the handler. Any other method falls back to the three-argument initWebView.
     */
    fun initWebView(wv: WebView, url: String, swipeRefreshLayout: SwipeRefreshLayout? = null, method: String = "GET", params: String?) {
        val networkAvailable = CommonUtil.isNetworkAvailable(mActivity)
        if (!networkAvailable) {
            mLogicView.onLoadPageError(0, null, null)
            return
        }
        if (method == "POST") {
            initWebSettings(wv, url)
            mSwipeRefreshLayout = swipeRefreshLayout
            mSwipeRefreshLayout?.isRefreshing = true
            val encodeStr: ByteArray? = params?.toByteArray()
            mWebView!!.postUrl(url, encodeStr)
        } else {
            initWebView(wv, url, swipeRefreshLayout)
        }
    }

    private fun sendUrlMessage(what: Int, obj: String, delay: Long = 0) {
        // Message.obtain takes a message from the shared pool. A delay of 0 or less sends it at
        // once.
        val msg = Message.obtain()
        msg.obj = obj
        msg.what = what
        if (delay > 0) {
            mHandler.sendMessageDelayed(msg, delay)
        } else {
            mHandler.sendMessage(msg)
        }
    }

    internal fun processUrl(url: String) {
        // Started through ActivityUtils rather than mActivity, opening a separate WebActivity for
        // the URL.
        val intent = Intent(mActivity, WebActivity::class.java)
        intent.putExtra(Web.WEB_URL, url)
        ActivityUtils.startActivity(intent)
    }

    fun reload() {
        // Reloads in place once the view has navigated; otherwise loads mPageUrl directly, without
        // the handler's offline check. The session, if any, is refreshed in both cases.
        if (mWebView?.url != null) {
            mWebView?.reload()
        } else {
            mWebView?.loadUrl(mPageUrl)
        }
        vvACCSession?.refresh()
    }

    fun loadData(url: String?, isShowLoading: Boolean = true) {
        // Null URLs are dropped. Others are queued as message 1, so this can be called from any
        // thread.
        if (url != null) {
            sendUrlMessage(1, url)
        }
    }

    fun openImageChooserActivity() {
        // Asks for storage read access. If granted, an image-only chooser for openable content
        // starts with Key.IMAGE_CHOOSER_RESULT_CODE, and the activity must pass that result to
        // onImageChooserActivityResult. If denied, pending callbacks get null so the page's file
        // input is not left waiting.
        RxPermissions(mActivity).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { permission ->
            if (permission.granted) {
                // `permission.name` is granted !
                val i = Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ActivityCompat.startActivityForResult(
                        mActivity, Intent.createChooser(i, "Image Chooser"), Key.IMAGE_CHOOSER_RESULT_CODE, null);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                L.d(TAG, permission.name + " is denied. More info should be provided.")
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL!!.onReceiveValue(null)
                }
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                }

            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                L.d(TAG, permission.name + " is denied.")
                // A permanent denial answers both stored callbacks with null and clears them.
                uploadMessageAboveL?.onReceiveValue(null)
                uploadMessageAboveL = null
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    fun onImageChooserActivityResult(resultCode: Int, data: Intent?) {

        // With no pending callback, the result is dropped.
        if (uploadMessage == null && uploadMessageAboveL == null) {
            return;
        }
        var resultPath: Uri? = null;
        // A cancelled chooser or missing data leaves resultPath null, which the single-Uri
        // callback receives as no file.
        if (data != null && resultCode == Activity.RESULT_OK) {
            resultPath = data.getData();
        }

        // The array callback takes priority. When it is pending, resultPath is not used.
        if (uploadMessageAboveL != null) {
            onImageChooserActivityResultAboveL(resultCode, data);
        } else if (uploadMessage != null) {
            uploadMessage?.onReceiveValue(resultPath);
            uploadMessage = null;
        }

    }

    fun onImageChooserActivityResultAboveL(resultCode: Int, data: Intent?) {
        if (uploadMessageAboveL == null) {
            return;
        }

        var results: Array<Uri>? = null;
        // A cancelled or empty result sends null, which the WebView treats as no selection. The
        // callback is then cleared.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString: String? = data.getDataString();
            val clipData: ClipData? = data.getClipData();
            if (clipData != null) {
                // Multi-select returns one Uri per ClipData item, in item order.
                results = Array(clipData.itemCount, { i -> clipData.getItemAt(i).uri });
            }
            if (dataString != null) {
                // A non-null data string replaces any ClipData array, so when both are present the
                // page receives a single Uri.
                results = arrayOf(Uri.parse(dataString))
            }
        }

        uploadMessageAboveL?.onReceiveValue(results);
        uploadMessageAboveL = null;

    }

}
