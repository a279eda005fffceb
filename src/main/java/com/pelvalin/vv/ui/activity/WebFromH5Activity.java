package com.pelvalin.vv.ui.activity;

import android.text.TextUtils;

import com.pelvalin.vv.R;
import com.pelvalin.vv.base.BaseWebActivity;

import butterknife.ButterKnife;

/**
 * Page a web page opens by itself (an online form, a window.open pop-up), under a title bar with
 * its title. Extra: Web.WEB_URL.
 */
public class WebFromH5Activity extends BaseWebActivity {


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_web_title_bar);
        ButterKnife.bind(this);
        mSwipeRefreshLayout = findViewById(R.id.srl_web);
    }

    @Override
    protected void initView() {
        // The bar is empty until the page loads; onPageFinished puts in the page title.
        setupTitle("");
        super.initView();
    }

    @Override
    public void onPageFinished(String url) {
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getTitle())) {
            // A page without a title keeps the text the bar already has.
            setupTitle(mWebView.getTitle());
        }
    }
}
