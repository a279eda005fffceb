/*
 * Turns connectivity broadcasts into NetWorkChangeEvent posts on the default EventBus, sent only
 * when a static flag flips. A disconnect is reported only when mobile data is found to be off.
 */
package com.pelvalin.base.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangedReceiver";
    /**
     * Static, so all receiver instances share it. It starts true, so the first event this class
     * can post is a false one.
     */
    private static boolean state = true;
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG,intent.getAction()+"");
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // 获得网络连接服务
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = (NetworkInfo) intent
                    .getParcelableExtra (ConnectivityManager.EXTRA_NETWORK_INFO);
            Log.d(TAG,info.getTypeName()+"=="+info.getState());
            // Checking !state means repeated CONNECTED broadcasts post only one true event.
            if (NetworkInfo.State.CONNECTED == info.getState() && !state) {
                state=true;
                EventBus.getDefault().post(new NetWorkChangeEvent(true));
            } else if (NetworkInfo.State.DISCONNECTED == info.getState()&&state) {
              // While mobile data is on, a DISCONNECTED broadcast leaves state true and posts
              // nothing.
              if(!isMobileEnabled(context)){
                  state=false;
                  EventBus.getDefault().post(new NetWorkChangeEvent(false));
              }
            }
        }
    }

    /** 手机流量是否打开 */
    public static boolean isMobileEnabled(Context context) {
        ConnectivityManager connectService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Reads the hidden getMobileDataEnabled through reflection.
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(connectService);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure it reports enabled, so onReceive then posts no disconnect event.
            return true;
        }
    }
}
