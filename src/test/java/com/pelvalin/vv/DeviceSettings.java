package com.pelvalin.vv;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric's device has no ANDROID_ID, which every real device has and VVApplication.onCreate reads for its
 * cookie; this gives the device one before the application is created.
 */
public class DeviceSettings implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // A fixed id means every run reads the same value, whatever the application derives from
        // it.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f2c1e8a9b3d4c70");
    }
}
