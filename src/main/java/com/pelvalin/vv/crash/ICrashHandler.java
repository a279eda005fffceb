/*
 * Single callback for reporting an error with its context, throwable and message.
 */
package com.pelvalin.vv.crash;

import android.content.Context;

public interface ICrashHandler {
  void reportError(Context paramContext, Throwable paramThrowable, String paramString);
}
