/*
 * Counts down once per second on an Android Handler and reports to a listener: a() reports the
 * starting count and posts a Runnable that decrements and reports each tick, firing the finish
 * callback once at zero; b() stops early by clearing running and removing every pending callback
 * on the handler.
 */
package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

public class e {
    public interface a {
        void a();

        void a(int i);
    }

    private int count;
    private boolean finished;
    private final Handler handler;
    private final a listener;
    private boolean running;

    /**
     * new Handler() binds to the calling thread's Looper, so this constructor needs a thread that
     * has one.
     */
    public e(int count, a listener) {
        this(count, listener, new Handler());
    }

    @VisibleForTesting
    e(int count, a listener, Handler handler) {
        this.running = false;
        this.count = count;
        this.listener = listener;
        this.handler = handler;
    }

    public boolean a() {
        // A count already at zero or below fires the finish callback but does not set finished, so
        // each such call fires it again and then returns false.
        if (d() && !this.finished) {
            this.listener.a();
        }
        if (d() || c()) {
            return false;
        }
        this.running = true;
        this.listener.a(this.count);
        // Counts down once per second while running; finishes once when the count reaches zero.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                if (e.this.c()) {
                    e.this.count = e.this.count - 1;
                    e.this.listener.a(e.this.count);
                    if (e.this.count == 0 && !e.this.finished) {
                        e.this.finished = true;
                        e.this.listener.a();
                        e.this.running = false;
                    }
                    // Reposts even after finishing; that next run sees running false and stops.
                    e.this.handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
        return true;
    }

    public boolean b() {
        if (!c()) {
            return false;
        }
        this.running = false;
        this.handler.removeCallbacksAndMessages(null);
        return true;
    }

    public boolean c() {
        return this.running;
    }

    public boolean d() {
        if (this.count <= 0) {
            return true;
        }
        return false;
    }

    public int e() {
        return this.count;
    }
}
