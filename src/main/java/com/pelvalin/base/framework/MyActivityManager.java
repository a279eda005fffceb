package com.pelvalin.base.framework;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows which activity is in front. BaseActivity reports itself here each time it resumes.
 */
public class MyActivityManager {

    /**
     * The instance is created eagerly, so getInstance needs no locking.
     */
    private static final MyActivityManager INSTANCE = new MyActivityManager();

    /**
     * Held weakly so a finished activity can still be collected.
     */
    private WeakReference<Activity> mCurrentActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * The last resumed activity, or null when none has resumed or it has been collected.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        // This replaces the previous reference; passing null makes getCurrentActivity return null.
        mCurrentActivity = new WeakReference<>(activity);
    }
}
