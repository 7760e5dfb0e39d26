/*
 * Tests the checks AdManager.showAd and showBanner make before showing an ad: the slot switch,
 * probability, maximum show count, new-player and cooldown holds, and dropping repeats within a
 * second. The listener records notShown and limit callbacks. setUp sets loginTime to 0 and moves
 * initTime and lastActiveTime a minute back, so the time-based holds apply only where a test sets
 * them.
 */
package com.adsdk.android.core.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adsdk.android.core.ads.config.AdConfigCenter;
import com.adsdk.android.core.ads.listener.AdListener;
import com.seldebex.SdkInitHelper;
import com.seldebex.SdkStart;
import com.server.SdkServers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> heard = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        public void onAdNotShown(int adType) { heard.add("notShown " + adType); }
        public void onShowLimitReached(int adType) { heard.add("limit " + adType); }
    };

    @Before
    public void setUp() throws Exception {
        SdkStart.start();
        SdkInitHelper.loginTime = 0;
        SdkInitHelper.initTime -= 60_000;
        SdkInitHelper.lastActiveTime -= 60_000;
    }

    @After
    public void tearDown() {
        SdkServers.stop();
    }

    /**
     * Advances the main looper one simulated second, then counts exact "<ad> shown" lines. The
     * count is cumulative over the whole test, so a later call sees earlier shows again.
     */
    private static long shown(String ad) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowLog.getLogsForTag("Logger").stream().filter(item -> item.msg.equals(ad + " shown")).count();
    }

    /**
     * Counts server requests whose body contains "code": followed by the given value.
     */
    private static long reports(String code) {
        return SdkServers.requests().stream().filter(line -> line.contains("\"code\":" + code)).count();
    }

    @Test
    public void slotChecks() throws Exception {
        AdManager.showAd(3, listener);
        // Slot 3 is reported to adSwitchStat with code 1 and position 3; probability 0 on slot 10
        // gives the second "notShown 1".
        assertTrue(SdkServers.await("\"code\":1,\"position\":3").contains("/Log/adSwitchStat"));
        AdConfigCenter.getInstance().getSlot(10).probability = 0;
        AdManager.showAd(10, listener);
        AdConfigCenter.getInstance().getSlot(14).maxShowCount = 1;
        // With maxShowCount 1, the first request for slot 14 shows a Unity video. After waiting up
        // to five seconds for the private videoLoading flag to clear, the second request gets
        // "limit 2" and no new show.
        AdManager.showAd(14, listener);
        assertEquals(1, shown("unity Video"));
        Field loading = AdManager.class.getDeclaredField("videoLoading");
        loading.setAccessible(true);
        for (int i = 0; i < 100 && loading.getBoolean(null); i++) Thread.sleep(50);
        AdManager.showAd(14, listener);
        assertEquals(List.of("notShown 1", "notShown 1", "limit 2"), heard);
        assertEquals(0, shown("facebook AD"));
        assertEquals(1, shown("unity Video"));
    }

    @Test
    public void newPlayersAndCooldownsHoldAdsBack() throws Exception {
        SdkInitHelper.loginTime = System.currentTimeMillis();
        // A login time of now holds the ad and keeps loginTime set. Moved 61 seconds back, with
        // initTime now, the second call resets it to 0.
        AdManager.showAd(10, listener);
        assertTrue(SdkInitHelper.loginTime > 0);
        SdkInitHelper.loginTime -= 61_000;
        SdkInitHelper.initTime = System.currentTimeMillis();
        AdManager.showAd(10, listener);
        assertEquals(0, SdkInitHelper.loginTime);
        // A recent lastActiveTime holds slot 14 as well. Across the three calls no ad is shown, a
        // "please try later!" toast appears, three code-2 reports are sent and the listener hears
        // nothing.
        SdkInitHelper.lastActiveTime = System.currentTimeMillis();
        AdManager.showAd(14, listener);
        assertEquals(0, shown("facebook AD") + shown("unity Video"));
        assertEquals("please try later!", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 100 && reports("2") < 3; i++) Thread.sleep(50);
        assertEquals(3, reports("2"));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void requestsWithinASecondAreDropped() throws Exception {
        // Waits just over a second first; then the second of each pair of calls within a second is
        // dropped, so one video and one banner are shown.
        Thread.sleep(1100);
        AdManager.showAd(14, listener);
        AdManager.showAd(14, listener);
        AdManager.showBanner(8, listener);
        AdManager.showBanner(8, listener);
        assertEquals(1, shown("unity Video"));
        assertEquals(1, shown("admob Banner"));
    }
}
