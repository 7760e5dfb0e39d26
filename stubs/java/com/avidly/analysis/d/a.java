// Stand-in for the analytics core (its obfuscated name kept as called): the context, the app key, the network state.
package com.avidly.analysis.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a {
    /** The core's configuration; aM is the app key. */
    public static class Config {
        public String aM;
    }

    private static final a instance = new a();
    private final Config config = new Config();
    private Context context;

    public static a P() {
        return instance;
    }

    /** The SDK's set-up: the application context and the app key. */
    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        config.aM = appKey;
    }

    public Config Q() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    /** Whether the network is connected. */
    public boolean n() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
