/*
 * Holds one eagerly created instance. Its init posts a session_start event to the API stat URL on
 * a worker thread, carrying the package, AdManager's group and channel codes and
 * SdkInitHelper.sessionStartTime.
 */
package com.ads.sdk.base.channel.tracking;

import android.app.Activity;

import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.seldebex.ApiUrls;
import com.seldebex.SdkInitHelper;
import com.talmetec.flurry.net.Util;

import org.json.JSONObject;

/**
 * Tracks the game's sessions: reports each start of the SDK with the session's start time.
 */
public class TrackerHub {
    private static final TrackerHub instance = new TrackerHub();

    private TrackerHub() {
    }

    public static TrackerHub getInstance() {
        return instance;
    }

    /**
     * Nothing guards this method, so each call sends one more event. Only errors in building the
     * JSON reach the catch; Util.sendAsync drops failures of the send.
     */
    public void init(Activity activity) {
        try {
            JSONObject body = new JSONObject();
            body.put("package", activity.getPackageName());
            body.put("group", AdManager.adGroupId);
            body.put("channel", AdManager.adChannelCode);
            body.put("event", "session_start");
            body.put("time", SdkInitHelper.sessionStartTime);
            Util.sendAsync(ApiUrls.getInstance().getApiStatUrl(), body.toString());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
