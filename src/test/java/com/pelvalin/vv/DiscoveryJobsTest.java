package com.pelvalin.vv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvalin.vv.base.manager.UpdateManager;
import com.pelvalin.vv.bean.NativeConfig;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.MessageActivity;
import com.pelvalin.vv.ui.activity.ProductListActivity;
import com.pelvalin.vv.ui.activity.SearchActivity;
import com.pelvalin.vv.ui.activity.SearchResultActivity;
import com.pelvalin.vv.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discovery jobs: J11 categories, J12 search, J14 product list, J15 sort and filter, J2 update check, J7 best sellers, J10 message centre. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {

    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** J11: the Category tab lists the server's categories; picking one shows its sub-categories, a tile opens its list. */
    @Test
    public void categoryTabShowsCategoriesAndOpensList() {
        MainActivity main = ShellJobsTest.launchToMain();
        main.findViewById(R.id.home_navi_rb_category).performClick();
        AppRun.waitUntil("the categories", () -> AppRun.texts(main).contains("Maxi Dresses"));
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Dresses") && texts.contains("Swimwear") && texts.contains("Tops"));

        click(withText(main.findViewById(R.id.rc_category), "Swimwear"));
        AppRun.idle();
        texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Bikinis") && !texts.contains("Maxi Dresses"));

        click(withText(main.findViewById(R.id.rc_subnav), "Bikinis"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        NativeConfig config = next.getParcelableExtra("config");
        assertEquals("api/v1/c1/list/common/2022", config.getNativeUrl());
    }

    /** J12: a keyword typed on the search page opens the result list of the matching products. */
    @Test
    public void searchKeywordShowsResults() {
        MainActivity main = ShellJobsTest.launchToMain();
        main.findViewById(R.id.toolbar_search_icon).performClick();
        Activity search = AppRun.startNext().get();
        assertTrue(search instanceof SearchActivity);
        EditText input = search.findViewById(R.id.search_input_et);
        input.setText("bikini");
        search.findViewById(R.id.tv_sarch).performClick();

        Activity result = AppRun.startNext().get();
        assertTrue(result instanceof SearchResultActivity);
        AppRun.waitUntil("the search results", () -> AppRun.texts(result).contains("2 products"));
        List<String> texts = AppRun.texts(result);
        assertTrue(texts.toString(), texts.contains("bikini"));
        AppRun.waitUntil("the result cards", () -> !prices(result).isEmpty());
        assertEquals(listOf("US$ 19.99", "US$ 21.99"), prices(result));
    }

    /** J14: a category link opens the product list with its title, count, cards and sub-category tabs. */
    @Test
    public void productListShowsCategoryAndSwitchesSubCategory() {
        Activity list = openDresses();
        List<String> texts = AppRun.texts(list);
        assertTrue(texts.toString(), texts.contains("Dresses") && texts.contains("Party Dresses"));
        AppRun.waitUntil("the cards", () -> !prices(list).isEmpty());
        assertEquals(listOf("US$ 29.99", "US$ 34.99"), prices(list));

        click(withText(list.findViewById(R.id.tl_cat_child_tab), "Party Dresses"));
        AppRun.waitUntil("the sub-category list", () -> AppRun.texts(list).contains("2 products"));
        assertEquals(listOf("US$ 45.99", "US$ 39.99"), prices(list));
    }

    /** J15: a sort from the sort bar and a colour from the quick filter reload the list accordingly; so does a size picked in
     *  the filter drawer once the list's last (empty) page has loaded. */
    @Test
    public void sortAndFilterReloadList() {
        Activity list = openDresses();
        assertTrue(AppRun.texts(list).contains(list.getString(R.string.sort)));
        list.findViewById(R.id.ll_condition_1).performClick();
        AppRun.idle();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        click(withText(sort.getContentView(), "Price: High to Low"));
        AppRun.waitUntil("the sorted list", () -> prices(list).get(0).equals("US$ 45.99"));
        assertEquals(listOf("US$ 45.99", "US$ 39.99"), prices(list));
        assertTrue(AppRun.texts(list).contains("4 products"));

        list.findViewById(R.id.ll_condition_2).performClick();
        AppRun.idle();
        PopupWindow colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(withText(colours.getContentView(), "Red"));
        colours.getContentView().findViewById(R.id.tv_hot_apply).performClick();
        AppRun.waitUntil("the filtered list", () -> AppRun.texts(list).contains("2 products"));
        assertEquals(listOf("US$ 39.99", "US$ 34.99"), prices(list));
        assertEquals("1", ((TextView) list.findViewById(R.id.filter_count)).getText().toString());

        RecyclerView cards = list.findViewById(R.id.rc_product_list);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1); // the footer asks for the next page, which is empty
        AppRun.waitUntil("the list's last page", () -> AppRun.texts(list).contains("No more items"));
        list.findViewById(R.id.ll_filter).performClick();
        slide(list);
        click(withText(list.findViewById(R.id.rv_cate), "XXL"));
        list.findViewById(R.id.tv_apply).performClick();
        slide(list);
        AppRun.waitUntil("the list filtered in the drawer", () -> AppRun.texts(list).contains("1 products"));
        assertEquals(listOf("US$ 34.99"), prices(list));
        assertEquals("2", ((TextView) list.findViewById(R.id.filter_count)).getText().toString());
    }

    /** J2: the server's Android version is compared with the app's: the same gives no dialog, a newer one asks to update. */
    @Test
    public void updateDialogOnlyForNewerServerVersion() {
        MainActivity main = ShellJobsTest.launchToMain();
        RecyclerView home = main.findViewById(R.id.rc_banner_list);
        AppRun.waitUntil("the home page", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 3);
        // The check's request runs on the calling thread, so its answer is in once the main looper has run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            System.setProperty("vv.stub.androidVersion", main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName);
            new UpdateManager(main).check();
            AppRun.idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            System.setProperty("vv.stub.androidVersion", "v9.9");
            new UpdateManager(main).check();
            AppRun.idle();
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.clearProperty("vv.stub.androidVersion");
            RxJavaPlugins.reset();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.new_version_available_cotent), shadowOf(dialog).getMessage().toString());
        Button later = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(main.getString(R.string.later).toUpperCase(), later.getText().toString());
        later.performClick();
        AppRun.idle();
        assertFalse(dialog.isShowing());
    }

    /** J7: the home best-seller tabs each show the server's best sellers of their own category. */
    @Test
    public void bestSellersPerCategoryTab() {
        MainActivity main = ShellJobsTest.launchToMain();
        ViewPager pager = main.findViewById(R.id.vp_data);
        AppRun.waitUntil("the best sellers of the first tab", () -> bestSellPrices(pager).size() == 4);
        assertEquals(listOf("US$ 29.99", "US$ 34.99", "US$ 45.99", "US$ 39.99"), bestSellPrices(pager));

        click(withText(main.findViewById(R.id.tl_layout), "Swimwear"));
        assertEquals(1, pager.getCurrentItem());
        AppRun.waitUntil("the swimwear best sellers", () -> bestSellPrices(pager).size() == 4);
        assertEquals(listOf("US$ 16.99", "US$ 19.99", "US$ 21.99", "US$ 24.99"), bestSellPrices(pager));
    }

    /** J10: a guest tapping the message icon is sent to sign in; once signed up the icon opens the message centre,
     *  whose logistics tab is empty for a new user. */
    @Test
    public void messageCentreNeedsSignIn() {
        MainActivity main = ShellJobsTest.launchToMain();
        RecyclerView home = main.findViewById(R.id.rc_banner_list);
        AppRun.waitUntil("the home page", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 3);
        main.findViewById(R.id.fl_toolbar_menu).performClick();
        long tapped = System.currentTimeMillis();
        Activity login = AppRun.startNext().get();
        assertTrue(login instanceof LoginRegisterActivity);
        AccountJobsTest.register(login); // a new user: no order messages yet

        AppRun.waitUntil("the menu button's guard against double taps (300 ms)", () -> System.currentTimeMillis() - tapped > 300);
        main.findViewById(R.id.fl_toolbar_menu).performClick();
        Activity messages = AppRun.startNext().get();
        assertTrue(messages instanceof MessageActivity);
        AppRun.waitUntil("the message list", () -> messages.findViewById(R.id.tv_empty_content).isShown());
    }

    /** The prices that the best-seller page of the selected tab shows. */
    private static List<String> bestSellPrices(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                RecyclerView rc = page.findViewById(R.id.rc_best_selling);
                for (int j = 0; rc != null && j < rc.getChildCount(); j++) {
                    TextView price = rc.getChildAt(j).findViewById(R.id.tv_price_best_item);
                    if (price != null) {
                        out.add(price.getText().toString());
                    }
                }
            }
        }
        return out;
    }

    /** From the main screen, opens the Dresses list the way a category banner does (AppUtils.jumpNative) and waits for its first page. */
    private static Activity openDresses() {
        MainActivity main = ShellJobsTest.launchToMain();
        AppUtils.INSTANCE.jumpNative(main, "category.php?cat_id=201",
                new NativeConfig("", "api/v1/c1/list/common/201", 2, null));
        Activity list = AppRun.startNext().get();
        assertTrue(list instanceof ProductListActivity);
        AppRun.waitUntil("the product list", () -> AppRun.texts(list).contains("4 products"));
        return list;
    }

    /** The prices on the product cards in view (the first row on this screen), in list order. */
    private static List<String> prices(Activity activity) {
        RecyclerView rc = activity.findViewById(R.id.rc_product_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rc.getChildCount(); i++) {
            TextView price = rc.getChildAt(i).findViewById(R.id.tv_price_item);
            if (price != null) {
                out.add(price.getText().toString());
            }
        }
        return out;
    }

    /** Lets the filter drawer slide to its end: the time runs on and the window draws a frame (a sliding view moves when drawn). */
    private static void slide(Activity activity) {
        AppRun.advance(Duration.ofSeconds(1));
        AppRun.drawWindow(activity);
        AppRun.idle();
    }

    private static List<String> listOf(String... values) {
        return java.util.Arrays.asList(values);
    }

    /** The shown TextView under root whose text is exactly text. */
    static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable view that holds it, as a tap on it does. */
    static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        assertTrue(target.performClick());
        AppRun.idle();
    }
}
