/*
 * Keeps, per ad type, an ordered queue of ad channels and starts them one at a time. Each showAd
 * call takes the head of that type's queue, removes it, and calls the matching ChannelManager's
 * banner, full-screen or video init. initAdChannels is the entry point. It first works out which
 * full-screen and video channel names get a delayed start. It then starts full-screen ads or,
 * instead, video and banner. Delayed starts are posted to a Handler and timed from
 * SdkInitHelper.initTime. All state is static and shared, and two flags keep each UI-thread post
 * from being queued again.
 */
package com.ads.channel;

import android.os.Handler;

import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.adsdk.android.core.ads.config.AdConfigCenter;
import com.ads.sdk.core.manager.channel.facebook.FacebookChannel;
import com.adsdk.android.core.ads.model.AdItem;
import com.adsdk.android.core.ads.model.AdSlotConfig;
import com.seldebex.GameSdkApi;
import com.seldebex.SdkInitHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ad Management
 */
public class AdDisplayManager {

    /**
     * Per ad type, channels kept in the order they were added; the head is the next one showAd
     * will start.
     */
    public static HashMap<AdSlotConfig.AdType, List<ChannelType>> adQueues = new HashMap<>();
    /**
     * Name of the AD channel whose full-screen init is delayed; set by resolveDelayChannelNames
     * and compared in showAd.
     */
    private static String fullScreenChannelName = "";
    /**
     * Name of the Video channel whose init is delayed; set and used the same way as the
     * full-screen name.
     */
    private static String videoChannelName = "";

    /**
     * Set once initVideoAndBanner has posted its UI-thread task; later calls return without
     * posting while it stays true.
     */
    public static boolean initVideoBannerPosted = false;

    /**
     * 添加Ad渠道
     */
    public static void addChannel(AdSlotConfig.AdType adType, ChannelType type) {

        // Null is never queued, so peekChannel returning Null always means the queue is empty or
        // absent.
        if (type != ChannelType.Null) {
            if (!adQueues.containsKey(adType))
                adQueues.put(adType, new ArrayList<>());

            // A repeated channel keeps only its first position: adding admob, unity, admob gives
            // [admob, unity].
            if (!adQueues.get(adType).contains(type))
                adQueues.get(adType).add(type);
        }
    }

    /**
     * 移除Ad渠道
     *
     * @param adType Ad类型
     * @param type   Ad渠道
     */
    private static void removeChannel(AdSlotConfig.AdType adType, ChannelType type) {
        // Expects the list to exist; showAd calls this only after peekChannel found a non-Null
        // head, which implies it does.
        adQueues.get(adType).remove(type);
    }

    /**
     * 获取一条Ad渠道
     *
     * @param adType Ad类型
     * @return 一条Ad渠道
     */
    private static ChannelType peekChannel(AdSlotConfig.AdType adType) {
        // Returns the head without removing it.
        return !adQueues.containsKey(adType) ? ChannelType.Null : adQueues.get(adType).size() == 0 ? ChannelType.Null : adQueues.get(adType).get(0);
    }


    /**
     * 确定需要延时初始化的全屏与视频渠道名称
     */
    private static void resolveDelayChannelNames() {
        // A failure outside the two inner blocks, such as reading the slot configs, clears both
        // names.
        try {
            AdSlotConfig ad, video;
            ad = AdConfigCenter.getInstance().getSlotConfigs().get(AdSlotConfig.AdType.AD);
            video = AdConfigCenter.getInstance().getSlotConfigs().get(AdSlotConfig.AdType.Video);

            // A type with no slot has no items, so only its own name is cleared below.
            ArrayList<AdItem> adItems = ad != null ? ad.getItems() : null;
            ArrayList<AdItem> videoItems = video != null ? video.getItems() : null;

            // Picks the AD item at index delayedFullAdIndex, or one past it if a "facebook"
            // item appears earlier and FacebookChannel has not loaded. For example, with
            // delayedFullAdIndex = 2, items [facebook, admob, unity, vungle] and nothing
            // loaded, index 3 gives "vungle". The check needs strictly more items than the index.
            if (adItems != null && SdkInitHelper.delayedFullAdIndex < adItems.size()) {
                try {
                    boolean facebookBefore = false;
                    // The loop keeps going after a match, so only whether a facebook item exists
                    // before the index changes the result.
                    for (int i = 0; i < SdkInitHelper.delayedFullAdIndex; i++) {
                        if (adItems.get(i).getChannelType().GetName().equals("facebook")) {
                            if (!FacebookChannel.getInstance().adLoaded) {
                                // The next item is taken only if it exists; otherwise no
                                // full-screen channel is delayed.
                                if (adItems.size() > SdkInitHelper.delayedFullAdIndex + 1L) {
                                    fullScreenChannelName = adItems.get((int) SdkInitHelper.delayedFullAdIndex + 1).getChannelType().GetName();
                                    DebugLog.logMessage("延时的全屏名称" + fullScreenChannelName);
                                    facebookBefore = true;
                                } else {
                                    fullScreenChannelName = "";
                                    facebookBefore = true;
                                }

                            } else {
                                // Once Facebook has loaded, the item at the index itself is
                                // chosen, as when no facebook item precedes it.
                                fullScreenChannelName = adItems.get((int) SdkInitHelper.delayedFullAdIndex).getChannelType().GetName();
                                DebugLog.logMessage("延时的全屏名称" + fullScreenChannelName);
                                facebookBefore = true;

                            }
                        }
                    }

                    if (!facebookBefore) {
                        // For example, index 1 over [admob, unity] gives unity.
                        fullScreenChannelName = adItems.get((int) SdkInitHelper.delayedFullAdIndex).getChannelType().GetName();
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                    // A failure while reading the AD items clears only the full-screen name, and
                    // the video block still runs.
                    fullScreenChannelName = "";
                }
            } else {
                fullScreenChannelName = "";
            }

            // Same selection as the AD block, for Video, using delayedVideoIndex as the index.
            if (videoItems != null && SdkInitHelper.delayedVideoIndex < videoItems.size()) {
                try {
                    boolean facebookBefore = false;
                    for (int i = 0; i < SdkInitHelper.delayedVideoIndex; i++) {
                        if (videoItems.get(i).getChannelType().GetName().equals("facebook")) {
                            if (!FacebookChannel.getInstance().adLoaded) {
                                if (videoItems.size() > SdkInitHelper.delayedVideoIndex + 1L) {
                                    videoChannelName = videoItems.get((int) SdkInitHelper.delayedVideoIndex + 1).getChannelType().GetName();
                                    DebugLog.logMessage("延时的视频名称" + videoChannelName);
                                    facebookBefore = true;
                                } else {
                                    videoChannelName = "";
                                    facebookBefore = true;
                                }

                            } else {
                                videoChannelName = videoItems.get((int) SdkInitHelper.delayedVideoIndex).getChannelType().GetName();
                                DebugLog.logMessage("延时的视频名称" + videoChannelName);
                                facebookBefore = true;

                            }
                        }
                    }

                    if (!facebookBefore) {
                        videoChannelName = videoItems.get((int) SdkInitHelper.delayedVideoIndex).getChannelType().GetName();
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                    videoChannelName = "";
                }
            } else {
                videoChannelName = "";
            }

        } catch (Exception e) {
            DebugLog.logException(e);
            videoChannelName = "";
            fullScreenChannelName = "";
        }


    }


    /**
     * 初始化Ad渠道管理器
     */
    public static void initAdChannels() {
        try {
            // Must run before the showAd calls below, because showAd compares channel names
            // against the ones resolved here.
            resolveDelayChannelNames();

            AdSlotConfig ad;
            ad = AdConfigCenter.getInstance().getSlotConfigs().get(AdSlotConfig.AdType.AD);
            if (ad != null) {
                if (ad.getItems() != null && ad.getItems().size() > 0) {
                    // Only the exact string true enables this; the default false or any other
                    // value starts video and banner instead. When full-screen starts here, this
                    // method does not call initVideoAndBanner.
                    if ("true".equals(GameSdkApi.getParamsByKey("is_init_full", "false"))) {
                        showAd(AdSlotConfig.AdType.AD);
                    } else {
                        DebugLog.logMessage("ad not init");
                        initVideoAndBanner();
                    }
                } else {
                    initVideoAndBanner();
                }

            } else {
                initVideoAndBanner();
            }

        } catch (Exception ignored) {
            // Errors are logged and not rethrown to the caller.
            DebugLog.logException(ignored);

        }
    }


    /**
     * 在UI线程初始化视频与横幅
     */
    public static void initVideoAndBanner() {
        if (!initVideoBannerPosted) {
            // Set before posting, so a second call made before the task runs does not post again.
            initVideoBannerPosted = true;

            // Video is started before banner within this single UI-thread task.
            AdManager.getCurrentActivity().runOnUiThread(() -> {

                if ("true".equals(GameSdkApi.getParamsByKey("is_init_video", "false"))) {
                    showAd(AdSlotConfig.AdType.Video);
                } else {
                    DebugLog.logMessage("video not init");
                }

                if ("true".equals(GameSdkApi.getParamsByKey("is_init_banner", "false"))) {
                    showAd(AdSlotConfig.AdType.Banner);
                } else {
                    DebugLog.logMessage("banner not init");
                }
            });
        }
    }


    /**
     * One-shot guard for initChannelManagers, set before its task is posted.
     */
    private static boolean initChannelsPosted = false;

    /**
     * 初始化渠道管理器
     */
    public static void initChannelManagers() {
        if (!initChannelsPosted) {
            initChannelsPosted = true;

            // The activity is read again inside the task, so AdConfigCenter gets the activity that
            // is current when the task runs.
            AdManager.getCurrentActivity().runOnUiThread(() -> AdConfigCenter.getInstance().setActivity(AdManager.getCurrentActivity()));
        }
    }

    // 全屏广告是否可以加载（延时期间为false）
    private static boolean fullScreenReady = true;

    /**
     * 显示Ad
     *
     * @param adType Ad类型
     */
    public static void showAd(AdSlotConfig.AdType adType) {
        final ChannelType channel = peekChannel(adType);
        // An empty Video queue triggers initChannelManagers; empty Banner or AD queues just
        // return.
        if (channel == ChannelType.Null) {
            if (adType == AdSlotConfig.AdType.Video) {
                initChannelManagers();
            }
            return;
        }

        DebugLog.logNote("Begin : " + channel);
        // While a delayed full-screen start is pending, the AD head stays queued, so a call after
        // the delay finds the same channel again.
        if (adType == AdSlotConfig.AdType.AD) {
            if (fullScreenReady) {
                removeChannel(adType, channel);
            }
        } else {
            removeChannel(adType, channel);
        }


        switch (adType) {
            case Banner:
                // Banner starts at once, with no delay check.
                getManager(channel).initBanner();
                break;
            case AD:
                if (fullScreenReady) {

                    // The name compared comes from the manager's own channel type, so a queued
                    // type served by DefaultChannel is compared as Null's name rather than its
                    // own.
                    if (getManager(channel).getChannelType().GetName().equals(fullScreenChannelName)) {

                        // Delay = fullAdDelaySeconds from initTime minus the time already
                        // elapsed. For example, 10 with 4000 ms elapsed gives 6000 ms. A negative
                        // delay does not block further AD calls, and the post still runs on the
                        // next message.
                        long fullAdDelay = SdkInitHelper.fullAdDelaySeconds *
                                1000L -
                                (System.currentTimeMillis() - SdkInitHelper.initTime);
                        if (fullAdDelay > 0) {
                            fullScreenReady = false;
                        }
                        DebugLog.logMessage("全屏延时时间" + fullAdDelay);
                        // new Handler() binds to the calling thread's Looper, so showAd must run
                        // on a thread that has one, such as the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fullScreenReady = true;
                                DebugLog.logMessage("全屏延时初始化");
                                // Uses the channel captured when showAd was called, whatever the
                                // queue holds by then.
                                getManager(channel).initFullScreen();
                            }
                        }, fullAdDelay);
                    } else {
                        getManager(channel).initFullScreen();
                    }
                }

                break;
            case Video:

                // No readiness flag is set here, so another showAd(Video) during the wait starts
                // the next queued channel at once, alongside the pending one.
                if (getManager(channel).getChannelType().GetName().equals(videoChannelName)) {
                    // Same delay formula using videoDelaySeconds. Video calls are never blocked during
                    // the wait.
                    long videoDelay = SdkInitHelper.videoDelaySeconds *
                            1000L -
                            (System.currentTimeMillis() - SdkInitHelper.initTime);

                    DebugLog.logMessage("视频延时时间" + videoDelay);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.logMessage("视频延时初始化");
                            getManager(channel).initVideo();
                        }
                    }, videoDelay);

                } else {
                    getManager(channel).initVideo();
                }
                break;
            default:
                break;

        }
    }


    /**
     * 获取渠道管理器
     *
     * @param channelType 渠道类型
     * @return 渠道管理器
     */
    public static ChannelManager getManager(ChannelType channelType) {
        // Delegates to ChannelType.Manager, which returns a shared singleton for each type.
        return channelType.Manager();
    }

}
