/*
 * Binds the WebView with id webview into WebWithTitleBarActivity.mWebView when constructed, and
 * sets the field back to null on unbind.
 */
package com.pelvalin.vv.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class WebWithTitleBarActivity_ViewBinding implements Unbinder {
  private WebWithTitleBarActivity target;

  @UiThread
  public WebWithTitleBarActivity_ViewBinding(WebWithTitleBarActivity target) {
    // Searches the whole window from its decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebWithTitleBarActivity_ViewBinding(WebWithTitleBarActivity target, View source) {
    this.target = target;

    // Because the lookup is optional, a missing id leaves mWebView null, and code that uses it
    // must check for that.
    target.mWebView = Utils.findOptionalViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebWithTitleBarActivity target = this.target;
    // unbind clears the target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
