package com.pelvalin.base.framework;

/**
 * Posted on EventBus by NetworkConnectChangedReceiver when the connection comes or goes.
 */
public class NetWorkChangeEvent {

    /**
     * Fixed at construction, so every subscriber reads the same value.
     */
    private final boolean mConnected;

    public NetWorkChangeEvent(boolean connected) {
        mConnected = connected;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
