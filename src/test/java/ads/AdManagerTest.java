/*
 * Tests the ad registry in AdManager under Robolectric, reading its behaviour back from the
 * messages logged under AdLogger.TAG. The tests cover deferred caching on the main looper, the
 * order in which placements are tried, the AdBoost fallback, ad timeouts, how the lifecycle
 * reaches adapters and SDK helpers, and which adapters get registered under given flags. setUp
 * resets AdManager and clears the log, so each test counts only its own lines. The adTimeouts map
 * is saved before each test and put back after it, because tests edit it in place. Work posted to
 * the main looper runs only in idle(), so a count taken before idle() sees none of it.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.avidly.ads.AvidlyAdsSdk;
import com.zenretec.lib.AdListener;
import com.zenretec.lib.ads.model.AdBase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Copy of the RemoteConfig timeouts taken in setUp. adTimeouts is a live map on a singleton,
     * so without restoreTimeouts the edits in adsTimeOutByTheirNetworkEntryElseTheDefault would
     * leak into later tests.
     */
    private Map<String, String> timeouts;

    @Before
    public void setUp() {
        AppContext.context = RuntimeEnvironment.getApplication();
        // Called with null before every test so ad state from an earlier test does not carry over;
        // eachFormatIsMissingBeforeLoadingAndReadyAfterTheRefill starts by asserting that nothing
        // is ready.
        AdManager.onDestroy(null);
        timeouts = new HashMap<>(RemoteConfig.getInstance().adTimeouts);
        // Cleared after the reset so lines() and count() see only messages from the test body, not
        // any logged by onDestroy.
        ShadowLog.clear();
    }

    @After
    public void restoreTimeouts() {
        RemoteConfig.getInstance().adTimeouts.clear();
        RemoteConfig.getInstance().adTimeouts.putAll(timeouts);
    }

    /**
     * Message text of every entry under the AdLogger tag, in the order logged; count() and
     * readyLines() filter this list.
     */
    private static List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLogger.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Matches by substring, so count("cacheAd") also counts every "cacheAd banner" line; the
     * trailing space in "cacheAd " limits the match to lines that name a format.
     */
    private static int count(String text) {
        return (int) lines().stream().filter(line -> line.contains(text)).count();
    }

    /**
     * Runs every task now due on the main looper; the loads queued by cacheAllAds, cacheAd and the
     * has* checks happen only here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cacheAllAdsLoadsEveryFormatLaterOnTheMainLooper() {
        AdManager.cacheAllAds();
        // Zero before idle() shows that cacheAllAds only posts its work.
        assertEquals(0, count("cacheAd"));
        idle();
        // Afterwards every format has exactly one cacheAd line, and every registered adapter of
        // that format is ready for "main".
        Map<String, Map<String, ?>> registry = Map.of("interstitial", AdManager.interstitialAds,
                "native", AdManager.nativeAds, "banner", AdManager.bannerAds, "video", AdManager.videoAds);
        for (String type : registry.keySet()) {
            assertEquals(1, count("cacheAd " + type));
            assertEquals(registry.get(type).size(), AdManager.getReadyAds(type, "main").size());
        }
    }

    @Test
    public void loadAllAdsLoadsAtOnceAndQueuesOneCachePerFormat() {
        AdManager.loadAllAds();
        // Unlike cacheAllAds, loadAllAds makes adapters available before any idle(); the first
        // AdMob interstitial layer reports the name admob_interstitial_1.
        assertTrue(AdMobInterstitial.getInstance().isAvailable());
        assertEquals("admob_interstitial_1", AdMobInterstitial.getInstance().getLayerName());
        assertTrue(UnityVideo.getInstance().isAvailable());
        idle();
        // idle() then runs four queued cacheAd calls, one per format.
        assertEquals(4, count("cacheAd "));
    }

    @Test
    public void cacheAdLoadsOneFormatAndTheAdBoostFallback() {
        AdManager.cacheAd("banner");
        // The empty type adds no cacheAd line, since the count after idle() is 1.
        AdManager.cacheAd("");
        // Not available yet: cacheAd defers its loading to the looper.
        assertFalse(AdMobBanner.getInstance().isAvailable());
        idle();
        assertEquals(1, count("cacheAd"));
        assertTrue(AdMobBanner.getInstance().isAvailable());
        // Loading banners also readied the Duapps and AdBoost banners, the latter with data of
        // type "banner", while interstitials stayed unloaded.
        assertTrue(DuappsBanner.getInstance().isAvailable());
        assertEquals("banner", AdBoostBanner.getInstance().adData.type);
        assertTrue(AdBoostBanner.getInstance().isAvailable());
        assertFalse(AdMobInterstitial.getInstance().isAvailable());
    }

    @Test
    public void eachFormatIsMissingBeforeLoadingAndReadyAfterTheRefill() {
        assertFalse(AdManager.hasInterstitial("main"));
        assertFalse(AdManager.hasBanner());
        assertFalse(AdManager.hasNative("main"));
        assertFalse(AdManager.hasVideo("main"));
        idle();
        // one refill for interstitial and native, two for banner, none for video
        assertEquals(1, count("cacheAd interstitial"));
        assertEquals(2, count("cacheAd banner"));
        assertEquals(1, count("cacheAd native"));
        assertEquals(0, count("cacheAd video"));
        assertTrue(AdManager.hasInterstitial("main"));
        assertTrue(AdManager.hasBanner());
        assertTrue(AdManager.hasNative("main"));
        assertFalse(AdManager.hasVideo("main"));
        // hasVideo queued no refill, so video stays missing until cacheAd("video") is called
        // directly.
        AdManager.cacheAd("video");
        idle();
        assertTrue(AdManager.hasVideo("main"));
    }

    @Test
    public void placementsAreTriedInConfigOrderAndStopAtTheFirstReady() {
        // With Facebook and ironSource loaded, "main" logs AdMob as not ready, then Facebook as
        // ready, and stops; ironSource is never asked.
        FacebookInterstitial.getInstance().load();
        IronSourceInterstitial.getInstance().load();
        assertTrue(AdManager.hasInterstitial("main"));
        assertEquals(Arrays.asList("[admob][interstitial][main] ready=false",
                "[facebook][interstitial][main] ready=true"), readyLines());

        // the ironsource placement serves "main" only; "unity" has no interstitial adapter
        FacebookInterstitial.getInstance().onDestroy(null);
        ShadowLog.clear();
        assertFalse(AdManager.hasInterstitial("home"));
        assertEquals(Arrays.asList("[admob][interstitial][home] ready=false",
                "[facebook][interstitial][home] ready=false",
                "[applovin][interstitial][home] ready=false"), readyLines());
        // Still true after Facebook is destroyed, through the ironSource placement loaded above.
        assertTrue(AdManager.hasInterstitial("main"));
    }

    /**
     * Keeps only the per-placement lines of the form "[network][format][location] ready=…", in the
     * order the placements were tried.
     */
    private static List<String> readyLines() {
        List<String> ready = lines();
        ready.removeIf(line -> !line.contains("ready="));
        return ready;
    }

    @Test
    public void adBoostStandsInWhereTheConfigAllowsTheFallback() throws Exception {
        // Once AdBoost is preloaded, "main" interstitials are ready only through the fine_adboost
        // line, while "home" stays false, so the fallback depends on each location's config.
        AdManager.preloadAdBoost("interstitial");
        AdManager.preloadAdBoost("native");
        AdManager.preloadAdBoost("banner");
        assertTrue(AdManager.hasInterstitial("main"));
        assertEquals(1, count("[fine_adboost][interstitial][main] ready=true"));
        assertFalse(AdManager.hasInterstitial("home"));
        assertTrue(AdManager.hasNative("main"));
        assertTrue(AdManager.hasBanner());

        // a disabled format skips its placements but still falls back
        AdMobInterstitial.getInstance().load();
        // Adds an "off" location with enabled false and fallback true. The only readiness line is
        // AdBoost's even though the AdMob interstitial is loaded, so no network placement is
        // tried.
        RemoteConfig.getInstance().formats.optJSONObject("interstitial")
                .put("off", new org.json.JSONObject("{\"enabled\":false,\"fallback\":true}"));
        ShadowLog.clear();
        assertTrue(AdManager.hasInterstitial("off"));
        assertEquals(Arrays.asList("[fine_adboost][interstitial][off] ready=true"), readyLines());
    }

    @Test
    public void adsTimeOutByTheirNetworkEntryElseTheDefault() {
        // Under the admob timeout entry, an ad 1,799,500 ms old is valid and one 1,800,000 ms old
        // is not; a cacheTime of 0 counts as valid.
        AdMobNativeAd ad = AdMobNativeAd.getInstance();
        ad.load();
        long now = System.currentTimeMillis();
        ad.cacheTime = now - 1799_500;
        assertTrue(AdManager.isAdValid(ad));
        ad.cacheTime = now - 1800_000;
        assertFalse(AdManager.isAdValid(ad));
        // False because the only loaded native ad has just expired.
        assertFalse(AdManager.hasNative("main"));
        ad.cacheTime = 0;
        assertTrue(AdManager.isAdValid(ad));

        Map<String, String> adTimeouts = RemoteConfig.getInstance().adTimeouts;
        // With the admob entry removed, the default entry decides. An ad 3,000,000 ms old passes
        // both before and after default is set to "0". With default "0", an ad 3,600,000 ms old
        // fails.
        ad.cacheTime = now - 3000_000;
        adTimeouts.remove("admob");
        assertTrue(AdManager.isAdValid(ad));
        adTimeouts.put("default", "0");
        assertTrue(AdManager.isAdValid(ad));
        ad.cacheTime = now - 3600_000;
        assertFalse(AdManager.isAdValid(ad));

        AdBoostNative.getInstance().load();
        AdBoostNative.getInstance().cacheTime = now - 99_999_000;
        // The AdBoost native ad is still valid at an age of 99,999,000 ms.
        assertTrue(AdManager.isAdValid(AdBoostNative.getInstance()));

        // A timeout that is not a number makes isAdValid throw NumberFormatException; hasNative
        // catches it, returns false and logs one "hasNative e" line.
        adTimeouts.put("admob", "soon");
        try {
            AdManager.isAdValid(ad);
            fail();
        } catch (NumberFormatException expected) {
        }
        assertFalse(AdManager.hasNative("main"));
        assertEquals(1, count("hasNative e"));
    }

    @Test
    public void readyAdsIgnoreThePlacementListButInterstitialsCheckTheirLocation() {
        AdMobNativeVideo.getInstance().load();
        IronSourceInterstitial.getInstance().load();
        // Native ads are returned whatever the location. Interstitials are checked against theirs:
        // the ironSource one is ready for "main", nothing is ready for "home", and the unknown
        // type "gift" gives an empty list. The readiness line carries the layer name.
        assertEquals(Arrays.asList(AdMobNativeVideo.getInstance()), AdManager.getReadyAds("native", "main"));
        assertEquals(Arrays.asList(IronSourceInterstitial.getInstance()),
                AdManager.getReadyAds("interstitial", "main"));
        assertTrue(AdManager.getReadyAds("interstitial", "home").isEmpty());
        assertTrue(AdManager.getReadyAds("gift", "main").isEmpty());
        assertEquals(1, count("[ironsource][interstitial][main layerName = ironsource_interstitial_1] ready=true"));
    }

    @Test
    public void lifecycleReachesEveryAdapterAndTheSdkHelpersByFlagAndConfig() {
        // The helper counters are static and add up across tests, so baselines are taken first and
        // only the differences are asserted.
        int adxmi = AdxmiSdkHelper.resumes;
        int appLovin = AppLovinSdkHelper.resumes;
        int duapps = DuappsSdkHelper.resumes;
        int ironSourceResumes = IronSourceSdkHelper.resumes;
        int ironSourcePauses = IronSourceSdkHelper.pauses;
        int avidly = AvidlyAdsSdk.resumes;
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdManager.loadAllAds();

        AdManager.onResume(activity);
        // One resume reaches 57 logged adapters and resumes the Adxmi helper three times;
        // AppLovin, ironSource and Avidly are resumed once each and Duapps not at all.
        assertEquals(57, count(" resumed"));
        assertEquals(adxmi + 3, AdxmiSdkHelper.resumes);
        assertEquals(appLovin + 1, AppLovinSdkHelper.resumes);
        assertEquals(duapps, DuappsSdkHelper.resumes);
        assertEquals(ironSourceResumes + 1, IronSourceSdkHelper.resumes);
        assertEquals(avidly + 1, AvidlyAdsSdk.resumes);

        AdManager.onPause(activity);
        assertEquals(57, count(" paused"));
        assertEquals(ironSourcePauses + 1, IronSourceSdkHelper.pauses);

        AdManager.onDestroy(activity);
        // After onDestroy, no format has a ready ad for "main".
        for (String type : Arrays.asList("interstitial", "native", "banner", "video")) {
            assertTrue(AdManager.getReadyAds(type, "main").isEmpty());
        }
    }

    @Test
    public void showAdPreparesTheNetworkSdkAndAShowReportsOnTheMainLooper() {
        int duapps = DuappsSdkHelper.resumes;
        int shows = IronSourceSdkHelper.shows;
        IronSourceVideo video = IronSourceVideo.getInstance();
        video.load();
        // Showing the unloaded Duapps video leaves its helper unresumed; showing the loaded
        // ironSource video calls the helper's show once and logs the ad's layer name.
        AdManager.showAd(DuappsVideo.getInstance());
        AdManager.showAd(video);
        assertEquals(duapps, DuappsSdkHelper.resumes);
        assertEquals(shows + 1, IronSourceSdkHelper.shows);
        assertEquals(1, count("showAd ironsource_video_1"));

        List<String> events = new ArrayList<>();
        AdListener listener = new AdListener() {
            public void onAdLoadSucceeded(AdBase adBase) { }
            public void onAdNoFound(AdBase adBase) { }
            public void onAdError(AdBase adBase, String error, Exception e) { }
            public void onAdClosed(AdBase adBase) { events.add("closed " + adBase.type); }
            public void onRewarded(AdBase adBase) { events.add("rewarded " + adBase.type); }
            public void onAdShow(AdBase adBase) { events.add("shown " + adBase.type); }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        video.show(activity, "main", listener);
        // show() reports nothing synchronously and makes the video unavailable at once; the shown,
        // rewarded and closed callbacks arrive in that order only after idle().
        assertTrue(events.isEmpty());
        assertFalse(video.isAvailable());
        idle();
        assertEquals(Arrays.asList("shown video", "rewarded video", "closed video"), events);

        AdMobBanner banner = AdMobBanner.getInstance();
        banner.load();
        // A banner shown with a null location has a view and stays available after showing; its
        // "shown" event is the fourth one recorded.
        banner.show(activity, null, listener);
        idle();
        assertNotNull(banner.getView());
        assertTrue(banner.isAvailable());
        assertEquals("shown banner", events.get(3));
    }

    @Test
    public void flagsAndDebugBuildChooseTheRegisteredAdapters() throws Exception {
        // Checks the default registry before building one with debug on and the annative and
        // axnative flags removed.
        assertSame(DuappsBanner.getInstance(), AdManager.bannerAds.get("dunative"));
        assertSame(IronSourceBanner.getInstance(), AdManager.bannerAds.get("aaaaaaaaa"));
        assertTrue(AdManager.interstitialAds.containsKey("alnative"));

        Class<?> registry = freshRegistry(true, "annative", "axnative");
        Map<?, ?> interstitials = (Map<?, ?>) registry.getField("interstitialAds").get(null);
        Map<?, ?> banners = (Map<?, ?>) registry.getField("bannerAds").get(null);
        Map<?, ?> natives = (Map<?, ?>) registry.getField("nativeAds").get(null);
        Map<?, ?> videos = (Map<?, ?>) registry.getField("videoAds").get(null);
        // The exact interstitial key set; in this registry appnext is registered for video but not
        // for native.
        assertEquals(Set.of("admob", "facebook", "fbidding", "appnext", "nvungle", "ironsource",
                "djksjifjkjkfd", "aaaaaaaaa", "adxmi", "axnative"), interstitials.keySet());
        assertTrue(banners.containsKey("applovin"));
        assertFalse(banners.containsKey("annative") || banners.containsKey("axnative")
                || banners.containsKey("adcolony"));
        assertFalse(natives.containsKey("appnext"));
        assertTrue(videos.containsKey("appnext"));
    }

    /** The registry loaded anew, with its own flags. */
    @SuppressWarnings("unchecked")
    private static Class<?> freshRegistry(boolean debug, String... removed) throws Exception {
        // Defines classes under "ads." (but not "ads.core.") anew from the parent's class bytes.
        // DebugFlags, FeatureFlags and AdManager therefore get static state separate from the
        // test's own copies, while every other class is shared with the parent.
        ClassLoader parent = AdManagerTest.class.getClassLoader();
        ClassLoader loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("ads.") || name.startsWith("ads.core.")) {
                    return super.loadClass(name, resolve);
                }
                // The lock and findLoadedClass make sure each name is defined only once per
                // loader; a second defineClass for the same name would throw LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    // A missing class file gives a null stream, and the NullPointerException that
                    // follows is rethrown as ClassNotFoundException.
                    try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (Exception e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        // The flags are set on this loader's copies before AdManager is loaded and initialised
        // through the same loader, so its registry is built against them.
        loader.loadClass("ads.DebugFlags").getField("DEBUG_ENABLED").setBoolean(null, debug);
        ((Set<String>) loader.loadClass("ads.FeatureFlags").getField("ENABLED").get(null))
                .removeAll(Arrays.asList(removed));
        return Class.forName("ads.AdManager", true, loader);
    }
}
