package com.pelvalin.vv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvalin.retrofit.http.HttpManager;
import com.pelvalin.stubserver.StubServer;
import com.pelvalin.vv.ui.activity.CreditPayActivity;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.MyAddressActivity;
import com.pelvalin.vv.ui.activity.OrderDetailActivity;
import com.pelvalin.vv.ui.activity.OrderCouponsActivity;
import com.pelvalin.vv.ui.activity.OrderListActivity;
import com.pelvalin.vv.ui.activity.PlaceOrderActivity;
import com.pelvalin.vv.ui.activity.ShippingAddressActivity;
import com.pelvalin.vv.ui.activity.WebWithTitleBarActivity;
import com.pelvalin.vv.ui.fragment.AccountFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J40 (start checkout from the bag), J41 (review checkout totals), J44 (place the order, left unpaid),
 * J50 (my orders by status), J51 (an order's details), J55 (cancel an unpaid order), J42 (change the address) and J43 (coupons at checkout), as the seeded user
 * demo@mail.example signed in through the app's own sign-in screen; J40 and J44 as users newly registered there.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    /** "Solid V-neck Boho Maxi Dress", US$34.99, in Red (15672) size M (15685). */
    static final String GOODS = "233380";
    /**
     * Picks the colour and size codes named on GOODS. addCart needs a full selection to add this
     * exact variant.
     */
    private static final String STYLES = "{\"freestyle\":false,\"select\":{\"Color\":\"15672\",\"Size\":\"15685\"}}";

    @After
    public void closeScreens() {
        // Each test starts its own screens, so every screen left open is closed before the next
        // test.
        AppRun.close();
    }

    /**
     * J40: a guest's Checkout opens the sign-in; once registered there, the checkout goes on to the new user's address
     * form. With an address, Checkout opens the checkout with the default address and the bag's goods.
     */
    @Test
    public void checkoutFromBagOpensPlaceOrder() {
        MainActivity main = ShellJobsTest.launchToMain();
        api("api/v1/c0/cart/addCart", "goods_id", GOODS, "styles", STYLES, "goods_number", "1");
        tapCheckout(main);
        // Taken after the guest's tap, so the second Checkout tap can wait out the button's 300 ms
        // guard.
        long tapped = System.currentTimeMillis();
        org.robolectric.android.controller.ActivityController<Activity> login = next(LoginRegisterActivity.class);
        AccountJobsTest.register(login.get());
        // Robolectric does not pass an activity's result back to the caller, so the sign-in result
        // is handed to the main screen here.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
        // The newly registered user has no address yet, so the checkout goes on to the address
        // form, started with flag 3.
        assertEquals(3, nextIntent(ShippingAddressActivity.class).getIntExtra(ShippingAddressActivity.RESULT_FLAG, 0));

        // Gives the new user an address, so the next Checkout can reach the checkout itself.
        withAddressAndBag(main, 1);
        AppRun.waitUntil("the Checkout button's guard against double taps (300 ms)", () -> System.currentTimeMillis() - tapped > 300);
        Intent checkout = checkoutFromBag(main);
        // The first row of the address list is taken as the default address the checkout must
        // receive.
        String defaultAddress = api("api/v1/c0/user/getAddressList", "type", "SHIPPING", "is_default", "0")
                .getAsJsonObject("data").getAsJsonArray("shipAddress").get(0).getAsJsonObject().get("address_id").getAsString();
        assertEquals(defaultAddress, checkout.getStringExtra("address_id"));
        // The goods ids reach the checkout with a trailing comma, so a bag of one line gives
        // "233380,".
        assertEquals(GOODS + ",", checkout.getStringExtra("goodsId"));
    }

    /** J41: the checkout shows the server's goods amount, shipping and the best coupon, and total = goods + shipping - coupon. */
    @Test
    public void checkoutShowsServerTotals() {
        MainActivity main = signedInWithBag(2);
        // Cancels earlier unpaid orders and collects the coupons, so SAVE10 is on hand again
        // whatever earlier tests placed.
        couponsBack();
        // NEW15 (15%) is valid only before the user's first order; SAVE10 (US$10 over US$69) always is for 2 x 34.99.
        boolean firstOrder = api("api/v1/c0/order/getOrderList", "page", "1", "pageSize", "10", "isNewVersion", "1", "status", "0")
                .getAsJsonArray("data").size() == 0;
        // 15% of 69.98 is 10.497, shown as 10.50; SAVE10 takes 10.00 off. Whichever is larger
        // comes applied.
        double coupon = firstOrder ? 10.50 : 10.00;
        PlaceOrderActivity place = openCheckout(main);
        AppRun.waitUntil("the coupon in the totals", () -> place.findViewById(R.id.ll_coupon_price).isShown());

        // 2 x 34.99 = 69.98.
        assertTrue(text(place, R.id.tv_sub_total_value), text(place, R.id.tv_sub_total_value).endsWith("69.98"));
        assertTrue(text(place, R.id.tv_ship_charge_value), text(place, R.id.tv_ship_charge_value).endsWith("5.99"));
        // Locale.US keeps the decimal point a dot whatever the JVM's default locale is.
        assertTrue(text(place, R.id.tv_coupon_price_value), text(place, R.id.tv_coupon_price_value).startsWith("-")
                && text(place, R.id.tv_coupon_price_value).endsWith(String.format(Locale.US, "%.2f", coupon)));
        // 69.98 + 5.99 - 10.50 = 65.47 before the first order, and 65.97 with SAVE10.
        assertTrue(text(place, R.id.tv_total_price_value),
                text(place, R.id.tv_total_price_value).endsWith(String.format(Locale.US, "%.2f", 69.98 + 5.99 - coupon)));
    }

    /** J44: "Pay now" places the order, left unpaid, with the method picked below the first row: PayPal's web payment page opens. */
    @Test
    public void payNowPlacesUnpaidOrder() {
        // A new user, so the first row of the order list below can only be the order placed here.
        PlaceOrderActivity place = openCheckout(newUserWithBag(2));
        View paypal = AppRun.findItem(place.findViewById(R.id.cr_pay_method),
                v -> "PayPal".equals(((TextView) v.findViewById(R.id.tv_pay_name)).getText().toString()));
        // Index 2 of the relative compound drawables is the end drawable. The PayPal row must show
        // one before it is picked.
        assertNotNull(((TextView) paypal.findViewById(R.id.tv_pay_name)).getCompoundDrawablesRelative()[2]);
        paypal.performClick();
        place.findViewById(R.id.tv_pay_now).performClick();
        // With PayPal picked, Pay now opens the web payment page rather than the card payment
        // screen.
        assertEquals("paypal", nextIntent(WebWithTitleBarActivity.class).getStringExtra("payment_code"));
        String sn = api("api/v1/c0/order/getOrderList", "page", "1", "pageSize", "10", "isNewVersion", "1", "status", "0")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("orderDetail").get("orderSn").getAsString();
        JsonObject detail = order(sn);
        assertEquals("PayPal", detail.get("paymentMethod").getAsString());
        assertEquals(1, detail.get("orderStatusNumber").getAsInt());
        assertEquals("Unpaid", detail.get("orderStatus").getAsString());
        // Placing the order empties the bag, even though the order is still unpaid.
        assertTrue(api("api/v1/c0/cart/getList").getAsJsonObject("data").getAsJsonArray("shop_list").size() == 0);
    }

    /**
     * J50: Account > Orders: each tab lists the orders of its title (All, Unpaid, Processing, Shipped, To review), newest
     * first, and again when the user comes back to it.
     */
    @Test
    public void orderListShowsPlacedOrderByStatus() {
        // Orders are placed oldest first. Each call empties the bag and adds one item, so the last
        // one placed is the newest.
        String completed = placeOrder(signedInWithBag(1));
        String shipped = placeOrder(signedInWithBag(1));
        String processing = placeOrder(signedInWithBag(1));
        MainActivity main = signedInWithBag(1);
        String unpaid = placeOrder(main);
        // The stub server moves each order forward. The completed order must be paid and shipped
        // before orderComplete accepts it.
        assertTrue(StubServer.markPaid(completed) && StubServer.markShipped(completed) && StubServer.markPaid(shipped)
                && StubServer.markShipped(shipped) && StubServer.markPaid(processing));
        // A code of 0 means the server accepted the completion.
        assertEquals(0, api("api/v1/c0/order/orderComplete", "orderSn", completed, "isMainOrder", "1").get("code").getAsInt());
        main.findViewById(R.id.home_navi_rb_account).performClick();
        AppRun.idle();
        View orders = ((AccountFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_ACCOUNT))
                .getView().findViewById(R.id.rl_orders);
        AppRun.waitUntil("the account page", orders::isShown);
        orders.performClick();
        OrderListActivity list = (OrderListActivity) next(OrderListActivity.class).get();
        ViewPager pager = list.findViewById(R.id.vp_order_list);
        // The newest order each tab should list first. All and Unpaid both start with the unpaid
        // order.
        String[] newest = {unpaid, unpaid, processing, shipped, completed};
        for (int tab : new int[]{0, 1, 2, 3, 4, 1}) { // back to Unpaid, whose view the pager dropped three tabs away
            pager.setCurrentItem(tab);
            AppRun.idle();
            // Asks the adapter for the tab's fragment to reach its list of rows.
            RecyclerView rows = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView()
                    .findViewById(R.id.rc_order_list);
            String sn = newest[tab];
            // contains, because the row text may wrap the order number in more text.
            AppRun.waitUntil("order " + sn + " first in tab " + pager.getAdapter().getPageTitle(tab),
                    () -> !orderIds(rows).isEmpty() && orderIds(rows).get(0).contains(sn));
        }
    }

    /** J51: the order's detail page shows its number, status, payment and shipping method. */
    @Test
    public void orderDetailShowsOrder() {
        String sn = placeOrder(signedInWithBag(1));
        OrderDetailActivity detail = openDetail(sn);
        assertEquals("Unpaid", text(detail, R.id.tv_order_status));
        assertEquals("Credit or Debit Card", text(detail, R.id.tv_order_payment_value));
        assertTrue(text(detail, R.id.tv_order_shipping_value), text(detail, R.id.tv_order_shipping_value).startsWith("Standard Shipping"));
        assertTrue(detail.findViewById(R.id.tv_cancel_order).isShown());
    }

    /** J55: Cancel order on an unpaid order, choose a reason, submit: the server cancels it and the page shows Cancelled. */
    @Test
    public void cancelUnpaidOrder() {
        String sn = placeOrder(signedInWithBag(1));
        OrderDetailActivity detail = openDetail(sn);
        detail.findViewById(R.id.tv_cancel_order).performClick();
        // A one-element array, so the lambda can hand the dialog it found back out.
        DialogFragment[] dialog = new DialogFragment[1];
        AppRun.waitUntil("the reason dialog", () -> (dialog[0] = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("unpaid_reason")) != null && dialog[0].getView() != null);
        View submit = dialog[0].getView().findViewById(R.id.tv_submit);
        RecyclerView reasons = dialog[0].getView().findViewById(R.id.rv_list);
        // The reason list fills in asynchronously; four reasons are expected, and the third is
        // picked.
        AppRun.waitUntil("the reasons", () -> reasons.getChildCount() == 4);
        reasons.getChildAt(2).performClick();
        AppRun.idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRun.waitUntil("the cancelled status", () -> "Cancelled".equals(text(detail, R.id.tv_order_status)));
        // On the server, 2 is the cancelled status (1 is unpaid).
        assertEquals(2, order(sn).get("orderStatusNumber").getAsInt());
    }

    /**
     * J43: the best coupon comes applied; tapping it again in the coupon list removes it; a typed code (SUMMER5) is
     * checked and applied, and the placed order is charged with it.
     */
    @Test
    public void couponAppliedRemovedAndTyped() {
        MainActivity main = signedInWithBag(2);
        couponsBack();
        PlaceOrderActivity place = openCheckout(main);
        AppRun.waitUntil("the best coupon", () -> place.findViewById(R.id.ll_coupon_price).isShown());

        org.robolectric.android.controller.ActivityController<Activity> coupons = openCoupons(place);
        RecyclerView list = coupons.get().findViewById(R.id.rv_coupons);
        AppRun.waitUntil("the available coupons", () -> list.getChildCount() > 0);
        // The first row is the coupon that came applied; tapping it again removes it.
        list.getChildAt(0).performClick();
        returnCoupon(place, coupons);
        assertFalse(place.findViewById(R.id.ll_coupon_price).isShown());
        // With no coupon, 69.98 + 5.99 = 75.97.
        assertTrue(text(place, R.id.tv_total_price_value), text(place, R.id.tv_total_price_value).endsWith("75.97"));

        coupons = openCoupons(place);
        ((EditText) coupons.get().findViewById(R.id.et_coupon_input)).setText("SUMMER5");
        assertTrue(coupons.get().findViewById(R.id.tv_coupon_apply).isEnabled());
        coupons.get().findViewById(R.id.tv_coupon_apply).performClick();
        returnCoupon(place, coupons);
        // SUMMER5 takes 5.00 off, so the total is 75.97 - 5.00 = 70.97.
        assertTrue(text(place, R.id.tv_coupon_price_value), text(place, R.id.tv_coupon_price_value).endsWith("5.00"));
        assertTrue(text(place, R.id.tv_total_price_value), text(place, R.id.tv_total_price_value).endsWith("70.97"));

        place.findViewById(R.id.tv_pay_now).performClick();
        // Card payment is preselected, so Pay now starts the card payment screen with the new
        // order number.
        String sn = nextIntent(CreditPayActivity.class).getStringExtra("order_sn");
        assertTrue(order(sn).get("couponAmount").getAsString().endsWith("5.00"));
    }

    /** J42: the checkout's address row opens the address book; picking another address reloads the checkout with it. */
    @Test
    public void checkoutAddressChanges() {
        MainActivity main = signedInWithBag(1);
        // address_id 0 adds a new address. is_default 0 leaves the existing default on the
        // checkout.
        api("api/v1/c0/user/updateAddress", "address_id", "0", "is_default", "0", "country", "4231", "first_name", "Jobs",
                "last_name", "Fortytwo", "phone", "5550420042", "province", "101", "city_text", "San Diego", "zip", "92101",
                "address_1", "42 Harbor Drive");
        PlaceOrderActivity place = openCheckout(main);
        // The checkout opens with the default address, not the one just added.
        assertFalse(text(place, R.id.tv_name).equals("Jobs Fortytwo"));
        place.findViewById(R.id.ll_address_item).performClick();
        Activity book = next(MyAddressActivity.class).get();
        RecyclerView rows = book.findViewById(R.id.rv_shipping);
        // More than one row means the default and the added address are both listed.
        AppRun.waitUntil("the address book", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        View row = AppRun.findItem(rows, v -> "Jobs Fortytwo".equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString()));
        row.performClick();
        AppRun.waitUntil("the checkout for the new address", () -> "Jobs Fortytwo".equals(text(place, R.id.tv_name))
                && place.findViewById(R.id.tv_pay_now).isShown());
        // Picking a row closes the address book.
        assertTrue(book.isFinishing());
        assertTrue(text(place, R.id.tv_address), text(place, R.id.tv_address).startsWith("42 Harbor Drive"));
    }

    // ---------------------------------------------------------------- the way there

    private static long couponRowTapped;

    /** Taps the checkout's coupon row (which takes one tap in 300 ms of real time): the coupon sheet it opens. */
    private static org.robolectric.android.controller.ActivityController<Activity> openCoupons(PlaceOrderActivity place) {
        // Waits out the row's 300 ms guard from the previous tap. The field is static and starts
        // at 0, so the first wait passes at once.
        AppRun.waitUntil("the coupon row's guard against double taps", () -> System.currentTimeMillis() - couponRowTapped > 300);
        place.findViewById(R.id.cl_coupon).performClick();
        // Stamped after the tap, so the next openCoupons waits out this tap's guard.
        couponRowTapped = System.currentTimeMillis();
        return next(OrderCouponsActivity.class);
    }

    /** Waits for the coupon sheet to close and hands its result to the checkout, as Android does. */
    private static void returnCoupon(PlaceOrderActivity place, org.robolectric.android.controller.ActivityController<Activity> coupons) {
        AppRun.waitUntil("the coupon sheet to close", coupons.get()::isFinishing);
        // Robolectric does not route results between started activities, so the sheet's result is
        // delivered by hand.
        shadowOf(place).receiveResult(coupons.getIntent(), shadowOf(coupons.get()).getResultCode(), shadowOf(coupons.get()).getResultIntent());
        AppRun.idle();
    }

    /** The main screen with demo signed in on the app's sign-in screen, an address, and only qty of GOODS in the bag. */
    static MainActivity signedInWithBag(int qty) {
        MainActivity main = ShellJobsTest.launchToMain();
        Intent intent = new Intent(main, LoginRegisterActivity.class);
        intent.putExtra("forbid_request_coupon", true);
        LoginRegisterActivity login = AppRun.<LoginRegisterActivity>start(intent).get();
        ((EditText) login.findViewById(R.id.et_email)).setText("demo@mail.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo12345");
        login.findViewById(R.id.bt_login).performClick();
        // Moves the looper clock on, so the sign-in's delayed work runs before the wait.
        AppRun.advance(Duration.ofMillis(100));
        AppRun.waitUntil("the sign-in", login::isFinishing);

        JsonObject bag = api("api/v1/c0/cart/getList").getAsJsonObject("data");
        // Clears both in-stock and out-of-stock lines, so the bag ends up holding only the qty
        // added below.
        for (String list : new String[]{"shop_list", "outStockList"}) {
            for (JsonElement line : bag.getAsJsonArray(list)) {
                api("api/v1/c0/cart/delCartItem", "recId", line.getAsJsonObject().get("rec_id").getAsString());
            }
        }
        return withAddressAndBag(main, qty);
    }

    /** The main screen with a newly registered user (orders of their own), an address, and qty of GOODS in the bag. */
    static MainActivity newUserWithBag(int qty) {
        MainActivity main = ShellJobsTest.launchToMain();
        AccountJobsTest.registerNewUser(main);
        return withAddressAndBag(main, qty);
    }

    /** Gives the signed-in user an address if they have none, and adds qty of GOODS to the bag. */
    private static MainActivity withAddressAndBag(MainActivity main, int qty) {
        // Adds the address only when there is none, so repeated calls do not pile up addresses.
        // This one becomes the default.
        if (api("api/v1/c0/user/getAddressList").getAsJsonObject("data").getAsJsonArray("shipAddress").size() == 0) {
            api("api/v1/c0/user/updateAddress", "address_id", "0", "is_default", "1", "country", "4231", "first_name", "Demo",
                    "last_name", "User", "phone", "5551234567", "province", "101", "city_text", "Los Angeles", "zip", "90001",
                    "address_1", "1 Main Street");
        }
        JsonObject added = api("api/v1/c0/cart/addCart", "goods_id", GOODS, "styles", STYLES, "goods_number", String.valueOf(qty));
        // The answer's JSON is the failure message, so a refused addCart shows why.
        assertEquals(added.toString(), 0, added.get("code").getAsInt());
        return main;
    }

    /** Cancels the user's unpaid orders, which gives their coupons back, and collects the coupons: SAVE10 then applies to 2 x GOODS. */
    private static void couponsBack() {
        // Status 1 lists unpaid orders, and only the first 50 of them are cancelled.
        for (JsonElement o : api("api/v1/c0/order/getOrderList", "page", "1", "pageSize", "50", "isNewVersion", "1", "status", "1").getAsJsonArray("data")) {
            api("api/v1/c0/order/cancelOrderByOrderSn", "orderSn", o.getAsJsonObject().getAsJsonObject("orderDetail").get("orderSn").getAsString(), "reasonId", "3");
        }
        // Collects after cancelling, once the cancelled orders have given their coupons back.
        api("api/v1/c0/coupon/collect");
    }

    /** Bag tab, wait for the bag, tap Checkout: the intent the app starts for the checkout. */
    private static Intent checkoutFromBag(MainActivity main) {
        tapCheckout(main);
        return nextIntent(PlaceOrderActivity.class);
    }

    private static void tapCheckout(MainActivity main) {
        main.findViewById(R.id.home_navi_rb_cart).performClick();
        AppRun.idle();
        View checkout = main.findViewById(R.id.tv_checkout);
        // The bag loads asynchronously. Checkout is tapped only once the goods are shown and the
        // button is enabled.
        AppRun.waitUntil("the bag", () -> checkout.isShown() && checkout.isEnabled()
                && AppRun.texts(main).contains("Solid V-neck Boho Maxi Dress"));
        checkout.performClick();
    }

    private static PlaceOrderActivity openCheckout(MainActivity main) {
        PlaceOrderActivity place = AppRun.<PlaceOrderActivity>start(checkoutFromBag(main)).get();
        // The totals arrive from the server; an empty total or a hidden Pay now means the checkout
        // is still loading.
        AppRun.waitUntil("the checkout totals", () -> text(place, R.id.tv_total_price_value).length() > 0
                && place.findViewById(R.id.tv_pay_now).isShown());
        return place;
    }

    /** Checkout and Pay now with the preselected card payment: the new order's number from the card payment intent. */
    static String placeOrder(MainActivity main) {
        PlaceOrderActivity place = openCheckout(main);
        AppRun.idle();
        place.findViewById(R.id.tv_pay_now).performClick();
        String sn = nextIntent(CreditPayActivity.class).getStringExtra("order_sn");
        // The message shows which order number came back if it is missing.
        assertTrue(sn, sn != null && !sn.isEmpty());
        return sn;
    }

    static OrderDetailActivity openDetail(String sn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.ORDER_SN, sn);
        OrderDetailActivity detail = AppRun.<OrderDetailActivity>start(intent).get();
        AppRun.waitUntil("the order detail", () -> sn.equals(text(detail, R.id.tv_order_sn)) && detail.findViewById(R.id.tv_order_sn).isShown());
        return detail;
    }

    static Intent nextIntent(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes each started intent off the queue. Intents for other
        // activities are dropped while waiting.
        AppRun.waitUntil(type.getSimpleName() + " to be started", () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            // Implicit intents have no component and are skipped.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    private static org.robolectric.android.controller.ActivityController<Activity> next(Class<? extends Activity> type) {
        // Robolectric only records started intents, so the activity is started here.
        return AppRun.start(nextIntent(type));
    }

    static String text(Activity activity, int id) {
        // Trimmed, so padding spaces in a label do not break the comparisons.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /**
     * Walks the views depth first in child order, so the first id is the top row on screen.
     */
    private static java.util.List<String> orderIds(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getId() == R.id.tv_order_id) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(orderIds(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Calls the server in the app's cookie session (the app's own HTTP client): the answer's JSON. */
    static JsonObject api(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // Arguments come in name, value pairs. An odd count fails with an index out of bounds.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // Every call is a POST, reads included.
        Request request = new Request.Builder().url(HttpManager.BASE_URL + path).post(body.build()).build();
        // Uses the app's own client so the call runs in the signed-in cookie session. The response
        // is closed after reading.
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // Turned into an AssertionError, so the calling test fails without declaring
            // IOException.
            throw new AssertionError(e);
        }
    }

    static JsonObject order(String sn) {
        return api("api/v1/c0/order/getOrderInfo", "orderSn", sn, "isNewVersion", "1").getAsJsonObject("data").getAsJsonObject("orderDetail");
    }
}
