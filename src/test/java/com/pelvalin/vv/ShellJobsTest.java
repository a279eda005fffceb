package com.pelvalin.vv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.pelvalin.vv.ui.activity.SplashActivity;
import com.pelvalin.vv.ui.fragment.AccountFragment;
import com.pelvalin.vv.ui.fragment.BagFragment;
import com.pelvalin.vv.ui.fragment.CategoryFragment;
import com.pelvalin.vv.ui.fragment.HomeNativeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1 (launch through the start page to the main screen) and J3 (the main tabs, and leaving). */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    static MainActivity launchToMain() {
        AppRun.launch();
        AppRun.advance(Duration.ofSeconds(3));
        return (MainActivity) AppRun.startNext().get();
    }

    /** J1: the launcher shows the server's start page image, then opens the main screen on the Home tab. */
    @Test
    public void launchShowsStartPageThenHome() {
        Activity splash = AppRun.launch().get();
        assertTrue(splash instanceof SplashActivity);
        ImageView image = splash.findViewById(R.id.iv_splash);
        AppRun.waitUntil("the start page image", () -> image.getDrawable() != null);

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
        check(main, R.id.home_navi_rb_category, MainActivity.TAG_FRAGMENT_CATEGORY, CategoryFragment.class);
        check(main, R.id.home_navi_rb_cart, MainActivity.TAG_FRAGMENT_BAG, BagFragment.class);
        check(main, R.id.home_navi_rb_account, MainActivity.TAG_FRAGMENT_ACCOUNT, AccountFragment.class);

        main.onBackPressed();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_HOME).isVisible());
        assertTrue(!main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_ACCOUNT).isVisible());

        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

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
}
