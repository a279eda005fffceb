/*
 * Drives the app's payment screens under Robolectric for orders that each test places for itself.
 * unpaidOrder registers a new user with one item in the bag and calls the server's checkout and
 * placeOrder in turn, returning the new order number. Each test then opens a payment screen for
 * that number, either by intent or from the order detail, and mostly checks the intent a tap
 * starts through CheckoutJobsTest.nextIntent rather than running that screen. Where the paid path
 * is under test, StubServer.markPaid runs before the tap that asks the server about payment, so
 * that same tap gets the paid answer.
 */
package com.pelvalin.vv;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonObject;
import com.pelvalin.stubserver.StubServer;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.ui.activity.CreditPayActivity;
import com.pelvalin.vv.ui.activity.GooglePaymentActivity;
import com.pelvalin.vv.ui.activity.OrderDetailActivity;
import com.pelvalin.vv.ui.activity.PaymentSuccessActivity;
import com.pelvalin.vv.ui.activity.WebFromH5Activity;
import com.pelvalin.vv.ui.activity.WebWithTitleBarActivity;
import com.pelvalin.vv.ui.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J45-J49, J52 and J53: paying for an order that a newly registered user (signed in on the app's sign-in
 * screen) has placed and not paid. The server's billing stand-in keeps orders unpaid unless a test itself
 * calls StubServer.markPaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * The payment_id values unpaidOrder sends to placeOrder; each name matches the method the
     * tests expect to see, e.g. a GOOGLE_PAY order shows "Google Pay" as its method on the result
     * page.
     */
    private static final String CARD = "165", GOOGLE_PAY = "180", PAYPAL = "170";

    /**
     * JUnit runs this after every test, passed or failed, so screens left open by a failing
     * assertion are still closed through AppRun.
     */
    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** J48: a failed payment's result shows the order from the server, and Pay again opens Google Pay for it. */
    @Test
    public void failedResultOffersPayAgain() {
        String sn = unpaidOrder(GOOGLE_PAY);
        // Builds the result screen's intent by hand, with no payment run before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity.class);
        intent.putExtra(PaymentSuccessActivity.PAY_ORDER_SN, sn);
        // Status 0 opens the result page in its failed state, as the payment_failed title below
        // confirms; payWithGooglePay expects 1 for a paid order.
        intent.putExtra(PaymentSuccessActivity.PAY_STATUS, 0);
        PaymentSuccessActivity result = AppRun.<PaymentSuccessActivity>start(intent).get();
        // Requires both the server's order number in the field and that the field is shown, so the
        // assertions below read the loaded page.
        AppRun.waitUntil("the payment result", () -> sn.equals(CheckoutJobsTest.text(result, R.id.tv_order_num_value)) && result.findViewById(R.id.tv_order_num_value).isShown());

        assertEquals(result.getString(R.string.payment_failed), CheckoutJobsTest.text(result, R.id.tv_payment_title));
        // The expected total is read back from the server's copy of the order, so it follows
        // whatever amount the server computed.
        assertEquals(CheckoutJobsTest.order(sn).get("orderAmount").getAsString(), CheckoutJobsTest.text(result, R.id.tv_sub_total_value));
        assertEquals("Google Pay", CheckoutJobsTest.text(result, R.id.tv_pay_method_value));
        assertEquals(result.getString(R.string.pay_again), CheckoutJobsTest.text(result, R.id.bt_continue_shopping));
        result.findViewById(R.id.bt_continue_shopping).performClick();
        // Pay again passes the same order number to GooglePaymentActivity and finishes the result
        // screen, as the next assertion checks.
        assertEquals(sn, CheckoutJobsTest.nextIntent(GooglePaymentActivity.class).getStringExtra("order_sn"));
        assertTrue(result.isFinishing());
    }

    /** J45: the card form asks for the number first; an unpaid answer shows the server's message; once paid, the result page opens. */
    @Test
    public void payByCard() {
        String sn = unpaidOrder(CARD);
        CreditPayActivity pay = openCardPayment(sn);
        // The first card row must already have its brand image loaded.
        assertNotNull(((ImageView) ((RecyclerView) pay.findViewById(R.id.rc_card)).getChildAt(0).findViewById(R.id.iv_card_name)).getDrawable());
        // With the number field still empty, Pay now stops at a toast asking for the card number.
        pay.findViewById(R.id.tv_pay_now).performClick();
        assertEquals(pay.getString(R.string.please_enter_card_number), ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.et_credit_input).findViewById(R.id.iv_content)).setText("4242 4242 4242 4242");
        pay.findViewById(R.id.iv_select_data).performClick();
        // The date picker opened by iv_select_data is a popup window; Robolectric's application
        // shadow returns the latest one, and child 1 of its first child is tapped as the chosen
        // entry.
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        ((EditText) pay.findViewById(R.id.et_secure_code_input)).setText("123");
        // The order is still unpaid on the server, so this Pay now ends in the ConfirmDialog
        // carrying the server's message.
        pay.findViewById(R.id.tv_pay_now).performClick();
        AppRun.waitUntil("the unpaid answer", () -> confirmDialog(pay) != null);
        String message = ((TextView) confirmDialog(pay).getView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(message, message.contains("still unpaid"));
        // bt_sure dismisses the dialog so that the second Pay now below starts from the form.
        confirmDialog(pay).getView().findViewById(R.id.bt_sure).performClick();

        // markPaid returns true for this order; it must run before the tap so that the same tap
        // gets the paid answer.
        assertTrue(StubServer.markPaid(sn));
        pay.findViewById(R.id.tv_pay_now).performClick();
        // A paid card order goes to a web page, not PaymentSuccessActivity; its URL sits under the
        // extra key that Web.INSTANCE.getWEB_URL returns.
        Intent result = CheckoutJobsTest.nextIntent(WebWithTitleBarActivity.class);
        assertEquals("credit_pay_success", result.getStringExtra("payment_code"));
        assertTrue(result.getStringExtra(Web.INSTANCE.getWEB_URL()).endsWith("checkout_success.php?action=orderconfirm&order_sn=" + sn));
    }

    /** J46: with Google Pay ready, the button pays the order's total; the card token goes through Checkout.com and the paid order's result opens. */
    @Test
    public void payWithGooglePay() {
        String sn = unpaidOrder(GOOGLE_PAY);
        // Static hooks on PaymentsClient: being ready to pay lets the Google Pay button show, and
        // the JSON string supplies the payment data the button's flow gets back.
        PaymentsClient.readyToPayForTest = true;
        PaymentsClient.paymentDataJsonForTest = "{\"apiVersion\":2,\"apiVersionMinor\":0,\"paymentMethodData\":{\"type\":\"CARD\","
                + "\"tokenizationData\":{\"type\":\"PAYMENT_GATEWAY\",\"token\":\"{\\\"protocolVersion\\\":\\\"ECv2\\\","
                + "\\\"signature\\\":\\\"MEQCIF\\\",\\\"signedMessage\\\":\\\"{}\\\"}\"}}}";
        // The finally block resets both static hooks, so later tests in the same JVM see the
        // default client even if an assertion fails.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GooglePaymentActivity.class);
            intent.putExtra("order_sn", sn);
            GooglePaymentActivity pay = AppRun.<GooglePaymentActivity>start(intent).get();
            View button = pay.findViewById(R.id.googlepay_button);
            // Waits for both the button and the total, each of which appears only once the order
            // has loaded.
            AppRun.waitUntil("the Google Pay button", () -> button.isShown() && CheckoutJobsTest.text(pay, R.id.tv_total_price_value).length() > 0);
            assertEquals(CheckoutJobsTest.order(sn).get("orderAmount").getAsString(), CheckoutJobsTest.text(pay, R.id.tv_total_price_value));

            assertTrue(StubServer.markPaid(sn));
            button.performClick();
            Intent result = CheckoutJobsTest.nextIntent(PaymentSuccessActivity.class);
            assertEquals(sn, result.getStringExtra(PaymentSuccessActivity.PAY_ORDER_SN));
            // Status 1 marks the paid result, where failedResultOffersPayAgain used 0.
            assertEquals(1, result.getIntExtra(PaymentSuccessActivity.PAY_STATUS, -1));

            // the paid result's best sellers load page after page (the server's hold 6 each) to the list's end
            PaymentSuccessActivity paid = AppRun.<PaymentSuccessActivity>start(result).get();
            RecyclerView alsoLike = paid.findViewById(R.id.rc_also_like);
            // Scrolling inside the condition repeats on every poll, so each page reaching the end
            // loads the next until the list shows its "No more items" footer.
            AppRun.waitUntil("every best seller, then the list's end", () -> {
                alsoLike.scrollToPosition(alsoLike.getAdapter().getItemCount() - 1);
                return AppRun.texts(paid).contains("No more items");
            });
            // 13 = two pages of 6 products = 12 items, plus the end-of-list row.
            assertEquals(12 + 1, alsoLike.getAdapter().getItemCount());
        } finally {
            PaymentsClient.readyToPayForTest = false;
            PaymentsClient.paymentDataJsonForTest = null;
        }
    }

    /** J47: a PayPal order's Pay opens its web payment page, whose online form opens in a page of its own; when the page
     *  moves to the paid page, the app's result opens instead. */
    @Test
    public void payOnWebPage() {
        String sn = unpaidOrder(PAYPAL);
        CheckoutJobsTest.openDetail(sn).findViewById(R.id.tv_pay).performClick();
        WebWithTitleBarActivity web = AppRun.<WebWithTitleBarActivity>start(CheckoutJobsTest.nextIntent(WebWithTitleBarActivity.class)).get();
        WebView page = web.findViewById(R.id.webview);
        // Base of the site URLs, taken from the vv.host system property with a default; the URLs
        // below must equal what the page loads.
        String site = "https://" + System.getProperty("vv.host", "localhost:18443") + "/en/";
        AppRun.waitUntil("the payment page", () -> (site + "checkout_pay.php?order_sn=" + sn).equals(shadowOf(page).getLastLoadedUrl()));

        String form = site + "payment/online_form.php?order_sn=" + sn;
        // Calling the page's WebViewClient directly acts as the page moving to the online form;
        // true means the app took the URL and started WebFromH5Activity instead of loading it in
        // this page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, form));
        WebView formPage = AppRun.start(CheckoutJobsTest.nextIntent(WebFromH5Activity.class)).get().findViewById(R.id.webview);
        AppRun.waitUntil("the payment's online form", () -> form.equals(shadowOf(formPage).getLastLoadedUrl()));

        assertTrue(StubServer.markPaid(sn));
        // After markPaid, moving to checkout_success is also taken by the app, which starts the
        // paid result with status 1 and finishes the web screen.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, site + "checkout_success.php?order_sn=" + sn));
        Intent result = CheckoutJobsTest.nextIntent(PaymentSuccessActivity.class);
        assertEquals(sn, result.getStringExtra(PaymentSuccessActivity.PAY_ORDER_SN));
        assertEquals(1, result.getIntExtra(PaymentSuccessActivity.PAY_STATUS, -1));
        assertTrue(web.isFinishing());
    }

    /** J49: Back on the card payment asks first; YES leaves the order unpaid and opens its detail. */
    @Test
    public void backOnCardPaymentAbandonsToOrderDetail() {
        String sn = unpaidOrder(CARD);
        CreditPayActivity pay = openCardPayment(sn);
        // Back first shows ConfirmDialog instead of leaving, which confirmDialog finds after
        // idling.
        pay.onBackPressed();
        ConfirmDialog confirm = confirmDialog(pay);
        assertEquals(pay.getString(R.string.you_want_to_cancel_pay), ((TextView) confirm.getView().findViewById(R.id.tv_content)).getText().toString());
        confirm.getView().findViewById(R.id.bt_sure).performClick();
        assertEquals(sn, CheckoutJobsTest.nextIntent(OrderDetailActivity.class).getStringExtra("order_sn"));
        assertTrue(pay.isFinishing());
        // orderStatusNumber stays at 1, the value the server reports for this placed and unpaid
        // order, so leaving changed nothing on the server.
        assertEquals(1, CheckoutJobsTest.order(sn).get("orderStatusNumber").getAsInt());
    }

    /** J52: Pay on an unpaid card order's detail opens the card payment with the order's total from the server. */
    @Test
    public void payUnpaidOrderFromDetail() {
        String sn = unpaidOrder(CARD);
        OrderDetailActivity detail = CheckoutJobsTest.openDetail(sn);
        assertTrue(detail.findViewById(R.id.tv_pay).isShown());
        detail.findViewById(R.id.tv_pay).performClick();
        CreditPayActivity pay = AppRun.<CreditPayActivity>start(CheckoutJobsTest.nextIntent(CreditPayActivity.class)).get();
        AppRun.waitUntil("the card payment", () -> CheckoutJobsTest.text(pay, R.id.tv_total_shop).length() > 0);
        // The screen prefixes the order number with "NO.".
        assertEquals("NO." + sn, CheckoutJobsTest.text(pay, R.id.tv_order_num));
        assertEquals(CheckoutJobsTest.order(sn).get("orderAmount").getAsString(), CheckoutJobsTest.text(pay, R.id.tv_total_shop));
    }

    /** J53: the edit-payment icon lists the methods; choosing Google Pay and Pay changes the order's method and opens Google Pay. */
    @Test
    public void changePaymentMethodOfUnpaidOrder() {
        String sn = unpaidOrder(CARD);
        OrderDetailActivity detail = CheckoutJobsTest.openDetail(sn);
        detail.findViewById(R.id.iv_edit_payment).performClick();
        // A one-element array lets the lambda keep the fragment it found; the wait needs both the
        // "payment" tag and a created view, since the view only exists once the fragment's
        // transaction has run.
        DialogFragment[] dialog = new DialogFragment[1];
        AppRun.waitUntil("the payment dialog", () -> (dialog[0] = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("payment")) != null && dialog[0].getView() != null);
        RecyclerView rows = dialog[0].getView().findViewById(R.id.rv_list);
        // Five method rows are expected, with Google Pay in row 1.
        AppRun.waitUntil("the payment methods", () -> rows.getChildCount() == 5);
        assertEquals("Google Pay", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        assertNotNull(((ImageView) rows.getChildAt(1).findViewById(R.id.iv_pay)).getDrawable());
        rows.getChildAt(1).performClick();
        // Lets the row's selection take effect before Pay reads it.
        AppRun.idle();
        dialog[0].getView().findViewById(R.id.tv_submit).performClick();
        assertEquals(sn, CheckoutJobsTest.nextIntent(GooglePaymentActivity.class).getStringExtra("order_sn"));
        // The server itself now records Google Pay as the order's method.
        assertEquals("Google Pay", CheckoutJobsTest.order(sn).get("paymentMethod").getAsString());
    }

    // ---------------------------------------------------------------- the way there

    private static CreditPayActivity openCardPayment(String sn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditPayActivity.class);
        intent.putExtra("order_sn", sn);
        CreditPayActivity pay = AppRun.<CreditPayActivity>start(intent).get();
        // A filled total is taken as the sign that the order's data has loaded.
        AppRun.waitUntil("the card payment", () -> CheckoutJobsTest.text(pay, R.id.tv_total_shop).length() > 0);
        return pay;
    }

    private static ConfirmDialog confirmDialog(FragmentActivity activity) {
        // Idles first so pending fragment transactions commit; otherwise a just-shown dialog would
        // not be found. Returns null while none is shown, which payByCard's wait relies on.
        AppRun.idle();
        return (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    }

    /** Registers a new user on the app's sign-in screen (orders of their own) and places an order of one dress, paid by paymentId: its number. */
    private static String unpaidOrder(String paymentId) {
        // Registers a fresh user with one item in the bag, so each order belongs to a user of its
        // own.
        CheckoutJobsTest.newUserWithBag(1);
        String address = CheckoutJobsTest.api("api/v1/c0/user/getAddressList").getAsJsonObject("data").getAsJsonArray("shipAddress")
                .get(0).getAsJsonObject().get("address_id").getAsString();
        // The calls run in this order: iniUserPreOrderSn, then checkout, whose answer supplies the
        // shipping method and order_track_id that placeOrder needs.
        CheckoutJobsTest.api("api/v1/c0/user/iniUserPreOrderSn");
        JsonObject checkout = CheckoutJobsTest.api("api/v1/c0/payment/checkout", "address_id", address, "pre_order_sn", "").getAsJsonObject("data");
        // Uses the first delivery option's sm_id and no coupon.
        JsonObject placed = CheckoutJobsTest.api("api/v1/c0/payment/placeOrder", "address_id", address, "payment_id", paymentId, "coupon_code", "", "pre_order_sn", "",
                "shipping", checkout.getAsJsonArray("deliveryShipment").get(0).getAsJsonObject().get("sm_id").getAsString(),
                "order_track_id", checkout.getAsJsonObject("orderInfo").get("order_track_id").getAsString());
        // A code other than 0 fails the test with the whole answer as its message.
        assertEquals(placed.toString(), 0, placed.get("code").getAsInt());
        // The order number comes from data.api_data.requestParams.order_sn of the placeOrder
        // answer.
        return placed.getAsJsonObject("data").getAsJsonObject("api_data").getAsJsonObject("requestParams").get("order_sn").getAsString();
    }
}
