/*
 * Turns connectivity-change broadcasts into EventBus NetWorkChangeEvent posts, but only when the
 * reported state flips. A static flag, shared by every instance and starting as connected, holds
 * the last reported state, so repeated CONNECTED broadcasts post nothing. A DISCONNECTED broadcast
 * is reported only when the mobile-data switch is also off, which is read by calling
 * ConnectivityManager's getMobileDataEnabled through reflection.
 */
package com.pelvalin.base.framework.adapter.framework;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络监测实现类
 *
 */
public class NetworkConnectChangedReceiver extends android.content.BroadcastReceiver {
	private final static String TAG = "NetworkChangedReceiver";

	private static boolean state = true;

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d(TAG, intent.getAction() + "");
		if (intent.getAction() == ConnectivityManager.CONNECTIVITY_ACTION) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			//这里通过ConnectivityManager获取到已经了连上的网络介质信息，当网络断开时会返回type：-1 state:UNKONW，所以这里只需要使用getState返回的是State.CONNECTED即可
			NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			Log.d(TAG, info.getTypeName() + "==" + info.getState());
			// Example: with state true, a CONNECTED broadcast posts nothing; once a disconnect has
			// set state to false, the next CONNECTED sets it back to true and posts true.
			if (NetworkInfo.State.CONNECTED == info.getState() && !state) {//connect
				//网络监测判断
				state = true;
				EventBus.getDefault().post(new NetWorkChangeEvent(true));
			} else if (NetworkInfo.State.DISCONNECTED == info.getState() && state && !isMobileEnabled(context)) {//disconnect
				//网络连接已经断开
				//连接断开时再根据点的开关判断是否已没有网络了
				state = false;
				EventBus.getDefault().post(new NetWorkChangeEvent(false));
			}

		}
	}

	/**
	 * Returns the mobile-data switch setting. If the reflective lookup or call throws, it falls
	 * back to true, which stops onReceive from reporting a disconnect.
	 */
	public static boolean isMobileEnabled(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		try {
			Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
			getMobileDataEnabledMethod.setAccessible(true);

			// Make the method callable
			// get the setting for "mobile data"
			return (Boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
