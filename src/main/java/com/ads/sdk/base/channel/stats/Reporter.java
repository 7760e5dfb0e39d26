/*
 * Posts a device-start record to the stat URL through Util.sendAsync: the package, AdManager's
 * group and channel codes, the Android ID, the device model and the SDK level.
 */
package com.ads.sdk.base.channel.stats;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.seldebex.ApiUrls;
import com.talmetec.flurry.net.Util;

import org.json.JSONObject;

/**
 * Reports the game's start on this device to the SDK's servers.
 */
public class Reporter {

    public static void start(Activity activity) {
        try {
            JSONObject body = new JSONObject();
            body.put("package", activity.getPackageName());
            body.put("group", AdManager.adGroupId);
            body.put("channel", AdManager.adChannelCode);
            // Read from the activity's content resolver on the calling thread, before the post is
            // handed to its own thread.
            body.put("androidId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            body.put("model", Build.MODEL);
            body.put("sdk", Build.VERSION.SDK_INT);
            Util.sendAsync(ApiUrls.getInstance().getGpStatUrl(), body.toString());
        } catch (Exception e) {
            // Only building the body ends here; the post itself runs later on its worker thread,
            // which drops its own failures.
            DebugLog.logException(e);
        }
    }
}
