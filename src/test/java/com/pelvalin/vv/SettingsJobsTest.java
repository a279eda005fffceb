/*
 * Drives the settings screens end to end under Robolectric. Each test starts the app at its main
 * screen, opens Settings from the Account tab and clicks a row. It then checks what that click
 * leads to: the screen that opens, the stored value that changes and, for currency, language and
 * country, the restart of the main screen. AppRun carries each step: startNext().get() yields the
 * activity the last click launched, nextStarted() yields its intent without starting it, and idle
 * and waitUntil let queued work and replies finish. Sign-in, bag and list steps come from the
 * sibling job tests, and settledMain is static and package-visible so they can call it too.
 */
package com.pelvalin.vv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvalin.base.framework.MApplication;
import com.pelvalin.retrofit.http.HttpManager;
import com.pelvalin.retrofit.subscribers.BaseObserver;
import com.pelvalin.vv.api.SubmitTicketApi;
import com.pelvalin.vv.base.constant.Key;
import com.pelvalin.vv.bean.SubmitTicketRequest;
import com.pelvalin.vv.bean.SubmitTicketResponse;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.ui.activity.ChangePassActivity;
import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.activity.SearchActivity;
import com.pelvalin.vv.ui.activity.SelectCountryActivity2;
import com.pelvalin.vv.ui.activity.SelectCurrencyActivity;
import com.pelvalin.vv.ui.activity.SelectLanguageActivity;
import com.pelvalin.vv.ui.activity.SettingActivity;
import com.pelvalin.vv.ui.activity.TicketListActivity;
import com.pelvalin.vv.ui.activity.WebActivity;
import com.pelvalin.vv.ui.dialog.ClearHistoryDialog;
import com.pelvalin.vv.ui.dialog.ConfirmDialog;
import com.pelvalin.vv.ui.fragment.AccountFragment;
import com.pelvalin.vv.utils.AppUtils;
import com.pelvalin.vv.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings jobs: J13 clear search history, J79 clear cache, J76 currency, J75 language, J73 support tickets,
 *  J78 change password, J74 help pages, J77 ship-to country. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Values of MApplication's static fields as they stood before the test, written back in
     * restoreStatics.
     */
    private String languageCode;
    private String currency;
    private String ucid;

    /** The pickers write MApplication's static fields, which outlive one test's app. */
    @Before
    public void keepStatics() {
        languageCode = MApplication.languageCode;
        currency = MApplication.currency;
        ucid = MApplication.ucid;
    }

    @After
    public void restoreStatics() {
        // JUnit runs @After methods even when the test fails. So the screens are closed and the
        // three fields are put back after a failed pick as well.
        AppRun.close();
        MApplication.languageCode = languageCode;
        MApplication.currency = currency;
        MApplication.ucid = ucid;
    }

    /** J13: the trash icon asks first; confirming empties the shown history and the stored one. */
    @Test
    public void clearSearchHistory() {
        MainActivity main = settledMain();
        // Two entries separated by a semicolon, stored before the search screen opens so its
        // history list starts with them; the wait below expects exactly those two rows.
        SPUtils.INSTANCE.putString(Key.INSTANCE.getSEARCH_HISTORY(), "bikini;maxi dress");
        main.findViewById(R.id.toolbar_search_icon).performClick();
        SearchActivity search = (SearchActivity) AppRun.startNext().get();
        RecyclerView history = search.findViewById(R.id.rc_search_history);
        AppRun.waitUntil("the history", () -> history.getChildCount() == 2);
        assertTrue(search.findViewById(R.id.ll_search_history_title).isShown());

        search.findViewById(R.id.iv_delete_history).performClick();
        // A dialog fragment's transaction commits later, so idle lets it run before the fragment
        // manager is asked for the tag.
        AppRun.idle();
        // The dialog is found under the tag "CommonDialog"; the ConfirmDialog in the cache test
        // uses the same tag.
        ClearHistoryDialog dialog = (ClearHistoryDialog) search.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals(search.getString(R.string.clear_search_history),
                ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        dialog.getView().findViewById(R.id.bt_sure).performClick();
        AppRun.idle();
        assertFalse(dialog.isAdded());
        // Clearing is checked three ways: no adapter items, the title row hidden, and the stored
        // history read back as an empty string.
        assertEquals(0, history.getAdapter().getItemCount());
        assertFalse(search.findViewById(R.id.ll_search_history_title).isShown());
        assertEquals("", SPUtils.INSTANCE.getString(Key.INSTANCE.getSEARCH_HISTORY()));
    }

    /** J79: Clear cache asks first; confirming empties the cache directory and says so. */
    @Test
    public void clearCachedData() throws IOException {
        MainActivity main = settledMain();
        Activity settings = openSettings(main);
        // A three-byte file in a subfolder of the cache directory, so the checks below cover
        // nested folders, not only top-level files.
        File cached = new File(settings.getCacheDir(), "images/banner.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});

        settings.findViewById(R.id.fl_clearcache).performClick();
        AppRun.idle();
        ConfirmDialog dialog = (ConfirmDialog) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals(settings.getString(R.string.clear_cache_remind_message),
                ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        dialog.getView().findViewById(R.id.bt_sure).performClick();
        AppRun.idle();
        assertFalse(cached.exists());
        // Zero entries in the cache directory means the images folder went too, not just the file
        // inside it.
        assertEquals(0, settings.getCacheDir().listFiles().length);
        assertEquals(settings.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    /** J76: picking the current currency only closes the list; picking the other one saves it and reloads the app, whose
     *  side bar keeps it and whose home, product detail and bag show their amounts in it. */
    @Test
    public void switchCurrency() {
        MainActivity main = settledMain();
        Activity settings = openSettings(main);
        // The app starts with USD, so USD is the current row and EUR the other one.
        assertEquals("USD", ((TextView) settings.findViewById(R.id.tv_currency)).getText().toString());
        settings.findViewById(R.id.fl_currency).performClick();
        Activity picker = AppRun.startNext().get();
        assertTrue(picker instanceof SelectCurrencyActivity);
        RecyclerView rows = picker.findViewById(R.id.rc_currency_list);
        // The list fills after the screen opens, so the test polls until exactly two rows are laid
        // out before looking them up.
        AppRun.waitUntil("the currencies", () -> rows.getChildCount() == 2);
        View usd = row(rows, "USD");
        assertTrue(usd.findViewById(R.id.iv_selected).isShown());
        // Picking the current currency finishes the picker but leaves the main screen running, so
        // no reload takes place.
        usd.performClick();
        AppRun.idle();
        assertTrue(picker.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals("USD", AppUtils.INSTANCE.getUserCurrency());

        // Settings is still open, so the second pick starts from the same row on the same screen.
        settings.findViewById(R.id.fl_currency).performClick();
        Activity picker2 = AppRun.startNext().get();
        RecyclerView rows2 = picker2.findViewById(R.id.rc_currency_list);
        AppRun.waitUntil("the currencies", () -> rows2.getChildCount() == 2);
        View eur = row(rows2, "EUR");
        assertFalse(eur.findViewById(R.id.iv_selected).isShown());
        eur.performClick();
        AppRun.idle();
        assertTrue(picker2.isFinishing());
        // Picking EUR finishes the main screen too, and the next launched intent is a new
        // MainActivity, which the test starts itself.
        assertTrue(main.isFinishing());
        Intent reload = AppRun.nextStarted();
        assertEquals(MainActivity.class.getName(), reload.getComponent().getClassName());

        MainActivity reloaded = (MainActivity) AppRun.start(reload).get();
        VVApplication app = (VVApplication) reloaded.getApplication();
        // The reloaded side bar is polled until its currency symbol reads EUR, then the saved user
        // currency is checked.
        AppRun.waitUntil("the side bar in EUR", () -> "EUR".equals(app.getMCurrencies().getCurrencySymbol()));
        assertEquals("EUR", AppUtils.INSTANCE.getUserCurrency());
        // The amount uses a comma as its decimal separator, as the product price below does.
        AppRun.waitUntil("the home slogan in EUR", () -> AppRun.texts(reloaded).contains("Free shipping on orders over 72,68 €"));
        // Worked rate: a 34.99 dollar item shown as 32,19 € means about 0.92 euro per dollar
        // (34.99 × 0.92 ≈ 32.19). The bag must then show the same amount.
        ProductDetailActivity detail = BagJobsTest.addToBag("233380", 1); // US$ 34.99
        assertEquals("32,19 €", ((TextView) detail.findViewById(R.id.shop_detail_price)).getText().toString());
        // The detail screen is finished so the bag is checked on the reloaded main screen.
        detail.finish();
        BagJobsTest.openBagTab(reloaded);
        AppRun.waitUntil("the bag in EUR", () -> AppRun.texts(reloaded).contains("32,19 €"));
    }

    /** J75: picking another language saves it, reloads the app, and the reloaded app asks the server in that language. */
    @Test
    public void switchLanguage() {
        MainActivity main = settledMain();
        // The first argument is the failure message, so a failing check prints the actual base
        // URL.
        assertTrue(HttpManager.BASE_URL, HttpManager.BASE_URL.endsWith("/en/"));
        Activity settings = openSettings(main);
        settings.findViewById(R.id.fl_language).performClick();
        Activity picker = AppRun.startNext().get();
        assertTrue(picker instanceof SelectLanguageActivity);
        RecyclerView rows = picker.findViewById(R.id.rc_language_list);
        // Four languages are expected, with English marked as current.
        AppRun.waitUntil("the languages", () -> rows.getChildCount() == 4);
        assertTrue(row(rows, "English").findViewById(R.id.iv_selected).isShown());

        // Picking French saves both the code "fr" and the full name, and finishes the main screen
        // as well as the picker.
        row(rows, "Français").performClick();
        AppRun.idle();
        assertTrue(picker.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("fr", AppUtils.INSTANCE.getUserLanguage());
        assertEquals("Français", AppUtils.INSTANCE.getUserLanguageFullName());
        Intent reload = AppRun.nextStarted();
        assertEquals(MainActivity.class.getName(), reload.getComponent().getClassName());
        // The base URL is checked only after the reloaded main screen has been started.
        AppRun.start(reload);
        assertTrue(HttpManager.BASE_URL, HttpManager.BASE_URL.endsWith("/fr/"));
    }

    /** J73: a signed-in user's tickets list shows the tickets the server holds for them; a row opens the ticket page. */
    @Test
    public void viewMySupportTickets() {
        MainActivity main = settledMain();
        AccountFragment account = AccountJobsTest.signIn(main);
        // A one-element array lets the anonymous observer set the flag, since inner classes and
        // lambdas capture only effectively final locals.
        boolean[] sent = new boolean[1];
        // The ticket is sent straight through HttpManager rather than through a form, with type
        // "after" and the signed-in email. Thirteen of the sixteen fields stay empty.
        HttpManager.getInstance().doHttpDeal2(new BaseObserver<SubmitTicketResponse>(new SubmitTicketApi(new SubmitTicketRequest("after",
                "", "", AccountJobsTest.EMAIL, "", "Where is my parcel?", "", "", "", "", "", "", "", "", "", ""), main)) {
            @Override
            public void onNext(SubmitTicketResponse t) {
                // Only an error code of 0 sets the flag. Any other code leaves it false, so the
                // wait below never sees it set.
                sent[0] = t.getError() == 0;
            }

            @Override
            protected void onFailed(Throwable e) {
                // A transport failure fails the test at once with its cause, instead of leaving
                // the wait to run on.
                throw new AssertionError(e);
            }
        });
        AppRun.waitUntil("the ticket to be sent", () -> sent[0]);

        account.getView().findViewById(R.id.rl_tickets).performClick();
        Activity tickets = AppRun.startNext().get();
        assertTrue(tickets instanceof TicketListActivity);
        RecyclerView rows = tickets.findViewById(R.id.rv_data);
        // The list is polled until a row reads "After-sales request", the label the test expects
        // for the ticket of type "after" sent above.
        AppRun.waitUntil("the ticket list", () -> AppRun.texts(tickets).contains("After-sales request"));
        assertFalse(tickets.findViewById(R.id.tv_empty_content).isShown());
        DiscoveryJobsTest.click(DiscoveryJobsTest.withText(rows, "After-sales request"));
        Intent page = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The extras are turned into a string so the check needs no extra key; the page URL must
        // carry a ticket_id query.
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("/account/ticket.php?ticket_id="));
    }

    /** J78: the server refuses a wrong old password and the form shows why; the right one changes it and closes the form. */
    @Test
    public void changePassword() {
        // A newly registered user is used so the right old password, "secret1" below, is the one
        // the test expects registerNewUser to have set.
        MainActivity main = ShellJobsTest.launchToMain();
        AccountJobsTest.registerNewUser(main);
        openSettings(main).findViewById(R.id.fl_changepass).performClick();
        Activity form = AppRun.startNext().get();
        assertTrue(form instanceof ChangePassActivity);
        AccountJobsTest.type(form, R.id.et_old_password, "wrong1");
        AccountJobsTest.type(form, R.id.et_new_password, "secret22");
        AccountJobsTest.type(form, R.id.et_reenter_password, "secret22");
        form.findViewById(R.id.bt_save).performClick();
        TextView oldError = form.findViewById(R.id.tv_old_password);
        // The refusal text is polled in the old-password error field, and the form must still be
        // open afterwards.
        AppRun.waitUntil("the server's refusal", () -> "The old password is incorrect.".equals(oldError.getText().toString()));
        assertFalse(form.isFinishing());

        // Only the old password is retyped; the new and repeated fields keep "secret22" from the
        // first try.
        AccountJobsTest.type(form, R.id.et_old_password, "secret1");
        form.findViewById(R.id.bt_save).performClick();
        AppRun.waitUntil("the change to finish", form::isFinishing);
    }

    /** J74: the help rows open the server's help pages in the web screen, the return policy as a learn-more page. */
    @Test
    public void helpRowsOpenServerPages() {
        Activity settings = openSettings(settledMain());
        settings.findViewById(R.id.fl_return_policy).performClick();
        Intent page = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is read under the Web.WEB_URL key, and from_page "learn_more" marks the
        // return policy. About us is checked only for its URL.
        assertTrue(page.getStringExtra(Web.INSTANCE.getWEB_URL()), page.getStringExtra(Web.INSTANCE.getWEB_URL()).endsWith("about/help.php?page_id=84"));
        assertEquals("learn_more", page.getStringExtra("from_page"));
        settings.findViewById(R.id.fl_about_us).performClick();
        page = AppRun.nextStarted();
        assertTrue(page.getStringExtra(Web.INSTANCE.getWEB_URL()), page.getStringExtra(Web.INSTANCE.getWEB_URL()).endsWith("about/about_us.php"));
    }

    /** J77: the country list filters by name; picking another country saves it with its currency and reloads the app,
     *  whose side bar keeps it, as Settings then shows. */
    @Test
    public void switchShipToCountry() {
        MainActivity main = settledMain();
        openSettings(main).findViewById(R.id.fl_shipto).performClick();
        Activity picker = AppRun.startNext().get();
        assertTrue(picker instanceof SelectCountryActivity2);
        ((TextView) picker.findViewById(R.id.search_input_et)).setText("bra");
        RecyclerView rows = picker.findViewById(R.id.rc_popular_list);
        // idle lets the filter run before the adapter count is read.
        AppRun.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle();
        assertTrue(picker.isFinishing());
        // The country is saved before the reload starts; the reload intent is checked next.
        assertEquals("Brazil", AppUtils.INSTANCE.getUserCountry());
        assertTrue(main.isFinishing());
        Intent reload = AppRun.nextStarted();
        assertEquals(MainActivity.class.getName(), reload.getComponent().getClassName());

        MainActivity reloaded = (MainActivity) AppRun.start(reload).get();
        VVApplication app = (VVApplication) reloaded.getApplication();
        // The reloaded side bar is polled until its selected country is Brazil.
        AppRun.waitUntil("the side bar with Brazil", () -> "Brazil".equals(app.getMCountries().getSelectCountry()));
        // Settings opened from the reloaded screen must show the same country.
        assertEquals("Brazil", ((TextView) openSettings(reloaded).findViewById(R.id.tv_current_country)).getText().toString());
    }

    /** From the launcher to the main screen, once its side bar (languages, currencies, countries) has come in. */
    static MainActivity settledMain() {
        MainActivity main = ShellJobsTest.launchToMain();
        VVApplication app = (VVApplication) main.getApplication();
        // Only languages and currencies must be non-null; the countries are not waited for here.
        AppRun.waitUntil("the side bar", () -> app.getMLanguages() != null && app.getMCurrencies() != null);
        return main;
    }

    /** Opens Settings from the Account tab's gear. */
    private static Activity openSettings(MainActivity main) {
        // The Account tab comes from AccountJobsTest, and its gear opens the activity that must be
        // SettingActivity.
        AccountFragment account = AccountJobsTest.accountTab(main);
        account.getView().findViewById(R.id.iv_setting).performClick();
        Activity settings = AppRun.startNext().get();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /** The list row that shows the given name. */
    private static View row(RecyclerView rows, String name) {
        // Only rows currently laid out as children are searched, so a name scrolled off screen
        // counts as missing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without a title view are skipped rather than failing.
            TextView title = rows.getChildAt(i).findViewById(R.id.id_tag_title);
            if (title != null && name.equals(title.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // Fails with the missing name when no laid-out row shows it.
        throw new AssertionError("no row " + name);
    }
}
