/*
 * Static entry points a game calls for ads, config values and toasts. initSdk must run first: it
 * keeps the activity that closeBanner and toast use, then starts SdkInitHelper and two tracking
 * helpers. Each show method guards AdManager.showAd with its own flag, which a short-lived thread
 * clears.
 */
package com.seldebex;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.talmetec.flurry.FlurryHelper;
import com.talmetec.facebook.FacebookStats;
import com.adsdk.android.core.ads.AdManager;
import com.adsdk.android.core.DebugLog;
import com.ads.sdk.base.channel.config.ConfigReader;

public class GameSdkApi {

	private static Activity mActivity = null;
	private static boolean isShowFullAd = false;
	private static boolean isShowVideo = false;
	private static boolean isShowBanner = false;

	// 初始化sdk，传入activity对象
	public static void initSdk(Activity activity) {
		mActivity = activity;
		SdkInitHelper.init(activity);
		FlurryHelper.initFlurry(activity);
		FacebookStats.startDelayedInit(activity);
	}

	/*
	 * 调用视频，只做一层指令转换，2秒内的重复调用被忽略
	 */
	public static void showVideo() {
		// Example: a call at 0 s shows the ad, a call at 1.5 s is dropped, and a call after the
		// sleep ends near 2 s shows again. The flag still clears if showAd throws, because the
		// timer thread starts first.
		if (!isShowVideo) {
			isShowVideo = true;
			Thread t = new Thread() {
				public void run() {
					try {
						Thread.sleep(2000);
						isShowVideo = false;
					} catch (Exception e) {
						DebugLog.logException(e);
					}
				}
			};
			t.start();

			AdManager.showAd(14, null);
		}
	}

	/*
	 * 调用横幅，只做一层指令转换，2秒内的重复调用被忽略
	 */
	public static void showBanner() {
		if (!isShowBanner) {
			isShowBanner = true;
			Thread t = new Thread() {
				public void run() {
					try {
						Thread.sleep(2000);
						isShowBanner = false;
					} catch (Exception e) {
						DebugLog.logException(e);
					}
				}
			};
			t.start();

			AdManager.showAd(8, null);
		}
	}

	/*
	 * 调用全屏广告，只做一层指令转换，2秒内的重复调用被忽略
	 */
	public static void showFullAd() {
		if (!isShowFullAd) {
			isShowFullAd = true;
			Thread t = new Thread() {
				public void run() {
					try {
						Thread.sleep(2000);
						isShowFullAd = false;
					} catch (Exception e) {
						DebugLog.logException(e);
					}
				}
			};
			t.start();
			AdManager.showAd(10, null);
		}
	}

	/*
	 * 获取activity引用
	 */
	public static Activity getActivity() {
		return mActivity;
	}

	/*
	 * 关闭banner，只做指令转换
	 */
	public static void closeBanner() {
		SdkInitHelper.closeBanner(mActivity);
	}

	/*
	 * 获取参数值
	 */
	public static String getParamsByKey(String key) {
		// A missing key comes back as "", the default this form passes to ConfigReader.
		String mValue = ConfigReader.getValue(key, "");
		DebugLog.logMessage("getParamsByKey<----->key = " + key + "value = "
				+ mValue);
		return mValue;
	}

	/*
	 * 获取参数值，带默认值
	 */
	public static String getParamsByKey(String key, String DefaultValue) {
		String mValue = ConfigReader.getValue(key, DefaultValue);
		Log.i("Logger", "getParamsByKey<----->key = " + key
				+ "value = " + mValue + " defaultValue = " + DefaultValue);
		return mValue;
	}

	/**
	 * mActivity must already be set by initSdk, or this throws NullPointerException. The Thread is
	 * only used as a Runnable: its run executes on the UI thread and it is never started.
	 */
	public static void toast(final String message) {
		mActivity.runOnUiThread(new Thread() {
			public void run() {
				Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
