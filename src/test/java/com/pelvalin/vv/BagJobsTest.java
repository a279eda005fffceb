package com.pelvalin.vv;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.fragment.BagFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J26 (add to bag in a chosen size), J33 (the bag tab), J34 (quantity), J36 (remove), J37 (move to wishlist),
 * J38 (save all out-of-stock items), J35 (change a row's size), J39 (add-on items for free shipping).
 */
@RunWith(RobolectricTestRunner.class)
public class BagJobsTest {

    @After
    public void closeScreens() {
        AppRun.close();
    }

    /**
     * On a product's detail, "Add to bag" without a size opens the style dialog; picks the size at the given
     * position there and adds. Returns the detail screen once the app has said the product was added.
     */
    static ProductDetailActivity addToBag(String goodsId, int sizePosition) {
        ProductDetailActivity detail = ProductJobsTest.openDetail(goodsId);
        detail.findViewById(R.id.shop_detail_buy).performClick();
        AppRun.idle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AddToBagDialog");
        assertTrue("the style dialog opens", dialog != null && dialog.isAdded());
        RecyclerView sizes = dialog.getDialog().findViewById(R.id.rv_size);
        AppRun.waitUntil("the sizes", () -> sizes.getChildCount() > sizePosition);
        sizes.getChildAt(sizePosition).findViewById(R.id.fl_color_bg).performClick();
        AppRun.idle();
        dialog.getDialog().findViewById(R.id.bt_add_to_bag).performClick();
        String added = detail.getString(R.string.add_success);
        AppRun.waitUntil("the added toast", () -> added.equals(ShadowToast.getTextOfLatestToast()));
        return detail;
    }

    /** Shows the Bag tab of the main screen and waits for the server's bag. */
    static BagFragment openBagTab(MainActivity main) {
        main.findViewById(R.id.home_navi_rb_cart).performClick();
        AppRun.idle();
        BagFragment bag = (BagFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_BAG);
        TextView title = main.findViewById(R.id.toolbar_bag_title);
        AppRun.waitUntil("the bag", () -> title.getText().toString().startsWith(main.getString(R.string.app_bag)));
        return bag;
    }

    /** Shows the Bag tab and waits for its first row. */
    private static BagFragment openBagWithRow(MainActivity main) {
        BagFragment bag = openBagTab(main);
        AppRun.waitUntil("the bag row", () -> row(main) != null);
        return bag;
    }

    private static View row(MainActivity main) {
        RecyclerView rows = main.findViewById(R.id.rc_cart_list);
        return rows.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** J26: the chosen colour and size land in the bag, which the detail's bag icon then shows. */
    @Test
    public void addInChosenSize() {
        ShellJobsTest.launchToMain();
        ProductDetailActivity detail = addToBag("233380", 1);
        detail.findViewById(R.id.shopbag_view).performClick();
        android.app.Activity cart = AppRun.startNext().get();
        RecyclerView rows = cart.findViewById(R.id.rc_cart_list);
        AppRun.waitUntil("the bag rows", () -> rows.getChildCount() == 1);
        List<String> texts = AppRun.texts(cart);
        assertTrue(texts.toString(), texts.contains("Solid V-neck Boho Maxi Dress"));
        assertTrue(texts.toString(), texts.contains("Red; M"));
    }

    /** J33: the Bag tab lists what was added, with the count in its title and the total. */
    @Test
    public void bagTabShowsAddedItems() {
        MainActivity main = ShellJobsTest.launchToMain();
        addToBag("233380", 0).finish();
        addToBag("302001", 2).finish();
        BagFragment bag = openBagTab(main);
        RecyclerView rows = main.findViewById(R.id.rc_cart_list);
        AppRun.waitUntil("two bag rows", () -> rows.getChildCount() == 2);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Bag(2)"));
        assertTrue(texts.toString(), texts.contains("Basic Crew Neck Cotton T-shirt"));
        assertTrue(texts.toString(), texts.contains("Solid V-neck Boho Maxi Dress"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("44.98")));
        assertTrue(bag.isVisible());
    }

    /** J34: plus raises the item's quantity to 2, minus brings it back to 1, each time as the server holds it. */
    @Test
    public void plusAndMinusChangeQuantity() {
        MainActivity main = ShellJobsTest.launchToMain();
        addToBag("233380", 0).finish();
        openBagWithRow(main);
        assertEquals("1", text(row(main), R.id.cart_item_count));

        row(main).findViewById(R.id.cart_plus).performClick();
        AppRun.waitUntil("quantity 2", () -> "2".equals(text(row(main), R.id.cart_item_count)));
        assertTrue(AppRun.texts(main).contains("Bag(2)"));

        row(main).findViewById(R.id.cart_minus).performClick();
        AppRun.waitUntil("quantity 1", () -> "1".equals(text(row(main), R.id.cart_item_count)));
        assertTrue(AppRun.texts(main).contains("Bag(1)"));
    }

    /** J36: Delete on a row asks for confirmation, then the item leaves the bag and the bag shows empty. */
    @Test
    public void deleteRemovesItem() {
        MainActivity main = ShellJobsTest.launchToMain();
        addToBag("233380", 0).finish();
        BagFragment bag = openBagWithRow(main);

        row(main).findViewById(R.id.tv_del).performClick();
        AppRun.idle();
        assertTrue(bag.getConfirmDialog().isAdded());
        bag.getConfirmDialog().getDialog().findViewById(R.id.bt_sure).performClick();
        View empty = main.findViewById(R.id.ll_empty_cart);
        AppRun.waitUntil("the empty bag", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(AppRun.texts(main).contains("Bag(0)"));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rc_cart_list)).getChildCount());
    }

    /** J37: "save to wishlist" on a row takes the item out of the bag into the signed-in user's wishlist. */
    @Test
    public void moveItemToWishlist() {
        MainActivity main = CheckoutJobsTest.signedInWithBag(1);
        CheckoutJobsTest.api("api/v1/c0/user/delFavorites", "goods_id", "233380");
        openBagWithRow(main);
        row(main).findViewById(R.id.tv_save_wishlist).performClick();
        View empty = main.findViewById(R.id.ll_empty_cart);
        AppRun.waitUntil("the empty bag", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.add_to_wishlist), ShadowToast.getTextOfLatestToast());
        assertTrue(wishlist().contains("233380"));
    }

    /** J38: "save all" on the out-of-stock section, confirmed, moves those items to the wishlist; in-stock ones stay. */
    @Test
    public void saveAllOutOfStockToWishlist() {
        MainActivity main = CheckoutJobsTest.signedInWithBag(1);
        CheckoutJobsTest.api("api/v1/c0/user/delFavorites", "goods_id", "233379");
        // Green XL is in stock; the line then becomes Blue XL, of which there is none.
        String rec = CheckoutJobsTest.api("api/v1/c0/cart/addCart", "goods_id", "233379", "goods_number", "1",
                "styles", "{\"freestyle\":false,\"select\":{\"Color\":\"15676\",\"Size\":\"15687\"}}")
                .getAsJsonObject("data").get("recId").getAsString();
        CheckoutJobsTest.api("api/v1/c0/cart/updateCartItem", "recId", rec, "goods_number", "0",
                "styles", "{\"freestyle\":false,\"select\":{\"Color\":\"15675\",\"Size\":\"15687\"}}");
        BagFragment bag = openBagTab(main);
        View[] saveAll = new View[1];
        AppRun.waitUntil("the out-of-stock section", () -> (saveAll[0] = main.findViewById(R.id.tv_save_all)) != null && saveAll[0].isShown());
        saveAll[0].performClick();
        AppRun.idle();
        bag.getConfirmDialog().getDialog().findViewById(R.id.bt_sure).performClick();
        AppRun.waitUntil("the section to go", () -> main.findViewById(R.id.tv_save_all) == null);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Solid V-neck Boho Maxi Dress"));
        assertTrue(texts.toString(), !texts.contains("Floral Long Sleeves A-line Maxi Dress"));
        assertTrue(wishlist().contains("233379"));
    }

    /** The goods ids of the signed-in user's wishlist, as the server holds it. */
    private static String wishlist() {
        return CheckoutJobsTest.api("api/v1/c0/user/favoritesList/1").getAsJsonObject("data").getAsJsonArray("products").toString();
    }

    /** J35: a row's style opens the style dialog; another size there, then Done, changes the line in the bag. */
    @Test
    public void editRowChangesSize() {
        MainActivity main = ShellJobsTest.launchToMain();
        addToBag("233380", 1).finish();
        openBagWithRow(main);
        assertEquals("Red; M", text(row(main), R.id.tv_style));
        row(main).findViewById(R.id.ll_size_select).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        AppRun.waitUntil("the style dialog", () -> (dialog[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AddToBagDialog")) != null && dialog[0].getDialog() != null);
        RecyclerView sizes = dialog[0].getDialog().findViewById(R.id.rv_size);
        AppRun.waitUntil("the sizes", () -> sizes.getChildCount() > 2);
        sizes.getChildAt(2).findViewById(R.id.fl_color_bg).performClick();
        AppRun.idle();
        dialog[0].getDialog().findViewById(R.id.bt_add_to_bag).performClick();
        AppRun.waitUntil("the new size", () -> "Red; L".equals(text(row(main), R.id.tv_style)));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rc_cart_list)).getChildCount());
    }

    /** J39: the free-shipping bar opens the add-on list; an item added there shows the new total, and back in the bag it is listed. */
    @Test
    public void addOnItemFromFreeShippingBar() {
        MainActivity main = ShellJobsTest.launchToMain();
        addToBag("233380", 0).finish();
        openBagTab(main);
        View bar = main.findViewById(R.id.ll_free_shipping);
        AppRun.waitUntil("the free-shipping bar", bar::isShown);
        bar.performClick();
        ActivityController<android.app.Activity> addOn = AppRun.startNext();
        TextView total = addOn.get().findViewById(R.id.tv_total_shop);
        String before = total.getText().toString();
        RecyclerView[] cards = new RecyclerView[1]; // in the list's pages, which come with the server's tabs
        AppRun.waitUntil("the add-on items", () -> (cards[0] = addOn.get().findViewById(R.id.rc_product_list)) != null
                && cards[0].getChildCount() > 0);
        cards[0].getChildAt(0).findViewById(R.id.iv_add_bag).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        AppRun.waitUntil("the style dialog", () -> (dialog[0] = (DialogFragment) ((android.support.v4.app.FragmentActivity) addOn.get())
                .getSupportFragmentManager().findFragmentByTag("AddToBagDialog")) != null && dialog[0].getDialog() != null);
        RecyclerView sizes = dialog[0].getDialog().findViewById(R.id.rv_size);
        AppRun.waitUntil("the sizes", () -> sizes.getChildCount() > 0);
        sizes.getChildAt(0).findViewById(R.id.fl_color_bg).performClick();
        AppRun.idle();
        dialog[0].getDialog().findViewById(R.id.bt_add_to_bag).performClick();
        AppRun.waitUntil("the new total", () -> !total.getText().toString().equals(before));

        addOn.get().findViewById(R.id.tv_back).performClick();
        shadowOf(main).receiveResult(addOn.getIntent(), shadowOf(addOn.get()).getResultCode(), shadowOf(addOn.get()).getResultIntent());
        RecyclerView rows = main.findViewById(R.id.rc_cart_list);
        AppRun.waitUntil("two bag rows", () -> rows.getChildCount() == 2);
        assertTrue(AppRun.texts(main).contains("Bag(2)"));
    }
}
