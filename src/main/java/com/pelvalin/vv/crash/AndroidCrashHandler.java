/*
 * Installs CustomCrashHandler as the process-wide default handler for uncaught exceptions.
 */
package com.pelvalin.vv.crash;

import android.content.Context;

public class AndroidCrashHandler {
  public static boolean REPORTLOG;

  private AndroidCrashHandler() {
  }

  public static void init(Context context) {
    // The previous default is captured first so crashes still reach it after ours runs.
    Thread.UncaughtExceptionHandler defHandler = Thread.getDefaultUncaughtExceptionHandler();
    CustomCrashHandler eHandler = new CustomCrashHandler(context, defHandler);
    Thread.setDefaultUncaughtExceptionHandler(eHandler);
  }
}
