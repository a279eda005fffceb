package com.pelvalin.vv;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvalin.retrofit.http.HttpManager;
import com.pelvalin.vv.ui.activity.BigImageActivity;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.activity.StyleGalleryListActivity;
import com.pelvalin.vv.ui.activity.UploadActivity;
import com.pelvalin.vv.ui.adapter.ImageAdapter;

import org.cchao.imagepreviewlib.ImagePreviewActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Style gallery jobs: J17 browse, J18 a photo and its look, J19 likes, J20 share, J21 upload, J22 learn more, J24 preview. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    /**
     * Each test closes the screens it opened, so the next test starts with none.
     */
    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** From the main screen: the home page's style-gallery "more" opens the gallery; waits for its tabs. */
    private static StyleGalleryListActivity openGallery(MainActivity main) {
        RecyclerView home = main.findViewById(R.id.rc_banner_list);
        // The home list must first hold the server's sections; the gallery's "more" sits in one of
        // the later ones.
        AppRun.waitUntil("the home sections", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 3);
        // The list only creates views near the shown position, so it is scrolled one item at a
        // time until the gallery's "more" exists. The loop stops at the first position that brings
        // it, or at the list's end, and then the click below gets a null view.
        for (int i = 0; i < home.getAdapter().getItemCount() && main.findViewById(R.id.ll_more) == null; i++) {
            home.scrollToPosition(i);
            AppRun.idle();
        }
        main.findViewById(R.id.ll_more).performClick();
        StyleGalleryListActivity gallery = AppRun.<StyleGalleryListActivity>startNext().get();
        TabLayout tabs = gallery.findViewById(R.id.tab_gallery);
        // The tabs are the server's categories, so there are none until its answer arrives.
        AppRun.waitUntil("the gallery tabs", () -> tabs.getTabCount() > 0);
        return gallery;
    }

    /** The photo grid of the gallery's current tab, once it shows the server's first page. */
    private static RecyclerView grid(StyleGalleryListActivity gallery) {
        ViewPager pager = gallery.findViewById(R.id.vp_gallery);
        View page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // More than one child row is taken as the sign that the server's first page has arrived.
        AppRun.waitUntil("the page's photos", () -> page != null && ((RecyclerView) page.findViewById(R.id.rc_gallery_list)).getChildCount() > 1);
        return page.findViewById(R.id.rc_gallery_list);
    }

    /** Signs in with the seeded user on the login screen that a login gate has opened. */
    private static void passSignIn() {
        Activity login = AppRun.startNext().get();
        // Only a signed-in user gets past the gate, so the next screen must be the login screen.
        assertTrue(login instanceof LoginRegisterActivity);
        AccountJobsTest.submitLogin(login, AccountJobsTest.EMAIL, AccountJobsTest.PASSWORD);
        // The login screen finishes itself once the sign-in has gone through; the gated screen is
        // only taken after that.
        AppRun.waitUntil("the sign-in", login::isFinishing);
    }

    /** A guest opens the first photo of the gallery's Swimwear tab: sign-in, then the photo's screen with its details. */
    private static BigImageActivity openLook() {
        StyleGalleryListActivity gallery = openGallery(ShellJobsTest.launchToMain());
        ((TabLayout) gallery.findViewById(R.id.tab_gallery)).getTabAt(1).select();
        AppRun.idle();
        // A guest's tap on a photo goes to the login gate first.
        grid(gallery).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        passSignIn();
        BigImageActivity look = AppRun.<BigImageActivity>startNext().get();
        TextView author = look.findViewById(R.id.tv_author);
        // The author arrives with the photo's details from the server; until then the text is
        // empty.
        AppRun.waitUntil("the photo's details", () -> author.getText().length() > 0);
        return look;
    }

    /** J17: the gallery shows the server's categories as tabs and each one's photos; the list's end asks for the next page. */
    @Test
    public void galleryShowsTabsPhotosAndNextPage() {
        StyleGalleryListActivity gallery = openGallery(ShellJobsTest.launchToMain());
        List<String> texts = AppRun.texts(gallery);
        assertTrue(texts.toString(), texts.contains("Dresses") && texts.contains("Swimwear"));
        RecyclerView photos = grid(gallery);
        int count = photos.getAdapter().getItemCount();
        // At least three photos plus the footer row.
        assertTrue("photos and the footer: " + count, count >= 4);
        // Scrolling to the footer is what asks for page 2; "No more items" shows that the answer
        // has arrived.
        photos.scrollToPosition(count - 1);
        AppRun.waitUntil("the answer for page 2", () -> AppRun.texts(gallery).contains("No more items"));

        ((TabLayout) gallery.findViewById(R.id.tab_gallery)).getTabAt(1).select();
        AppRun.idle();
        // Selecting the tab must move the pager to the same index.
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp_gallery)).getCurrentItem());
        texts = AppRun.texts(gallery);
        assertTrue(texts.toString(), texts.contains("58") && texts.contains("22") && texts.contains("9"));
    }

    /** J18: a photo of the grid opens (after sign-in) with its author, comment and look; a product opens its detail. */
    @Test
    public void photoShowsItsLookAndOpensProduct() {
        BigImageActivity look = openLook();
        List<String> texts = AppRun.texts(look);
        assertTrue(texts.toString(), texts.contains("@Eva") && texts.contains("Pool side") && texts.contains("Shop the look"));
        RecyclerView goods = look.findViewById(R.id.rv_goods);
        // The look of this photo has two products in the seeded data.
        assertEquals(2, goods.getAdapter().getItemCount());
        goods.getChildAt(0).performClick();

        ProductDetailActivity detail = AppRun.<ProductDetailActivity>startNext().get();
        assertTrue(detail.getIntent().getBooleanExtra("fromBigImage", false));
        assertEquals("255305", detail.getIntent().getStringExtra("cat_id"));
        ProductJobsTest.awaitDetail(detail);
    }

    /** The like hearts of a grid's photos, top to bottom. */
    private static List<View> hearts(RecyclerView grid) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View heart = grid.getChildAt(i).findViewById(R.id.iv_zan);
            if (heart != null) out.add(heart);
        }
        return out;
    }

    /** How many of the server's gallery photos the app's session likes. */
    private static int likedOnServer() {
        int liked = 0;
        // A single page of up to 50 photos is read, so a liked photo beyond it would not be
        // counted.
        for (JsonElement photo : data("api/v1/c0/styleGallery/galleryList", "catId", "0", "page", "1", "pageSize", "50").getAsJsonArray("list")) {
            if (photo.getAsJsonObject().get("isFavourite").getAsBoolean()) liked++;
        }
        return liked;
    }

    /** J19: a heart counts at once; the fourth pending like goes to the server in one batch, and so do four unlikes. */
    @Test
    public void likesReachTheServerInBatches() {
        StyleGalleryListActivity gallery = openGallery(ShellJobsTest.launchToMain());
        // Three hearts from the first tab and the first one of Swimwear make four likes, the size
        // of one batch. The sublist is copied so that the fourth heart can be added to it.
        List<View> hearts = new ArrayList<>(hearts(grid(gallery)).subList(0, 3));
        ((TabLayout) gallery.findViewById(R.id.tab_gallery)).getTabAt(1).select();
        AppRun.idle();
        hearts.add(hearts(grid(gallery)).get(0));
        // The like count sits in the same row as the heart.
        TextView count = ((View) hearts.get(3).getParent()).findViewById(R.id.tv_num);
        String before = count.getText().toString();

        for (View heart : hearts.subList(0, 3)) heart.performClick();
        // Three pending likes stay on the device, so the server still has none.
        assertEquals(0, likedOnServer());
        // The fourth tap updates its count at once and sends all four likes.
        hearts.get(3).performClick();
        // The count changes before the server answers: if it showed "12", it now shows "13".
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), count.getText().toString());
        AppRun.waitUntil("the four likes on the server", () -> likedOnServer() == 4);

        long liked = System.currentTimeMillis();
        // Taps within 300 ms of the last one are ignored, so without this wait the unlike taps
        // would be lost.
        AppRun.waitUntil("the hearts' guard against double taps (300 ms)", () -> System.currentTimeMillis() - liked > 300);
        String shown = count.getText().toString(); // a page coming in meanwhile rebinds the row to the count it was loaded with
        // Every heart is liked now, so each tap unlikes it; the four unlikes make a batch again.
        for (View heart : hearts) heart.performClick();
        // The count drops by one from what the row shows now, so "13" becomes "12".
        assertEquals(String.valueOf(Integer.parseInt(shown) - 1), count.getText().toString());
        AppRun.waitUntil("the four unlikes on the server", () -> likedOnServer() == 0);
    }

    /** J20: "more" shares the photo's picture through the system chooser; Facebook shares the photo's link. */
    @Test
    public void photoSharesThroughChooserAndFacebook() throws IOException {
        BigImageActivity look = openLook();
        look.findViewById(R.id.iv_instagram).performClick();
        Intent chooser = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared through the app's FileProvider, whose authority is the package
        // name plus ".fileProvider".
        assertEquals(look.getPackageName() + ".fileProvider", picture.getAuthority());
        // The URI's last segment names the file in the app's external Pictures folder, and the
        // file must decode as a bitmap.
        try (InputStream in = new FileInputStream(new File(look.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getLastPathSegment()))) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device
        look.findViewById(R.id.iv_facebook).performClick();
        Intent facebook = AppRun.nextStarted();
        // The Facebook SDK shares through its own activity. The share arguments sit under
        // METHOD_ARGS, then under "params".
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        Bundle feed = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertTrue(feed.getString("link"), feed.getString("link").endsWith("/style-gallery.php?id=88462"));
    }

    /** J21: "upload photos" (after sign-in) takes two picked pictures and a comment; uploaded, they join the gallery as one entry showing both. */
    @Test
    public void uploadedPhotoJoinsTheGallery() throws IOException {
        StyleGalleryListActivity gallery = openGallery(ShellJobsTest.launchToMain());
        gallery.findViewById(R.id.ll_upload_photos).performClick();
        passSignIn();
        Activity upload = AppRun.startNext().get();
        assertTrue(upload instanceof UploadActivity);
        RecyclerView photos = upload.findViewById(R.id.rv_gallery_photo);
        // Each pick fills the add tile that was clicked, and a new add tile follows it, so the
        // second add is at position 1.
        photos.getChildAt(0).findViewById(R.id.iv_add_photo).performClick();
        // Both picks write the same seeded noise to the same file, so this one file's length holds
        // for both uploads.
        File picture = pickFromAlbum(upload);
        photos.getChildAt(1).findViewById(R.id.iv_add_photo).performClick();
        pickFromAlbum(upload);
        // Two pictures and the add tile.
        assertEquals(3, photos.getAdapter().getItemCount());

        AccountJobsTest.type(upload, R.id.et_comment, "Sunday brunch look");
        upload.findViewById(R.id.tv_submit).performClick();
        // The upload screen closes itself once the server has taken the submission.
        AppRun.waitUntil("the submission", upload::isFinishing);
        assertEquals(upload.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // The newest entry is taken as the first on page 1, so a page size of 1 fetches the entry
        // just uploaded.
        JsonObject newest = data("api/v1/c0/styleGallery/galleryList", "catId", "0", "page", "1", "pageSize", "1").getAsJsonArray("list").get(0).getAsJsonObject();
        // The entry is opened straight by its id rather than through the grid, which the test has
        // not reloaded.
        BigImageActivity.Companion.launch(gallery, newest.get("galleryId").getAsString());
        BigImageActivity entry = AppRun.<BigImageActivity>startNext().get();
        ViewPager images = entry.findViewById(R.id.vp_data);
        // The image pager has no adapter until the entry's data arrives.
        AppRun.waitUntil("the entry's photos", () -> images.getAdapter() != null);
        assertEquals("Sunday brunch look", ((TextView) entry.findViewById(R.id.tv_comment)).getText().toString());
        List<String> urls = ((ImageAdapter) images.getAdapter()).getDatas();
        assertEquals(2, urls.size());
        for (String url : urls) {
            try (Response response = HttpManager.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals("image/jpeg", response.header("Content-Type"));
                // Equal lengths show that the server keeps each JPEG byte for byte as uploaded.
                assertEquals(picture.length(), response.body().bytes().length);
            }
        }
    }

    /** In the photo album that the screen opened: a picture picked in the system's chooser; the album's answer goes back to the screen. */
    static File pickFromAlbum(Activity screen) throws IOException {
        // The screen first opens the app's album, and the album in turn asks the system for a
        // picture.
        ActivityController<Activity> album = AppRun.startNext();
        Intent pick = AppRun.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = noisePicture(new File(screen.getCacheDir(), "camera.jpg"));
        // The system picker's answer goes to the album, carrying the file's URI.
        shadowOf(album.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The album's result is handed back to the screen against the intent that started the
        // album, so the screen matches it to its own request.
        shadowOf(screen).receiveResult(album.getIntent(), shadowOf(album.get()).getResultCode(), shadowOf(album.get()).getResultIntent());
        AppRun.idle();
        return picture;
    }

    /** A small camera-like JPEG of random pixels. */
    private static File noisePicture(File file) throws IOException {
        // Seed 7 gives the same 160 x 120 = 19,200 pixels on every run, and or-ing 0xff000000
        // makes each pixel opaque. Noise compresses poorly, so the JPEG stays large.
        int[] pixels = new Random(7).ints(160 * 120).map(c -> c | 0xff000000).toArray();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 160, 120, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the file as large as JPEG makes it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** J22: "learn more" on the gallery shows the gallery's note until it is closed. */
    @Test
    public void learnMoreShowsTheNote() {
        StyleGalleryListActivity gallery = openGallery(ShellJobsTest.launchToMain());
        gallery.findViewById(R.id.tv_learn_more).performClick();
        AppRun.idle();
        // Idling above lets the dialog's show go through, so the note can be found by its tag.
        DialogFragment note = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("StyleGalleryOffDialog");
        TextView content = note.getDialog().findViewById(R.id.tv_content);
        assertEquals(gallery.getString(R.string.style_gallery_off_dialog_content), content.getText().toString());
        assertTrue(content.isShown());
        note.getDialog().findViewById(R.id.tv_sure).performClick();
        AppRun.idle();
        // Closing removes the fragment, so once the queue has run its tag finds nothing.
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag("StyleGalleryOffDialog"));
    }

    /** J24: a product image opens the full-screen preview at that image, paging there moves the detail's images too; so does the add-to-bag dialog's thumbnail. */
    @Test
    public void productImagesOpenFullScreen() {
        ShellJobsTest.launchToMain();
        ProductDetailActivity detail = ProductJobsTest.openDetail("233379");
        ViewPager banner = detail.findViewById(R.id.vp_banner);
        // Each banner page carries its position as its tag, and page 0 exists once the images have
        // loaded.
        AppRun.waitUntil("the product images", () -> banner.findViewWithTag(0) != null);
        int images = banner.getAdapter().getCount();
        banner.findViewWithTag(0).performClick();

        Activity preview = AppRun.startNext().get();
        assertTrue(preview instanceof ImagePreviewActivity);
        // The preview's counter reads position/total and starts at 1.
        assertTrue(AppRun.texts(preview).toString(), AppRun.texts(preview).contains("1/" + images));
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewPager) root.getChildAt(0)).setCurrentItem(2);
        AppRun.idle();
        assertTrue(AppRun.texts(preview).contains("3/" + images));
        // Paging in the preview moves the detail's banner to the same item.
        assertEquals(2, banner.getCurrentItem());

        preview.finish();
        detail.findViewById(R.id.shop_detail_buy).performClick();
        AppRun.idle();
        DialogFragment styles = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AddToBagDialog");
        styles.getDialog().findViewById(R.id.iv_product_icon).performClick();
        Activity thumbnail = AppRun.startNext().get();
        // The thumbnail's preview gets only the first banner image.
        assertEquals(((ImageAdapter) banner.getAdapter()).getDatas().subList(0, 1), thumbnail.getIntent().getStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS));
        assertTrue(AppRun.texts(thumbnail).contains("1/1"));
    }

    /** Calls the server in the app's cookie session with the app's own HTTP client: the answer's data. */
    /** The data of the shop's answer to the request. */
    private static JsonObject data(String path, String... form) {
        return CheckoutJobsTest.api(path, form).getAsJsonObject("data");
    }
}
