/*
 * Tests AdDisplayManager's per-type channel queues against the servers that SdkStart.start brings
 * up and tearDown stops. The tests cover how addChannel builds a queue, how showAd uses it up when
 * a channel fails or a full-screen start is pending, and which channel initAdChannels logs as
 * delayed. Main-looper work runs only when the tests idle it.
 */
package com.ads.channel;

import static com.ads.channel.ChannelType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ads.sdk.core.manager.channel.admob.AdmobChannel;
import com.ads.sdk.core.manager.channel.facebook.FacebookChannel;
import com.adsdk.android.core.ads.config.AdConfigCenter;
import com.adsdk.android.core.ads.model.AdSlotConfig.AdType;
import com.seldebex.SdkInitHelper;
import com.seldebex.SdkStart;
import com.server.SdkServers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayManagerTest {
    @Before
    public void setUp() throws Exception {
        SdkStart.start();
    }

    @After
    public void tearDown() {
        SdkServers.stop();
    }

    @Test
    public void queuesKeepOrderAndPassAFailingChannelOn() throws Exception {
        AdDisplayManager.adQueues.clear();
        // ChannelType.Null and the repeated vungle are dropped, so these five additions leave
        // [vungle, admob, facebook].
        for (ChannelType channel : new ChannelType[]{vungle, ChannelType.Null, admob, vungle, facebook}) {
            AdDisplayManager.addChannel(AdType.Video, channel);
        }
        assertEquals(List.of(vungle, admob, facebook), AdDisplayManager.adQueues.get(AdType.Video));
        // vungle has no manager of its own: its load fails, is reported, and admob starts instead.
        AdDisplayManager.showAd(AdType.Video);
        // After idle, vungle and admob have left the queue, AdMob is ready for video, and a
        // load-error stat request has reached the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(facebook), AdDisplayManager.adQueues.get(AdType.Video));
        assertTrue(AdmobChannel.getInstance().isChannelReady(AdType.Video));
        assertNotNull(SdkServers.await("add.sdkhost.example/log/stat_adload_error"));
    }

    @Test
    public void aPendingFullScreenStartHoldsTheQueue() {
        // The AD queue comes from the config as [admob, unity].
        List<ChannelType> queue = AdDisplayManager.adQueues.get(AdType.AD);
        assertEquals(List.of(admob, unity), queue);
        AdDisplayManager.showAd(AdType.AD);
        // The first showAd leaves the queue unchanged while its start is pending. After six
        // simulated seconds a second call removes admob.
        assertEquals(List.of(admob, unity), queue);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AdDisplayManager.showAd(AdType.AD);
        assertEquals(List.of(unity), queue);
    }

    @Test
    public void theDelayedChannelSkipsPastAFacebookNotLoaded() {
        // The first initAdChannels, with Facebook not loaded, logs unity as the delayed
        // full-screen name; after Facebook is marked loaded, the second logs admob.
        SdkInitHelper.delayedFullAdIndex = 1;
        AdDisplayManager.initAdChannels();
        FacebookChannel.getInstance().adLoaded = true;
        AdDisplayManager.initAdChannels();
        List<String> names = ShadowLog.getLogsForTag("Logger").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("延时的全屏名称")).collect(Collectors.toList());
        assertEquals(List.of("延时的全屏名称unity", "延时的全屏名称admob"), names);

        // With no full-screen slot, the video channel is still delayed.
        AdConfigCenter.getInstance().getSlotConfigs().remove(AdType.AD);
        AdDisplayManager.initAdChannels();
        AdDisplayManager.showAd(AdType.Video);
        // A video delay line is still logged once the AD slot is gone.
        assertTrue(ShadowLog.getLogsForTag("Logger").stream().anyMatch(item -> item.msg.startsWith("视频延时时间")));
    }
}
