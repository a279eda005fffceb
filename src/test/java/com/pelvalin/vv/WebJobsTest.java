package com.pelvalin.vv;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvalin.vv.base.BaseWebActivity;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.handle.load.VVACCSessionClient;
import com.pelvalin.vv.mvp.presenter.WebLogicPresenter;
import com.pelvalin.vv.ui.activity.CartActivity;
import com.pelvalin.vv.ui.activity.FavoriteActivity;
import com.pelvalin.vv.ui.activity.WebActivity;
import com.pelvalin.vv.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J88 (in-app web pages), J89 (the page's bridge to the app), J91 (an image for a web form) and J97 (pages through their Sonic session). */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** J88: a site path opens on the shop host in the web screen; another shop page opens in a new web screen;
     *  the cart link opens the bag. */
    @Test
    public void webPageLoadsAndRoutesLinks() {
        // Expected URLs use the vv.host system property, or localhost:18443 when it is unset, plus
        // the /en/ path.
        String site = "https://" + System.getProperty("vv.host", "localhost:18443") + "/en/";
        Activity web = openPage("about/shipping.php");
        assertTrue(web instanceof WebActivity);
        WebView page = web.findViewById(R.id.webview);
        AppRun.waitUntil("the page to load", () -> (site + "about/shipping.php").equals(shadowOf(page).getLastLoadedUrl()));

        WebViewClient client = shadowOf(page).getWebViewClient();
        // True means the WebView does not load the link itself, so the returns page must appear in
        // the new screen and not in this one.
        assertTrue(client.shouldOverrideUrlLoading(page, site + "about/returns.php"));
        Activity next = AppRun.startNext().get();
        WebView nextPage = next.findViewById(R.id.webview);
        AppRun.waitUntil("the linked page to load", () -> (site + "about/returns.php").equals(shadowOf(nextPage).getLastLoadedUrl()));

        assertTrue(client.shouldOverrideUrlLoading(page, site + "cart.php"));
        // The bag is read from the application's queue of started activities, not through AppRun.
        Intent cart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
    }

    /** J89: the page's bridge injects its script, answers GET_APP_INFO with the device's data and opens the app screen that GO_TO_PATH names. */
    @Test
    public void bridgeAnswersAppInfoAndOpensScreens() throws Exception {
        WebView page = openPage("about/shipping.php").findViewById(R.id.webview);
        // The cast holds only if the object registered under this name is the presenter's
        // JavaScriptBridge.
        WebLogicPresenter.JavaScriptBridge bridge = (WebLogicPresenter.JavaScriptBridge) shadowOf(page).getJavascriptInterface(Web.INSTANCE.getJS_BRIDGE());
        bridge.injectingJS();
        AppRun.idle();
        String script = shadowOf(page).getLastLoadedUrl();
        // The script reaches the page as a javascript: URL, so the last loaded URL shows it.
        assertTrue(script, script.startsWith("javascript:") && script.contains("window.VVJSBridge = {"));
        // The reply must carry messageId m7 back to the page; the next assertion checks for it.
        bridge.receiveJsMessage("{\"data\":{\"code\":\"GET_APP_INFO\",\"messageId\":\"m7\"}}");
        AppRun.idle();
        String reply = shadowOf(page).getLastLoadedUrl();
        assertTrue(reply, reply.contains("handleMessageFromApp") && reply.contains("m7") && reply.contains("device_type"));

        bridge.receiveJsMessage("{\"data\":{\"code\":\"GO_TO_PATH\",\"name\":\"favorite\"}}");
        assertEquals(FavoriteActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /** J91: a page's file input opens the image chooser (storage permission given); the picked image goes back to the page. */
    @Test
    public void webFormGetsPickedImage() {
        // The permission is granted before the page opens; the chooser is expected only with
        // storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity web = openPage("account/ticket.php?ticket_id=1");
        WebView page = web.findViewById(R.id.webview);
        // An array slot, because the lambda below can only capture an effectively final local.
        Uri[][] given = new Uri[1][];
        // True tells the WebView that the app takes the request and will call the callback itself.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> given[0] = uris, new ImageInput()));
        AppRun.idle();
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        // The started intent is a chooser; the actual image pick is wrapped in its EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The result goes back for the same intent that was started for a result, so the web
        // screen matches it to its own request.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, given[0][0]);
    }

    /** J97: a signed-in user's FAQ page (Account, Support, FAQ) loads through its Sonic session, bound to the page's web view. */
    @Test
    public void signedInPageLoadsThroughItsSession() {
        AccountJobsTest.signIn(ShellJobsTest.launchToMain()).getView().findViewById(R.id.rl_support).performClick();
        AppRun.startNext().get().findViewById(R.id.faq).performClick();
        BaseWebActivity web = (BaseWebActivity) AppRun.startNext().get();
        WebView page = web.findViewById(R.id.webview);
        // assertSame requires the session's client to hold this screen's WebView, not just any
        // WebView.
        assertSame(page, ((VVACCSessionClient) web.sonicSession.getSessionClient()).getWebWv());
        // String.valueOf turns a missing URL into "null", so polling before the first load does
        // not throw.
        AppRun.waitUntil("the FAQ page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/about/faq.php"));
    }

    /** After the app's start, a shop page opened as the app's links open it: the web screen. */
    private static Activity openPage(String path) {
        AppUtils.INSTANCE.jumpH5(ShellJobsTest.launchToMain(), path);
        return AppRun.startNext().get();
    }

    /** What the web view hands over for an <input type="file" accept="image/*">. */
    private static final class ImageInput extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        /**
         * Null here, so the GET_CONTENT intent checked above has to come from the app, not from
         * these params.
         */
        @Override public Intent createIntent() { return null; }
    }
}
