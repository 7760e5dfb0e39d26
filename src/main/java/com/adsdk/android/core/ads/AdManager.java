/*
 * Decides whether and how an ad is shown for a numbered position. initAd stores the current
 * activity and preloads every channel once. showAd then checks the slot config, show limit,
 * probability, channel support and timing gates before handing off to an interstitial, video or
 * banner request. Each request type is throttled by its own flag, which a sleeping thread clears
 * after about a second, and the load itself is posted to a main-looper handler. The same handler
 * runs the loading dialog with its timeouts and shows toasts, using the activity saved by initAd.
 */
package com.adsdk.android.core.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.adsdk.android.core.DebugLog;
import com.ads.channel.AdDisplayManager;
import com.ads.channel.ChannelManager;
import com.ads.channel.ChannelType;
import com.adsdk.android.core.ads.config.AdConfigCenter;
import com.adsdk.android.core.ads.listener.AdListener;
import com.adsdk.android.core.ads.listener.impl.AdCallback;
import com.adsdk.android.core.ads.model.AdRequest;
import com.adsdk.android.core.ads.model.AdSlot;
import com.adsdk.android.core.ads.model.AdSlotConfig;
import com.adsdk.android.core.ads.state.LoadingState;
import com.seldebex.SdkInitHelper;

import java.util.Random;

/**
 * 广告管理
 *
 */

public class AdManager {

    /**
     * The group id and channel code also feed the config key in AdConstants and the host choice in
     * AdSdkConfig.
     */
    public static String adGroupId = "228";
    public static String adChannelCode = "05";
    public static boolean adsSuppressed = false;
    public static boolean adsEnabled = true;

    /**
     * Replaced on every initAd call and used as the context for loading dialogs and toasts, so
     * initAd must run before handler messages 1, 3 or 6 are handled.
     */
    private static Activity currentActivity = null;

    //region 定制
    private static String loadingText = "";
    private static String closeButtonText = "";

    public static Activity getCurrentActivity() {
        return currentActivity;
    }
    //endregion

    /**
     * 显示进度对话框
     */
    private static ProgressDialog progressDialog = null;

    /**
     * Created lazily by getUiHandler and bound to the main looper, so its messages run on the UI
     * thread whatever thread sends them.
     */
    private static Handler uiHandler = null;

    private static boolean initialized = false;

    private static Runnable preloadTask = new Runnable() {
        @Override
        public void run() {
            AdCallback callback = new AdCallback();
            for (ChannelType channel : ChannelType.values()) {
                if (channel == ChannelType.Null) {
                    continue;
                }
                AdDisplayManager.getManager(channel).preload(callback);
            }
            if (!AdConfigCenter.getInstance().isEnabled(AdSlotConfig.AdType.Null)) {
                getUiHandler().sendEmptyMessage(4);
            }
        }
    };

    /**
     * Preloads every channel except Null with one shared callback, then refreshes the ad config
     * directly when the Null ad type is not enabled.
     */
    private static void preloadAllAds() {
        AdCallback callback = new AdCallback();
        for (ChannelType channel : ChannelType.values()) {
            if (channel == ChannelType.Null) {
                continue;
            }
            AdDisplayManager.getManager(channel).preload(callback);
        }
        if (!AdConfigCenter.getInstance().isEnabled(AdSlotConfig.AdType.Null)) {
            refreshAdCache();
        }
    }

    /**
     * Each call takes the activity, so dialogs and ads use the latest one; the rest runs only once
     * per process.
     */
    public static void initAd(Activity currentActivity) {
        AdManager.currentActivity = currentActivity;
        if (initialized) return;
        initialized = true;
        DebugLog.logMessage("initAd");
        loadingText = "Loading...";
        closeButtonText = "close";

        preloadAllAds();
    }

    public static void refreshAdCache() {
        AdConfigCenter.getInstance().refresh();
    }

    /**
     * Per-type throttle flags: a second request of the same type within about a second of the
     * first is dropped without any listener callback.
     */
    private static boolean interstitialLoading = false;
    private static boolean videoLoading = false;
    private static boolean bannerLoading = false;

    /**
     * Read by handler message 5 when the loading dialog times out and a reload is retried.
     */
    private static ChannelType lastNetwork = null;
    private static AdSlotConfig.AdType defaultAdType = AdSlotConfig.AdType.Video;

    /**
     * Marks the request as an interstitial and posts the load with a 1 ms delay, so
     * loadInterstitial always runs on the main thread.
     */
    private static void requestInterstitial(final AdRequest request) {
        if (!interstitialLoading) {
            interstitialLoading = true;

            Thread interstitialThread = new Thread() {
                public void run() {
                    try {
                        Thread.sleep(1 * 1000);
                        interstitialLoading = false;
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            };
            interstitialThread.start();

            request.adType = AdSlotConfig.AdType.AD;
            getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdConfigCenter.getInstance().loadInterstitial(request);
                }
            }, 1);
        }
    }

    private static void requestVideo(final AdRequest request) {
        if (!videoLoading) {
            videoLoading = true;

            Thread videoThread = new Thread() {
                public void run() {
                    try {
                        Thread.sleep(1 * 1000);
                        videoLoading = false;
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            };
            videoThread.start();

            request.adType = AdSlotConfig.AdType.Video;
            getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdConfigCenter.getInstance().loadVideo(request);
                }
            }, 1);
        }
    }

    /**
     * Without a slot, a non-negative position is reported with code 1 and the listener gets
     * onAdNotShown. A negative position goes straight to a video request, skipping the video
     * cooldown check.
     */
    public static void showAd(final int position, final AdListener listener) {
        AdSlot slot = AdConfigCenter.getInstance().getSlot(position);
        DebugLog.logMessage("show()");

        final AdRequest request = new AdRequest();
        request.listener = listener;
        request.position = position;
        request.fallback = false;
        request.channel = ChannelType.Null;

        if (slot == null) {
            if (position >= 0) {
                DebugLog.logNote(String.format("位置%d的广告不能显示(服务器控制)", position));
                AdConfigCenter.getInstance().report(1, request.position, null);
                if (listener != null) {
                    listener.onAdNotShown(AdSlotConfig.AdType.AD.value);
                }
            } else {
                requestVideo(request);
            }
        } else if (slot.maxShowCount > 0 && AdConfigCenter.getInstance().getShowCount(position) >= slot.maxShowCount) {
            if (listener != null) {
                listener.onShowLimitReached(slot.adType.value);
            }
        } else if (slot.adType == AdSlotConfig.AdType.AD && new Random().nextInt(1000) >= slot.probability) {
            if (listener != null) {
                DebugLog.logLine("概率控制不显示");
                listener.onAdNotShown(slot.adType.value);
            }
        } else {
            // An interstitial slot with a negative position marks the request as a fallback.
            if (slot.adType == AdSlotConfig.AdType.AD && slot.position < 0) {
                request.fallback = true;
            }
            request.channel = slot.channel;
            // The slot's channel is replaced by ChannelType.Null when its manager lacks this ad
            // type or reports too many failures for it.
            if (request.channel != ChannelType.Null) {
                if (!AdDisplayManager.getManager(request.channel).supportsType(slot.adType)) {
                    DebugLog.logLine(request.channel + " 没有 " + slot.adType + " 广告");
                    request.channel = ChannelType.Null;
                } else if (AdDisplayManager.getManager(request.channel).tooManyFailures(slot.adType)) {
                    DebugLog.logLine(request.channel + " 的 " + slot.adType + " 广告播放失败次数太多，切换为默认广告");
                    request.channel = ChannelType.Null;
                }
            }
            if (slot.adType == AdSlotConfig.AdType.AD) {
                // If either delay setting is negative, this branch does nothing: no request, no
                // report and no listener call.
                if (SdkInitHelper.newPlayerAdDelaySeconds >= 0 && SdkInitHelper.fullAdCooldownSeconds >= 0) {
                    //新玩家游戏时间未到不弹广告
                    if (SdkInitHelper.loginTime > 0) {
                        // These values are seconds; with newPlayerAdDelaySeconds 60, no interstitial appears
                        // within 60 s of loginTime. After the first pass, loginTime is cleared so
                        // the check runs only once.
                        if (System.currentTimeMillis() - SdkInitHelper.loginTime <= SdkInitHelper.newPlayerAdDelaySeconds * 1000) {
                            DebugLog.logMessage("新玩家游戏时间未超过" + SdkInitHelper.newPlayerAdDelaySeconds + "秒，不弹广告");
                            AdConfigCenter.getInstance().report(2, request.position, null);
                            return;
                        }
                        SdkInitHelper.loginTime = 0;
                    }
                    //插屏广告冷却
                    if (System.currentTimeMillis() - SdkInitHelper.initTime <= SdkInitHelper.fullAdCooldownSeconds * 1000) {
                        DebugLog.logMessage("插屏广告冷却中,冷却时间" + SdkInitHelper.fullAdCooldownSeconds);
                        AdConfigCenter.getInstance().report(2, request.position, null);
                        return;
                    }

                    // On first launch the interstitial is dropped silently, after the timing gates
                    // have passed.
                    if (SdkInitHelper.isFirstLaunch) {
                        return;
                    }
                    requestInterstitial(request);


                }
            } else if (slot.adType == AdSlotConfig.AdType.Video) {
                //视频广告冷却
                if (System.currentTimeMillis() - SdkInitHelper.lastActiveTime <= SdkInitHelper.videoCooldownSeconds * 1000L) {
                    DebugLog.logMessage("视频广告冷却中,冷却时间" + SdkInitHelper.videoCooldownSeconds);

                    AdConfigCenter.getInstance().report(2, request.position, null);
                    SdkInitHelper.logMessage("please try later!");
                    return;
                }
                requestVideo(request);
            } else {
                // Any other ad type is treated as a banner, which is also skipped on first launch.
                if (SdkInitHelper.isFirstLaunch) {
                    return;
                }
                showBanner(position, listener);
            }
        }
    }

    /**
     * Public entry that skips every slot, limit and timing check, builds its own banner request
     * and relies only on the one-second throttle flag.
     */
    public static void showBanner(final int position, final AdListener listener) {
        if (!bannerLoading) {
            bannerLoading = true;

            Thread bannerThread = new Thread() {
                public void run() {
                    try {
                        Thread.sleep(1 * 1000);
                        bannerLoading = false;
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            };
            bannerThread.start();

            final AdRequest request = new AdRequest();
            request.listener = listener;
            request.position = position;
            request.fallback = false;
            request.channel = ChannelType.Null;
            request.adType = AdSlotConfig.AdType.Banner;
            getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdConfigCenter.getInstance().loadBanner(request);
                }
            }, 1);
        }
    }

    /**
     * Closes the ad held in ChannelManager.currentAd, if there is one.
     */
    public static void finishAdActivity() {
        if (ChannelManager.currentAd != null) {
            ChannelManager.currentAd.closeAd();
        }
    }

    public static void onNetworkShown(ChannelType channel, AdSlotConfig.AdType adType) {
    }

    public static void onNetworkClosed(ChannelType channel, AdSlotConfig.AdType adType) {
    }

    /**
     * Safe to call from any thread because the toast is shown when the main-looper handler
     * processes message 6.
     */
    public static void showToast(String message) {
        Message msg = new Message();
        msg.what = 6;
        msg.obj = message;
        getUiHandler().sendMessage(msg);
    }

    /**
     * UI HANDLER
     */
    private static Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1: //显示加载对话框
                            // Showing the dialog also schedules the timeout message 3 after 20 s;
                            // message 2 cancels it if loading ends first.
                            LoadingState.showing = true;
                            progressDialog = new ProgressDialog(getCurrentActivity());
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage(loadingText);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            getUiHandler().sendEmptyMessageDelayed(3, 20 * 1000);
                            break;
                        case 2: //隐藏加载对话框
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            LoadingState.showing = false;
                            getUiHandler().removeMessages(3);
                            // Also drops any queued duplicate hide messages, since this hide has
                            // already cleaned up.
                            getUiHandler().removeMessages(2);
                            break;
                        case 3: //加载超时，显示可关闭的对话框
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // After the timeout, the plain dialog is replaced by one with a close
                            // button, so the user can leave a stalled load.
                            progressDialog = new ProgressDialog(getCurrentActivity());
                            progressDialog.setMessage(loadingText);
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, closeButtonText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Pressing close removes the pending delayed message 5 and
                                    // sends it immediately, so the retry runs once.
                                    progressDialog.dismiss();
                                    getUiHandler().removeMessages(5);
                                    getUiHandler().sendEmptyMessage(5);
                                    progressDialog = null;
                                }
                            });

                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Any dismissal, including the one in the close handler,
                                    // cancels pending hides and clears the loading flag.
                                    getUiHandler().removeMessages(2);
                                    LoadingState.showing = false;
                                }
                            });
                            progressDialog.show();
                            // If the user does not press close, message 5 fires after 10 s; a
                            // press sends it at once instead.
                            getUiHandler().sendEmptyMessageDelayed(5, 10 * 1000);
                            break;
                        case 4: //刷新广告配置
                            refreshAdCache();
                            break;
                        case 5: //关闭加载并重新加载广告
                            // Retries the load on lastNetwork with defaultAdType, then sends
                            // message 2 to hide the dialog and reset the loading state.
                            AdDisplayManager.getManager(lastNetwork).loadAd(defaultAdType);
                            getUiHandler().sendEmptyMessage(2);
                            break;
                        case 6: //显示提示
                            Toast.makeText(AdManager.getCurrentActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }
        return uiHandler;
    }

}
