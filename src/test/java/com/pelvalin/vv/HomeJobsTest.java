package com.pelvalin.vv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvalin.vv.handle.GlobalCouponHandler;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs J5 (home page), J6 (home promotion), J8 (coupons) and J9 (pop-up banner). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** J5: the home page shows the banners and sections that the server sends; the banner carousel's timer ends with the screen. */
    @Test
    public void homeShowsServerSections() {
        AppRun.launch();
        AppRun.advance(Duration.ofSeconds(3));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MainActivity main = (MainActivity) AppRun.start(AppRun.nextStarted()).get();
        RecyclerView list = main.findViewById(R.id.rc_banner_list);
        AppRun.waitUntil("the home sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("New In"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Free shipping on orders over US$")));

        // the main screen's timers: executor threads started with it that wait for their next run
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t) && t.getName().startsWith("pool-")
                && Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().endsWith("DelayedWorkQueue"))
                && Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getMethodName().equals("awaitNanos"))).collect(Collectors.toList());
        assertFalse(timers.isEmpty());
        AppRun.close();
        AppRun.waitUntil("the carousel's timer to end with its screen", () -> timers.stream().noneMatch(Thread::isAlive));
    }

    /** J6: the slogan promotion opens its product list; scrolling to the list's end loads the next page. */
    @Test
    public void promotionOpensListThatLoadsMoreAtItsEnd() {
        MainActivity main = ShellJobsTest.launchToMain();
        AppRun.waitUntil("the slogan", () -> AppRun.texts(main).stream().anyMatch(t -> t.startsWith("Free shipping")));
        View slogan = DiscoveryJobsTest.withText(main.getWindow().getDecorView(),
                AppRun.texts(main).stream().filter(t -> t.startsWith("Free shipping")).findFirst().get());
        while (slogan.getId() != R.id.fl_item_container) {
            slogan = (View) slogan.getParent();
        }
        slogan.performClick();

        Activity list = AppRun.startNext().get();
        assertTrue(list instanceof ProductListActivity);
        AppRun.waitUntil("the first page", () -> AppRun.texts(list).contains("12 products"));
        RecyclerView cards = list.findViewById(R.id.rc_product_list);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1); // the server's pages hold 6 products
        AppRun.waitUntil("the second page", () -> cards.getAdapter().getItemCount() == 12 + 1);
    }

    /** J8: the server's coupons pop up on the home page and the new-user block shows its offer; Collect and Get it take a guest
     *  to registration, which collects the coupons on the server; a signed-in user collects them from the pop-up, which then
     *  shows them as collected. */
    @Test
    public void collectAvailableCoupons() {
        GlobalCouponHandler.Companion.getInstance().setMDialog(null); // as in a new process
        MainActivity main = ShellJobsTest.launchToMain();
        Intent register = tapOpensRegistration(main, "CouponListDialog", R.id.tv_collect);
        AppRun.waitUntil("the new-user offer", () -> "15% OFF".equals(newUserBlock(main, R.id.tv_discount)));
        assertEquals(main.getString(R.string.get_it), newUserBlock(main, R.id.tv_get_coupon));
        AppRun.findItem(main.findViewById(R.id.rc_banner_list), item -> item.findViewById(R.id.tv_get_coupon) != null)
                .findViewById(R.id.tv_get_coupon).performClick();
        assertEquals("register", AppRun.nextStarted().getStringExtra("name"));

        AccountJobsTest.signIn(main);
        main.findViewById(R.id.ib_coupon).performClick();
        long tapped = System.currentTimeMillis();
        AppRun.waitUntil("the coupon pop-up", () -> dialog(main, "CouponListDialog") != null);
        dialog(main, "CouponListDialog").getView().findViewById(R.id.tv_collect).performClick();
        AppRun.waitUntil("the coupons to be collected", () -> main.getString(R.string.receive_coupon_success).equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitUntil("the coupon button's guard against double taps (300 ms)", () -> System.currentTimeMillis() - tapped > 300);
        main.findViewById(R.id.ib_coupon).performClick();
        AppRun.waitUntil("the pop-up of the collected coupons", () -> dialog(main, "CouponListDialog") != null
                && dialog(main, "CouponListDialog").getView().findViewById(R.id.tv_collected_tip).isShown());
        dialog(main, "CouponListDialog").getView().findViewById(R.id.tv_collect).performClick(); // OK
        AppRun.idle();
        assertNull(dialog(main, "CouponListDialog"));

        AccountJobsTest.register(AppRun.start(register).get()); // on the registration screen that the guest's Collect opened
        List<String> codes = new ArrayList<>();
        CheckoutJobsTest.api("api/v1/c0/account/getCouponList").getAsJsonObject("data").getAsJsonArray("validCoupons")
                .forEach(coupon -> codes.add(coupon.getAsJsonObject().get("code").getAsString()));
        assertEquals(Arrays.asList("NEW15", "SAVE10"), codes);
        main.findViewById(R.id.home_navi_rb_home).performClick();
        AppRun.waitUntil("the new-user block to show the coupon collected",
                () -> main.getString(R.string.already_get_it).equals(newUserBlock(main, R.id.tv_get_coupon)));
    }

    /** Waits for the home page's pop-up with this tag and taps its view, which opens registration: the intent it started. */
    private static Intent tapOpensRegistration(MainActivity main, String tag, int view) {
        AppRun.waitUntil("the pop-up " + tag, () -> dialog(main, tag) != null);
        dialog(main, tag).getView().findViewById(view).performClick();
        Intent register = AppRun.nextStarted();
        assertEquals(LoginRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getStringExtra("name"));
        return register;
    }

    /** J9: a guest's home page pops up the server's banner, whose image opens registration; within 12 hours it does not pop up again. */
    @Test
    public void popBannerOpensRegistrationOnce() {
        MainActivity main = ShellJobsTest.launchToMain();
        tapOpensRegistration(main, "PopBannerDialog", R.id.iv_home_dialog_icon);

        GlobalCouponHandler.Companion.getInstance().setMDialog(null);
        MainActivity again = ShellJobsTest.launchToMain();
        AppRun.waitUntil("the coupon pop-up, asked for after the banner", () -> dialog(again, "CouponListDialog") != null);
        assertNull(dialog(again, "PopBannerDialog"));
    }

    private static Fragment dialog(MainActivity main, String tag) {
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.isAdded() ? dialog : null;
    }

    /** The text of a view of the home page's new-user coupon block; null while the block is not listed. */
    private static String newUserBlock(MainActivity main, int id) {
        View block = AppRun.findItem(main.findViewById(R.id.rc_banner_list), item -> item.findViewById(id) != null);
        return block == null ? null : ((TextView) block.findViewById(id)).getText().toString();
    }
}
