package com.calsario.install;

import android.content.Context;
import android.net.Uri;

import com.avidly.analysis.a.c;
import com.seldebex.ApiUrls;
import com.talmetec.flurry.net.Util;

/**
 * Fetches the install referrer from the SDK's server on a worker thread and hands the reply to
 * the callback. A request that gets no reply leaves the task unfinished, to be started again.
 */
class ReferrerTask {
    /**
     * Volatile because the worker thread clears it while other threads read it through isRunning.
     */
    private volatile boolean running;
    private c callback;

    boolean isRunning() {
        return running;
    }

    /**
     * Only stores the callback. start() copies it, so a call made during a request affects the
     * next start only.
     */
    void fetch(c callback) {
        this.callback = callback;
    }

    /**
     * Because of synchronized and the running check, a call while a request is in flight is
     * ignored.
     */
    synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        Context context = com.avidly.analysis.d.a.P().getContext();
        final String url = Uri.parse(ApiUrls.getInstance().getCheckInstallUrl()).buildUpon()
                .appendQueryParameter("app_key", com.avidly.analysis.d.a.P().Q().aM)
                .appendQueryParameter("package", context.getPackageName())
                .build().toString();
        final c callback = this.callback;
        new Thread(new Runnable() {
            public void run() {
                Util.Response response = Util.request("GET", url, null);
                try {
                    // A code of -1 (no reply) skips the callback, while any HTTP status, errors
                    // included, is handed on. The finally clears running even if the callback
                    // throws.
                    if (response.code > 0 && callback != null) {
                        callback.a(response.body, response.code);
                    }
                } finally {
                    running = false;
                }
            }
        }).start();
    }
}
