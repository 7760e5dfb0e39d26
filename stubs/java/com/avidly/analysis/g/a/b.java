// Stand-in for the analytics core's network monitor (its obfuscated name kept as called): tells listeners of connectivity changes.
package com.avidly.analysis.g.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {
    private static final b instance = new b();
    private final List<a> listeners = new CopyOnWriteArrayList<>();
    private Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            boolean connect = info != null && info.isConnected();
            boolean wifi = connect && info.getType() == ConnectivityManager.TYPE_WIFI;
            for (a listener : listeners) {
                listener.a(connect, wifi);
            }
        }
    };

    public static b ac() {
        return instance;
    }

    /** Adds the listener; the monitor listens to connectivity changes while it has listeners. */
    public synchronized void a(a listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (context == null) {
            context = com.avidly.analysis.d.a.P().getContext();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void b(a listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && context != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }
}
