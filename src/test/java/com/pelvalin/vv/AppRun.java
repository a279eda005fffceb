package com.pelvalin.vv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pelvalin.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way Android does under Robolectric: the replacement server (stubs/server) on the port of the
 * vv.host setting, the launcher activity of the manifest, the activities it starts, and waits that run the main
 * looper while the app's background requests are answered.
 */
public final class AppRun {
    /**
     * Built once and kept for every later test in the JVM; nothing here stops it.
     */
    private static StubServer server;
    /**
     * Controllers in the order they were started; close() destroys them newest first and empties
     * the list.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppRun() {
    }

    /** The replacement server, started once per test JVM on the port that -Dvv.host names. */
    public static synchronized StubServer server() {
        if (server == null) {
            // Everything after the first colon is the port, so the default gives 18443. A value
            // with no colon is parsed whole as the port.
            String host = System.getProperty("vv.host", "localhost:18443");
            try {
                // On failure the field stays null, so the next call tries to start the server
                // again.
                server = StubServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
            } catch (Exception e) {
                throw new IllegalStateException("replacement server did not start on " + host, e);
            }
        }
        return server;
    }

    /** Starts the MAIN/LAUNCHER activity that the manifest names, with the launcher's intent. */
    public static ActivityController<? extends Activity> launch() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        // start needs an intent that names a component, as this launcher intent does.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Creates, starts and resumes the activity an intent names, as Android does for startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // Only explicit intents work here: the activity class is loaded by the name of the
            // intent's component.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create, resume and makes the window visible, in
            // that order.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            // Runs what those callbacks posted, so the caller sees the screen after its first
            // layout.
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends a test's screens as Android does when the app goes away: each activity started here is destroyed and any
     * window left, such as a dialog's, is closed, so that none of their views' posts and layouts runs in a later test.
     */
    public static void close() {
        // Newest first, like leaving a back stack, so an activity is never destroyed before one it
        // started.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
        // Copied first, because removeView shrinks the list being walked.
        for (View window : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            WindowManagerGlobal.getInstance().removeView(window, true);
        }
    }

    /** Waits for the activity that the app starts next, and starts it. */
    public static <T extends Activity> ActivityController<T> startNext() {
        return start(nextStarted());
    }

    /** Waits for the intent of the activity that the app starts next. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the one found is kept in the
        // array; a lambda cannot assign a local.
        waitUntil("an activity to be started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The item view of the list's first row that passes the test, scrolling to each row in turn; null when none does. */
    public static View findItem(RecyclerView list, Predicate<View> wanted) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and idling lay out and bind the row, so it has a view holder to read.
            list.scrollToPosition(i);
            idle();
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (wanted.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** Runs what the main looper has now. */
    public static void idle() {
        // Only tasks already due run; the looper's clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on by the given time, running what falls due. */
    public static void advance(Duration time) {
        // Moves the looper's clock forward, so delayed posts within the time run.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper until the condition holds, while background requests go on; fails after 45 s. */
    public static void waitUntil(String what, BooleanSupplier done) {
        // Counted in wall time, not looper time, because the answers come from other threads.
        long end = System.currentTimeMillis() + 45_000;
        while (true) {
            // Idling before the check lets a condition met by queued tasks return at once.
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The sleep gives background threads time to deliver replies to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts that the screen shows: every visible, non-empty TextView under the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, whitespace-only ones are dropped, and the order is parent before
            // child, depth first.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws a frame of the activity's window: the picture. */
    public static Bitmap drawWindow(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out window, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        Bitmap bitmap = drawWindow(activity);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
