/*
 * Static entry point that feeds analytics. initData runs one-time setup: it starts the disk cache
 * and AnalyticsController, sets their switches, optionally starts an Adjust token fetch, logs the
 * open and login records, and starts a background statistics thread. Ad, task and self-ad events
 * are turned into ConcurrentHashMaps of underscore-prefixed fields and passed to EventTracker as
 * ad_info, task_info and adb_info. Ad and self-ad events also look up an Adjust event token built
 * from page, ad type, channel and event. Ad events may also go to HolaAdStatistics. Lifecycle
 * calls pass straight through to AnalyticsController.
 */
package com.zenretec.lib.data;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.AdLogger;
import ads.AdjustPlatform;
import ads.core.AdjustTokenManager;
import ads.core.AnalyticsController;
import ads.AppContext;
import ads.DeviceIdProvider;
import ads.DiskCache;
import ads.EventTracker;
import ads.HolaAdStatistics;
import ads.HolaNormalAnalysis;
import ads.LogConfigHolder;
import ads.core.PurchaseInfo;
import ads.core.StatisticsInitTask;
import ads.UserSession;

public class DataAgent {
    /**
     * Maps ad type names to the codes sent as _adtype, so "video" becomes "5"; a name missing from
     * the table, including null, is sent as "0".
     */
    private static final Map<String, String> ADTYPE = new HashMap<>();
    /**
     * Maps event names to the codes sent as _etype, so "click" becomes "2"; an unknown or null
     * name is sent as "0".
     */
    private static final Map<String, String> ADEVENT = new HashMap<>();

    static {
        ADTYPE.put("icon", "1");
        ADTYPE.put("banner", "2");
        ADTYPE.put("interstitial", "3");
        ADTYPE.put("native", "4");
        ADTYPE.put("video", "5");
        ADTYPE.put("offer", "6");
        ADTYPE.put("more", "7");
        ADTYPE.put("push", "8");
        ADTYPE.put("selfnative", "9");
        ADTYPE.put("gift", "10");


        ADEVENT.put("show", "1");
        ADEVENT.put("click", "2");
        ADEVENT.put("install", "3");
        ADEVENT.put("close", "4");
        ADEVENT.put("init", "5");
        ADEVENT.put("load", "6");
        ADEVENT.put("fetched", "7");
        ADEVENT.put("failed", "8");
    }


    /**
     * Set at the start of initData, before any of its calls. The init methods it calls back into
     * therefore see it as true and do not start initData again.
     */
    protected static boolean mHasInitedModule = false;
    /**
     * Guards onCreate so AnalyticsController.onCreate runs at most once, however many times
     * onCreate is called.
     */
    private static boolean mAnalyticsInit = false;
    /**
     * Public and mutable; setUnityZoneId overwrites the default value.
     */
    public static String unityZoneID = "rewardedVideo";

    // 初始化
    public static void initData(Context context) {
        // Only the first call does any work; later calls return at once, even with a different
        // context.
        if (!mHasInitedModule) {
            mHasInitedModule = true;
            DiskCache.init(context);
            AnalyticsController.init();
            // Both switches are set on during every init: UM with 1 and Facebook with true. A
            // later call to either method passes a new value to AnalyticsController.
            initUmAnalytics(context, 1);
            initFbAnalySwitch(context, true);
            // The Adjust token fetch starts only when adjustEnabled is set after
            // AnalyticsController.init; without tokens, sendAdEventToAdjust returns early.
            if (AnalyticsController.adjustEnabled) {
                AdjustTokenManager adjustTokenManager = new AdjustTokenManager(context);
                adjustTokenManager.start();
            }

            if (AnalyticsController.normalEnabled) {
                logOpenApp();
                HashMap<String, String> hashMap = new HashMap<>();
                // The login record carries the user id, passed through DeviceIdProvider.encode,
                // under player_id.
                hashMap.put("player_id", DeviceIdProvider.encode(UserSession.getUserId()));
                logLogin(hashMap);
            }
            // Runs last and starts its own thread, so initData does not wait for
            // StatisticsInitTask.
            initStatisticsModule();
        }
    }

    public static void initOnApplicationCreate(Context context) {

    }


    // 初始化友盟相关
    public static void initUmAnalytics(Context context, int umEnabled) {
        // Runs the full init first when it has not happened yet, then passes the int to
        // AnalyticsController unchanged.
        if (!mHasInitedModule) {
            initData(context);
        }
        AnalyticsController.setUmEnabled(umEnabled);

    }

    // 初始化Facebook相关
    public static void initFbAnalySwitch(Context context, boolean fbEnabled) {
        if (!mHasInitedModule) {
            initData(context);
        }
        AnalyticsController.setFbAnalySwitch(fbEnabled);
    }

    /**
     * Separate from initData: the controller's onCreate has its own once-only flag.
     */
    public static void onCreate(Context context) {
        if (!mAnalyticsInit) {
            mAnalyticsInit = true;
            AnalyticsController.onCreate(context);
        }
    }

    /**
     * Unlike onCreate, these lifecycle calls have no guard and reach the controller on every call.
     */
    public static void onResume(Context context) {
        AnalyticsController.onResume(context);
    }

    public static void onPause(Context context) {
        AnalyticsController.onPause(context);
    }

    public static void onExit(Context context) {
        AnalyticsController.onExit(context);
    }


    public static void setUnityZoneId(String id) {
        unityZoneID = id;
    }

    private static void initStatisticsModule() {
        AdLogger.info("Statistics__Init Module");
        // Only initData calls this, so at most one statistics thread is started.
        new Thread(new StatisticsInitTask()).start();
    }

    public static void trackEvent(String key, ConcurrentHashMap<String, String> params, boolean isDirectSend) {
        // An event with no name or no parameter map is dropped without logging.
        if (key == null || params == null) {
            return;
        }
        EventTracker.getInstance().trackEvent(key, params, isDirectSend);
    }


    // adType : icon banner interstitial native video push gift

    /**
     * 广告时间统计 cpv，cpc, cpi
     *
     * @param adType   : icon banner interstitial native video push gift
     * @param category : show click install close init load fetched failed
     * @param adid     : 是指广告创造的ID
     * @param title    : 页面标识
     * @param channel  : 广告平台
     * @param layer    : 广告所在的层数，0代表未定义
     */
    public static void trackAdEvent(String adType, String category, String adid, String title, String channel, String layer) {
        try {
            // adid, title and layer are normalised the same way: empty, null or the text "null" in
            // any case becomes "0", so "NULL" gives "0". adType, category and channel are not
            // normalised.
            if (TextUtils.isEmpty(adid)) {
                adid = "0";
            } else {
                if (adid.toLowerCase().equals("null")) {
                    adid = "0";
                }
            }
            if (TextUtils.isEmpty(title)) {
                title = "0";
            } else {
                if (title.toLowerCase().equals("null")) {
                    title = "0";
                }
            }
            if (TextUtils.isEmpty(layer)) {
                layer = "0";
            } else {
                if (layer.toLowerCase().equals("null")) {
                    layer = "0";
                }
            }
                // Adjust is tried before the local map is built, using the normalised title, so a
                // blank page looks up keys that begin "0_".
                sendAdEventToAdjust(adType,category,title,channel);
                if (AnalyticsController.holaEnabled) {
                    HolaAdStatistics.sendEvent(adid, adType, channel, category, title);
                }
                ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                // ConcurrentHashMap rejects null values, so a null channel throws here. The catch
                // below logs it and no ad_info event is sent, although the Adjust and Hola calls
                // above have already run.
                map.put("_platform", channel);
                map.put("_page", title);
                map.put("_adid", adid);
                map.put("_layer", layer);
                if (ADTYPE.containsKey(adType)) {
                    map.put("_adtype", ADTYPE.get(adType));
                } else {
                    map.put("_adtype", "0");
                }
                if (ADEVENT.containsKey(category)) {
                    map.put("_etype", ADEVENT.get(category));
                } else {
                    map.put("_etype", "0");
                }
                AdLogger.info("Statistics adEvent => _platform: " + map.get("_platform") + ";  _adtype: " + map.get("_adtype") + ";  _etype: " + map.get("_etype"));
                // Passed with isDirectSend false, unlike app_launch, which is sent with true.
                DataAgent.trackEvent("ad_info", map, false);

        } catch (Exception e) {
            AdLogger.error("DataAgent trackAdEvent error");
        }
    }


    /**
     * 任务时间统计
     *
     * @param enter    : 入口(icon offer more gameover gamestart ) 参考 TaskEnterType
     * @param event    : 事件
     * @param title    : 页面
     * @param ids      : 任务ID, 以逗号拼接
     * @param targetId : 目标ID
     * @param type     : 任务类型
     */
    public static void trackTaskEvent(String enter, String event, String title, String[] ids, String targetId, String type) {
        try {
            // Each text field except ids becomes "0" when it is empty or null; unlike
            // trackAdEvent, the literal text "null" is kept as given.
            if (TextUtils.isEmpty(event)) {
                event = "0";
            }
            if (TextUtils.isEmpty(enter)) {
                enter = "0";
            }
            if (TextUtils.isEmpty(title)) {
                title = "0";
            }
            if (TextUtils.isEmpty(targetId)) {
                targetId = "0";
            }
            if (TextUtils.isEmpty(type)) {
                type = "0";
            }
            ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
            map.put("_task_enter", enter);
            map.put("_task_event", event);
            map.put("_task_page", title);
            map.put("_task_target_id", targetId);
            map.put("_task_type", type);
            // Joins ids with commas: {"7","9","12"} gives "7,9,12", a single id gives itself, and
            // an empty array gives "". A null array throws, is caught and logged, and nothing is
            // sent.
            String taskids = "";
            if (ids.length == 1) {
                taskids = ids[0];
            } else if (ids.length > 1) {
                for (int i = 0; i < ids.length; i++) {
                    if (i == 0) {
                        taskids = ids[0];
                    } else {
                        taskids = taskids + "," + ids[i];
                    }
                }
            }
            map.put("_taskid", taskids);
            AdLogger.info("Statistics taskEvent => _task_enter: " + map.get("_task_enter") + ";  _task_event: " + map.get("_task_event"));
            trackEvent("task_info", map, false);
        } catch (Exception e) {
            AdLogger.error("DataAgent trackTaskEvent error");
        }
    }


    /**
     * 自家广告分析
     *
     * @param adType   //获取API广告类型
     * @param picUrl   //获取图片地址
     * @param category //广告行为 参考 ADEVENT
     * @param title    //界面标识
     * @param pkgName  //包名
     * @param channel  //广告平台
     */
    public static void trackSelfEvent(String adType, String picUrl, String category, String title, String pkgName, String channel) {
        try {
            // Only title gets the "0" default. picUrl and pkgName default to empty text so that
            // the map puts below do not throw on null.
            if (TextUtils.isEmpty(title)) {
                title = "0";
            }
            if (picUrl == null) {
                picUrl = "";
            }
            if (pkgName == null) {
                pkgName = "";
            }
                // Self ads share the Adjust lookup with trackAdEvent, but they are never sent to
                // Hola and go out as adb_info.
                sendAdEventToAdjust(adType,category,title,channel);
                ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                if (ADTYPE.containsKey(adType)) {
                    map.put("_adtype", ADTYPE.get(adType));
                } else {
                    map.put("_adtype", "0");
                }
                map.put("_pic", picUrl);
                map.put("_page", title);
                map.put("_pkgname", pkgName);
                if (ADEVENT.containsKey(category)) {
                    map.put("_etype", ADEVENT.get(category));
                } else {
                    map.put("_etype", "0");
                }
                AdLogger.info("Statistics selfEvent => _adtype: " + map.get("_adtype") + ";  _etype: " + map.get("_etype"));
                DataAgent.trackEvent("adb_info", map, false);
        } catch (Exception e) {
            AdLogger.error("DataAgent trackSelfEvent error");
        }
    }

    // app_launch
    public static void trackAppStartEvent() {
        // Prefers the in-memory pid and falls back to the cached _pid. app_launch is sent
        // immediately, with no parameters, only when one of the two is non-empty.
        String pid = LogConfigHolder.pid;
        if (TextUtils.isEmpty(pid)) {
            if (AppContext.cache != null) {
                pid = AppContext.cache.getString("_pid", "");
            }
        }
        if (!TextUtils.isEmpty(pid)) {
            DataAgent.trackEvent("app_launch", new ConcurrentHashMap<String, String>(), true);
        }
    }

    public static void logOpenApp() {
        // Both log methods do nothing unless normal analytics is enabled, so direct callers get
        // the same gate as initData.
        if (!AnalyticsController.normalEnabled) return;
        HolaNormalAnalysis.log("T01");
    }

    public static void logLogin(HashMap<String, String> hashMap) {
        if (!AnalyticsController.normalEnabled) return;
        HolaNormalAnalysis.login(hashMap);
    }

    public static void verifyPurchase(PurchaseInfo purchaseInfo) {
        AnalyticsController.verifyPurchase(purchaseInfo);
    }

    private static void sendAdEventToAdjust(String adType, String category, String title, String channel) {
        try {
            // Returns quietly when Adjust is off or the shared static token map on
            // AdjustTokenManager is null or empty.
            if(!(AnalyticsController.adjustEnabled && AdjustTokenManager.tokenMap != null && !AdjustTokenManager.tokenMap.isEmpty()))return;
            // The key is page_type_channel_event: title "home", adType "video", channel "ch" and
            // category "show" give "home_video_ch_show". A missing key is only logged.
            String key = title + "_" + adType + "_" + channel + "_" + category;
            if (AdjustTokenManager.tokenMap.containsKey(key)) {
                String eventToken = AdjustTokenManager.tokenMap.get(key);
                AdjustPlatform.trackEventToken(eventToken);
            } else {
                AdLogger.info("event token not find with event_key==>" + key);
            }
        } catch (Exception e) {
            AdLogger.error("DataAgent sendAdEventToAdjust error");
        }
    }

}
