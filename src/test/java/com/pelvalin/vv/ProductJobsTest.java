package com.pelvalin.vv;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.pelvalin.vv.bean.NativeConfig;
import com.pelvalin.vv.ui.activity.FavoriteActivity;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.activity.ProductReviewsActivity;
import com.pelvalin.vv.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J23 (product details), J28 (wishlist heart on the detail), J29 (all reviews), J25 (choose colour and size),
 * J30 (the product's coupons), J31 (share), J32 (the menu popup), J16 (colour preview on a list card). */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** After the app's start, opens a product's detail with the extras the app's lists pass; waits for the product. */
    static ProductDetailActivity openDetail(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("image_url", "");
        intent.putExtra("cat_id", goodsId);
        intent.putExtra("isRectangle", 1);
        ProductDetailActivity detail = AppRun.<ProductDetailActivity>start(intent).get();
        awaitDetail(detail);
        return detail;
    }

    /** Waits until the detail screen shows the server's product. */
    static void awaitDetail(ProductDetailActivity detail) {
        AppRun.waitUntil("the product detail", () -> { // looked up each time: the content replaces the loading view
            TextView name = detail.findViewById(R.id.tv_shop_name);
            return name != null && name.getText().length() > 0;
        });
    }

    /** J23: a product of the home page's "New In" row opens its detail with the server's name, price and styles. */
    @Test
    public void homeProductOpensDetail() {
        MainActivity main = ShellJobsTest.launchToMain();
        RecyclerView list = main.findViewById(R.id.rc_banner_list);
        AppRun.waitUntil("the home sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        RecyclerView[] row = new RecyclerView[1];
        for (int i = 0; i < list.getAdapter().getItemCount() && row[0] == null; i++) {
            list.scrollToPosition(i);
            AppRun.idle();
            row[0] = main.findViewById(R.id.rc_type5_catlist);
        }
        AppRun.waitUntil("the New In products", () -> row[0].getChildCount() > 0);
        row[0].getChildAt(0).performClick();

        ProductDetailActivity detail = AppRun.<ProductDetailActivity>startNext().get();
        awaitDetail(detail);
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.contains("Solid V-neck Boho Maxi Dress"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("34.99")));
        assertTrue(texts.toString(), texts.contains("XXL"));
        assertEquals("1/6", ((TextView) detail.findViewById(R.id.tv_cur_img_page)).getText().toString());
    }

    /** J28: a guest's heart opens sign-in; once signed in the product is saved, and a second tap removes it. */
    @Test
    public void heartSavesAndRemovesAfterSignIn() {
        ShellJobsTest.launchToMain();
        ProductDetailActivity detail = openDetail("233379");
        ImageView heart = detail.findViewById(R.id.shop_detail_save_btn_img);
        heart.performClick();
        long tapped = System.currentTimeMillis();

        Activity login = AppRun.startNext().get();
        assertTrue(login instanceof LoginRegisterActivity);
        ((EditText) login.findViewById(R.id.et_email)).setText("demo@mail.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo12345");
        login.findViewById(R.id.bt_login).performClick();
        AppRun.advance(Duration.ofMillis(100));
        AppRun.waitUntil("the sign-in", login::isFinishing);

        AppRun.waitUntil("the saved heart", () -> icon(heart) == R.drawable.icon_good_saved);
        AppRun.waitUntil("the heart's guard against double taps (300 ms)", () -> System.currentTimeMillis() - tapped > 300);
        heart.performClick();
        AppRun.waitUntil("the unsaved heart", () -> icon(heart) == R.drawable.icon_good_unsave);
    }

    private static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** J29: "view all" under the first reviews opens every review of the product with its count; a sort picked in the sort
     *  dialog closes it and names the sort. */
    @Test
    public void viewAllShowsEveryReview() {
        ShellJobsTest.launchToMain();
        ProductDetailActivity detail = openDetail("233379");
        View section = detail.findViewById(R.id.review_section);
        AppRun.waitUntil("the first reviews", () -> section.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_view_all).performClick();

        Activity reviews = AppRun.startNext().get();
        assertTrue(reviews instanceof ProductReviewsActivity);
        RecyclerView list = reviews.findViewById(R.id.rc_reviews);
        AppRun.waitUntil("the reviews", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        List<String> texts = AppRun.texts(reviews);
        assertTrue(texts.toString(), texts.contains("3 reviews"));
        assertTrue(texts.toString(), texts.contains("Perfect for my holiday."));
        list.scrollToPosition(2);
        AppRun.idle();
        texts = AppRun.texts(reviews);
        assertTrue(texts.toString(), texts.contains("Lovely dress and comfortable to wear. Easy-care fabric."));

        reviews.findViewById(R.id.tv_reviews_sort).performClick();
        AppRun.idle();
        DialogFragment sort = (DialogFragment) ((ProductReviewsActivity) reviews).getSupportFragmentManager().findFragmentByTag("select_review");
        ((RecyclerView) sort.getView().findViewById(R.id.rv_list)).getChildAt(2).performClick();
        AppRun.idle();
        assertFalse(sort.isAdded());
        assertEquals("Highest rating", ((TextView) reviews.findViewById(R.id.tv_reviews_sort)).getText().toString());
        AppRun.waitUntil("the sorted reviews", () -> list.getAdapter().getItemCount() >= 3);
    }

    /** J25: the sale colour shows its sale price, a size with one piece left says so, and the other colour restores the price. */
    @Test
    public void stylePicksChangePriceAndStockTip() {
        ShellJobsTest.launchToMain();
        ProductDetailActivity detail = openDetail("276395");
        TextView price = detail.findViewById(R.id.shop_detail_price);
        TextView tip = detail.findViewById(R.id.tv_sizea_stock_tip);
        assertTrue(price.getText().toString(), price.getText().toString().endsWith("45.99"));
        pick(detail, R.id.rv_color, 1); // Pink, on sale
        assertTrue(price.getText().toString(), price.getText().toString().endsWith("29.99"));
        pick(detail, R.id.rv_size, 2); // L: one left in Pink
        assertTrue(tip.isShown());
        assertEquals(String.format(detail.getString(R.string.only_1_left), 1), tip.getText().toString());
        pick(detail, R.id.rv_color, 0); // Black
        assertTrue(price.getText().toString(), price.getText().toString().endsWith("45.99"));
        assertFalse(tip.isShown());
        assertTrue(detail.findViewById(R.id.shop_detail_buy).isEnabled());
    }

    /** Taps the style chip at a position of the detail's colour or size list. */
    private static void pick(ProductDetailActivity detail, int list, int position) {
        RecyclerView chips = detail.findViewById(list);
        AppRun.waitUntil("the style chips", () -> chips.getChildCount() > position);
        chips.getChildAt(position).findViewById(R.id.fl_color_bg).performClick();
        AppRun.idle();
    }

    /** J30: the coupon row names the best coupon for the price; tapping it lists every coupon usable on the product. */
    @Test
    public void couponRowListsProductCoupons() {
        ShellJobsTest.launchToMain();
        ProductDetailActivity detail = openDetail("233380");
        TextView value = detail.findViewById(R.id.tv_coupon_value);
        AppRun.waitUntil("the best coupon", () -> value.isShown() && value.getText().toString().startsWith("-"));
        assertEquals("Code:NEW15", ((TextView) detail.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertTrue(value.getText().toString(), value.getText().toString().endsWith("5.25")); // 15% of 34.99
        value.performClick();
        AppRun.idle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ProductCouponListDialog");
        RecyclerView list = dialog.getDialog().findViewById(R.id.rc_coupon_list);
        AppRun.waitUntil("the coupons", () -> list.getChildCount() == 2);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("[15% OFF, US$ 10.00 OFF]", texts.toString());
    }

    /** J32: the detail's menu opens the Account tab of the main screen; its Wishlist asks a guest to sign in and, signed in, opens the wishlist. */
    @Test
    public void menuOpensAccountAndWishlist() {
        AppRun.launch();
        AppRun.advance(Duration.ofSeconds(3));
        ActivityController<MainActivity> main = AppRun.startNext();
        ProductDetailActivity detail = openDetail("233379");
        menu(detail, R.id.cl_account);
        Intent back = CheckoutJobsTest.nextIntent(MainActivity.class);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(back));
        main.newIntent(back);
        AppRun.idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_ACCOUNT).isVisible());

        menu(detail, R.id.cl_fav);
        AccountJobsTest.register(AppRun.start(CheckoutJobsTest.nextIntent(LoginRegisterActivity.class)).get());
        menu(detail, R.id.cl_fav);
        Activity wishlist = AppRun.start(CheckoutJobsTest.nextIntent(FavoriteActivity.class)).get();
        String empty = wishlist.getString(R.string.it_is_empty_here);
        AppRun.waitUntil("the new user's empty wishlist", () -> AppRun.texts(wishlist).contains(empty));
    }

    /** Opens the detail's menu popup and taps one of its entries. */
    private static void menu(ProductDetailActivity detail, int entry) {
        detail.findViewById(R.id.ll_menu).performClick();
        AppRun.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        AppRun.idle();
    }

    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** J16: a colour dot on a list card shows that colour's sale price on the card, and the first dot its own price again. */
    @Test
    public void colourDotPreviewsVariantPrice() {
        MainActivity main = ShellJobsTest.launchToMain();
        AppUtils.INSTANCE.jumpNative(main, "category.php?cat_id=201", new NativeConfig("", "api/v1/c1/list/common/201", 2, null));
        Activity list = AppRun.startNext().get();
        RecyclerView cards = list.findViewById(R.id.rc_product_list);
        AppRun.waitUntil("the product list", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 3);
        View card = AppRun.findItem(cards, v -> { // the party dress, Black or Pink
            TextView price = v.findViewById(R.id.tv_price_item);
            return price != null && price.getText().toString().endsWith("45.99");
        });
        TextView price = card.findViewById(R.id.tv_price_item);
        RecyclerView dots = card.findViewById(R.id.rc_color_list);
        dots.getChildAt(1).findViewById(R.id.ci_color).performClick(); // Pink, on sale
        AppRun.idle();
        assertTrue(price.getText().toString(), price.getText().toString().endsWith("29.99"));
        dots.getChildAt(0).findViewById(R.id.ci_color).performClick();
        AppRun.idle();
        assertTrue(price.getText().toString(), price.getText().toString().endsWith("45.99"));
    }

    /** J31: once the share data is in, the share icon opens the share sheet; Email writes the product's mail, Copy link copies its page,
     *  Facebook's share ends its loading dialog when the user cancels it. */
    @Test
    public void shareProductByMailAndLink() {
        ShellJobsTest.launchToMain();
        ProductDetailActivity detail = openDetail("233379");
        DialogFragment[] sheet = new DialogFragment[1];
        AppRun.waitUntil("the share sheet", () -> {
            detail.findViewById(R.id.ico_share).performClick();
            AppRun.idle();
            return (sheet[0] = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommonShareDialog")) != null;
        });
        sheet[0].getView().findViewById(R.id.bt_email).performClick();
        Intent mail = AppRun.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Floral Long Sleeves A-line Maxi Dress", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String page = mail.getStringExtra(Intent.EXTRA_TEXT).substring(mail.getStringExtra(Intent.EXTRA_TEXT).lastIndexOf(' ') + 1);

        sheet[0].getView().findViewById(R.id.bt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Facebook's share screen opens; when the user cancels it, the loading dialog goes and the outcome is told
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device
        sheet[0].getView().findViewById(R.id.bt_fb).performClick();
        Intent facebook = AppRun.nextStarted();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(detail).receiveResult(facebook, Activity.RESULT_CANCELED, NativeProtocol.createProtocolResultIntent(facebook, null, new FacebookOperationCanceledException()));
        AppRun.idle();
        assertFalse(loading.isShowing());
        assertEquals("Cancel share", ShadowToast.getTextOfLatestToast());
    }
}
