package com.pelvalin.vv.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pelvalin.vv.R;
import com.pelvalin.vv.VVApplication;
import com.pelvalin.vv.base.BaseWebActivity;
import com.pelvalin.vv.base.constant.Js;
import com.pelvalin.vv.base.constant.Key;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.expansion.StringExpansionKt;
import com.pelvalin.vv.mvp.presenter.WebLogicPresenter;
import com.pelvalin.vv.utils.CommonUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Full-screen page of the shop site (the site draws its own header), opened with the extra
 * Web.WEB_URL, an absolute URL or a site path. WebLogicPresenter loads it and routes its links;
 * pulling down reloads it; back goes back in the page history first.
 */
public class WebActivity extends BaseWebActivity {

    @Nullable
    @BindView(R.id.webview)
    WebView mWebView;

    private WebLogicPresenter mWebLogicPresenter;

    @Override
    protected boolean useDefaultToolBar() {
        return false;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        mSwipeRefreshLayout = findViewById(R.id.srl_web);
    }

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

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(Web.INSTANCE.getWEB_URL());
        if (TextUtils.isEmpty(url) || mWebView == null) {
            finish();
            return;
        }
        mWebLogicPresenter = new WebLogicPresenter(this, this);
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
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
