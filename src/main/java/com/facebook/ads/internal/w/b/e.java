package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

public class e {
    public interface a {
        void a();

        void a(int i);
    }

    private int c;
    private boolean e_3;
    private final Handler a;
    private final a b;
    private boolean d;

    public e(int count, a listener) {
        this(count, listener, new Handler());
    }

    @VisibleForTesting
    e(int count, a listener, Handler handler) {
        this.d = false;
        this.c = count;
        this.b = listener;
        this.a = handler;
    }

    public boolean a() {
        if (d() && !this.e_3) {
            this.b.a();
        }
        if (d() || c()) {
            return false;
        }
        this.d = true;
        this.b.a(this.c);
        // Counts down once per second while running; finishes once when the count reaches zero.
        this.a.postDelayed(new Runnable() {
            public void run() {
                if (e.this.c()) {
                    e.this.c = e.this.c - 1;
                    e.this.b.a(e.this.c);
                    if (e.this.c == 0 && !e.this.e_3) {
                        e.this.e_3 = true;
                        e.this.b.a();
                        e.this.d = false;
                    }
                    e.this.a.postDelayed(this, 1000);
                }
            }
        }, 1000);
        return true;
    }

    public boolean b() {
        if (!c()) {
            return false;
        }
        this.d = false;
        this.a.removeCallbacksAndMessages(null);
        return true;
    }

    public boolean c() {
        return this.d;
    }

    public boolean d() {
        if (this.c <= 0) {
            return true;
        }
        return false;
    }

    public int e() {
        return this.c;
    }
}
