/*
 * Drives the app end to end under Robolectric. Each test starts it through AppRun and moves the
 * scheduler on with advance or idle. It then checks what resulted: started intents, visible
 * fragments, dialogs, notifications or the stub server's state. Tests that need the main screen
 * share launchToMain, and AccountJobsTest supplies helpers to read web URLs and sign a user in.
 * closeScreens hands cleanup to AppRun.close after every test.
 */
package com.pelvalin.vv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvalin.stubserver.StubServer;
import com.pelvalin.vv.appIndexing.AppIndexingService;
import com.pelvalin.vv.base.manager.VVFirebaseMessagingService;
import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.activity.SplashActivity;
import com.pelvalin.vv.ui.fragment.AccountFragment;
import com.pelvalin.vv.ui.fragment.BagFragment;
import com.pelvalin.vv.ui.fragment.CategoryFragment;
import com.pelvalin.vv.ui.fragment.HomeNativeFragment;
import com.pelvalin.vv.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1 (launch through the start page to the main screen), J3 (the main tabs, and leaving), J4 (retry offline),
 *  J92/J93 (push), J94 (links into the app) and J95 (app indexing). */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @After
    public void closeScreens() {
        AppRun.close();
    }

    /**
     * Launches the app and lets three seconds of the splash pass, then moves time on in 500 ms
     * steps until an activity start is recorded. The one-element array lets the lambda hand that
     * intent out, since a lambda cannot assign a local. The intent is then started and cast, so
     * any next activity other than MainActivity fails with ClassCastException.
     */
    static MainActivity launchToMain() {
        AppRun.launch();
        AppRun.advance(Duration.ofSeconds(3));
        Intent[] main = new Intent[1];
        AppRun.waitUntil("the start page to open the main screen", () -> {
            AppRun.advance(Duration.ofMillis(500));
            // getNextStartedActivity removes the intent it returns, so the assignment inside the
            // check is the only place that intent is kept.
            return (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return (MainActivity) AppRun.start(main[0]).get();
    }

    /** J1: the launcher shows the server's start page image, then opens the main screen on the Home tab. */
    @Test
    public void launchShowsStartPageThenHome() {
        Activity splash = AppRun.launch().get();
        assertTrue(splash instanceof SplashActivity);
        ImageView image = splash.findViewById(R.id.iv_splash);
        // This waits instead of asserting at once, as the image may not be set yet when launch
        // returns.
        AppRun.waitUntil("the start page image", () -> image.getDrawable() != null);

        // Two more seconds pass so that the splash starts the main screen and finishes itself,
        // which the next checks confirm.
        AppRun.advance(Duration.ofSeconds(2));
        MainActivity main = (MainActivity) AppRun.startNext().get();
        assertTrue(splash.isFinishing());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_HOME);
        assertTrue(home instanceof HomeNativeFragment && home.isVisible());
    }

    /** J3: each bottom tab shows its own fragment; back goes to Home, then twice within 2 s leaves the app. */
    @Test
    public void tabsSwitchAndBackLeaves() {
        MainActivity main = launchToMain();
        // Each check clicks one tab, and Account is the last one shown, which the back presses
        // below depend on.
        check(main, R.id.home_navi_rb_category, MainActivity.TAG_FRAGMENT_CATEGORY, CategoryFragment.class);
        check(main, R.id.home_navi_rb_cart, MainActivity.TAG_FRAGMENT_BAG, BagFragment.class);
        check(main, R.id.home_navi_rb_account, MainActivity.TAG_FRAGMENT_ACCOUNT, AccountFragment.class);

        // From a tab other than Home, the first back press switches to Home instead of leaving.
        // idle runs the pending fragment transaction before the visibility checks.
        main.onBackPressed();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_HOME).isVisible());
        assertTrue(!main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_ACCOUNT).isVisible());

        // On Home, the first press only shows the press-again toast. The second comes with no time
        // advanced in between, so it falls inside the 2 s window. Leaving is detected as a started
        // intent with the home category.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Clicks the tab's button, runs pending work, and asserts that the fragment under tag has the
     * expected type and is visible. Every other fragment whose tag starts with tag_fragment must
     * be hidden, so two tabs shown at once fails. Fragments without a tag are skipped.
     */
    private static void check(MainActivity main, int tab, String tag, Class<? extends Fragment> type) {
        main.findViewById(tab).performClick();
        AppRun.idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(type.isInstance(shown) && shown.isVisible());
        for (Fragment other : main.getSupportFragmentManager().getFragments()) {
            if (other != shown && other.getTag() != null && other.getTag().startsWith("tag_fragment")) {
                assertTrue(other.getTag() + " hidden", other.isHidden());
            }
        }
    }

    /** J4: a web page opened offline asks to retry; Retry stays while still offline and loads the page once back online. */
    @Test
    public void retryAfterLosingConnection() {
        MainActivity main = launchToMain();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The current network info is saved before it is cleared, so the same object can be put
        // back later to simulate going online again.
        NetworkInfo online = ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        AppUtils.INSTANCE.jumpH5(main, "about/shipping.php");
        Activity web = AppRun.startNext().get();
        AppRun.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(web.getString(R.string.network_error_occured), shadowOf(dialog).getMessage().toString());
        // While still offline, pressing Retry must leave the dialog open, so the positive button
        // must not dismiss it by default.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());

        network.setActiveNetworkInfo(online);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(web.isFinishing());
        WebView page = web.findViewById(R.id.webview);
        // The expected URL carries an /en/ prefix ahead of the path passed to jumpH5.
        // String.valueOf turns a null URL from before any load into "null" rather than throwing.
        AppRun.waitUntil("the page to load", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/en/about/shipping.php"));
    }

    /** J94: a link in the app's own scheme opens the main screen, which shows its page from the shop host; a cart link opens the Bag tab. */
    @Test
    public void deepLinkOpensPageOrTab() {
        // The link must resolve to MainActivity through the manifest before it is sent. The
        // utm_source parameter checks that the query survives into the web URL.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelvalin://open/about/shipping.php?utm_source=mail"));
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        AppRun.launch();
        AppRun.advance(Duration.ofSeconds(3));
        ActivityController<MainActivity> main = AppRun.startNext();
        // newIntent delivers the link to the running main screen. The web page it starts is read
        // back through AccountJobsTest.webUrl.
        main.newIntent(link);
        String url = AccountJobsTest.webUrl(AppRun.nextStarted());
        // The host comes from the vv.host system property and defaults to localhost:18443, so the
        // same test can run against another server.
        assertTrue(url, url.startsWith("https://" + System.getProperty("vv.host", "localhost:18443") + "/about/shipping.php?utm_source=mail"));

        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelvalin://open/cart.php")));
        // The cart link starts an intent that carries the Bag tab's tag in its TAG extra, instead
        // of a web page.
        assertEquals(MainActivity.TAG_FRAGMENT_BAG, AppRun.nextStarted().getStringExtra("TAG"));

        // a web link opens in the app only on the shop's domain: not on another site whose name holds it, nor without a host
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/sale")));
        assertTrue(AccountJobsTest.webUrl(AppRun.nextStarted()).startsWith("https://m.shop.example/sale"));
        // Both of these links, one whose host only contains the shop's name and one with no host,
        // must start nothing. idle flushes pending work so that the null check covers both.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example.net/sale")));
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https:sale")));
        AppRun.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J92: a push with a notification is shown; opening it as a signed-in user opens the product it names. */
    @Test
    public void pushNotificationOpensItsProduct() {
        AppRun.launch();
        AppRun.advance(Duration.ofSeconds(3));
        ActivityController<MainActivity> main = AppRun.startNext();
        AccountJobsTest.signIn(main.get());
        // The bundle follows the Firebase message format: the gcm.n keys carry the notification's
        // title and body. direct_info holds JSON naming goods_id 233379, which must come back as
        // the cat_id extra.
        Bundle push = new Bundle();
        push.putString("google.message_id", "0:92");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Back in stock");
        push.putString("gcm.n.body", "The dress you liked is back.");
        push.putString("direct_info", "{\"type\":5,\"path\":\"\",\"message_type\":5,\"params\":{\"goods_id\":\"233379\"}}");
        push.putString("img", "");
        // The service is built and handed the message directly, so exactly one notification,
        // bearing the push title, must result.
        Robolectric.setupService(VVFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        List<Notification> shown = shadowOf((NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Back in stock", shadowOf(shown.get(0)).getContentTitle().toString());

        // Earlier starts are cleared so that nextStarted returns only the activity caused by
        // opening the notification.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The pending intent is not fired. Its saved intent is delivered to the main screen as if
        // the user had tapped the notification.
        main.newIntent(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        Intent product = AppRun.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("233379", product.getStringExtra("cat_id"));
    }

    /** J93: a new push token is kept and registered with the shop for this device. */
    @Test
    public void newPushTokenIsRegistered() {
        MainActivity main = launchToMain();
        Robolectric.setupService(VVFirebaseMessagingService.class).onNewToken("token-93");
        // The stub server stores tokens under the device id from getDeviceId_2. The wait allows
        // for registration finishing after onNewToken returns.
        String device = ((VVApplication) main.getApplication()).getDeviceId_2();
        AppRun.waitUntil("the token at the server", () -> "token-93".equals(StubServer.fcmToken(device)));
    }

    /** J95: Google Play services' request to update the app's index starts the indexing service (exported, behind the
     *  App Indexing permission), which puts the shop's home page into the on-device index. */
    @Test
    public void indexUpdateRequestIndexesTheShop() throws Exception {
        MainActivity main = launchToMain();
        // setPackage limits resolution to this app, so the checks that follow read its own
        // manifest entry: service class, exported flag and required permission.
        Intent update = new Intent("com.google.firebase.appindexing.UPDATE_INDEX").setPackage(main.getPackageName());
        ServiceInfo service = main.getPackageManager().resolveService(update, 0).serviceInfo;
        assertEquals(AppIndexingService.class.getName(), service.name);
        assertTrue(service.exported);
        assertEquals("com.google.android.gms.permission.APPINDEXING", service.permission);
        // startCommand with flags 0 and start id 1 runs the service as it would run after the
        // update intent arrives.
        Robolectric.buildService(AppIndexingService.class, update).create().startCommand(0, 1);
        // FirebaseAppIndex's private index map is read by reflection. Its keys are URLs, and the
        // wait ends once the home URL with the /en/ path appears.
        Field index = FirebaseAppIndex.class.getDeclaredField("index");
        index.setAccessible(true);
        Map<?, ?> entries = (Map<?, ?>) index.get(FirebaseAppIndex.getInstance());
        String home = "https://" + System.getProperty("vv.host", "localhost:18443") + "/en/";
        AppRun.waitUntil("the home page in the index", () -> entries.containsKey(home));
    }
}
