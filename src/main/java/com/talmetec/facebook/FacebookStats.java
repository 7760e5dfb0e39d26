/*
 * Sends Facebook app events about how often users come back, with SDK startup delayed by five
 * seconds. startDelayedInit stores the context and starts a sleeping thread, which posts message
 * 10001 to a main-looper handler. That handler initializes the SDK, activates the app and then
 * runs the three loggers in a fixed order. Each logger lazily creates the shared AppEventsLogger,
 * keeps timestamps and counters in its own SharedPreferences file, and uses per-value boolean
 * flags so each event value is sent at most once while those preferences last. daysBetween
 * supplies the calendar-day gaps all three use.
 */
package com.talmetec.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.Calendar;
import java.util.Date;

public class FacebookStats {
    private static AppEventsLogger logger = null;
    private static Context appContext = null;

    private static Boolean enabled = true;

    private static boolean dayRewarded = false;

    private static Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10001:
                    Log.i("Logger", "fb统计初始化");
                    // appContext is guaranteed set here because startDelayedInit stores it before
                    // starting the delay thread.
                    FacebookSdk.sdkInitialize(appContext.getApplicationContext());
                    AppEventsLogger.activateApp(appContext.getApplicationContext());

                    logActiveUser();
                    logDailyLogin();
                    logConsecutiveLogin();
                    break;
            }
        }
    };


    /**
     * The context must be an Activity, because it is cast to one so the delay thread can be
     * started from the UI thread.
     */
    public static void startDelayedInit(Context appContext) {
        FacebookStats.appContext = appContext;
        ((Activity) appContext).runOnUiThread(new Runnable() {
            public void run() {

                Thread delayInitThread = new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        delayHandler.sendEmptyMessage(10001);
                    }
                };
                delayInitThread.start();

            }
        });

    }

    /**
     * Counts distinct later days on which the app is opened, but only while the first login was 1
     * to 6 days ago. For example, an open on day 1 sends "login_1day", a second open that day
     * changes nothing, and nothing more is counted after day 6.
     */
    public static void logDailyLogin() {
        if (!enabled) {
            return;
        }
        Log.e("Logger", "loginTimes");

        if (logger == null) {
            logger = AppEventsLogger.newLogger(appContext);
        }
        SharedPreferences sharpref = appContext.getSharedPreferences("user_login_files", Context.MODE_PRIVATE);
        long logintime = sharpref.getLong("user_first_login_time", 0);
        long nowTime = System.currentTimeMillis();

        // The very first call only records the first and last login times and sends no event.
        if (logintime == 0) {
            sharpref.edit().putLong("user_first_login_time", nowTime).commit();
            sharpref.edit().putLong("user_last_login_time", nowTime).commit();
        } else {


            Date day2 = new Date();
            Date day1 = new Date(logintime);
            int count = daysBetween(day1, day2);// day2-day1
            if (count > 0 && count <= 6) {


                long lastTime = sharpref.getLong("user_last_login_time", 0);

                Date lastDate = new Date(lastTime);
                Date today = new Date();
                int daysSinceLast = daysBetween(lastDate, today);
                // daysSinceLast greater than zero means the last login was on an earlier calendar
                // day, so repeat launches on the same day do not raise the counter.
                if (daysSinceLast > 0) {
                    int logday = sharpref.getInt("login_day_key", 0);
                    sharpref.edit().putLong("user_last_login_time", System.currentTimeMillis()).commit();
                    logday++;
                    sharpref.edit().putInt("login_day_key", logday).commit();

                    /**
                     * 只是存在记录
                     * 记录天数
                     */
                    String loginDay = "login_" + logday + "day";
                    boolean recordUser = sharpref.getBoolean(loginDay, false);

                    if (!recordUser) {
                        Bundle parameters = new Bundle();
                        parameters.putString("type", loginDay);
                        logger.logEvent("login_log", parameters);
                        sharpref.edit().putBoolean(loginDay, true).commit();
                    }

                }
            }
        }


    }

    /**
     * Tracks consecutive days. The counter rises only when the last recorded visit was exactly one
     * calendar day ago, and a later gap resets it. Visits on days 0, 1 and 2 take it to 2, which
     * sends "logincontinue_3day" once and sets "sendsuc".
     */
    public static void logConsecutiveLogin() {
        if (!enabled) {
            return;
        }

        Log.e("Logger", "loginThreeTimes");

        if (logger == null) {
            logger = AppEventsLogger.newLogger(appContext);
        }

        SharedPreferences sharpref = appContext.getSharedPreferences("user_logincontinue_files", Context.MODE_PRIVATE);
        long lastTime = sharpref.getLong("user_last_logincontinue_time", 0);
        long nowTime = System.currentTimeMillis();
        int logconday;
        if (lastTime == 0) {
            Log.i("Logger", "1天");
            sharpref.edit().putLong("user_last_logincontinue_time", nowTime).commit();


        } else {
            Date lastDate = new Date(lastTime);
            Date today = new Date();
            int daysSinceLast = daysBetween(lastDate, today);
            if (daysSinceLast == 1) {
                logconday = sharpref.getInt("logincontinue_day_key", 0);
                sharpref.edit().putLong("user_last_logincontinue_time", System.currentTimeMillis()).commit();
                logconday++;
                sharpref.edit().putInt("logincontinue_day_key", logconday).commit();
                Log.i("Logger", (logconday + 1) + "天");  //这部用来记载玩家登陆的天数
                // The counter counts days after the first, so a value of 2 means the third
                // consecutive day; it is bumped to 3 only to build the key.
                if (logconday == 2) {
                    logconday += 1;
                    String loginDay = "logincontinue_" + logconday + "day";
                    dayRewarded = sharpref.getBoolean(loginDay, false);

                    if (!dayRewarded) {
                        Bundle parameters = new Bundle();
                        parameters.putString("type", loginDay);
                        logger.logEvent("logincontinue_log", parameters);
                        sharpref.edit().putBoolean(loginDay, true).commit();
                        sharpref.edit().putBoolean("sendsuc", true).commit();
                    }
                }

            } else if (daysSinceLast == 0) {

            } else {

                //连续登陆2天也没完成使命记录的情况
                if (!sharpref.getBoolean("sendsuc", false)) {
                    Log.i("Logger", "1天");
                    sharpref.edit().putInt("logincontinue_day_key", 0).commit();
                    sharpref.edit().putLong("user_last_logincontinue_time", System.currentTimeMillis()).commit();
                }


            }


        }

    }

    /**
     * Sends "active_user" with the day number since the first recorded launch, once per value. A
     * launch 2 calendar days later sends "day3", and anything beyond 6 days sends "day7+" once.
     */
    public static void logActiveUser() {
        if (!enabled) {
            return;
        }
        Log.e("Logger", "activeUser");

        if (logger == null) {
            logger = AppEventsLogger.newLogger(appContext);
        }
        SharedPreferences sharpref = appContext.getSharedPreferences("facebook_file", Context.MODE_PRIVATE);
        long logintime = sharpref.getLong("facebook_login_time", 0);
        if (logintime == 0) {
            sharpref.edit().putLong("facebook_login_time", System.currentTimeMillis()).commit();
        } else {
            Bundle parameters = new Bundle();

            Date day2 = new Date();
            Date day1 = new Date(logintime);
            int count = daysBetween(day1, day2);// day2-day1

            if (count > 0 && count <= 6) {
                int day = count + 1;
                String type = "day" + day;
                if (!sharpref.getBoolean(type, false)) {
                    parameters.putString("type", type);
                    logger.logEvent("active_user", parameters);
                    sharpref.edit().putBoolean(type, true).commit();
                }
            } else if (count > 6) {

                String type = "day7+";
                if (!sharpref.getBoolean(type, false)) {
                    parameters.putString("type", type);
                    logger.logEvent("active_user", parameters);
                    sharpref.edit().putBoolean(type, true).commit();
                }
            }


        }

    }

    /**
     * 计算date1与date2的天数
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        int dayOfYear1 = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTime(date2);
        int dayOfYear2 = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTime(date1);
        int year1 = cal.get(Calendar.YEAR);
        cal.setTime(date2);
        int year2 = cal.get(Calendar.YEAR);
        int days = 0;

        if (year1 != year2) {
            for (int i = year1; i < year2; i++) {
                if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {
                    days = days + 366;
                } else {
                    days = days + 365;
                }
            }

            days = days + (dayOfYear2 - dayOfYear1);
        } else {

            days = dayOfYear2 - dayOfYear1;
        }

        return days;
    }

}
