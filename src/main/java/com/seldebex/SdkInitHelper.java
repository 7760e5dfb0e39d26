/*
 * Starts the ad stack once per process and holds timing, count and limit values as public static
 * fields. The first init configures AdSdkConfig, stamps the start times and records an install
 * entry. It then starts reporting and tracking and loads ad data on a background thread. Later
 * calls only rerun AdManager.initAd with the new activity.
 */
package com.seldebex;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ads.channel.AdDisplayManager;
import com.adsdk.android.core.ads.AdManager;
import com.adsdk.android.core.ads.AdSdkConfig;
import com.adsdk.android.core.DebugLog;
import com.ads.sdk.base.channel.stats.Reporter;
import com.ads.sdk.base.channel.stats.StatsCollector;
import com.ads.sdk.base.channel.install.InstallInfo;
import com.ads.sdk.base.channel.install.InstallRecorder;
import com.ads.sdk.base.channel.tracking.TrackerHub;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SdkInitHelper {
	
	public static boolean isFirstLaunch = false;	
	public static int newPlayerAdDelaySeconds = -1;
	public static int fullAdCooldownSeconds = -1;
	public static long loginTime = 0;
	public static long initTime = 0;
	public static long sessionStartTime = 0;
	public static long lastActiveTime = 0;
	public static long videoCooldownSeconds = 0;
	public static long delayedFullAdIndex = 2;
	public static long delayedVideoIndex = 2;
	public static long fullAdDelaySeconds = 0;
	public static long videoDelaySeconds = 0;
	public static long sessionCount = 1;
	public static long adErrorCount = 0;
	public static long adPlayCount = 0;
	public static int bannerCountLimit = 1;
	public static int fullAdCountLimit = 1;
	public static int videoCountLimit = 1;
	public static long installTime = 0;	
	private static boolean initDone = false;
	private static boolean adDataLoading = false;
	public static String cachedConfig = null;	
	
	public static void init(Activity activity) { 
		// initDone is set before any setup, so a failed first attempt is never repeated.
		// Exceptions inside the try are logged, while those from the AdSdkConfig calls propagate.
		if (initDone) {
			AdManager.initAd(activity);
            return;
        }
		initDone = true;
		
		AdSdkConfig.getInstance().configureDomains();
		AdSdkConfig.getInstance().initialize(activity);

		initTime = System.currentTimeMillis();
		lastActiveTime = System.currentTimeMillis();
		installTime = System.currentTimeMillis();
		SharedPreferences pref = activity.getSharedPreferences("user_login_file", Activity.MODE_PRIVATE);
		// loginTime is set only while user_login_key is still empty; storing "true" makes every
		// later launch skip this branch.
		if("".equals(pref.getString("user_login_key", ""))) {
			pref.edit().putString("user_login_key", "true").commit();
			loginTime = System.currentTimeMillis();
		}
		
		try {
			sessionStartTime = System.currentTimeMillis();

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss"); 
			Date curDate =  new Date(sessionStartTime); 
			String str = formatter.format(curDate);
			
			// The record is type 1 and dated with sessionStartTime, formatted in the device's
			// default time zone.
			InstallInfo installInfo = new InstallInfo();
			installInfo.setType(1);
			installInfo.setDate(str);
			installInfo.setTimestamp(sessionStartTime);			
			
			DebugLog.detectTestDevice(activity);
			DebugLog.logLine("init");		
			AdManager.initAd(activity);
			Reporter.start(activity);
			InstallRecorder.record(activity, installInfo);
			
			TrackerHub.getInstance().init(activity);
						
			//获取广告配置信息
			loadAdData();
			
			//上报数据
			StatsCollector.start();
		} catch (Exception e) {
            DebugLog.logException(e);
        }
	}
	
	public static void loadAdData() {
		// adDataLoading is never cleared, so channel managers are initialized at most once per
		// process and later calls return at once.
		if (adDataLoading)
			return;
		adDataLoading = true;
		Thread t = new Thread() {
			public void run() {
				try {
					DebugLog.logMessage("获取下发广告数据");
					AdDisplayManager.initChannelManagers();
				} catch (Exception e) {
					DebugLog.logException(e);
				}
			}
		};
		t.start();
	}

	//广告打印
	public static void logMessage(String message) {
		AdManager.showToast(message);
	}	

	/*
	 * banner关闭
	 */
	public static void closeBanner(Activity activity) {
		DebugLog.logLine("closeBannerAd");
		AdManager.finishAdActivity();
	} 
	
}
