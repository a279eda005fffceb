/*
 * Connects a fragment's WebView to native app behaviour: it registers a JavaScript bridge and
 * custom chrome and view clients, sends page loads through a main-thread Handler, and reports page
 * start, finish and load errors to the presenter view. Call attachActivity before initWebView,
 * because most paths read the lateinit mActivity. Call enableACCLoad before initWebView if the
 * SonicSession load path is wanted. shouldOverrideUrlLoading decides whether a clicked link opens
 * a mail app, the main screen, the login screen or a new web activity, or stays in this WebView.
 * File-chooser requests keep a pending ValueCallback that onImageChooserActivityResult answers
 * once the host activity gets the chooser result.
 */
package com.pelvalin.vv.mvp.presenter

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.util.Log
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
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ActivityUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.sonic.sdk.SonicSession
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.recycler.pullrefresh.PullToRefreshView
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.BaseWebFragment
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.base.constant.Js
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HomeLeftDrawBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.PageLoadManager
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.handle.load.VVACCSessionClient
import com.pelvalin.vv.mvp.contract.WebFragmentContract
import com.pelvalin.vv.mvp.model.GetSideBarDataModel
import com.pelvalin.vv.presenter.JSMessageProcessForFragment
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.WebActivity
import com.pelvalin.vv.ui.activity.WebFromH5Activity
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.L

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

/**
 * Created by injection together with the fragment it serves; every JavaScript message is handed to
 * JSMessageProcessForFragment along with this fragment.
 */
class WebLogicFragmentPresenter @Inject constructor(val mFragment: BaseWebFragment) : BasePresenter<WebFragmentContract.View>(), WebFragmentContract.Presenter {

    private val TAG: String = "WebLogicFragmentPresenter"

    /**
     * Set by attachActivity; because it is lateinit, any dialog, permission or navigation path
     * that runs before that call throws UninitializedPropertyAccessException.
     */
    lateinit private var mActivity: PBaseActivity

    /**
     * Both flags are reset in onPageStarted. hideWebView sets pageShownError when it reports an
     * error, and onPageFinished sets pageHasShown only if no error was reported. Together they
     * limit onLoadPageError to once per load and stop onPageFinished reaching the view after an
     * error.
     */
    private var pageShownError = false
    private var pageHasShown = false

    /**
     * Starts true and is switched off on the first doUpdateVisitedHistory, so history is cleared
     * only once, at the first page this WebView records.
     */
    private var needClearHistory = true

    /**
     * The starting URL from initWebSettings; initWebView loads it, and reload falls back to it
     * when the WebView has no current URL.
     */
    private var mPageUrl: String? = null

    private var mWebView: WebView? = null
    private var mSwipeRefreshLayout: PullToRefreshView? = null

    /**
     * 插件对接H5和Native的Bridge
     */
    private var mJsBridge: JavaScriptBridge? = null

    /**
     * uploadMessage holds the single-Uri callback from the openFileChooser variants, and
     * uploadMessageAboveL holds the array callback from onShowFileChooser; each is set to null
     * once it has been answered.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Message codes: 1 loads msg.obj as a URL, 2 reloads, and 3 opens msg.obj in a new
     * WebActivity; 4, 5 and all other codes do nothing. Handler() binds to the looper of the
     * thread that builds the presenter, so JavascriptInterface calls, which run on a WebView
     * background thread, can reach WebView methods through it.
     */
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    L.e("handle message 1")
                    if (mWebView != null && msg.obj is String) {
                        L.e("handle message 1, has webview has url")
                        // Offline, the load is skipped and the view gets onLoadPageError(0, null,
                        // null), so the WebView never tries the request.
                        if (!CommonUtil.isNetworkAvailable(mActivity)) {
                            L.v("loadData Network is not Available. Url is: " + msg.obj.toString())
                            mPresenterView.onLoadPageError(0, null, null)
                            return
                        }
                        mWebView!!.loadUrl(msg.obj.toString())
                    }
                }
                2 -> {
                    if (mWebView != null) {
                        if (!CommonUtil.isNetworkAvailable(mActivity)) {
                            L.v("loadData Network is not Available")
                            mPresenterView.onLoadPageError(0, null, null)
                            return
                        }
                        mWebView!!.reload()
                    }
                }
                3 -> {
                    if (mWebView != null && msg.obj is String) {
                        // Code 3 is posted only by shouldOverrideUrlLoading, for home or favorite
                        // URLs that URLManager says to override.
                        processUrl(msg.obj as String)
                    }
                }
                4 -> {
                }
                5 -> {
                }
                else -> {
                }
            }
        }
    }

    private var mUploadMessage: ValueCallback<Uri>? = null

    fun attachActivity(activity: PBaseActivity) {
        this.mActivity = activity
    }

    /**
     * When this is set and the user is logged in, initWebView gives the WebView to the session
     * client instead of loading mPageUrl. shouldInterceptRequest also serves matching resources
     * through the session, and reload refreshes it.
     */
    private var vvACCSession: SonicSession? = null

    fun enableACCLoad(session: SonicSession?) {
        this.vvACCSession = session
    }

    /**
     * 初始化web相关的配置

     * @param wv
     * *            {@link WebView}
     */
    fun initWebSettings(wv: WebView, url: String) {
        // The bridge is registered under the Web.JS_BRIDGE name, so page script calls the
        // @JavascriptInterface methods of JavaScriptBridge as members of that global object.
        this.mWebView = wv
        this.mPageUrl = url
        this.mJsBridge = JavaScriptBridge()
        mWebView!!.addJavascriptInterface(mJsBridge, Web.JS_BRIDGE)
        // Both clients come from getters that build a new anonymous object on each read; each
        // getter is read once here.
        mWebView!!.webChromeClient = webChromeClient
        mWebView!!.webViewClient = webViewClient
    }

    /**
     * 初始化WebView的设置以及相关监听
     */
    fun initWebView(wv: WebView, url: String, swipeRefreshLayout: PullToRefreshView? = null) {
        initWebSettings(wv, url)
        wv.clearHistory()
        mSwipeRefreshLayout = swipeRefreshLayout
        // Example: session set and user logged in, so the client is bound, its history cleared and
        // clientReady called. No session, or a logged-out user, falls through to
        // loadData(mPageUrl). If the session's client is not a VVACCSessionClient, nothing is
        // loaded here.
        if (vvACCSession != null && AppUtils.getLoginStatus()) {
            val sessionClient = vvACCSession!!.sessionClient
            if (sessionClient != null && sessionClient is VVACCSessionClient) {
                sessionClient.bindClient(wv)
                sessionClient.clearHistory()
                sessionClient.clientReady()
            }
        } else {
            loadData(mPageUrl)
        }
    }

    /**
     * 发送一条网页跳转消息给Handler，delay默认为零
     */
    private fun sendUrlMessage(what: Int, obj: String, delay: Long = 0) {
        // Message.obtain takes a message from the platform pool. The shown callers always use the
        // default delay of 0, so messages go to the end of the queue at once.
        val msg = Message.obtain()
        msg.obj = obj
        msg.what = what
        val handler = mHandler
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay)
        } else {
            handler.sendMessage(msg)
        }
    }

    /**
     * 处理内部跳转时的URL跳转
     *
     * @param url
     * 需要跳转的URL
     */
    private fun processUrl(url: String) {
        val intent = Intent(mActivity, WebActivity::class.java).putExtra(Web.WEB_URL, url)
        ActivityUtils.startActivity(intent)
    }

    /**
     * Calls the WebView directly, not through message 2, so no network check is made. When nothing
     * has committed yet (url is null), it loads mPageUrl instead of reloading.
     */
    fun reload() {
        if (mWebView?.url != null) {
            mWebView?.reload()
        } else {
            mWebView?.loadUrl(mPageUrl)
        }
        vvACCSession?.refresh()
    }

    /**
     * H5与Native交互的桥梁
     */
    inner class JavaScriptBridge {

        /**
         * 接收JS发送的Json消息
         *
         * @param msg
         * 参数
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun receiveJsMessage(msg: String) {
            L.v("receiveJsMessage msg:" + msg)
            // Runs on the bridge thread; each message gets a new processor bound to the fragment
            // and the current WebView.
            JSMessageProcessForFragment(msg, mFragment, mWebView!!).process()
        }

        /**
         * native调用JavaScript后，通过该方法返回JS的返回值
         *
         * @param data
         * js返回值的json格式数据，具体数据解析由原生与JS约定好的方式
         */
        @JavascriptInterface
        fun dispatchCallBack(data: String) {
            // Only logs the value; nothing else reads it here.
            L.v("dispatchCallBack data:" + data)
        }

        @JavascriptInterface
        fun injectingJS() {
            // Joins the Js.JAVA_SCRIPT prefix with the text of assets/app.js. loadData then posts
            // it as message 1, so it goes to WebView.loadUrl after the same network check as a
            // page URL.
            val js = Js.JAVA_SCRIPT +
                    CommonUtil.getJsContentFromAssets(mActivity, "app.js")
            L.v("jsMethod    url:" + mPageUrl!!)
            loadData(js)
        }
    }

    /**
     * A null URL is ignored; otherwise it is posted as message 1 with no delay.
     */
    fun loadData(url: String?, isShowLoading: Boolean = true) {
        if (url != null) {
            sendUrlMessage(1, url)
        }
    }

    /**
     * webView的UI事件处理
     *
     * @return {@link WebChromeClient}
     */
    private val webChromeClient: WebChromeClient
        get() = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                L.v("Console message:" + consoleMessage.message())
                return super.onConsoleMessage(consoleMessage)
            }

            // Progress can reach 100 more than once per page. Each time, the pull-to-refresh
            // spinner is stopped, and the WebView is made visible and the view notified only while
            // no error has been reported for this load.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout!!.onFinishLoading()
                    }
                    if (!pageShownError) {
                        mPresenterView.onPageFinished(view.url)
                        mWebView!!.visibility = View.VISIBLE
                    }
                }
            }

            // For Android < 3.0
            @SuppressWarnings("unused")
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                // The stored callback must be answered later, either by
                // onImageChooserActivityResult or by a denial branch in openImageChooserActivity.
                uploadMessage = uploadMsg
                openImageChooserActivity()
            }

            // For Android 3.0+
            @SuppressWarnings("unused")
            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
                // Both older signatures pass only the callback to the single-argument form and
                // ignore the accept type and capture hints.
                L.v("openFileChooser 3.0++")
                openFileChooser(uploadMsg)
            }

            // For Android 4.0+
            @SuppressWarnings("unused")
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
                L.v("openFileChooser 4.0++")
                openFileChooser(uploadMsg)
            }

            // For Android 5.0+
            override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                L.v("onShowFileChooser")
                // Returning true tells the WebView the app will call uploadMsg itself, so it must
                // get onReceiveValue once, even with null.
                uploadMessageAboveL = uploadMsg
                openImageChooserActivity()
                return true
            }

            override fun onReceivedTitle(view: WebView, title: String) {
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // Returning true stops the WebView's own alert dialog. confirm() is called just
                // after show(), so the page's alert() returns without waiting for the button tap.
                val dialog = AlertDialog.Builder(mActivity)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(mActivity.getString(R.string.ok).toUpperCase()) { _, _ -> }
                        .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // Buttons are read after show(), because they are created when the dialog is
                // shown; the null-safe call covers a missing button.
                val btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                btn?.setTextColor(Color.DKGRAY)
                result!!.confirm()
                return true
            }
        }

    private val webViewClient: WebViewClient
        get() = object : WebViewClient() {

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The request overload forwards the URL string, so both API levels share one
                // routing path.
                val url = request.url.toString()
                return shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // An analytics event with the target URL is pushed for every navigation this
                // client sees, before any routing decision.
                Analytics.event.push(EventData.eventType.GO_PAGE) {
                    val data = EventData()
                    data.put(EventData.param.NEXT_PAGE, url)
                    data.put(EventData.param.EVENT_CATEGORY, "ViewPath")
                    data.done()
                }

                val isHomePage = URLManager.isHomePage(url)
                Log.d("isHomePage===", isHomePage.toString()+"+++"+url)
                // URLs that are neither home nor favorite are always consumed (true) and never
                // load in this WebView. They are checked in this order: mailto, home, login
                // required, and then anything else opens in WebFromH5Activity.
                if (!isHomePage && !URLManager.isFavorite(url)) {
                    // The mail intent starts only if some activity can resolve it; the link is
                    // consumed either way, so the WebView never tries to load a mailto: URL.
                    if (url.startsWith("mailto:")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        val packageManager = VVApplication.getInstance().packageManager
                        val info = packageManager.queryIntentActivities(intent,
                                PackageManager.MATCH_DEFAULT_ONLY)
                        if (info.isNotEmpty()) {
                            mActivity.startActivity(intent)
                        }
                        return true
                    }
                    if (goBackHome(url)) {
                        Analytics.event.push(EventData.eventType.FAVORITE_CONTINUE)
                        val intent = Intent(mActivity, MainActivity::class.java)
                        intent.putExtra("TAG", "tag_fragment_home_native")
                        mActivity.startActivity(intent)
                        return true
                    }
                    // Inside MainActivity the "UnLogin" EventBus event is posted; other hosts
                    // start LoginRegisterActivity with login_from set to native_intercept.
                    if (URLManager.isNeedLogin(url)) {
                        if (mActivity is MainActivity) {
                            EventBus.getDefault().post(MessageEvent("UnLogin"))
                        } else {
                            val intent = Intent(mActivity, LoginRegisterActivity::class.java)
                            intent.putExtra("login_from", "native_intercept")
                            mActivity.startActivity(intent)
                        }
                        return true
                    }
                    val intent = Intent(mActivity, WebFromH5Activity::class.java)
                    intent.putExtra(Web.WEB_URL, url)
                    mActivity.startActivity(intent)
                    return true
                } else {
                    // For home or favorite URLs, URLManager decides. If true, the page is
                    // preloaded and message 3 opens it in a new WebActivity. If false, this
                    // returns false and the WebView loads it in place.
                    val shouldReturn = URLManager.shouldOverrideUrl(url)
                    if (shouldReturn) {
                        PageLoadManager.preload(url)
                        sendUrlMessage(3, url)
                    }
                    return shouldReturn
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                return shouldInterceptRequest(view, request.url.toString())
            }

            // Only when a session exists and the Sonic runtime claims the URL is the resource
            // taken from the session. The as? cast turns a null or non-WebResourceResponse result
            // into null, and the WebView then fetches the resource itself.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                val session = vvACCSession
                var resourceResponse: Any? = null
                if (session != null && PageLoadManager.getSonicRuntime().isSonicUrl(url)) {
                    resourceResponse = session.sessionClient.requestResource(url)
                }
                return resourceResponse as? WebResourceResponse
            }

            public override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each new page starts with no error and not shown, which reopens the
                // once-per-load error report in hideWebView.
                pageShownError = false
                pageHasShown = false

                mPresenterView.onPageStarted(url, null)
                L.d(TAG, "onPageStarted: " + url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                L.d(TAG, "onPageFinished: " + url)
                if (!pageShownError) {
                    pageHasShown = true
                }
                // Each finished page overwrites the stored cookie in the private "cookie"
                // preferences, written at once with commit(), and on the application object. A
                // null cookie leaves the old value in place.
                val cookieManager = CookieManager.getInstance()
                val cookieStr = cookieManager.getCookie(url)
                Log.d("get-fragment-cookie====", if (cookieStr != null) "present" else "null")
                if (cookieStr != null) {
                    val sharedPreferences = mActivity.getSharedPreferences("cookie",
                            Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putString("cookie", cookieStr)
                    editor.commit()
                    VVApplication.getInstance().cookie = cookieStr
                }
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // On API 23 and above the request URL is passed on; the legacy overload below
                // passes failingUrl. Both end in hideWebView with the same WebViewClient error
                // constants.
                val errCode = error.errorCode
                hideWebView(view, request.url.toString(), errCode)
                super.onReceivedError(view, request, error)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // A null view cannot be compared with the failing URL, so no error is reported for
                // it.
                if (view != null) {
                    hideWebView(view, failingUrl, errorCode)
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Clears once, at the first recorded page, so going back cannot leave the first
                // page this WebView loaded.
                if (needClearHistory) {
                    needClearHistory = false
                    view?.clearHistory()
                }
            }

            fun hideWebView(view: WebView, resUrl: String?, errorCode: Int) {
                Log.d("hideWebView===", (view.url ?: "null") + "----" + errorCode + "----")
                // Reports only while the page has neither shown nor errored, and either the
                // network is down or the failure is for the main document (the view's url equals
                // resUrl) with a connect, proxy-auth, timeout or host-lookup code. Example: a
                // failed image whose URL differs from view.url is ignored online. A host-lookup
                // failure on the main URL is reported once, and later errors wait for the next
                // onPageStarted.
                if (!pageHasShown && !pageShownError && (!CommonUtil.isNetworkAvailable(mActivity) || view.url != null && view.url == resUrl && (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP))) {
                    L.d(TAG, "onReceivedError")
                    pageShownError = true
                    mPresenterView.onLoadPageError(0, null, null)
                }
            }
        }

    private fun goBackHome(url: String): Boolean {
        return URLManager.isHomePage(url)
    }

    fun openImageChooserActivity() {
        // The permission is requested on every chooser request. Once granted, an image-only
        // GET_CONTENT chooser starts with Key.IMAGE_CHOOSER_RESULT_CODE, and the host activity
        // must pass that result back to onImageChooserActivityResult.
        val rxPermissions = RxPermissions(mActivity)
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { permission ->
            if (permission.granted) {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                ActivityCompat.startActivityForResult(mActivity,
                        Intent.createChooser(i, "Image Chooser"),
                        Key.IMAGE_CHOOSER_RESULT_CODE, null)
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                L.d(TAG,
                        permission.name + " is denied. More info should be provided.")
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
                // After permanent denial, each pending callback gets null and is cleared, so the
                // page's file input can ask again later.
                uploadMessageAboveL?.onReceiveValue(null)
                uploadMessageAboveL = null
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    /**
     * H5上传文件后本地处理回调函数
     *
     * @param resultCode
     * @param data
     */
    fun onImageChooserActivityResult(resultCode: Int, data: Intent?) {
        // Returns early if no chooser callback is pending, so the result is dropped.
        if (uploadMessage == null && uploadMessageAboveL == null) {
            return
        }

        // The single Uri is taken only on RESULT_OK with data; a cancel delivers null.
        var result: Uri? = null
        if (data != null && resultCode == Activity.RESULT_OK) {
            result = data.data
        }

        // The array callback is checked first; if one is pending, the single-Uri callback is left
        // untouched.
        if (uploadMessageAboveL != null) {
            onImageChooserActivityResultAboveL(resultCode, data)
        } else if (uploadMessage != null) {
            if (null != uploadMessage) uploadMessage!!.onReceiveValue(result)
            uploadMessage = null
        }
    }

    /**
     * Example: RESULT_OK with a three-item clipData builds a three-Uri array, but a non-null
     * dataString then replaces it with a one-element array. A cancel delivers null. The callback
     * is cleared in every case, so the next onShowFileChooser can store a new one.
     */
    fun onImageChooserActivityResultAboveL(resultCode: Int, data: Intent?) {
        if (uploadMessageAboveL == null) {
            return
        }
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            if (clipData != null) {
                results = Array<Uri>(clipData.itemCount, { clipData.getItemAt(it).uri })
            }
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL?.onReceiveValue(results)
        }
        uploadMessageAboveL = null
    }

    /**
     * Model that fetches the side bar data; its result is delivered through the delegate below.
     */
    var mSideBarModel: GetSideBarDataModel = GetSideBarDataModel()

    /**
     * Only a response with code 0 and non-null data reaches the view; other codes and errors are
     * dropped without notice.
     */
    fun getSideBarData(activity:PBaseActivity){
        mSideBarModel.getSideBarData(activity,object : IGetDataDelegate<BaseResponse<HomeLeftDrawBean>> {
            override fun getDataSuccess(t: BaseResponse<HomeLeftDrawBean>) {

                if (t.code==0) {
                    t.data?.let { mPresenterView.onGetSideBarSuccess(it) }
                }

            }

            override fun getDataError(msg: String) {
            }

        })
    }
}
