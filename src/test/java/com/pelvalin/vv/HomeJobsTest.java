package com.pelvalin.vv;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job J5: the home page shows the banners and sections that the server sends. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeShowsServerSections() {
        MainActivity main = ShellJobsTest.launchToMain();
        RecyclerView list = main.findViewById(R.id.rc_banner_list);
        AppRun.waitUntil("the home sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("New In"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Free shipping on orders over US$")));
    }
}
