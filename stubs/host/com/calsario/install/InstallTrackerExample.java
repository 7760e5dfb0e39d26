package com.calsario.install;

import android.content.Context;

import com.adsdk.android.core.ads.AdSdkConfig;
import com.avidly.analysis.i.b.b;
import com.server.SdkServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Install tracking example: does the analytics SDK's part (the core with a context and an app
 * key), starts the servers' stand-in and calls InstallTracker.readConfig(), then prints the stored
 * flags and the request the servers recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackerExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.avidly.analysis.d.a.P().init(context, "example-app-key");
        AdSdkConfig.configureDomains();
        SdkServers.start("US");
        try {
            InstallTracker.readConfig();
            String request = SdkServers.await("check_install_package");
            for (int i = 0; i < 100 && !"1".equals(b.getString("is_send_install")); i++) {
                Thread.sleep(50);
            }
            System.out.println("promotion package: " + InstallTracker.isPromotionPackage()
                    + ", id: " + InstallTracker.getPromotionId() + ", sub-channel: " + InstallTracker.getPromotionChannel());
            for (String key : new String[] {"is_send_install", "is_new_user", "receive_reffer"}) {
                System.out.println(key + " = " + b.getString(key));
            }
            System.out.println("request: " + request);
        } finally {
            SdkServers.stop();
        }
    }
}
