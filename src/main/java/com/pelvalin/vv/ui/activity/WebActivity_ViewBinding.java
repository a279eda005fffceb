/*
 * Binds the WebView with id webview from the activity's window into WebActivity.mWebView, and
 * clears that field again on unbind.
 */
package com.pelvalin.vv.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of throwing when no view has this id, so the
    // activity must allow mWebView to be null.
    target.mWebView = Utils.findOptionalViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Throws on a second call, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
