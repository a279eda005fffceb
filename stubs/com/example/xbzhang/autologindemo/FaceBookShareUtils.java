// Stand-in for the absent Facebook helper module com.example.xbzhang.autologindemo (not served): link sharing through the served Facebook SDK's ShareDialog.
package com.example.xbzhang.autologindemo;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/** The caller passes its onActivityResult to {@link #getCallbackManager()}; the share outcome reaches the callback. */
public class FaceBookShareUtils {
    private final Activity activity;
    private final FacebookCallback<Sharer.Result> callback;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private ShareDialog shareDialog;

    public FaceBookShareUtils(Activity activity, FacebookCallback<Sharer.Result> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Shares the link in the Facebook share dialog (the app, or the web dialog without it). */
    public void share(String url) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(callbackManager, callback);
        }
        shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build());
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
