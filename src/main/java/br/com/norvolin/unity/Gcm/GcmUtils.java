/*
 * Static helpers for the GCM code: app version code and name from the PackageManager, and device
 * strings from Build and the Bluetooth adapter. Every getter rethrows what it catches as a
 * RuntimeException, so callers get no checked exceptions. Logger writes debug, warning and error
 * lines under one tag.
 */
package br.com.norvolin.unity.Gcm;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class GcmUtils {
	static final String TAG = "easygcm";

	static class Logger {
		static void d(String msg) {
			Log.d(TAG, msg);
		}

		static void w(String msg) {
			Log.w(TAG, msg);
		}

		static void e(String msg) {
			Log.e(TAG, msg);
		}
	}

	/**
	 * The app's own package is looked up, so NameNotFoundException is wrapped as an unchecked
	 * error instead of handled.
	 */
	static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	static String getAppVersionName(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	static String getOsVersion() {
		try {
			return Build.VERSION.RELEASE;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String getDevice() {
		try {
			return Build.MANUFACTURER;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getModel(){
		try {
			return Build.MODEL;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	public static String getProduct(){
		try {
			return Build.PRODUCT;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	public static String getNomeDispositivo(){
		try {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// Starts empty so a device without Bluetooth returns an empty string, which
			// GcmFenvoMex treats as no name; getName can also give null.
			String nameDevice = "";
			if (bluetoothAdapter != null) {
				nameDevice = bluetoothAdapter.getName();
			}
			return nameDevice;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	public static String getDisplay(){
		try {
			return Build.DISPLAY;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
}
