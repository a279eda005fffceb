/*
 * Base fragment for pages shown in a WebView. Subclasses fill in their fields in initialize, after
 * which the fragment starts a Sonic preload session for weburl before the parent view setup runs.
 * Pull-to-refresh is wired to reload through mWebLogicPresenter, and the Sonic session is
 * destroyed on teardown. Back navigation first closes any page mask through JavaScript, logs a
 * back event, then asks HistoryManager how far to step back. Reloads and image-chooser results go
 * to mWebLogicPresenter, so it must be set before those paths run.
 */
package com.pelvalin.vv.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import com.tencent.sonic.sdk.SonicSession
import com.pelvalin.recycler.pullrefresh.PullToRefreshView
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Js
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.HistoryManager
import com.pelvalin.vv.handle.PageLoadManager
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.WebFragmentContract
import com.pelvalin.vv.mvp.presenter.WebLogicFragmentPresenter
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.CookieUpdateManager
import com.pelvalin.vv.utils.UIUtils

abstract class BaseWebFragment : PBaseStateFragment(), WebFragmentContract.View {
    override fun onSucess(result: Any?, code: Int) {
    }

    override fun onError(code: Int, message: String?, id: Int) {
    }
    override var TAG = "BaseWebFragment"
    open var mCookieUpdateManager: CookieUpdateManager? = null
    open var mWebLogicPresenter: WebLogicFragmentPresenter? = null
    open var mCookieUrl: String? = null
    open var mContext: Context? = null

    var sonicSession: SonicSession? = null
    var pageMaskStatus = false
    /**
     * JvmName keeps this method's JVM signature apart from the setter Kotlin generates for the
     * property of the same name.
     */
    @JvmName("putPageMaskStatus") fun setPageMaskStatus(status: Boolean) { pageMaskStatus = status }

    open var mSwipeRefreshLayout: PullToRefreshView? = null
    open var weburl: String? = null

    abstract fun initialize()

    /**
     * While the mask is shown, a back press only runs hideMask() and does not navigate; an empty
     * url means nothing to log or go back from.
     */
    open fun goBack(webView: WebView) {
        if (pageMaskStatus) {
            webView.loadUrl(Js.JAVA_SCRIPT + "hideMask()")
            return
        }
        if (TextUtils.isEmpty(webView.url)) {
            return
        }
        Analytics.event.push(EventData.eventType.BACK_PAGE) {
            EventData().apply {
                put(EventData.param.FROM_BACK, webView.url)
                put(EventData.param.EVENT_CATEGORY, "ViewPath")
            }.done()
        }
        val nbh = webView.copyBackForwardList()
        val backEnabled = webView.canGoBack()
        // backPos is the step count handed to goBackOrForward, and navigation happens only when
        // HistoryManager.canGoBack accepts it.
        val backPos = HistoryManager.getBackStep(webView.url, nbh, backEnabled)
        if (HistoryManager.canGoBack(backPos)) {
            webView.goBackOrForward(backPos)
        }
    }

    var mExitTime: Long = 0

    protected open fun beforeInitView() {
        PageLoadManager.initSonicEngine(VVApplication.instance)
        // weburl must be non-null by now or this throws; initialize runs just before this in
        // onViewCreated.
        sonicSession = PageLoadManager.asyncLoad(weburl!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initialize comes first so subclass fields such as weburl exist before the Sonic load,
        // and both run before the parent view setup.
        initialize()
        beforeInitView()
        super.onViewCreated(view, savedInstanceState)
        mContext = context
    }

    override fun onStart() {
        // The listener is set again on each start, with pull-up disabled so only pull-down refresh
        // is offered.
        initSwipeRefreshLayout()
        super.onStart()
    }

    fun initSwipeRefreshLayout() {
        mSwipeRefreshLayout?.apply {
            setPullUpEnable(false)
        }
        mSwipeRefreshLayout?.apply {
            setListener(object : PullToRefreshView.OnRefreshListener {
                override fun onRefresh() {
                    // When offline, the spinner is stopped at once and a toast is shown instead of
                    // reloading.
                    if (!CommonUtil.isNetworkAvailable(this@BaseWebFragment.activity!!)) {
                        this@BaseWebFragment.mSwipeRefreshLayout?.apply {
                            onFinishLoading()
                        }
                        UIUtils.showCustomToast(this@BaseWebFragment.activity,
                                R.layout.view_net_error_toast, 0,
                                this@BaseWebFragment.resources.getString(R.string.no_internet_connection))
                    } else {
                        this@BaseWebFragment.onPageReload()
                    }
                }

                override fun onLoadMore() {
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends any refresh in progress so the spinner is not left running while paused.
        mSwipeRefreshLayout?.apply {
            onFinishLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Records whether the current page's host differs from Page.HOME.
        URLManager.setOtherURLHasLoaded(URLManager.getHost(weburl!!) != Page.HOME)
    }

    override fun onDestroy() {
        // Destroyed and cleared so a later callback such as onPageFinished finds no session.
        sonicSession?.let {
            it.destroy()
            sonicSession = null
        }
        super.onDestroy()
    }

    val langSuffix: String get() = "/" + AppUtils.getUserLanguage()
    override fun onLoadPageError(errorCode: Int, context: Any?, data: Any?) {
        stateLayout.showErrorView()
    }

    override fun onPageStarted(url: String, favicon: Bitmap?) {
        Analytics.event.setCurrScreen(mActivity as AppCompatActivity, url)
    }

    override fun onPageFinished(url: String) {
        // Reports the finished url to the Sonic session's client.
        sonicSession?.apply {
            sessionClient.pageFinish(url)
        }
    }


    override fun onPageReload() {
        mWebLogicPresenter!!.reload()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the image chooser request is forwarded to the presenter; other results go to the
        // parent alone.
        if (requestCode == Key.IMAGE_CHOOSER_RESULT_CODE) {
            mWebLogicPresenter!!.onImageChooserActivityResult(resultCode, data)
        }
    }
}
