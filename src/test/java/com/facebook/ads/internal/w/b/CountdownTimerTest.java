/*
 * Drives e on the main looper in simulated time. The listener's no-argument a records "finished"
 * and a(int) records the number.
 */
package com.facebook.ads.internal.w.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    private final List<String> events = new ArrayList<>();
    private final e.a listener = new e.a() {
        public void a() { events.add("finished"); }
        public void a(int i) { events.add(String.valueOf(i)); }
    };

    @Test
    public void countsEachSecondDownToZeroAndFinishesOnce() {
        // Started at 3, a() returns true, and after ten simulated seconds the events are 3, 2, 1,
        // 0 and one "finished". After that, c() and a() return false, and a() adds no event.
        e timer = new e(3, listener);
        assertTrue(timer.a());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("3", "2", "1", "0", "finished"), events);
        assertFalse(timer.c());
        assertFalse(timer.a());
        assertEquals(List.of("3", "2", "1", "0", "finished"), events);
    }

    @Test
    public void pauseStopsTheCount() {
        // Started at 5, b() returns true after two seconds. Five more seconds add nothing past 5,
        // 4, 3, e() returns 3, and a second b() returns false.
        e timer = new e(5, listener);
        timer.a();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(timer.b());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("5", "4", "3"), events);
        assertEquals(3, timer.e());
        assertFalse(timer.b());
    }
}
