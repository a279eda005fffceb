/*
 * Android Application subclass that, in onCreate, keeps the application context in a static field
 * for getContext, and holds process-wide static settings (redirect URLs, ucid, language code and
 * currency) that any code can read or change.
 */
package com.pelvalin.base.framework;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelvalin.base.localbroadcast.ILocalBroadcastHandler;
import com.pelvalin.base.localbroadcast.LocalBroadcastHandlerImpl;

import java.util.List;

public class MApplication extends Application implements Constants,ILocalBroadcastHandler {
	/**
	 * Static and null until other code assigns it, so every part of the process sees the same
	 * value.
	 */
	public static String redirect_url;
	public static String redirect_app_url;
	public static String ucid = "";
	/**
	 * Language code of the chosen site; set at start-up and whenever the user picks a country or language.
	 */
	public static String languageCode = "";
	/**
	 * Defaults to USD until other code assigns a value.
	 */
	public static String currency = "USD"; //币种
	private LocalBroadcastHandlerImpl mLocalBroadcastHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored after super.onCreate; the application context lives as long as the process, so
		// keeping it in a static field ties no activity to it, and getContext returns null before
		// this runs.
		MApplication.context = getApplicationContext();
	}

	private void onInitApplication(Context context) {
		onSetupCrashHandler(context);
	}

	private void onSetupCrashHandler(Context context) {
	}

	private void onSetupAnalytic(Context context){
	}

	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {

	}

	@Override
	public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {

	}

	@Override
	public void unRegisterLocalReceiver(BroadcastReceiver receiver) {

	}

	@Override
	public void unRegisterAllLocalReceivers() {

	}

	@Override
	public boolean sendLocalBroadcast(Intent intent) {
		return false;
	}

	@Override
	public void sendLocalBroadcastSync(Intent intent) {

	}

	@Override
	public List<BroadcastReceiver> getRegisteredReceivers() {
		return null;
	}
}
