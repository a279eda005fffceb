// Stand-in for Google Pay (play-services-wallet, not served): hands the outcome of a payment task to the activity's onActivityResult.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
    /** Result code for a failed task; the intent then carries its Status. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * When the task completes, the activity's onActivityResult gets requestCode with RESULT_OK and
     * the PaymentData, RESULT_CANCELED for a cancelled sheet, or RESULT_ERROR with the Status.
     */
    public static void resolveTask(Task<PaymentData> task, final Activity activity, final int requestCode) {
        // Unlike Google Pay, a failed task never starts a resolution screen. Its outcome goes
        // straight to onActivityResult.
        task.addOnCompleteListener(new OnCompleteListener<PaymentData>() {
            @Override
            public void onComplete(Task<PaymentData> task) {
                Intent data = new Intent();
                int resultCode;
                if (task.isSuccessful() && task.getResult() != null) {
                    task.getResult().putIntoIntent(data);
                    resultCode = Activity.RESULT_OK;
                } else {
                    Exception e = task.getException();
                    Status status = e instanceof ApiException
                            ? new Status(((ApiException) e).getStatusCode(), e.getMessage())
                            : new Status(CommonStatusCodes.INTERNAL_ERROR, e == null ? null : e.getMessage());
                    if (status.isCanceled()) {
                        resultCode = Activity.RESULT_CANCELED;
                    } else {
                        data.putExtra(EXTRA_STATUS, status);
                        resultCode = RESULT_ERROR;
                    }
                }
                deliver(activity, requestCode, resultCode, data);
            }
        });
    }

    /** Activity.onActivityResult is protected, so it is reached by reflection (the override in the activity runs). */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
