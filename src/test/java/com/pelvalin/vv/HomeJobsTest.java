package com.pelvalin.vv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvalin.vv.handle.GlobalCouponHandler;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs J5 (home page), J6 (home promotion) and J8 (coupons). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** J5: the home page shows the banners and sections that the server sends. */
    @Test
    public void homeShowsServerSections() {
        MainActivity main = ShellJobsTest.launchToMain();
        RecyclerView list = main.findViewById(R.id.rc_banner_list);
        AppRun.waitUntil("the home sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("New In"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Free shipping on orders over US$")));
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

    /** J8: the server's coupons pop up on the home page; Collect takes a guest to registration, and collects them for a signed-in user. */
    @Test
    public void collectAvailableCoupons() {
        GlobalCouponHandler.Companion.getInstance().setMDialog(null); // as in a new process
        MainActivity main = ShellJobsTest.launchToMain();
        AppRun.waitUntil("the coupon pop-up", () -> couponDialog(main) != null);
        couponDialog(main).getView().findViewById(R.id.tv_collect).performClick();
        Intent register = AppRun.nextStarted();
        assertEquals(LoginRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getStringExtra("name"));

        AccountJobsTest.signIn(main);
        main.findViewById(R.id.ib_coupon).performClick();
        AppRun.waitUntil("the coupon pop-up", () -> couponDialog(main) != null);
        couponDialog(main).getView().findViewById(R.id.tv_collect).performClick();
        AppRun.waitUntil("the coupons to be collected", () -> main.getString(R.string.receive_coupon_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Fragment couponDialog(MainActivity main) {
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("CouponListDialog");
        return dialog != null && dialog.isAdded() ? dialog : null;
    }
}
