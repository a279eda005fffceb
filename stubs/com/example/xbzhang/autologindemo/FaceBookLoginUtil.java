// Stand-in for the absent Facebook helper module com.example.xbzhang.autologindemo (not served): Facebook login through the served Facebook SDK's LoginManager.
package com.example.xbzhang.autologindemo;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.pelvalin.vv.utils.SPUtils;

import java.util.Arrays;

/**
 * The caller passes its onActivityResult to {@link #getCallbackManager()}. On success the access
 * token is stored as SPUtils "fb_token", which the listener's onSuccess reads.
 */
public class FaceBookLoginUtil {
    private static final String KEY_FB_TOKEN = "fb_token";

    public interface FacebookListener {
        void onError();

        void onSuccess();

        void onCancel();
    }

    private final Activity activity;
    private final FacebookListener listener;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public FaceBookLoginUtil(Activity activity, FacebookListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Opens the Facebook login for the public profile and email. */
    public void login() {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                SPUtils.INSTANCE.putString(KEY_FB_TOKEN, result.getAccessToken().getToken());
                listener.onSuccess();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onError();
            }
        });
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
