package com.pelvalin.vv.crash;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught exception handler that writes the crash as text (device, app version, stack trace)
 * and hands it to the subclass.
 */
public abstract class BaseCrashhandler implements Thread.UncaughtExceptionHandler, ICrashHandler {

    private final Context mContext;

    public BaseCrashhandler(Context context) {
        // The application context keeps this process-wide handler from holding an Activity; the
        // given context is the fallback when none is returned.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * @param position true when the crash happened on the main thread
     * @param error    the crash as text
     */
    protected abstract void handleUncaughtException(Thread t, Throwable e, boolean position, String error);

    /**
     * Nothing here passes the crash on or ends the process; that is left to
     * handleUncaughtException.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean mainThread = t == Looper.getMainLooper().getThread();
        handleUncaughtException(t, e, mainThread, buildErrorText(t, e));
    }

    private String buildErrorText(Thread t, Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
        try {
            printer.println("App: " + mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (Exception ignored) {
            // The version is left out when the package cannot be read.
        }
        printer.println("Thread: " + t.getName());
        // Also writes the cause chain and suppressed exceptions.
        e.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
