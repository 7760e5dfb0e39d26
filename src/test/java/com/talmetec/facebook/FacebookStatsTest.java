/*
 * Checks FacebookStats's login, consecutive-login and active-user events by seeding
 * SharedPreferences with times whole days before now and reading the messages logged under the
 * AppEventsLogger tag. Each test builds an activity and calls startDelayedInit first.
 */
package com.talmetec.facebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookStatsTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Taken once per test instance, so seeded times are exact day offsets from the moment the test
     * runs.
     */
    private final long now = System.currentTimeMillis();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookStats.startDelayedInit(activity);
    }

    /** The events logged, less activateApp: an earlier test's delayed start may log that here. */
    private static List<String> events() {
        // activateApp is filtered out so assertions see only the statistics events.
        return ShadowLog.getLogsForTag("AppEventsLogger").stream().map(item -> item.msg)
                .filter(msg -> !msg.equals("activateApp")).collect(Collectors.toList());
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, 0);
    }

    @Test
    public void startDelayedInitStartsFacebookAndLogsAfterFiveSeconds() throws Exception {
        // Polls for up to 200 × 50 ms = 10 s, idling the main looper so the delayed start can run
        // and log.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("FacebookSdk").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowLog.getLogsForTag("FacebookSdk").isEmpty());
        // Init also records the first login time.
        assertTrue(prefs("user_login_files").getLong("user_first_login_time", 0) > 0);
    }

    @Test
    public void dailyLoginCountsNewDaysWithinTheFirstWeek() {
        // With the first login 2 days ago and the last one yesterday, the first call logs
        // login_1day and stores day key 1, and the second call the same day logs nothing.
        prefs("user_login_files").edit().putLong("user_first_login_time", now - 2 * DAY)
                .putLong("user_last_login_time", now - DAY).commit();
        FacebookStats.logDailyLogin();
        FacebookStats.logDailyLogin();
        // A first login 8 days ago is outside the first week, so no third event is logged.
        prefs("user_login_files").edit().putLong("user_first_login_time", now - 8 * DAY)
                .putLong("user_last_login_time", now - DAY).commit();
        FacebookStats.logDailyLogin();
        assertEquals(List.of("login_log type=login_1day"), events());
        assertEquals(1, prefs("user_login_files").getInt("login_day_key", 0));
    }

    @Test
    public void consecutiveLoginsReachDayThreeOrStartOver() {
        SharedPreferences prefs = prefs("user_logincontinue_files");
        // Day key 1 plus a login yesterday gives logincontinue_3day.
        prefs.edit().putLong("user_last_logincontinue_time", now - DAY).putInt("logincontinue_day_key", 1).commit();
        FacebookStats.logConsecutiveLogin();
        assertEquals(List.of("logincontinue_log type=logincontinue_3day"), events());
        // A two-day gap resets the key to 0.
        prefs.edit().putLong("user_last_logincontinue_time", now - 2 * DAY).putBoolean("sendsuc", false).commit();
        FacebookStats.logConsecutiveLogin();
        assertEquals(0, prefs.getInt("logincontinue_day_key", -1));
    }

    @Test
    public void activeUserIsLoggedOncePerDayUpToDaySevenPlus() {
        // A first login 3 days ago logs day4, and a repeat the same day logs nothing. At 10 days
        // the event becomes day7+.
        prefs("facebook_file").edit().putLong("facebook_login_time", now - 3 * DAY).commit();
        FacebookStats.logActiveUser();
        FacebookStats.logActiveUser();
        prefs("facebook_file").edit().putLong("facebook_login_time", now - 10 * DAY).commit();
        FacebookStats.logActiveUser();
        assertEquals(List.of("active_user type=day4", "active_user type=day7+"), events());
    }
}
