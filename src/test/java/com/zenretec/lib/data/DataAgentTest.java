/*
 * Checks DataAgent's one-time initialisation, the codes it logs for ad, self and task events, its
 * Adjust token lookup by event key, and the batched and immediate requests sent to the stat
 * server. setUp points AppContext at the application and blanks LogConfigHolder.pid. initData()
 * forces a fresh init and waits for the statistics thread. Assertions count log messages under
 * AdLogger.TAG or AdjustPlatform.TAG that contain a given text. Tests that inspect requests start
 * SdkServers after init, and tearDown stops them.
 */
package com.zenretec.lib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ads.AdLogger;
import ads.AdjustPlatform;
import ads.AppContext;
import ads.LogConfigHolder;
import ads.UserSession;
import ads.core.PurchaseInfo;
import com.adsdk.android.core.ads.AdSdkConfig;
import com.server.SdkServers;

@RunWith(RobolectricTestRunner.class)
public class DataAgentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContext.context = context;
        LogConfigHolder.pid = "";
    }

    @After
    public void tearDown() {
        SdkServers.stop();
    }

    private static void startServer() throws Exception {
        SdkServers.start("US");
        AdSdkConfig.configureDomains();
    }

    /** initData once for this test, waiting for the statistics module's thread to settle the pid. */
    private void initData() throws InterruptedException {
        // Clearing the flag lets initData run again in this JVM even if an earlier test already
        // initialised the module.
        DataAgent.mHasInitedModule = false;
        DataAgent.initData(context);
        assertTrue(awaitLog(AdLogger.TAG, "Statistics__Module started"));
    }

    /**
     * Polls for up to 250 × 20 ms = 5 s, since the module starts on its own thread.
     */
    private static boolean awaitLog(String tag, String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            if (logged(tag, text) > 0) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Counts messages containing the text, so a message logged twice counts 2; the tests use this
     * to prove a step ran exactly once.
     */
    private static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void initDataRunsOnceAndKeepsTheEncodedPlayerId() throws InterruptedException {
        initData();
        // A second initData is a no-op: each init message appears once.
        DataAgent.initData(context);
        assertEquals(1, logged(AdLogger.TAG, "Statistics__Init Module"));
        assertEquals(1, logged(AdLogger.TAG, "Analytics init => adjust: true;  normal: true;  hola: true"));
        assertEquals(1, logged(AdLogger.TAG, "Adjust tokens loaded: 1"));
        String pid = AppContext.cache.getString("_pid", "");
        // The stored pid is 64 lowercase hex characters, differs from the raw user id, and is
        // copied into LogConfigHolder.pid.
        assertTrue(pid.matches("[0-9a-f]{64}"));
        assertNotEquals(UserSession.getUserId(), pid);
        assertEquals(pid, LogConfigHolder.pid);
    }

    @Test
    public void adEventsMapTypeAndCategoryToCodesWithZeroForUnknown() throws InterruptedException {
        initData();
        // video/click maps to adtype 5 and etype 2; the unknown popup/hover pair gives 0 for both;
        // the self event gift/install gives 10 and 3.
        DataAgent.trackAdEvent("video", "click", "7", "main", "admob", "1");
        DataAgent.trackAdEvent("popup", "hover", "7", "main", "admob", "1");
        DataAgent.trackSelfEvent("gift", null, "install", "main", null, "self");
        DataAgent.trackAdEvent("video", "show", "7", "main", null, "1");
        assertEquals(1, logged(AdLogger.TAG, "_platform: admob;  _adtype: 5;  _etype: 2"));
        assertEquals(1, logged(AdLogger.TAG, "_platform: admob;  _adtype: 0;  _etype: 0"));
        assertEquals(1, logged(AdLogger.TAG, "selfEvent => _adtype: 10;  _etype: 3"));
        // a null channel cannot go into the map: the event is dropped with an error
        assertEquals(1, logged(AdLogger.TAG, "DataAgent trackAdEvent error"));
    }

    @Test
    public void adjustGetsTheTokenConfiguredForTitleTypeChannelCategory() throws InterruptedException {
        initData();
        // The token key is built as title_type_channel_action, for example main_video_admob_show,
        // which has a configured token. The click key has none, and a null type appears as "null"
        // in the key. Across the test only one Adjust call is logged.
        DataAgent.trackAdEvent("video", "show", null, "main", "admob", null);
        assertEquals(1, logged(AdjustPlatform.TAG, "trackEvent token=x7k2p9"));
        DataAgent.trackAdEvent("video", "click", null, "main", "admob", null);
        assertEquals(1, logged(AdLogger.TAG, "event token not find with event_key==>main_video_admob_click"));
        DataAgent.trackSelfEvent(null, null, "show", "main", null, "admob");
        assertEquals(1, logged(AdLogger.TAG, "event_key==>main_null_admob_show"));
        assertEquals(1, ShadowLog.getLogsForTag(AdjustPlatform.TAG).size());
    }

    @Test
    public void batchedEventsGoToTheStatServerTogetherOnPause() throws Exception {
        initData();
        startServer();
        // The three events are held until onPause sends them together in one POST to /api/Gp/stat.
        // The ad event's "NULL", empty and "null" arguments are expected to go out as "0", while
        // the task event keeps its "null" page and joins its ids as "a,b,c".
        DataAgent.trackAdEvent("video", "click", "NULL", "", "admob", "null");
        DataAgent.trackTaskEvent("", "show", "null", new String[]{"a", "b", "c"}, null, "1");
        DataAgent.trackSelfEvent("more", null, "show", "null", null, "self");
        DataAgent.onPause(context);
        String request = SdkServers.await("task_info");
        assertTrue(request.startsWith("POST http://add.sdkhost.example/api/Gp/stat "));
        for (String part : new String[]{"\"pid\":\"" + LogConfigHolder.pid, "ad_info", "adb_info",
                "\"_adid\":\"0\"", "\"_layer\":\"0\"", "\"_page\":\"0\"", "\"_adtype\":\"5\"",
                "\"_task_page\":\"null\"", "\"_taskid\":\"a,b,c\"", "\"_task_target_id\":\"0\"",
                "\"_page\":\"null\"", "\"_pic\":\"\"", "\"_pkgname\":\"\"", "\"_adtype\":\"7\""}) {
            assertTrue(part, request.contains(part));
        }
    }

    @Test
    public void appStartIsSentAtOnceWithTheCachedPidAndNotWithoutOne() throws Exception {
        initData();
        startServer();
        // With no pid anywhere, the first app-start event sends nothing. Once "cached-pid" is
        // cached, the next one is sent at once, so exactly one app_launch request exists.
        LogConfigHolder.pid = "";
        AppContext.cache.putObject("_pid", "");
        DataAgent.trackAppStartEvent();
        AppContext.cache.putObject("_pid", "cached-pid");
        DataAgent.trackAppStartEvent();
        assertTrue(SdkServers.await("app_launch").contains("\"pid\":\"cached-pid\""));
        // verifyPurchase posts to purchase_info with the order id.
        DataAgent.verifyPurchase(new PurchaseInfo("order-1", "gem", "token-1", "", 990000, "USD"));
        assertTrue(SdkServers.await("purchase_info").contains("\"order_id\":\"order-1\""));
        assertEquals(1, SdkServers.requests().stream().filter(r -> r.contains("app_launch")).count());
    }
}
