/*
 * Reflection resets the static flags, queues and per-channel collections of the second SDK, then
 * builds a plain activity, gives it a fixed ANDROID_ID and calls GameSdkApi.initSdk. The method
 * returns only once AdDisplayManager.adQueues is filled, or after about 5 s. Tests can then show
 * ads without loading config themselves.
 */
package com.seldebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.ads.channel.AdDisplayManager;
import com.ads.channel.ChannelManager;
import com.ads.channel.DefaultChannel;
import com.ads.sdk.core.manager.channel.admob.AdmobChannel;
import com.ads.sdk.core.manager.channel.facebook.FacebookChannel;
import com.ads.sdk.core.manager.channel.unity.UnityChannel;
import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.adsdk.android.core.ads.config.AdConfigCenter;
import com.server.SdkServers;
import com.talmetec.flurry.FlurryHelper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.robolectric.Robolectric;

/** Starts the second SDK afresh (its state is static) on a plain activity, with the servers' stand-in up. */
public class SdkStart {
    public static Activity start() throws Exception {
        // The servers start before initSdk, because init sends its statistics and country requests
        // to them straight away.
        SdkServers.start("US");
        set(SdkInitHelper.class, null, false, "initDone", "adDataLoading");
        set(AdManager.class, null, false, "initialized", "interstitialLoading", "videoLoading", "bannerLoading");
        set(GameSdkApi.class, null, false, "isShowFullAd", "isShowVideo", "isShowBanner");
        set(AdDisplayManager.class, null, false, "initChannelsPosted", "initVideoBannerPosted");
        set(AdDisplayManager.class, null, true, "fullScreenReady");
        set(AdConfigCenter.class, AdConfigCenter.getInstance(), false, "loaded");
        set(AdConfigCenter.class, AdConfigCenter.getInstance(), null, "showCounts");
        // Every channel singleton has its loading, ready, showWhenLoaded and failures collections
        // emptied; the null value selects clearing in set().
        for (ChannelManager manager : new ChannelManager[]{FacebookChannel.getInstance(), AdmobChannel.getInstance(),
                UnityChannel.getInstance(), DefaultChannel.getInstance()}) {
            set(ChannelManager.class, manager, null, "loading", "ready", "showWhenLoaded", "failures");
        }
        AdDisplayManager.adQueues.clear();
        ChannelManager.currentAd = null;
        FacebookChannel.getInstance().adLoaded = false;
        // Switching debug logging off lets a test see initSdk turn it back on.
        DebugLog.debugEnabled = false;
        // Emptying the country means a later "US" can only come from this init's lookup.
        FlurryHelper.countryCode = "";

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ID is written before initSdk so that init code reading ANDROID_ID gets a value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "853c6c49e56aefbb");
        GameSdkApi.initSdk(activity);
        // Up to 500 rounds of 10 ms, idling the main looper each time so posted work can fill the
        // ad queues.
        for (int i = 0; i < 500 && AdDisplayManager.adQueues.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** A null value empties the collection or map. */
    private static void set(Class<?> type, Object target, Object value, String... names) throws Exception {
        // target is null for static fields; for a null value the field must already hold a Map or
        // Collection, or the cast throws.
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Object now = field.get(target);
            if (value != null) field.set(target, value);
            else if (now instanceof Map) ((Map<?, ?>) now).clear();
            else ((Collection<?>) now).clear();
        }
    }
}
