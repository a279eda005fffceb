package com.pelvalin.vv;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvalin.retrofit.http.HttpManager;
import com.pelvalin.stubserver.StubServer;
import com.pelvalin.vv.ui.activity.CancelOrderActivity;
import com.pelvalin.vv.ui.activity.MultOrderDetailActivity;
import com.pelvalin.vv.ui.activity.OrderDetailActivity;
import com.pelvalin.vv.ui.activity.OrderListActivity;
import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.activity.ShippingAddressActivity;
import com.pelvalin.vv.ui.activity.TrackingActivity;
import com.pelvalin.vv.ui.activity.WebActivity;
import com.pelvalin.vv.ui.widget.RatingBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static com.pelvalin.vv.CheckoutJobsTest.api;
import static com.pelvalin.vv.CheckoutJobsTest.nextIntent;
import static com.pelvalin.vv.CheckoutJobsTest.openDetail;
import static com.pelvalin.vv.CheckoutJobsTest.order;
import static com.pelvalin.vv.CheckoutJobsTest.placeOrder;
import static com.pelvalin.vv.CheckoutJobsTest.signedInWithBag;
import static com.pelvalin.vv.CheckoutJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs J51 (an order in packages), J54 (edit the address of an unpaid order), J56 (cancel a paid order, or ask to by a ticket with a photo), J57 (confirm receipt), J58 (review an
 * order), J59 (track a shipment), J60 (rate the delivery), J61 (return or exchange), J62 (returned items), J63 (buy an order again) and J66
 * (recently viewed products), on orders the seeded user places through the checkout; the replacement server's test
 * hooks stand in for payment and shipping.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** J57: Confirm on a shipped order, confirm in the dialog: the server completes it, the review page opens. */
    @Test
    public void confirmReceiptCompletesOrder() {
        String sn = shipped();
        OrderDetailActivity detail = openDetail(sn);
        detail.findViewById(R.id.tv_confirm).performClick();
        DialogFragment dialog = dialog(detail, "CommonDialog");
        // The dialog's confirming button has the id bt_cancel; the label check makes sure it is
        // Confirm that gets tapped.
        View confirm = dialog.getView().findViewById(R.id.bt_cancel);
        assertEquals(detail.getString(R.string.confirm), label(confirm));
        confirm.performClick();
        // Confirming opens the order's review page at once.
        assertTrue(web().endsWith("/order_comment.php?order_sn=" + sn));
        AppRun.waitUntil("the completed status", () -> "Completed".equals(text(detail, R.id.tv_order_status)));
        // The server's status number for the order after completion, read through the API.
        assertEquals(5, order(sn).get("orderStatusNumber").getAsInt());
        assertFalse(detail.findViewById(R.id.tv_confirm).isShown());
    }

    /** J59: Track on a shipped order shows the carrier, the tracking number (tap copies it) and the order's history. */
    @Test
    public void trackingShowsCarrierNumberAndHistory() {
        String sn = shipped();
        TrackingActivity tracking = tracking(sn);
        // The tracking number the server gave the shipped order's first item; the page must show
        // the same number.
        String number = api("api/v1/c0/order/getOrderInfo", "orderSn", sn, "isNewVersion", "1").getAsJsonObject("data")
                .getAsJsonArray("orderGoods").get(0).getAsJsonObject().get("trackingNumber").getAsString();
        assertEquals(number, text(tracking, R.id.tv_track_number));
        assertEquals("UPS", text(tracking, R.id.tv_track_value));
        RecyclerView history = tracking.findViewById(R.id.rc_tracking_list);
        AppRun.waitUntil("the history", () -> history.getChildCount() > 0);
        assertTrue(AppRun.texts(tracking).toString(), AppRun.texts(tracking).contains("Order " + sn + " has been shipped."));
        // A tap on the tracking block copies the number to the clipboard.
        tracking.findViewById(R.id.ll_tracking_container).performClick();
        ClipboardManager clipboard = (ClipboardManager) tracking.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J60: the stars on the tracking page open the rating dialog; Done sends the rating and the section goes away. */
    @Test
    public void rateDelivery() {
        String sn = shipped();
        TrackingActivity tracking = tracking(sn);
        View section = tracking.findViewById(R.id.review_logistic_section);
        assertTrue(section.isShown());
        tracking.findViewById(R.id.rb_review_page).performClick();
        DialogFragment dialog = dialog(tracking, "ReviewLogisticDialog");
        View stars = dialog.getView().findViewById(R.id.rb_star);
        View done = dialog.getView().findViewById(R.id.bt_done);
        long now = SystemClock.uptimeMillis();
        // A single up event at three quarters of the stars' width picks the rating that is checked
        // as 4 below.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() * 0.75f, 10, 0));
        // Done is only enabled once a rating has been picked.
        assertTrue(done.isEnabled());
        done.performClick();
        AppRun.waitUntil("the thank-you toast", () -> tracking.getString(R.string.review_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(section.isShown());
        assertEquals(4f, ((RatingBar) tracking.findViewById(R.id.rb_review_page)).getSelectedNumber(), 0f);
        // The server no longer offers a delivery review for this order.
        assertFalse(api("api/v1/c0/logistics/getList", "orderSn", sn).getAsJsonObject("data").get("canLogisticsReview").getAsBoolean());
    }

    /** J51: a paid order that ships in two packages: its detail hands over to the multi-package detail, a tab a package. */
    @Test
    public void splitOrderShowsEachPackage() {
        MainActivity main = signedInWithBag(1);
        // A second product is added straight on the server, so the order holds two items to split.
        api("api/v1/c0/cart/addCart", "goods_id", "233379", "goods_number", "1",
                "styles", "{\"freestyle\":false,\"select\":{\"Color\":\"15675\",\"Size\":\"15685\"}}");
        String sn = placeOrder(main);
        // The order is paid and split through the server's test hooks, and both hooks must
        // succeed.
        assertTrue(StubServer.markPaid(sn) && StubServer.splitOrder(sn));
        Intent intent = new Intent(main, OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_SN, sn);
        OrderDetailActivity detail = AppRun.<OrderDetailActivity>start(intent).get();
        // The order detail starts the multi-package detail and finishes itself.
        MultOrderDetailActivity packages = AppRun.<MultOrderDetailActivity>start(nextIntent(MultOrderDetailActivity.class)).get();
        assertTrue(detail.isFinishing());
        TabLayout tabs = packages.findViewById(R.id.tl_package);
        // There must be at least two tabs, one per package.
        AppRun.waitUntil("the packages", () -> sn.equals(text(packages, R.id.tv_order_sn)) && tabs.getTabCount() >= 2);
        assertTrue(AppRun.texts(packages).contains("Floral Long Sleeves A-line Maxi Dress")); // the bag's newest line first
        tabs.getTabAt(1).select();
        AppRun.idle();
        List<String> second = AppRun.texts(packages);
        // The second package holds only the other product.
        assertTrue(second.toString(), second.contains("Solid V-neck Boho Maxi Dress") && !second.contains("Floral Long Sleeves A-line Maxi Dress"));
    }

    /** J56: a paid order shows its status and Cancel order (no return rows); a refund reason, a description, submit: the server cancels it and refunds. */
    @Test
    public void cancelPaidOrder() {
        String sn = placeOrder(signedInWithBag(1));
        assertTrue(StubServer.markPaid(sn));
        OrderDetailActivity detail = openDetail(sn);
        assertTrue(detail.findViewById(R.id.tv_order_status).isShown());
        assertEquals("Processing", text(detail, R.id.tv_order_status));
        // A paid order that has not shipped shows no return row.
        assertFalse(detail.findViewById(R.id.ll_product_return).isShown());
        // Reason 0 cancels the order at once.
        CancelOrderActivity cancel = cancelForm(detail, 0, "I ordered the wrong size.");
        cancel.findViewById(R.id.tv_submit).performClick();
        AppRun.waitUntil("the cancel screen to close", cancel::isFinishing);
        AppRun.waitUntil("the cancelled status", () -> "Cancelled".equals(text(detail, R.id.tv_order_status)));
        JsonObject order = order(sn);
        // The server's order status and cancel status after a direct cancel; filing a ticket
        // instead leaves the cancel status at 1.
        assertEquals(2, order.get("orderStatusNumber").getAsInt());
        assertEquals(2, order.get("orderCancelStatus").getAsInt());
    }

    /** J56: any other reason files a ticket instead; an attached photo is compressed and uploaded first, and the ticket carries it. */
    @Test
    public void cancelPaidOrderByTicketWithPhoto() throws IOException {
        String sn = placeOrder(signedInWithBag(1));
        assertTrue(StubServer.markPaid(sn));
        OrderDetailActivity detail = openDetail(sn);
        // Reason 1 files a ticket instead of cancelling.
        CancelOrderActivity cancel = cancelForm(detail, 1, "It has not shipped after two weeks.");
        RecyclerView photos = cancel.findViewById(R.id.rv_photo);
        photos.getChildAt(0).findViewById(R.id.iv_add_photo).performClick();
        GalleryJobsTest.pickFromAlbum(cancel);
        // The picked photo plus the add tile.
        assertEquals(2, photos.getAdapter().getItemCount());
        cancel.findViewById(R.id.tv_submit).performClick();
        // Submitting a ticket asks for confirmation first.
        dialog(cancel, "CommonDialog").getView().findViewById(R.id.bt_sure).performClick();
        // The screen is already finishing when the tap returns, without any wait.
        assertTrue(cancel.isFinishing());
        assertEquals(1, order(sn).get("orderCancelStatus").getAsInt());
        JsonObject ticket = api("api/v1/c0/account/getTicketList", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(sn, ticket.get("orderSn").getAsString());
        String page = page("account/ticket.php", "ticket_id", ticket.get("ticketInfoId").getAsString());
        // The ticket page shows the description and a path under /upload/u, which is the attached
        // photo.
        assertTrue(page, page.contains("It has not shipped after two weeks.") && page.contains("/upload/u"));
    }

    /** J63: Buy again on a completed order that took the last pieces of one of its items: the other goes into the bag, which opens, and the message says some are out of stock. */
    @Test
    public void buyOrderAgain() {
        MainActivity main = CheckoutJobsTest.newUserWithBag(1); // its completed order keeps the coupon it used: not demo's

        // Buying all three pieces that are left means this item is out of stock when the order is
        // bought again.
        api("api/v1/c0/cart/addCart", "goods_id", "255202", "goods_number", "3",
                "styles", "{\"freestyle\":false,\"select\":{\"Color\":\"15675\",\"Size\":\"15688\"}}"); // Blue XXL: 3 left
        String sn = shipped(main);
        // Code 0 is the API's success; the order is completed on the server, not through the
        // screen.
        assertEquals(0, api("api/v1/c0/order/orderComplete", "orderSn", sn, "isMainOrder", "1").get("code").getAsInt());
        OrderDetailActivity detail = openDetail(sn);
        View again = detail.findViewById(R.id.bt_buy_again);
        assertTrue(again.isShown());
        again.performClick();
        // Buy again opens the main screen on its bag tab.
        assertEquals(MainActivity.TAG_FRAGMENT_BAG, nextIntent(MainActivity.class).getStringExtra("TAG"));
        assertEquals(detail.getString(R.string.some_items_out_of_stock), ShadowToast.getTextOfLatestToast());
        JsonArray bag = api("api/v1/c0/cart/getList").getAsJsonObject("data").getAsJsonArray("shop_list");
        assertEquals(1, bag.size());
        // Only the other item, GOODS, went into the bag.
        assertEquals(CheckoutJobsTest.GOODS, bag.get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    /** J54: the edit-address icon of an unpaid order opens its address; a changed street is saved to the order. */
    @Test
    public void editAddressOfUnpaidOrder() {
        String sn = placeOrder(signedInWithBag(1));
        OrderDetailActivity detail = openDetail(sn);
        detail.findViewById(R.id.iv_edit_address).performClick();
        Intent intent = nextIntent(ShippingAddressActivity.class);
        assertEquals(6, intent.getIntExtra("result_flag", 0));
        ShippingAddressActivity edit = AppRun.<ShippingAddressActivity>start(intent).get();
        // The form is filled once the state picker shows.
        AppRun.waitUntil("the state of the address", () -> edit.findViewById(R.id.select_state_container).isShown());
        // The order number's last four digits make the street differ per order, so an earlier
        // order's street cannot meet the check. An order ending in 4821 gives "22 Harbor Road
        // 4821".
        String street = "22 Harbor Road " + sn.substring(sn.length() - 4);
        ((EditText) edit.findViewById(R.id.et_address_one)).setText(street);
        edit.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil("the edit screen to close", edit::isFinishing);
        assertEquals(edit.getString(R.string.success_edit), ShadowToast.getTextOfLatestToast());
        // The street line leads the text of tv_city.
        AppRun.waitUntil("the new address", () -> text(detail, R.id.tv_city).startsWith(street));
        assertEquals(street, api("api/v1/c0/order/orderAddress", "orderSn", sn).getAsJsonObject("data").get("address").getAsString());
    }

    /** J58: the account page's review button opens the delivered order; its Review button opens the order's review page. */
    @Test
    public void reviewDeliveredOrder() {
        MainActivity main = signedInWithBag(1);
        String sn = shipped(main);
        // Completing the order through the API makes it reviewable.
        assertEquals(0, api("api/v1/c0/order/orderComplete", "orderSn", sn, "isMainOrder", "1").get("code").getAsInt());
        View fab = AccountJobsTest.accountTab(main).getView().findViewById(R.id.fb_review);
        AppRun.waitUntil("the review button", fab::isShown);
        fab.performClick();
        OrderDetailActivity detail = AppRun.<OrderDetailActivity>start(nextIntent(OrderDetailActivity.class)).get();
        AppRun.waitUntil("the order to review", () -> sn.equals(text(detail, R.id.tv_order_sn)) && detail.findViewById(R.id.bt_review).isShown());
        detail.findViewById(R.id.bt_review).performClick();
        assertTrue(web().endsWith("/order_comment.php?order_sn=" + sn));
    }

    /** J61: a delivered order's Return opens the order's return page, Exchange the exchange page. */
    @Test
    public void returnOrExchangeItems() {
        String sn = shipped();
        OrderDetailActivity detail = openDetail(sn);
        detail.findViewById(R.id.ll_product_return).performClick();
        // Return opens a path relative to the shop rather than a full address.
        assertEquals("account/return.php?order_sn=" + sn, web());
        detail.findViewById(R.id.ll_product_exchange).performClick();
        // Exchange opens one fixed page for every order.
        assertEquals(detail.getString(R.string.product_exchange_url), web());
    }

    /** J62: after a return request on the return page, My orders > Returns lists the item; a tap opens the product. */
    @Test
    public void returnedItemsListed() {
        MainActivity main = signedInWithBag(1);
        String sn = shipped(main);
        // The return request is posted the way the return page's form posts it.
        page("account/return.php", "order_sn", sn, "goods_id", CheckoutJobsTest.GOODS);
        AccountJobsTest.accountTab(main).getView().findViewById(R.id.rl_orders).performClick();
        OrderListActivity list = AppRun.<OrderListActivity>start(nextIntent(OrderListActivity.class)).get();
        ViewPager pager = list.findViewById(R.id.vp_order_list);
        // Page 5 of the order list is Returns.
        pager.setCurrentItem(5);
        AppRun.idle();
        // instantiateItem returns the fragment the pager already holds for page 5, whose view has
        // loaded.
        RecyclerView rows = ((Fragment) pager.getAdapter().instantiateItem(pager, 5)).getView().findViewById(R.id.rv_return);
        AppRun.waitUntil("the returned item", () -> rows.getChildCount() > 0);
        assertEquals("Solid V-neck Boho Maxi Dress", AccountJobsTest.rowText(rows, 0, R.id.tv_item_name));
        assertEquals("Return requested >", AccountJobsTest.rowText(rows, 0, R.id.tv_refund));
        rows.getChildAt(0).performClick();
        assertEquals(CheckoutJobsTest.GOODS, nextIntent(ProductDetailActivity.class).getStringExtra("cat_id"));
    }

    /** J66: products opened are listed under the account page's Recent History, latest first; a tap opens it. */
    @Test
    public void recentlyViewedProducts() {
        MainActivity main = ShellJobsTest.launchToMain();
        ProductJobsTest.openDetail("233379");
        ProductJobsTest.openDetail("276395");
        View page = AccountJobsTest.accountTab(main).getView();
        ((TabLayout) page.findViewById(R.id.tl_layout)).getTabAt(1).select();
        AppRun.idle();
        // The header counts the two products opened above.
        assertEquals("2 " + main.getString(R.string.recent_history), label(page.findViewById(R.id.tv_header_type)));
        ViewPager pager = page.findViewById(R.id.vp_data);
        RecyclerView rows = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rv_data);
        AppRun.waitUntil("the viewed products", () -> rows.getChildCount() == 2);
        // Position 0 is the latest, so it is the product opened last, 276395.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_icon).performClick();
        assertEquals("276395", nextIntent(ProductDetailActivity.class).getStringExtra("cat_id"));
    }

    // ---------------------------------------------------------------- the way there

    /** A new order of the signed-in demo user, paid and shipped through the server's test hooks. */
    private static String shipped() {
        return shipped(signedInWithBag(1));
    }

    private static String shipped(MainActivity main) {
        String sn = placeOrder(main);
        // Both hooks must report success, or the test stops here.
        assertTrue(StubServer.markPaid(sn));
        assertTrue(StubServer.markShipped(sn));
        return sn;
    }

    /** The order's detail page, Track: the tracking page the app opens, loaded. */
    private static TrackingActivity tracking(String sn) {
        OrderDetailActivity detail = openDetail(sn);
        detail.findViewById(R.id.bt_track).performClick();
        TrackingActivity tracking = AppRun.<TrackingActivity>start(nextIntent(TrackingActivity.class)).get();
        // The tracking page counts as loaded once its carrier row shows.
        AppRun.waitUntil("the tracking number", () -> tracking.findViewById(R.id.ll_track_name).isShown());
        return tracking;
    }

    /** In the open reason dialog: picks the reason at the index and submits. */
    /** Cancel on a paid order's detail, the paid reason at that index: the cancel form, given a phone number and the description. */
    private static CancelOrderActivity cancelForm(OrderDetailActivity detail, int reason, String description) {
        View button = detail.findViewById(R.id.tv_cancel_order);
        assertTrue(button.isShown());
        button.performClick();
        chooseReason(detail, reason);
        CancelOrderActivity cancel = AppRun.<CancelOrderActivity>start(nextIntent(CancelOrderActivity.class)).get();
        ((EditText) cancel.findViewById(R.id.eil_phone_number).findViewById(R.id.iv_content)).setText("5551234567");
        ((EditText) cancel.findViewById(R.id.et_reason)).setText(description);
        return cancel;
    }

    private static void chooseReason(FragmentActivity activity, int index) {
        DialogFragment dialog = dialog(activity, "unpaid_reason");
        RecyclerView reasons = dialog.getView().findViewById(R.id.rv_list);
        // The row at index exists only once there are index + 1 rows.
        AppRun.waitUntil("the reasons", () -> reasons.getChildCount() > index);
        reasons.getChildAt(index).performClick();
        AppRun.idle();
        // The reason dialog's submit starts the cancel form.
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        AppRun.idle();
    }

    /** The address of the web page the app opens next. */
    private static String web() {
        return nextIntent(WebActivity.class).getStringExtra("web_url");
    }

    /** Posts a form of a web page of the shop in the app's cookie session, as the page's own form does; the page it answers. */
    private static String page(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // form holds key, value pairs; an odd length throws on the last key.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(HttpManager.BASE_URL + path).post(body.build()).build();
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        } catch (IOException e) {
            // A network failure fails the test the same way a failed assertion does.
            throw new AssertionError(e);
        }
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] dialog = new DialogFragment[1];
        // The one-element array carries the found dialog out of the lambda. The dialog is only
        // taken once its view exists.
        AppRun.waitUntil("the dialog " + tag, () -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && dialog[0].getView() != null);
        return dialog[0];
    }

    private static String label(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }
}
