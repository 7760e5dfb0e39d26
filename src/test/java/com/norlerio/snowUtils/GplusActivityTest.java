/*
 * Drives GplusActivity through Robolectric and checks its ad, purchase, config, dialog,
 * notification and image helper entry points, mostly through the strings ShadowGplusActivity
 * records in its shared calls list. setUp starts SdkServers with country DE, resets IabHelper,
 * switches the home interstitial back on and clears calls. launch() builds and sets up the
 * activity, then idles the main looper so work posted during start has run before any assertion.
 * tearDown destroys whatever activity was launched and stops the servers, and the first test shows
 * that destroying the activity clears MainHandler.currentActivity.
 */
package com.norlerio.snowUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.util.IabHelper;
import com.server.SdkServers;
import com.talmetec.flurry.FlurryHelper;
import com.zenretec.lib.SDKAgent;
import com.zenretec.lib.task.ui.WebActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.ShadowGplusActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import ads.MainHandler;
import ads.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class GplusActivityTest {
    /**
     * IabHelper only knows this SKU's price after addProduct registers it; without that, getPrice
     * and getCurrencyCode fall back to "0.99" and "NONE".
     */
    private static final String SKU = "g7_spaa1701090.noads.099";
    /**
     * A static list shared by every test, so setUp clears it, and tests clear it again after
     * launch when they only want calls made after start.
     */
    private final List<String> calls = ShadowGplusActivity.calls;
    private ActivityController<GplusActivity> controller;
    private GplusActivity activity;

    @Before
    public void setUp() throws Exception {
        // The servers must be up before launch because the country test waits for the activity to
        // read "DE" from them; re-enabling the home interstitial undoes closeHomeAd from an
        // earlier test.
        SdkServers.start("DE");
        IabHelper.reset();
        SDKAgent.setHomeShowInterstitial(true);
        calls.clear();
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance for each test, so controller is still null when a test fails
        // before launch.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SdkServers.stop();
    }

    private void launch() {
        // setup() runs create, start and resume; the idle that follows lets the posted home
        // interstitial record "AdShowed()" before tests look at calls.
        controller = Robolectric.buildActivity(GplusActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * which is a DialogInterface BUTTON_* constant; the idle runs any click work posted to the
     * main looper before isFinishing is checked.
     */
    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void startForcesLandscapeShowsTheHomeInterstitialUntilSwitchedOff() {
        launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertSame(activity, MainHandler.currentActivity);
        assertEquals(List.of("AdShowed()"), calls);

        // closeHomeAd must outlive the activity: after a full destroy and a fresh launch, no
        // interstitial is recorded.
        activity.closeHomeAd();
        controller.pause().stop().destroy();
        assertNull(MainHandler.currentActivity);
        calls.clear();
        launch();
        assertEquals(List.of(), calls);
    }

    @Test
    public void videoReportsWatched() {
        launch();
        calls.clear();
        assertTrue(activity.hasVideo());
        // The callbacks come back through the main looper, so nothing is recorded until idle runs.
        activity.playVideo();
        idle();
        // rewarded, then closed: both count as watched
        assertEquals(List.of("WatchedVedio(true)", "WatchedVedio(true)"), calls);
    }

    @Test
    public void giftAndPauseAdShowInterstitials() {
        launch();
        calls.clear();
        assertTrue(activity.hasGiftAd());
        activity.showGiftAd();
        idle();
        assertEquals(List.of("AdShowed()"), calls);
        // showPauseAd is expected to return false even though it shows an interstitial, as the
        // second "AdShowed()" proves.
        assertFalse(activity.showPauseAd(true, "main", 0.5f, 0.5f, 0, 0));
        idle();
        assertEquals(List.of("AdShowed()", "AdShowed()"), calls);
    }

    @Test
    public void gapInterstitialShowsFromItsStartPosition() {
        launch();
        calls.clear();
        // With 3 as the start position, the first two "level" calls show nothing and the third
        // records one ad; the fourth "level" call and the "shop" call with false then add one
        // each, giving three.
        activity.showInterstitial(true, 3, "level");
        activity.showInterstitial(true, 3, "level");
        idle();
        assertEquals(List.of(), calls);
        activity.showInterstitial(true, 3, "level");
        idle();
        assertEquals(List.of("AdShowed()"), calls);
        activity.showInterstitial(true, 3, "level");
        activity.showInterstitial(false, 3, "shop");
        idle();
        assertEquals(3, calls.size());
    }

    @Test
    public void bannerAndNativeArePlacedOnTheActivityAndTakenOff() {
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counting the existing children first means the banner is found at index views, whatever
        // the layout already holds.
        int views = content.getChildCount();
        activity.showBanner();
        View banner = content.getChildAt(views);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // hideBanner takes the view off at once, with no idle; the native ad is added and removed
        // through posted work, so both of those steps idle.
        activity.hideBanner();
        assertEquals(views, content.getChildCount());

        activity.showNativeAd();
        idle();
        assertEquals(views + 1, content.getChildCount());
        activity.hideNativeAd();
        idle();
        assertEquals(views, content.getChildCount());

        // Explicit size and position land in the layout params as width 300, height 200, left
        // margin 40 and top margin 50, with no idle needed.
        SDKAgent.showNative(activity, 300, 200, 40, 50, "main");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(views).getLayoutParams();
        assertEquals(List.of(300, 200, 40, 50), List.of(params.width, params.height, params.leftMargin, params.topMargin));
    }

    @Test
    public void iconOpensTheTaskListAndMoreHasOffers() {
        launch();
        assertTrue(activity.hasIcon());
        assertTrue(activity.hasMorGame());
        // showIcon starts WebActivity with adTypeKey "icon" and enterType 1.
        activity.showIcon();
        Intent list = nextStarted();
        assertEquals(WebActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("icon", list.getStringExtra("adTypeKey"));
        assertEquals(1, list.getIntExtra("enterType", -1));
    }

    @Test
    public void exitFromTheBackKeyAndFromExitGame() {
        launch();
        // The back key and exitGame both open a confirm dialog: the negative button leaves the
        // activity running, and the positive one finishes it.
        activity.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.exitGame();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineParamsAndTheirDefaults() {
        launch();
        // The shipped values are rateState 1, videoState 1 and videoRate 3.
        assertEquals(List.of(1, 1, 3), List.of(activity.getRateState(), activity.getVideoState(), activity.getVideoRate()));
        assertEquals("1", activity.getOnlineData("rateState"));
        Map<String, String> params = RemoteConfig.getInstance().onlineParams;
        // RemoteConfig is a single shared instance, so its map is copied here and restored in
        // finally; otherwise later tests would see the emptied map.
        Map<String, String> shipped = new HashMap<>(params);
        try {
            params.clear();
            // A missing key and an empty value both give defaults: 0, 0 and 2, with
            // getOnlinePara("level") giving 1. A value that is not a number throws instead of
            // falling back.
            params.put("videoState", "");
            assertNull(activity.getOnlineData("rateState"));
            assertEquals(List.of(0, 0, 2, 1), List.of(activity.getRateState(), activity.getVideoState(),
                    activity.getVideoRate(), activity.getOnlinePara("level")));
            params.put("videoRate", "fast");
            assertThrows(NumberFormatException.class, activity::getVideoRate);
        } finally {
            params.clear();
            params.putAll(shipped);
        }
    }

    @Test
    public void countryComesFromTheServers() throws InterruptedException {
        // The code is emptied so the only way it can become "DE" is through the activity's lookup.
        // That lookup runs off the main thread, so the loop polls for up to 100 × 50 ms = 5 s.
        FlurryHelper.countryCode = "";
        launch();
        for (int i = 0; i < 100 && !"DE".equals(activity.getCountryCode()); i++) {
            Thread.sleep(50);
        }
        assertEquals("DE", activity.getCountryCode());
    }

    @Test
    public void unpaidPurchaseFailsAndPricesFallBack() {
        launch();
        calls.clear();
        // With no product registered and nothing paid, the purchase reports an empty SKU with
        // false, and the restore adds nothing.
        activity.buyStuff(SKU);
        idle();
        activity.restore();
        idle();
        // a failed purchase reports; a restore that finds nothing owned does not
        assertEquals(List.of("SendStuff(\"\", false)"), calls);
        assertEquals("0.99", activity.getPrice(SKU));
        assertEquals("NONE", activity.getCurrencyCode(SKU));
    }

    @Test
    public void paidSkuIsRestoredAtStartThenBoughtAtItsPrice() throws InterruptedException {
        // 1990000 micros divided by 1,000,000 gives the "1.99" price. Because the SKU is paid,
        // launch's restore reports it with true.
        IabHelper.addProduct(SKU, 1990000, "EUR");
        IabHelper.setPaid(SKU);
        launch();
        assertTrue(calls.contains("SendStuff(\"" + SKU + "\", true)"));
        assertEquals("1.99", activity.getPrice(SKU));
        assertEquals("EUR", activity.getCurrencyCode(SKU));
        calls.clear();
        // After clearing calls, exactly one report is expected: the SKU with false. The purchase
        // is still sent to purchase_info with its SKU and price_micros.
        IabHelper.setPaid(SKU);
        activity.buyStuff(SKU);
        idle();
        activity.restore();
        idle();
        assertEquals(List.of("SendStuff(\"" + SKU + "\", false)"), calls);
        String verified = SdkServers.await("purchase_info");
        assertTrue(verified, verified.contains("\"sku\":\"" + SKU + "\"") && verified.contains("\"price_micros\":\"1990000\""));
    }

    @Test
    public void leaderboardOpensTheBoard() {
        launch();
        activity.showLeaderboard("board1");
        assertEquals("board1", nextStarted().getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));

        // A sign-in resolution's result (9001) reaches the games helper when billing is not set up.
        activity.mHelper.getApiClient().disconnect();
        // Nulling the billing helper through reflection means result 9001 goes to the games
        // helper, and that helper reconnects the client disconnected above.
        ReflectionHelpers.<GoogleBilling>getField(activity, "mGoogleBilling").mIabHelper = null;
        activity.onActivityResult(9001, Activity.RESULT_OK, null);
        assertTrue(activity.mHelper.getApiClient().isConnected());
    }

    @Test
    public void notificationIsReplacedAndCancelledById() {
        launch();
        activity.addLocalNotification(1, 60, "first", "Snow");
        // Id 1 is scheduled twice, so the 120 s "second" replaces the 60 s "first"; id 2 is
        // cancelled before it fires.
        activity.addLocalNotification(1, 120, "second", "Snow");
        activity.addLocalNotification(2, 60, "gift", "Snow");
        activity.removeLocalNotification(2);
        // The process list is set to this package at cached importance, not foreground, before the
        // clock moves.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);

        // At 90 s nothing is posted: "first" was replaced and "second" is not yet due. At 150 s
        // exactly one notification is posted, "second", with the SDK icon and a large icon.
        passSeconds(90);
        assertEquals(0, shadowOf(manager).size());
        passSeconds(60);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("second", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(com.vqssdk.R.drawable.icon, posted.get(0).getSmallIcon().getResId());
        assertNotNull(posted.get(0).getLargeIcon());
    }

    /**
     * Scheduled work may sit on loopers other than the main one, so after the clock moves every
     * looper is idled.
     */
    private static void passSeconds(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @Test
    public void imageHelpersSaveAndLoadBitmaps() {
        launch();
        // With storage mounted, the 32 px asset is saved and read back at the same size, and a
        // missing asset or file gives null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap icon = UmengManagerUtils.getImageFromAssetsFile(activity, "icon.png");
        assertEquals(32, icon.getWidth());
        assertNull(UmengManagerUtils.getImageFromAssetsFile(activity, "none.png"));
        UmengManagerUtils.saveImageToSDCard(icon, "shot.png");
        assertEquals(32, UmengManagerUtils.getImageFormSDCard("shot.png").getHeight());
        assertNull(UmengManagerUtils.getImageFormSDCard("none.png"));

        // Once storage is unmounted, loading returns null, even for the file saved above.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        UmengManagerUtils.saveImageToSDCard(icon, "shot.png");
        assertNull(UmengManagerUtils.getImageFormSDCard("shot.png"));
    }
}
