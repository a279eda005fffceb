package com.pelvalin.base.localbroadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

/**
 * Broadcasts that stay inside the app process.
 */
public interface ILocalBroadcastHandler {

    /**
     * All actions go into one filter; with no actions the filter matches nothing.
     */
    void registerLocalReceiver(BroadcastReceiver receiver, String... actions);

    void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter);

    void unRegisterLocalReceiver(BroadcastReceiver receiver);

    void unRegisterAllLocalReceivers();

    /**
     * Queues the intent; returns true when at least one receiver matched it.
     */
    boolean sendLocalBroadcast(Intent intent);

    /**
     * Delivers the intent to the matching receivers before returning.
     */
    void sendLocalBroadcastSync(Intent intent);

    /**
     * Receivers registered through this handler and not yet unregistered.
     */
    List<BroadcastReceiver> getRegisteredReceivers();
}
