package com.pelvalin.vv.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.pelvalin.vv.mvp.contract.IWebView;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPrintBaseActivity = this;
        super.onCreate(savedInstanceState);
    }

    public void setPageMaskStatus(boolean pageMaskStatus) {
        this.pageMaskStatus = pageMaskStatus;
    }

    public boolean isPageMaskStatus() {
        return pageMaskStatus;
    }
}
