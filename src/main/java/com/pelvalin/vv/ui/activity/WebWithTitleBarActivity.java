package com.pelvalin.vv.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvalin.vv.R;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.bean.event.MessageEvent;
import com.pelvalin.vv.expansion.StringExpansionKt;
import com.pelvalin.vv.mvp.presenter.WebLogicPresenter;
import com.pelvalin.vv.ui.dialog.MenuPopupWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web page under a title bar (the page title), used for payment pages. Extras: Web.WEB_URL,
 * Web.WEB_METHOD ("GET", or "POST" with the form body Web.WEB_POST_PARAMS), Web.HAS_TITLE (false
 * hides the bar), "payment_code", "is_mexico", "from" and "from_push".
 * <p>
 * A payment-success address the page moves to is taken over by the native payment result,
 * except on pages that are themselves a result: the card payment result
 * ("credit_pay_success") and the Mexican payment pages, whose success page shows the payment
 * ticket. When the page reports a payment (JS PAY_SUCCESS) the bar shows the quick menu.
 */
public class WebWithTitleBarActivity extends WebFromH5Activity {


    /**
     * Order number of the page, taken from its addresses.
     */
    private String mOrderSn;
    private String mPaymentCode;
    private boolean mIsMexico;
    private ImageView mMenuView;

    /**
     * Takes the order number found in a page address.
     */
    public void setMOrderSn(String orderSn) {
        mOrderSn = orderSn;
    }

    /**
     * Whether a payment-success address opens the native payment result.
     */
    public boolean needInterceptCheck() {
        // E.g. payment_code "credit_pay_success" or is_mexico true: the page's own success page
        // stays.
        return !mIsMexico && !"credit_pay_success".equals(mPaymentCode);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        mMenuView = findViewById(R.id.iv_menu);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mPaymentCode = intent.getStringExtra("payment_code");
        mIsMexico = intent.getBooleanExtra("is_mexico", false);
        // The bar shows unless the extra is false; a missing extra keeps it.
        if (toolbar != null && !intent.getBooleanExtra(Web.INSTANCE.getHAS_TITLE(), true)) {
            toolbar.setVisibility(View.GONE);
        }
        // Hidden until the page reports a payment with a SHOW_MENU event.
        mMenuView.setVisibility(View.GONE);
        mMenuView.setOnClickListener(v -> new MenuPopupWindow(this, false).showAsDropDown(v));
        // Runs after the flags above are read, so they are set before the parent sets up the title
        // and page.
        super.initView();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(Web.INSTANCE.getWEB_URL());
        // Without a URL or a WebView there is nothing to show, so the screen closes.
        if (TextUtils.isEmpty(url) || mWebView == null) {
            finish();
            return;
        }
        String method = intent.getStringExtra(Web.INSTANCE.getWEB_METHOD());
        mWebLogicPresenter = new WebLogicPresenter(this, this, intent.getBooleanExtra("from_push", false));
        // The method falls back to GET when the extra is missing; the post body is passed either
        // way.
        mWebLogicPresenter.initWebView(mWebView, StringExpansionKt.getWebViewUrl(url), mSwipeRefreshLayout,
                method == null ? "GET" : method, intent.getStringExtra(Web.INSTANCE.getWEB_POST_PARAMS()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only SHOW_MENU changes this screen; other messages are ignored.
        if (MessageEvent.SHOW_MENU.equals(event.getMessage())) {
            mMenuView.setVisibility(View.VISIBLE);
        }
    }
}
