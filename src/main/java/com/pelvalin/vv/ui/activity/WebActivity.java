package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.R;
import com.pelvalin.vv.base.BaseWebActivity;

import butterknife.ButterKnife;

/**
 * Full-screen page of the shop site (the site draws its own header), opened with the extra
 * Web.WEB_URL, an absolute URL or a site path. WebLogicPresenter loads it and routes its links;
 * pulling down reloads it; back goes back in the page history first.
 */
public class WebActivity extends BaseWebActivity {


    @Override
    protected boolean useDefaultToolBar() {
        // No app toolbar: the site draws its own header.
        return false;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // The pull-to-reload layout BaseWebActivity uses, taken from the layout just set.
        mSwipeRefreshLayout = findViewById(R.id.srl_web);
    }
}
