package com.pelvalin.vv.ui.activity;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelvalin.vv.R;
import com.pelvalin.vv.VVApplication;
import com.pelvalin.vv.base.BaseWebActivity;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.expansion.StringExpansionKt;
import com.pelvalin.vv.mvp.presenter.WebLogicPresenter;
import com.pelvalin.vv.utils.CommonUtil;

import butterknife.ButterKnife;

/**
 * Full-screen page of the shop site (the site draws its own header), opened with the extra
 * Web.WEB_URL, an absolute URL or a site path. WebLogicPresenter loads it and routes its links;
 * pulling down reloads it; back goes back in the page history first.
 */
public class WebActivity extends BaseWebActivity {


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
}
