/*
 * Builds a JSON body from an InstallInfo plus the app's package and AdManager's group and channel
 * codes, and posts it to the stat-install URL on a worker thread through Util.sendAsync. Only
 * building the body can throw here, and that is logged; failures of the send are dropped inside
 * Util.
 */
package com.ads.sdk.base.channel.install;

import android.app.Activity;

import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.seldebex.ApiUrls;
import com.talmetec.flurry.net.Util;

import org.json.JSONObject;

/**
 * Sends an install record to the SDK's servers.
 */
public class InstallRecorder {

    public static void record(Activity activity, InstallInfo info) {
        try {
            JSONObject body = new JSONObject();
            body.put("package", activity.getPackageName());
            body.put("group", AdManager.adGroupId);
            body.put("channel", AdManager.adChannelCode);
            body.put("type", info.getType());
            // A null date leaves the key out, since Android's JSONObject.put removes a key whose
            // value is null.
            body.put("date", info.getDate());
            body.put("timestamp", info.getTimestamp());
            Util.sendAsync(ApiUrls.getInstance().getStatInstallUrl(), body.toString());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
