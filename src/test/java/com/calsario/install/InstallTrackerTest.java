/*
 * Tests InstallTracker with analytics set up for app key "key1" and a server started for "US".
 * With the network down, readConfig reads the promotion package but the install report waits. A
 * connectivity broadcast with the network back sends it, after which the receiver is removed and
 * the stored flags are written. Once "is_send_install" is "1", the config is not read and nothing
 * is sent.
 */
package com.calsario.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.adsdk.android.core.ads.AdSdkConfig;
import com.avidly.analysis.i.b.b;
import com.server.SdkServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {
    /**
     * One intent serves both for sending the broadcast and for looking up registered receivers.
     */
    private static final Intent CHANGE = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        com.avidly.analysis.d.a.P().init(app, "key1");
        AdSdkConfig.configureDomains();
        SdkServers.start("US");
    }

    @After
    public void tearDown() {
        SdkServers.stop();
    }

    /**
     * Replaces Robolectric's active network with a Wi-Fi network that is connected or
     * disconnected.
     */
    private void setNetwork(boolean connected) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    @Test
    public void promotionPackageSendsTheInstallOnceTheNetworkIsBack() throws Exception {
        // While offline, readConfig finds the promotion ID and channel but sends no request.
        setNetwork(false);
        InstallTracker.readConfig();
        assertTrue(InstallTracker.isPromotionPackage());
        assertEquals("promo1001", InstallTracker.getPromotionId());
        assertEquals("sub01", InstallTracker.getPromotionChannel());
        assertTrue(SdkServers.requests().isEmpty());

        setNetwork(true);
        // The broadcast reaches the receiver only when the main looper is idled; the request
        // carries the app key and package name.
        app.sendBroadcast(CHANGE);
        shadowOf(Looper.getMainLooper()).idle();
        String request = SdkServers.await("/Log/check_install_package");
        assertNotNull(request);
        assertTrue(request, request.contains("app_key=key1") && request.contains("package=" + app.getPackageName()));
        // The receiver is removed asynchronously, so this polls for up to five seconds.
        for (int i = 0; i < 100 && !shadowOf(app).getReceiversForIntent(CHANGE).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue("listener removed", shadowOf(app).getReceiversForIntent(CHANGE).isEmpty());
        // Values stored once the install has been sent.
        assertEquals("1", b.getString("is_send_install"));
        assertEquals("0", b.getString("is_new_user"));
        assertEquals("0", b.getString("receive_reffer"));
    }

    @Test
    public void configIsNotReadOnceTheInstallIsSent() {
        // With this stored beforehand, readConfig finds no promotion package, sendInstall sends
        // nothing and no receiver is registered.
        b.g("is_send_install", "1");
        InstallTracker.readConfig();
        assertFalse(InstallTracker.isPromotionPackage());
        InstallTracker.sendInstall();
        assertTrue(SdkServers.requests().isEmpty());
        assertTrue(shadowOf(app).getReceiversForIntent(CHANGE).isEmpty());
    }
}
