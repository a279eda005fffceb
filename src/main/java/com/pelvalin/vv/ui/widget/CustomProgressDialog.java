package com.pelvalin.vv.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvalin.vv.R;

/**
 * Holds the one loading dialog of the app. showLoading replaces any dialog still showing;
 * stopLoading dismisses it. The layout may contain a TextView tv_loading_msg for the message.
 */
public class CustomProgressDialog {

    private static Dialog sDialog;

    private CustomProgressDialog() {
    }

    public static void showLoading(Context context) {
        showLoading(context, "", true);
    }

    public static void showLoading(Context context, String msg, boolean cancelable) {
        showLoading(context, R.layout.dialog_custom_progress, msg, cancelable);
    }

    public static void showLoading(Context context, @LayoutRes int layoutId, String msg, boolean cancelable) {
        // Dismissing first keeps at most one loading dialog; even when the check below returns
        // early, the earlier one is gone.
        stopLoading();
        // A dialog needs a running activity window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent so only the layout's own shape shows, without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView message = dialog.findViewById(R.id.tv_loading_msg);
        if (message != null) {
            message.setText(msg);
            // A null or empty msg hides the text view.
            message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
        dialog.setCancelable(cancelable);
        // Outside taps never close it; the back key does only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        // Stored before show, so a later stopLoading still drops it if show fails.
        sDialog = dialog;
        dialog.show();
    }

    public static void stopLoading() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window of a destroyed activity is already gone.
            }
            sDialog = null;
        }
    }
}
