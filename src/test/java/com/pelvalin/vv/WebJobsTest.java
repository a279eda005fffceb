package com.pelvalin.vv;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvalin.vv.ui.activity.CartActivity;
import com.pelvalin.vv.ui.activity.WebActivity;
import com.pelvalin.vv.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J88: in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /** J88: a site path opens on the shop host in the web screen; the cart link opens the bag. */
    @Test
    public void webPageLoadsAndRoutesLinks() {
        MainActivity main = ShellJobsTest.launchToMain();
        String site = "https://" + System.getProperty("vv.host", "localhost:18443") + "/en/";
        AppUtils.INSTANCE.jumpH5(main, "about/shipping.php");
        Activity web = AppRun.startNext().get();
        assertTrue(web instanceof WebActivity);
        WebView page = web.findViewById(R.id.webview);
        AppRun.waitUntil("the page to load", () -> (site + "about/shipping.php").equals(shadowOf(page).getLastLoadedUrl()));

        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, site + "cart.php"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }
}
