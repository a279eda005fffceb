/*
 * Handles a crash by clearing stored cookies, optionally reporting it, then passing it on to the
 * previously installed handler.
 */
package com.pelvalin.vv.crash;

import android.content.Context;

import com.pelvalin.retrofit.utils.CookieDbUtil;

public class CustomCrashHandler extends BaseCrashhandler {

  private Thread.UncaughtExceptionHandler mHandler;

  public CustomCrashHandler(Context context, Thread.UncaughtExceptionHandler mHandler) {
    super(context);
    this.mHandler = mHandler;
  }

  @Override protected void handleUncaughtException(Thread t, Throwable e, boolean position, String error) {
    Context mContext = getContext();
    // Cookies are cleared before delegating, so this happens even if the earlier handler ends the
    // process.
    CookieDbUtil.getInstance().deleteAll();
    if (AndroidCrashHandler.REPORTLOG) reportError(mContext, e, error);
    // Null when no default handler existed at init; the exception then stops here.
    if (mHandler != null) {
      mHandler.uncaughtException(t, e);
    }
  }

  @Override public void reportError(Context context, Throwable ex, String msg) {

  }
}
