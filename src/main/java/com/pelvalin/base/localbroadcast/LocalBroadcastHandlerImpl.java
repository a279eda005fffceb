/*
 * Wraps the process's LocalBroadcastManager and also records every registered receiver, so
 * unRegisterAllLocalReceivers can remove them all together. Registering by action names builds an
 * IntentFilter and then goes through the filter overload, so the record is kept in only one place.
 * The send methods hand the intent straight to the manager.
 */
package com.pelvalin.base.localbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ILocalBroadcastHandler} on top of LocalBroadcastManager. It remembers its receivers so
 * they can all be unregistered at once.
 */
public class LocalBroadcastHandlerImpl implements ILocalBroadcastHandler {

    private final LocalBroadcastManager mManager;
    /**
     * Holds each receiver once, even when it was registered with several filters. One
     * unregisterReceiver call at the manager drops all of that receiver's filters.
     */
    private final List<BroadcastReceiver> mReceivers = new ArrayList<>();

    public LocalBroadcastHandlerImpl(Context context) {
        mManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        // Null actions still register the receiver, with a filter that has no actions.
        if (actions != null) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        registerLocalReceiver(receiver, filter);
    }

    @Override
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
        // A second filter for the same receiver is registered at the manager but not added to the
        // record again.
        if (!mReceivers.contains(receiver)) {
            mReceivers.add(receiver);
        }
    }

    @Override
    public void unRegisterLocalReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
        mReceivers.remove(receiver);
    }

    @Override
    public void unRegisterAllLocalReceivers() {
        for (BroadcastReceiver receiver : mReceivers) {
            mManager.unregisterReceiver(receiver);
        }
        mReceivers.clear();
    }

    @Override
    public boolean sendLocalBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }

    @Override
    public void sendLocalBroadcastSync(Intent intent) {
        mManager.sendBroadcastSync(intent);
    }

    @Override
    public List<BroadcastReceiver> getRegisteredReceivers() {
        // Returns a copy, so the caller cannot change the recorded receivers.
        return new ArrayList<>(mReceivers);
    }
}
