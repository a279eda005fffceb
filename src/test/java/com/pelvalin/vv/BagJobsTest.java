package com.pelvalin.vv;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.fragment.BagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs J26 (add to bag in a chosen size), J33 (the bag tab), J34 (quantity), J36 (remove). */
@RunWith(RobolectricTestRunner.class)
public class BagJobsTest {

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
        openBagTab(main);
        AppRun.waitUntil("the bag row", () -> row(main) != null);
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
        BagFragment bag = openBagTab(main);
        AppRun.waitUntil("the bag row", () -> row(main) != null);

        row(main).findViewById(R.id.tv_del).performClick();
        AppRun.idle();
        assertTrue(bag.getConfirmDialog().isAdded());
        bag.getConfirmDialog().getDialog().findViewById(R.id.bt_sure).performClick();
        View empty = main.findViewById(R.id.ll_empty_cart);
        AppRun.waitUntil("the empty bag", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(AppRun.texts(main).contains("Bag(0)"));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rc_cart_list)).getChildCount());
    }
}
