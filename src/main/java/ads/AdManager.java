/*
 * Holds static registries of interstitial, banner, native and video ad objects keyed by network
 * name, filled once by a static initializer from build feature flags and the debug flag. The
 * lifecycle methods pass activity resume, pause and destroy to every registered ad, and also to
 * some network SDK helpers. Caching is never done inline: cacheAd posts a task to the main
 * handler. The has* checks walk the remotely configured placements for a type in order and return
 * true on the first ready ad; otherwise they queue a cache pass and may fall back to the
 * fine_adboost entry. isAdValid combines a cache-age timeout from remote config with each ad's own
 * availability, and both the has* checks and getReadyAds use it.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.avidly.ads.AvidlyAdsSdk;
import com.zenretec.lib.ads.model.AdData;
import ads.core.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdManager {
    /**
     * Keys are network names, and these are what placement names from ConfigRepository are matched
     * against. A placement whose name has no entry here is skipped without logging.
     */
    public static Map<String, InterstitialAd2> interstitialAds = new HashMap<>();
    public static Map<String, BannerAd> bannerAds = new HashMap<>();
    public static Map<String, NativeAd> nativeAds = new HashMap<>();
    public static Map<String, VideoAd> videoAds = new HashMap<>();
    /**
     * These three managers stay null unless their feature flag is on when the class initializes,
     * so callers must check for null.
     */
    public static AdBoostManager adBoostManager = null;
    public static TaskManager taskManager = null;
    public static DataManager dataManager = null;

    /**
     * When true, showAd skips AaaaSdkHelper.showAd for ads named "aaaaaaaaa".
     */
    public static boolean sideLoadDisabled = false;
    /**
     * When true, showAd skips the IronSource show call.
     */
    public static boolean cacheDisabled = false;

    static {
        // Runs once, on first use of the class. The maps are filled from the flags as they read at
        // that moment, and the maps are only read after that.
        if (FeatureFlags.isEnabled("fine_adboost")) {
            adBoostManager = AdBoostManager.getInstance();
        }
        if (FeatureFlags.isEnabled("fine_task")) {
            taskManager = TaskManager.getInstance();
        }
        if (FeatureFlags.isEnabled("fine_data")) {
            dataManager = DataManager.getInstance();
        }

        // When DEBUG_ENABLED is true, several networks are left out of this map (fine_adboost,
        // adnative, fbnative, annative, applovin, alnative, adcolony, avonative, duapps,
        // dunative). Debug builds therefore register fewer interstitials, and the fine_adboost
        // fallback in hasInterstitial cannot fire.
        if (FeatureFlags.isEnabled("fine_adboost") && !DebugFlags.DEBUG_ENABLED) {
            interstitialAds.put("fine_adboost", AdBoostInterstitial.getInstance());
        }
        if (FeatureFlags.isEnabled("admob")) {
            interstitialAds.put("admob", AdMobInterstitial.getInstance());
            if (!DebugFlags.DEBUG_ENABLED) {
                interstitialAds.put("adnative", AdMobNativeInterstitial.getInstance());
            }
        }
        if (FeatureFlags.isEnabled("facebook")) {
            interstitialAds.put("facebook", FacebookInterstitial.getInstance());
            // One feature flag can register two entries under different keys. Placements must name
            // each key separately to reach it.
            interstitialAds.put("fbidding", FacebookBidding.getInstance());
            if (!DebugFlags.DEBUG_ENABLED) {
                interstitialAds.put("fbnative", FacebookNativeInterstitial.getInstance());
            }
        }
        if (FeatureFlags.isEnabled("appnext")) {
            interstitialAds.put("appnext", AppnextInterstitial.getInstance());
        }
        if ((FeatureFlags.isEnabled("annative") && !DebugFlags.DEBUG_ENABLED)) {
            interstitialAds.put("annative", AdNativeInterstitial.getInstance());
        }
        if ((FeatureFlags.isEnabled("applovin") && !DebugFlags.DEBUG_ENABLED)) {
            interstitialAds.put("applovin", AppLovinInterstitial.getInstance());
            interstitialAds.put("alnative", AppLovinNativeInterstitial.getInstance());
        }

        if (FeatureFlags.isEnabled("nvungle")) {
            interstitialAds.put("nvungle", NvungleInterstitial.getInstance());
        }
        if (FeatureFlags.isEnabled("adcolony") && !DebugFlags.DEBUG_ENABLED) {
            interstitialAds.put("adcolony", AdColonyInterstitial.getInstance());
        }
        if (FeatureFlags.isEnabled("avonative") && !DebugFlags.DEBUG_ENABLED) {
            interstitialAds.put("avonative", AvonativeInterstitial.getInstance());
        }
        if (FeatureFlags.isEnabled("duapps") && !DebugFlags.DEBUG_ENABLED) {
            interstitialAds.put("duapps", DuappsInterstitial.getInstance());
            interstitialAds.put("dunative", DunativeInterstitial.getInstance());
        }
        if (FeatureFlags.isEnabled("ironsource")) {
            interstitialAds.put("ironsource", IronSourceInterstitial.getInstance());
        }
        if (FeatureFlags.isEnabled("djksjifjkjkfd")) {
            interstitialAds.put("djksjifjkjkfd", DjksInterstitial.getInstance());
        }
        if (FeatureFlags.isEnabled("aaaaaaaaa")) {
            interstitialAds.put("aaaaaaaaa", AaaaInterstitial.getInstance());
        }

        if (FeatureFlags.isEnabled("adxmi")) {
            interstitialAds.put("adxmi", AdxmiInterstitial.getInstance());
            interstitialAds.put("axnative", AxnativeInterstitial.getInstance());
        }

        // Banner registration is gated separately from interstitials, so for example the adnative
        // banner is kept even in debug builds.
        if (FeatureFlags.isEnabled("fine_adboost")) {
            bannerAds.put("fine_adboost", AdBoostBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("admob")) {
            bannerAds.put("admob", AdMobBanner.getInstance());
            bannerAds.put("adnative", AdMobNativeBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("facebook")) {
            bannerAds.put("facebook", FacebookBanner.getInstance());
            bannerAds.put("fbnative", FacebookNativeBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("annative")) {
            bannerAds.put("annative", AdNativeBanner.getInstance());
        }

        if (FeatureFlags.isEnabled("avonative")) {
            bannerAds.put("avonative", AvonativeBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("adcolony") && !DebugFlags.DEBUG_ENABLED) {
            bannerAds.put("adcolony", AdColonyBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("inneractive")) {
            bannerAds.put("inneractive", InneractiveBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("duapps")) {
            // The duapps flag stores this banner under the key "dunative", so a banner placement
            // must say "dunative" to reach it.
            bannerAds.put("dunative", DuappsBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("aaaaaaaaa")) {
            // The "aaaaaaaaa" flag registers IronSourceBanner under the key "aaaaaaaaa", not under
            // "ironsource".
            bannerAds.put("aaaaaaaaa", IronSourceBanner.getInstance());
        }
        if (FeatureFlags.isEnabled("axnative")) {
            bannerAds.put("axnative", AxnativeBanner.getInstance());
        }

        if (FeatureFlags.isEnabled("applovin")) {
            bannerAds.put("applovin", AppLovinBanner.getInstance());
        }


        if (FeatureFlags.isEnabled("fine_adboost")) {
            nativeAds.put("fine_adboost", AdBoostNative.getInstance());
        }
        if (FeatureFlags.isEnabled("admob")) {
            nativeAds.put("admob", AdMobNativeAd.getInstance());
            nativeAds.put("adnative", AdMobNativeVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("facebook")) {
            nativeAds.put("facebook", FacebookNative.getInstance());
        }
        if (FeatureFlags.isEnabled("annative")) {
            // The annative flag puts AppnextNative under the key "appnext".
            nativeAds.put("appnext", AppnextNative.getInstance());
        }
        if (FeatureFlags.isEnabled("applovin")) {
            nativeAds.put("applovin", AppLovinNative.getInstance());
        }
        if (FeatureFlags.isEnabled("avocarrot")) {
            nativeAds.put("avocarrot", AvocarrotNative.getInstance());
        }
        if (FeatureFlags.isEnabled("adcolony") && !DebugFlags.DEBUG_ENABLED) {
            nativeAds.put("adcolony", AdColonyNative.getInstance());
        }

        if (FeatureFlags.isEnabled("duapps")) {
            nativeAds.put("duapps", DuappsNative.getInstance());
        }
        if (FeatureFlags.isEnabled("aaaaaaaaa")) {
            nativeAds.put("aaaaaaaaa", AaaaNative.getInstance());
        }
        if (FeatureFlags.isEnabled("adxmi")) {
            nativeAds.put("adxmi", AdxmiNative.getInstance());
        }

        // Video ads get no fine_adboost entry, which matches hasVideo having no fallback.
        if (FeatureFlags.isEnabled("unity")) {
            videoAds.put("unity", UnityVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("nvungle")) {
            videoAds.put("nvungle", NvungleVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("applovin")) {
            videoAds.put("applovin", AppLovinVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("appnext")) {
            videoAds.put("appnext", AppnextVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("admob")) {
            videoAds.put("admob", AdMobVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("adcolony") && !DebugFlags.DEBUG_ENABLED) {
            videoAds.put("adcolony", AdColonyVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("ironsource")) {
            videoAds.put("ironsource", IronSourceVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("djksjifjkjkfd")) {
            videoAds.put("djksjifjkjkfd", DjksVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("facebook")) {
            videoAds.put("facebook", FacebookVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("adxmi")) {
            videoAds.put("adxmi", AdxmiVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("tapjoy")) {
            videoAds.put("tapjoy", TapjoyVideo.getInstance());
        }

        if (FeatureFlags.isEnabled("duapps")) {
            videoAds.put("duapps", DuappsVideo.getInstance());
        }
        if (FeatureFlags.isEnabled("abcdabcd")) {
            videoAds.put("abcdabcd", AbcdVideo.getInstance());
        }
    }



    /**
     * Posts CacheAdTask, which then posts one CacheSingleAdTask per type. The actual caching
     * therefore runs at least two handler turns after this returns.
     */
    public static void cacheAllAds() {
        MainHandler.handler.post(new CacheAdTask());
    }

    /**
     * Every registered ad is resumed first. After that each network SDK is resumed only if its
     * feature flag is set; for most of them ConfigRepository must also enable that network.
     */
    public static void onResume(Activity activity) {
        for (InterstitialAd2 ad : interstitialAds.values()) {
            ad.onResume(activity);
        }
        for (BannerAd ad : bannerAds.values()) {
            ad.onResume(activity);
        }
        for (NativeAd ad : nativeAds.values()) {
            ad.onResume(activity);
        }
        for (VideoAd ad : videoAds.values()) {
            ad.onResume(activity);
        }
        if (FeatureFlags.isEnabled("applovin")) {
            if (ConfigRepository.getInstance().isEnabled("applovin")) {
                AppLovinSdkHelper.onResume(AppContext.context);
            }
        }
        if (FeatureFlags.isEnabled("duapps")) {
            if (ConfigRepository.getInstance().isEnabled("duapps")) {
                DuappsSdkHelper.onResume();
            }
        }
        if (FeatureFlags.isEnabled("djksjifjkjkfd")) {
            if (ConfigRepository.getInstance().isEnabled("djksjifjkjkfd")) {
                DjksSdkHelper.onResume();
            }
        }
        if (FeatureFlags.isEnabled("adxmi")) {
            if (ConfigRepository.getInstance().isEnabled("adxmi")) {
                AdxmiSdkHelper.onResume();
            }
        }
        if (FeatureFlags.isEnabled("adcolony")) {
            if (ConfigRepository.getInstance().isEnabled("adcolony")) {
                AdColonySdkHelper.onResume();;
            }
        }
        if (FeatureFlags.isEnabled("ironsource")) {
            if (ConfigRepository.getInstance().isEnabled("ironsource")) {
                IronSourceSdkHelper.onResume(activity);
            }
        }
        // These Adxmi calls check only the build flags, not remote config. With adxmi on and
        // remotely enabled, the helper's onResume runs more than once per resume.
        if (FeatureFlags.isEnabled("adxmi")) {
            AdxmiSdkHelper.onResume();
        }
        if (FeatureFlags.isEnabled("axnative")) {
            AdxmiSdkHelper.onResume();
        }


        // tapjoy, inneractive and abcdabcd resume whenever their feature flag is set, whatever the
        // remote config says.
        if (FeatureFlags.isEnabled("tapjoy")) {
            TapjoySdkHelper.onResume();
        }
        if (FeatureFlags.isEnabled("inneractive")) {
            InneractiveSdkHelper.onResume();
        }
        if (FeatureFlags.isEnabled("abcdabcd")) {
            AvidlyAdsSdk.onApplicationResume () ;
        }
    }

    /**
     * Pauses every registered ad. IronSource is the only SDK helper that also gets a pause call.
     */
    public static void onPause(Activity activity) {
        for (InterstitialAd2 ad : interstitialAds.values()) {
            ad.onPause(activity);
        }
        for (BannerAd ad : bannerAds.values()) {
            ad.onPause(activity);
        }
        for (NativeAd ad : nativeAds.values()) {
            ad.onPause(activity);
        }
        for (VideoAd ad : videoAds.values()) {
            ad.onPause(activity);
        }
        if (FeatureFlags.isEnabled("ironsource")) {
            IronSourceSdkHelper.onPause(activity);
        }
    }

    /**
     * Passes destroy to every registered ad only; no SDK helper gets a destroy call here.
     */
    public static void onDestroy(Activity activity) {
        for (InterstitialAd2 ad : interstitialAds.values()) {
            ad.onDestroy(activity);
        }
        for (BannerAd ad : bannerAds.values()) {
            ad.onDestroy(activity);
        }
        for (NativeAd ad : nativeAds.values()) {
            ad.onDestroy(activity);
        }
        for (VideoAd ad : videoAds.values()) {
            ad.onDestroy(activity);
        }
    }

    /**
     * Calls load synchronously on the caller's thread for every registered ad, in the order
     * interstitial, banner, native, video. It then queues one cache pass per type on the main
     * handler.
     */
    public static void loadAllAds() {
        for (InterstitialAd2 ad : interstitialAds.values()) {
            ad.load();
        }

        for (BannerAd ad : bannerAds.values()) {
            ad.load();
        }

        for (NativeAd ad : nativeAds.values()) {
            ad.load();
        }

        for (VideoAd ad : videoAds.values()) {
            ad.load();
        }
        // queue caching for every ad type
        cacheAd("interstitial");
        cacheAd("native");
        cacheAd("banner");
        cacheAd("video");
    }

    /**
     * Does not display the ad itself. It resumes the SDK of the named network when remote config
     * enables it, and only triggers a helper show for aaaaaaaaa, abcdabcd and ironsource. The
     * config key checked can differ from the ad name: applovin and alnative both check "alnative",
     * and duapps and dunative both check "dunative".
     */
    public static void showAd(CachedAd ad) {
        if (("applovin".equals(ad.getName()) || "alnative".equals(ad.getName())) &&
                ConfigRepository.getInstance().isEnabled("alnative")) {
            AppLovinSdkHelper.onResume(AppContext.context);
        }
        if ("djksjifjkjkfd".equals(ad.getName()) && ConfigRepository.getInstance()
                .isEnabled("djksjifjkjkfd")) {
            DjksSdkHelper.onResume();
        }
        if ("adxmi".equals(ad.getName())
                && ConfigRepository.getInstance().isEnabled("adxmi")) {
            AdxmiSdkHelper.onResume();
        }
        if (("duapps".equals(ad.getName()) || "dunative".equals(ad.getName())) &&
                ConfigRepository.getInstance().isEnabled("dunative")) {
            DuappsSdkHelper.onResume();
        }
        if ("adcolony".equals(ad.getName())
                && ConfigRepository.getInstance().isEnabled("adcolony")) {
            AdColonySdkHelper.onResume();
        }
        // The aaaaaaaaa helper show runs only when sideLoadDisabled is false.
        if (!sideLoadDisabled) {
            if ("aaaaaaaaa".equals(ad.getName())) {
                AaaaSdkHelper.showAd();
            }
        }
        if ("abcdabcd".equals(ad.getName())) {
            AbcdSdkHelper.showAd();
        }

        // IronSource shows by the adId carried in adData. If no AdData is attached, a warning is
        // logged and nothing is shown.
        if(!cacheDisabled) {
            if ("ironsource".equals(ad.getName())) {
                if (ad.adData != null) {
                    IronSourceSdkHelper.showAd(ad.adData.adId);
                } else {
                    AdLogger.logWarning("IronSrouce adData is Null!");
                }
            }
        }
    }

    /**
     * A null or empty type is ignored. Otherwise a CacheSingleAdTask is posted, so the caller
     * never blocks on caching.
     */
    public static void cacheAd(final String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        MainHandler.handler.post(new CacheSingleAdTask(type));
    }

    /**
     * For interstitial, native and banner, loads the fine_adboost singleton with a fresh AdData
     * naming it and the type, but only when it is not already available. Any other type, including
     * "video", does nothing.
     */
    static void preloadAdBoost(String type) {
        if ("interstitial".equals(type) &&
                !AdBoostInterstitial.getInstance().isAvailable()) {
            AdData adData = new AdData();
            adData.name = "fine_adboost";
            adData.type = "interstitial";
            AdBoostInterstitial.getInstance().load(adData);
        }

        if ("native".equals(type) &&
                !AdBoostNative.getInstance().isAvailable()) {
            AdData adData = new AdData();
            adData.name = "fine_adboost";
            adData.type = "native";
            AdBoostNative.getInstance().load(adData);
        }

        if ("banner".equals(type) &&
                !AdBoostBanner.getInstance().isAvailable()) {
            AdData adData = new AdData();
            adData.name = "fine_adboost";
            adData.type = "banner";
            AdBoostBanner.getInstance().load(adData);
        }
    }

    /**
     * Walks the placements for this location in config order and returns on the first ready one.
     * For example, with placements [facebook, admob] where facebook is not ready and admob is,
     * both are logged and true is returned. Any exception is logged and the result is false.
     */
    public static boolean hasInterstitial(String location) {
        try {
            if (RemoteConfig.getInstance().isEnabled("interstitial", location)) {
                List<PlacementConfig> placements =
                        ConfigRepository.getInstance().getPlacements("interstitial", location);
                // No null check on the list here: a null list throws, and the catch turns that
                // into false without queuing a cache pass.
                for (PlacementConfig placement : placements) {
                    if (interstitialAds.containsKey(placement.name)) {
                        InterstitialAd2 ad = interstitialAds.get(placement.name);
                        // isAdValid runs first, so an ad past its cache timeout is rejected even
                        // if the network reports it ready for this location.
                        boolean isReady = isAdValid(ad) && ad.isReady(location);
                        AdLogger.log(placement.name, "interstitial", location,
                                "ready=" + isReady);

                        if (isReady) {
                            return true;
                        }
                    }
                }
            }

            // Reached when interstitials are disabled for this location or nothing is ready. The
            // cache request is queued before the fallback check so that a later call may find a
            // fresh ad.
            cacheAd("interstitial");

            // The fallback applies only if remote config allows it for this location and
            // fine_adboost was registered.
            if (RemoteConfig.getInstance()
                    .isFallback("interstitial", location)
                    && interstitialAds.containsKey("fine_adboost")
                    && AdBoostInterstitial.getInstance().isReady(location)) {
                AdLogger.log("fine_adboost", "interstitial", location,
                        "ready=true");
                return true;
            }
        } catch (Exception e) {
            AdLogger.logError("hasInterstitial e", e);
        }
        return false;
    }

    /**
     * Banners have no location, so null is passed. Readiness is plain isAvailable, skipping the
     * isAdValid cache timeout.
     */
    public static boolean hasBanner() {
        try {
            if (RemoteConfig.getInstance().isEnabled("banner", null)) {
                List<PlacementConfig> placements =
                        ConfigRepository.getInstance().getPlacements("banner", null);
                // A null placement list skips the loop and falls through to caching and the
                // fallback.
                if (placements != null) {
                    for (PlacementConfig placement : placements) {
                        if (bannerAds.containsKey(placement.name)) {
                            boolean isReady = bannerAds.get(placement.name).isAvailable();
                            AdLogger.log(placement.name, "banner", null,
                                    "ready=" + isReady);
                            if (isReady) {
                                return true;
                            }
                        }
                    }
                }
            }
            cacheAd("banner");
            if (RemoteConfig.getInstance().isFallback("banner", null)
                    && bannerAds.containsKey("fine_adboost")
                    && AdBoostBanner.getInstance().isAvailable()) {
                AdLogger.log("fine_adboost", "banner", null, "ready=true");
                return true;
            }
        } catch (Exception e) {
            AdLogger.logError("hasBanner e", e);
        }
        // Runs on every path that did not return true, including after an exception.
        cacheAd("banner");
        return false;
    }

    /**
     * Native readiness is only isAdValid. Unlike interstitials, there is no per-location isReady
     * check.
     */
    public static boolean hasNative(String location) {
        try {
            if (RemoteConfig.getInstance().isEnabled("native", location)) {
                List<PlacementConfig> placements =
                        ConfigRepository.getInstance().getPlacements("native", location);
                if (placements != null) {
                    for (PlacementConfig placement : placements) {
                        if (nativeAds.containsKey(placement.name)) {
                            boolean isReady = isAdValid(nativeAds.get(placement.name));
                            AdLogger.log(placement.name, "native", location,
                                    "ready=" + isReady);

                            if (isReady) {
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached when native is disabled, the list is null or no listed ad is valid. Caching
            // is queued before the fallback check.
            cacheAd("native");
            if (RemoteConfig.getInstance()
                    .isFallback("native", location) &&
                    nativeAds.containsKey("fine_adboost") &&
                    AdBoostNative.getInstance().isAvailable()) {
                AdLogger.log("fine_adboost", "native", location, "ready=true");
                return true;
            }
        } catch (Exception e) {
            AdLogger.logError("hasNative e", e);
        }
        return false;
    }

    /**
     * Unlike the other checks, this queues no cache pass and has no fine_adboost fallback. A miss
     * or an exception simply returns false.
     */
    public static boolean hasVideo(String location) {
        try {
            if (RemoteConfig.getInstance().isEnabled("video", location)) {
                List<PlacementConfig> placements =
                        ConfigRepository.getInstance().getPlacements("video", location);
                for (PlacementConfig placement : placements) {
                    if (videoAds.containsKey(placement.name)) {
                        boolean isReady = isAdValid(videoAds.get(placement.name));
                        AdLogger.log(placement.name, "video", location, "ready=" + isReady);
                        if (isReady) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AdLogger.logError("hasVideo error", e);
        }
        return false;
    }

    /**
     * A never-cached ad (cacheTime 0) gets an age of 0, so it never times out here and only its
     * own isAvailable decides.
     */
    public static boolean isAdValid(CachedAd ad) {
        if (ad == null) {
            AdLogger.logDebug("Ad is invalid because object is null");
            return false;
        }
        // Integer division truncates to whole seconds, so an age of 3599.9 s counts as 3599.
        long intervals = ad.cacheTime == 0 ? 0 :
                (System.currentTimeMillis() - ad.cacheTime) / 1000;

        // timeout in seconds per network, falling back to the "default" entry
        String value = null;
        // The timeout is looked up by the ad's name first, then under "default".
        if (RemoteConfig.getInstance().adTimeouts.containsKey(ad.getName())) {
            value = RemoteConfig.getInstance().adTimeouts.get(ad.getName());
        } else {
            value = RemoteConfig.getInstance().adTimeouts.get("default");
        }

        // A missing or empty value, or a parsed value of zero or less, gives 3600 seconds. A
        // non-numeric value makes parseInt throw to the caller: the has* methods catch it and
        // return false, while getReadyAds does not catch.
        int ad_timeout = 3600;
        if (!TextUtils.isEmpty(value)) {
            ad_timeout = Integer.parseInt(value);
            if (ad_timeout <= 0) {
                ad_timeout = 3600;
            }
        }
        // fine_adboost is exempt from the timeout. For any other ad cached 4000 s ago with a
        // timeout of "3600", 4000 >= 3600, so it is rejected without asking isAvailable.
        if (!"fine_adboost".equals(ad.getName()) && intervals >= ad_timeout) {
            AdLogger.logDebug(
                    "ad of " + ad.getName() + " is invalid because ad is timeout! intervals = "
                            + intervals + " and ad_timeout = " + ad_timeout);
            return false;
        }
        boolean available = ad.isAvailable();
        if (!"fine_adboost".equals(ad.getName())) {
            AdLogger.logDebug(
                    "ad of " + ad.getName() + ", intervals = " + intervals + " and ad_timeout = "
                            + ad_timeout);
        }

        return available;
    }


    /**
     * Ignores placement config and returns every registered ad of the type that passes its check.
     * The order follows HashMap iteration, not config priority. The placement is used only for the
     * interstitial isReady call and for logging. An unknown type gives an empty list.
     */
    public static List<CachedAd> getReadyAds(String type, String placement) {
        List<CachedAd> readyAds = new ArrayList<>();
        // interstitial
        if ("interstitial".equals(type)) {
            for (Map.Entry<String, InterstitialAd2> entry : interstitialAds.entrySet()) {
                InterstitialAd2 ad = entry.getValue();
                boolean isReady = isAdValid(ad) && ad.isReady(placement);

                // When the ad has a layer name, it is appended to the logged placement.
                if (ad.getLayerName() != null) {
                    AdLogger.log(ad.getName(), "interstitial",
                            placement + " layerName = " + ad.getLayerName(),
                            "ready=" + isReady);
                } else {
                    AdLogger.log(ad.getName(), "interstitial", placement,
                            "ready=" + isReady);
                }
                if (isReady) {
                    readyAds.add(ad);
                }
            }
        }

        if ("native".equals(type)) {
            for (Map.Entry<String, NativeAd> entry : nativeAds.entrySet()) {
                NativeAd ad = entry.getValue();
                boolean isReady = isAdValid(ad);

                if (ad.getLayerName() != null) {
                    AdLogger.log(ad.getName(), "native",
                            placement + " layerName = " + ad.getLayerName(), "ready=" + isReady);
                } else {
                    AdLogger.log(ad.getName(), "native", placement,
                            "ready=" + isReady);
                }
                if (isReady) {
                    readyAds.add(ad);
                }
            }
        }

        if ("video".equals(type)) {
            for (Map.Entry<String, VideoAd> entry : videoAds.entrySet()) {
                VideoAd ad = entry.getValue();
                boolean isReady = isAdValid(ad);

                if (ad.getLayerName() != null) {
                    AdLogger.log(ad.getName(), "video",
                            placement + " layerName = " + ad.getLayerName(), "ready=" + isReady);
                } else {
                    AdLogger.log(ad.getName(), "video", placement,
                            "ready=" + isReady);
                }
                if (isReady) {
                    readyAds.add(ad);
                }
            }
        }

        if ("banner".equals(type)) {
            for (Map.Entry<String, BannerAd> entry : bannerAds.entrySet()) {
                BannerAd ad = entry.getValue();
                // Banners skip isAdValid here too, so the cache timeout does not apply to them.
                boolean isReady = ad.isAvailable();
                if (ad.getLayerName() != null) {
                    AdLogger.log(ad.getName(), "banner",
                            placement + " layerName = " + ad.getLayerName(), "ready=" + isReady);
                } else {
                    AdLogger.log(ad.getName(), "banner", placement,
                            "ready=" + isReady);
                }
                if (isReady) {
                    readyAds.add(ad);
                }
            }
        }

        return readyAds;
    }
}
