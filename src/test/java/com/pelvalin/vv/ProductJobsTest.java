package com.pelvalin.vv;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.activity.ProductReviewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J23 (product details), J28 (wishlist heart on the detail), J29 (all reviews). */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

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
        TextView name = detail.findViewById(R.id.tv_shop_name);
        AppRun.waitUntil("the product detail", () -> name != null && name.getText().length() > 0);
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

        Activity login = AppRun.startNext().get();
        assertTrue(login instanceof LoginRegisterActivity);
        ((EditText) login.findViewById(R.id.et_email)).setText("demo@mail.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo12345");
        login.findViewById(R.id.bt_login).performClick();
        AppRun.advance(Duration.ofMillis(100));
        AppRun.waitUntil("the sign-in", login::isFinishing);

        AppRun.waitUntil("the saved heart", () -> icon(heart) == R.drawable.icon_good_saved);
        heart.performClick();
        AppRun.waitUntil("the unsaved heart", () -> icon(heart) == R.drawable.icon_good_unsave);
    }

    private static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** J29: "view all" under the first reviews opens every review of the product with its count. */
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
    }
}
