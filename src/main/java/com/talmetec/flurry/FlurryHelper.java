/*
 * Starts Flurry analytics with an API key read from the app's manifest meta-data, then looks up
 * the device's country from a server. initFlurry builds the agent and posts message 1 to a
 * main-looper handler. The handler starts a background thread for the network call, so the request
 * never runs on the UI thread, and the result lands in the public countryCode and countryLoaded
 * fields.
 */
package com.talmetec.flurry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talmetec.flurry.net.Util;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.server.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FlurryHelper {

    private static Context appContext = null;
    private static Boolean initialized = false;
    public static boolean enabled = false;
    /**
     * Stays empty until a reply with status 1 arrives; readers should check countryLoaded rather
     * than test for an empty code.
     */
    public static String countryCode = "";
    public static boolean countryLoaded = false;
    private static Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // fetch the country code for the current IP in the background
                    Thread countryCodeThread = new Thread() {
                        @Override
                        public void run() {
                            String baseUrl = ServerConfig.getInstance().getCountryUrl();
                            String response = Util.doGet(baseUrl, "");
                            try {
                                JSONObject json = new JSONObject(response);
                                // countryCode is only overwritten, and countryLoaded set, when
                                // the reply has status 1, so it keeps its previous value
                                // (initially empty) on any other status.
                                if (json.getInt("status") == 1) {
                                    countryCode = json.getString("data");
                                    countryLoaded = true;
                                }
                                Log.i("Logger", "ipmcc:" + countryCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    countryCodeThread.start();
                    break;

                default:
                    break;
            }
        }
    };

    public static void initFlurry(Context appContext) {
        try {
            FlurryHelper.appContext = appContext;
            // If the package lookup throws NameNotFoundException, the catch below only prints it,
            // and neither Flurry nor the country lookup is started.
            String flurryApiKey = appContext.getPackageManager().getApplicationInfo(
                    appContext.getPackageName(),
                    PackageManager.GET_META_DATA).
                    metaData.getString("flurryApiKey");
            Log.i("FlurryHelper", "flurryApiKey:" + flurryApiKey);

            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withListener(new FlurryAgentListener() {
                        @Override
                        public void onSessionStarted() {
                            Log.i("FlurryHelper", "onSessionStarted");
                        }
                    })
                    .build(appContext, flurryApiKey);
            // Sent only after the agent is built, so the country request always follows Flurry
            // startup.
            messageHandler.sendEmptyMessage(1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
