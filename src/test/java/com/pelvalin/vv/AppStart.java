package com.pelvalin.vv;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * The start (README): launches the app from its launcher activity against the replacement server, goes on with
 * it to the main screen, prints the texts that screen shows and saves a screenshot of it to
 * app/target/start-screen.png. Run on its own: mvn -B -pl app -am verify -Dtest=AppStart
 * -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Closing after each test keeps this test's windows and posts out of later tests.
     */
    @After
    public void closeScreens() {
        AppRun.close();
    }

    @Test
    public void start() throws Exception {
        AppRun.launch();
        // Lets the launcher's timed tasks fall due before its next activity is looked for.
        AppRun.advance(Duration.ofSeconds(3));
        Activity main = AppRun.startNext().get();
        // More than six texts is taken as the sign that the home page has loaded.
        AppRun.waitUntil("the home page", () -> AppRun.texts(main).size() > 6);
        // A further second lets timed work after the load settle before the texts and picture are
        // taken.
        AppRun.advance(Duration.ofSeconds(1));
        System.out.println("Screen: " + main.getClass().getName());
        for (String text : AppRun.texts(main)) {
            System.out.println("  " + text);
        }
        // Relative to the working directory, which is the module directory under Maven, giving
        // app/target.
        File png = new File("target/start-screen.png");
        AppRun.screenshot(main, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
