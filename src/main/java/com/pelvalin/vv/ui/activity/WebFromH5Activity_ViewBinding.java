/*
 * Binds the WebView with id webview into WebFromH5Activity.mWebView when constructed, and clears
 * the field on unbind.
 */
package com.pelvalin.vv.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class WebFromH5Activity_ViewBinding implements Unbinder {
  private WebFromH5Activity target;

  @UiThread
  public WebFromH5Activity_ViewBinding(WebFromH5Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebFromH5Activity_ViewBinding(WebFromH5Activity target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves mWebView null rather than failing the bind.
    target.mWebView = Utils.findOptionalViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebFromH5Activity target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
