/*
 * Posts SdkInitHelper.initTime and the time elapsed since then to the init-time URL on a worker
 * thread, tagged with AdManager's group and channel codes.
 */
package com.ads.sdk.base.channel.stats;

import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.seldebex.ApiUrls;
import com.seldebex.SdkInitHelper;
import com.talmetec.flurry.net.Util;

import org.json.JSONObject;

/**
 * Reports when the SDK started and how long its start took.
 */
public class StatsCollector {

    public static void start() {
        try {
            JSONObject body = new JSONObject();
            body.put("group", AdManager.adGroupId);
            body.put("channel", AdManager.adChannelCode);
            body.put("initTime", SdkInitHelper.initTime);
            // Measured against currentTimeMillis at the moment of the call, e.g. initTime 1000 and
            // now 4500 give 3500.
            body.put("duration", System.currentTimeMillis() - SdkInitHelper.initTime);
            Util.sendAsync(ApiUrls.getInstance().getInitTimeUrl(), body.toString());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
