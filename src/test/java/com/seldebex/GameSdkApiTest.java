/*
 * Checks GameSdkApi, the static entry point of the second ad SDK, on the plain activity that
 * SdkStart.start returns after resetting that SDK's static state and starting SdkServers with
 * country US. Results are read from ShadowLog messages under the "Logger" tag, from channel
 * readiness and from the views under the activity's content. logs(n) first moves the main looper's
 * clock forward n seconds, so delayed initialisation and ad callbacks have run before the messages
 * are read.
 */
package com.seldebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.channel.ChannelManager;
import com.ads.sdk.core.manager.channel.admob.AdmobChannel;
import com.ads.sdk.core.manager.channel.facebook.FacebookChannel;
import com.ads.sdk.core.manager.channel.unity.UnityChannel;
import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.model.AdSlotConfig.AdType;
import com.server.SdkServers;
import com.talmetec.flurry.FlurryHelper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSdkApiTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = SdkStart.start();
    }

    @After
    public void tearDown() {
        SdkServers.stop();
    }

    private static List<String> logs(int idleSeconds) {
        // idleFor advances the clock and runs the tasks that fall due; ShadowLog keeps every
        // message, so each call returns all logs so far, not only new ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(idleSeconds));
        return ShadowLog.getLogsForTag("Logger").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void initSdkStartsEverything() throws Exception {
        assertTrue(DebugLog.debugEnabled);
        assertTrue(SdkInitHelper.loginTime > 0);
        // Init must reach each of these endpoints; await returning null for any of them fails the
        // test with that URL.
        for (String url : new String[]{"add.sdkhost.example/Log/stat_install_package", "add.sdkhost.example/log/gpStat",
                "add.sdkhost.example/Log/statInitTime", "add.sdkhost.example/api/Gp/stat", "game.sdkhost.example/ip/country"}) {
            assertNotNull(url, SdkServers.await(url));
        }
        // The country lookup is asynchronous, so the code polls for up to 5 s.
        for (int i = 0; i < 100 && FlurryHelper.countryCode.isEmpty(); i++) Thread.sleep(50);
        assertEquals("US", FlurryHelper.countryCode);
        // The full-screen channel starts fullAdDelaySeconds (5) seconds after init, then video and banner.
        assertFalse(FacebookChannel.getInstance().isChannelReady(AdType.AD));
        // Ten seconds covers the 5 s delay, after which the full-screen, video and banner channels
        // each report ready.
        assertTrue(logs(10).containsAll(List.of("全屏延时初始化", "视频延时初始化")));
        assertTrue(FacebookChannel.getInstance().isChannelReady(AdType.AD));
        assertTrue(UnityChannel.getInstance().isChannelReady(AdType.Video));
        assertTrue(AdmobChannel.getInstance().isChannelReady(AdType.Banner));
    }

    @Test
    public void showFullAdShowsTheInterstitialOfPosition10() {
        // Clearing loginTime and moving initTime a minute into the past lets the full ad show
        // straight away; it logs shown and closed within one second.
        SdkInitHelper.loginTime = 0;
        SdkInitHelper.initTime -= 60_000;
        GameSdkApi.showFullAd();
        assertTrue(logs(1).containsAll(List.of("facebook AD shown", "facebook AD closed")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showVideoShowsTheVideoOfPosition14() {
        // Moving lastActiveTime a minute back lets the video show; it logs shown, rewarded and
        // closed.
        SdkInitHelper.lastActiveTime -= 60_000;
        GameSdkApi.showVideo();
        assertTrue(logs(1).containsAll(List.of("unity Video shown", "unity Video rewarded", "unity Video closed")));
    }

    @Test
    public void showBannerShowsItUntilCloseBanner() {
        GameSdkApi.showBanner();
        logs(1);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("admob Banner", ((TextView) content.getChildAt(0)).getText().toString());
        // closeBanner removes the view and clears ChannelManager.currentAd at once; the closed
        // message is already logged without advancing the clock.
        GameSdkApi.closeBanner();
        assertEquals(0, content.getChildCount());
        assertNull(ChannelManager.currentAd);
        assertTrue(logs(0).contains("admob Banner closed"));
    }

    @Test
    public void aNewGameActivityTakesTheAds() {
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Calling initSdk again with a new activity moves ads to it: the banner appears only under
        // next's content.
        GameSdkApi.initSdk(next);
        GameSdkApi.showBanner();
        logs(1);
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(1, ((ViewGroup) next.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void getParamsByKeyReadsTheConfigAndToastShows() {
        // is_init_video is configured as "true"; an unknown key returns the default passed in.
        assertEquals("true", GameSdkApi.getParamsByKey("is_init_video", "false"));
        assertEquals("false", GameSdkApi.getParamsByKey("no_such_key", "false"));
        GameSdkApi.toast("hello");
        logs(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
