package com.pelvalin.vv.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pelvalin.vv.R;
import com.pelvalin.vv.VVApplication;
import com.pelvalin.vv.base.constant.Js;
import com.pelvalin.vv.base.constant.Key;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.common.ShareUtil;
import com.pelvalin.vv.expansion.StringExpansionKt;
import com.pelvalin.vv.handle.PageLoadManager;
import com.pelvalin.vv.mvp.contract.IWebView;
import com.pelvalin.vv.mvp.presenter.WebLogicPresenter;
import com.pelvalin.vv.utils.CommonUtil;
import com.tencent.sonic.sdk.SonicSession;

import butterknife.BindView;

/**
 * Screen showing a web page through WebLogicPresenter, which reads and drives these members from
 * the page's events and its JS messages.
 */
public abstract class BaseWebActivity extends PBaseActivity implements IWebView {

    /**
     * Pull-to-refresh around the page; the page turns it on and off.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The activity whose print service prints the page.
     */
    public Activity mPrintBaseActivity;

    /**
     * True while the page shows a mask over its content.
     */
    protected boolean pageMaskStatus;

    @Nullable
    @BindView(R.id.webview)
    public WebView mWebView;

    protected WebLogicPresenter mWebLogicPresenter;

    /**
     * The page's Sonic session; a signed-in page loads through it.
     */
    public SonicSession sonicSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPrintBaseActivity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Pulling down reloads the page, or offers the network settings when offline.
     */
    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (CommonUtil.Companion.isNetworkAvailable(this)) {
                onPageReload();
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                VVApplication.instance.showNetNotAvaribleDlg(this, this, this);
            }
        });
    }

    /**
     * Loads the page of the extra Web.WEB_URL, an absolute URL or a site path; without one the
     * screen closes. The page's Sonic session is started before the web view is set up.
     */
    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(Web.INSTANCE.getWEB_URL());
        if (TextUtils.isEmpty(url) || mWebView == null) {
            finish();
            return;
        }
        PageLoadManager.INSTANCE.initSonicEngine(VVApplication.instance);
        sonicSession = PageLoadManager.INSTANCE.asyncLoad(StringExpansionKt.getWebViewUrl(url));
        mWebLogicPresenter = new WebLogicPresenter(this, this);
        mWebLogicPresenter.enableACCLoad(sonicSession);
        mWebLogicPresenter.initWebView(mWebView, StringExpansionKt.getWebViewUrl(url), mSwipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onPageStarted(String url, @Nullable Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    public void setPageMaskStatus(boolean pageMaskStatus) {
        this.pageMaskStatus = pageMaskStatus;
    }

    public boolean isPageMaskStatus() {
        return pageMaskStatus;
    }

    @Override
    public void onLoadPageError(int errorCode, @Nullable Object context, @Nullable Object data) {
        VVApplication.instance.showNetNotAvaribleDlg(this, this, this);
    }

    @Override
    public void onPageReload() {
        if (mWebLogicPresenter != null) {
            mWebLogicPresenter.reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Key.INSTANCE.getIMAGE_CHOOSER_RESULT_CODE() && mWebLogicPresenter != null) {
            mWebLogicPresenter.onImageChooserActivityResult(resultCode, data);
        }
        // A Facebook share started from the page's share sheet answers here.
        ShareUtil.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A page mask is closed first, then the page history is walked back, then the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && pageMaskStatus) {
            mWebView.loadUrl(Js.INSTANCE.getJAVA_SCRIPT() + "hideMask()");
        } else if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
