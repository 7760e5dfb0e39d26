package com.zenretec.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talmetec.flurry.FlurryHelper;
import com.zenretec.lib.data.DataAgent;
import com.zenretec.lib.task.TaskAgent;
import com.zenretec.lib.task.TaskEnterType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdManager;
import ads.AppContext;
import ads.BannerAd;
import ads.CachedAd;
import ads.ConfigRepository;
import ads.MainHandler;
import ads.NativeAd;
import ads.PlacementConfig;
import ads.RemoteConfig;
import ads.core.PurchaseInfo;
import sdk.callback.ExitCallback;

/**
 * The game's facade over the ad registry (ads.AdManager), analytics (DataAgent) and offer tasks
 * (TaskAgent); all calls are static and made on the main thread.
 */
public class SDKAgent {
    /** The task ad types of the icon's list and of the offers' list (which "more" opens). */
    private static final int TASK_ICON = 1;
    private static final int TASK_OFFER = 6;
    /**
     * Only one listener is kept. show() passes the one current at show time, so setting a new one
     * affects later ads only.
     */
    private static AdListener adListener;
    /** The "home" interstitial is shown until the game switches it off. */
    private static boolean homeShowInterstitial = true;
    /** Calls so far of each placement's gap interstitial. */
    private static final Map<String, Integer> gapCounts = new HashMap<>();
    /**
     * At most one banner view and one native view are ever added; showing again removes the
     * previous view first.
     */
    private static View bannerView;
    private static View nativeView;

    public static void setTaskActivedListener(TaskActiveListener listener) {
        TaskAgent.rewardsListener = listener;
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * The context and current activity are set before any agent is initialised or any ad loads.
     */
    public static void onCreate(Activity activity) {
        AppContext.context = activity.getApplicationContext();
        MainHandler.currentActivity = activity;
        DataAgent.initData(activity);
        DataAgent.onCreate(activity);
        TaskAgent.initData(activity);
        AdManager.loadAllAds();
    }

    public static void onResume(Activity activity) {
        // Set again on each resume, so the field follows the foreground activity when there are
        // several activities.
        MainHandler.currentActivity = activity;
        AdManager.onResume(activity);
        DataAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        AdManager.onPause(activity);
        DataAgent.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        AdManager.onDestroy(activity);
        TaskAgent.onDestroy(activity);
        // Clears only when the field is this activity; an activity resumed later keeps its place.
        if (MainHandler.currentActivity == activity) {
            MainHandler.currentActivity = null;
        }
    }

    public static void setHomeShowInterstitial(boolean show) {
        homeShowInterstitial = show;
    }

    public static void showInterstitial(String placement) {
        // Only the "home" placement is gated; the switch has no effect on any other placement.
        if ("home".equals(placement) && !homeShowInterstitial) {
            return;
        }
        if (AdManager.hasInterstitial(placement)) {
            show(readyAd("interstitial", placement), placement);
        }
    }

    /** A gap interstitial counts its calls and shows from the startpos-th call on. */
    public static void showInterstitial(boolean isGap, int startpos, String placement) {
        // With startpos 3, calls 1 and 2 return and the 3rd and later try to show; a startpos of 1
        // or less shows from the first call. Counts are per placement, last for the process, and
        // grow even when no ad is ready.
        if (isGap) {
            Integer count = gapCounts.get(placement);
            count = count == null ? 1 : count + 1;
            gapCounts.put(placement, count);
            if (count < startpos) {
                return;
            }
        }
        showInterstitial(placement);
    }

    public static boolean hasInterstitialGift(String placement) {
        return AdManager.hasInterstitial(placement);
    }

    /**
     * Like showInterstitial, but the "home" switch does not apply.
     */
    public static void showInterstitialGift(String placement) {
        if (AdManager.hasInterstitial(placement)) {
            show(readyAd("interstitial", placement), placement);
        }
    }

    public static boolean hasVideo(String placement) {
        return AdManager.hasVideo(placement);
    }

    public static void showVideo(String placement) {
        if (AdManager.hasVideo(placement)) {
            show(readyAd("video", placement), placement);
        }
    }

    /** The banner is placed at the bottom of the activity, centred. */
    public static void showBanner(Activity activity) {
        // For "banner", readyAd must yield a BannerAd, or the cast throws.
        BannerAd ad = AdManager.hasBanner() ? (BannerAd) readyAd("banner", null) : null;
        if (ad != null) {
            hideBanner(activity);
            // show uses MainHandler.currentActivity, not the activity parameter.
            show(ad, null);
            bannerView = ad.getView();
            activity.addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }

    public static void hideBanner(Activity activity) {
        bannerView = remove(bannerView);
    }

    /** The native ad is placed at (x, y) with the given size; a size of 0 or less keeps the ad's own. */
    public static void showNative(Activity activity, int width, int height, int x, int y, String placement) {
        // For "native", readyAd must yield a NativeAd, or the cast throws.
        NativeAd ad = AdManager.hasNative(placement) ? (NativeAd) readyAd("native", placement) : null;
        if (ad != null) {
            hideNative(activity);
            show(ad, placement);
            nativeView = ad.getView();
            // Sizes and margins are in pixels from the top-left corner; e.g. width 0 and height
            // 250 give a wrap-content width and 250 px height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
            params.leftMargin = x;
            params.topMargin = y;
            activity.addContentView(nativeView, params);
        }
    }

    public static void hideNative(Activity activity) {
        nativeView = remove(nativeView);
    }

    /** Asks whether to leave the game: exit calls onExit, no (or cancel) calls onNo. */
    public static void showExit(Activity activity, final ExitCallback callback) {
        // callback must not be null. Back or an outside tap cancels the dialog, which calls onNo.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.zenretec_exit_app)
                .setMessage(R.string.zenretec_exit_tip_text)
                .setPositiveButton(R.string.zenretec_exit, (dialog, which) -> callback.onExit())
                .setNegativeButton(R.string.zenretec_no, (dialog, which) -> callback.onNo())
                .setOnCancelListener(dialog -> callback.onNo())
                .show();
    }

    public static void exit(Activity activity) {
        // Analytics are told of the exit before the activity finishes.
        DataAgent.onExit(activity);
        activity.finish();
    }

    public static boolean hasIcon() {
        return TaskAgent.hasData(TASK_ICON);
    }

    /** The icon opens the task list. */
    public static void iconClick() {
        TaskAgent.showTaskList(MainHandler.currentActivity, TASK_ICON, TaskEnterType.ICON);
    }

    /** Whether the offers' task list has tasks to show. */
    public static boolean hasMore() {
        return TaskAgent.hasData(TASK_OFFER);
    }

    /** The online param of the registry's config; null when it has none. */
    public static String getOnlineParam(String key) {
        return RemoteConfig.getInstance().onlineParams.get(key);
    }

    /** The country the servers found for this device, "" until known. */
    public static String getGeo() {
        return FlurryHelper.countryCode;
    }

    public static void verifyPurchase(String orderId, String sku, String token, String developerPayload,
                                      long priceAmountMicros, String priceCurrencyCode) {
        DataAgent.verifyPurchase(new PurchaseInfo(orderId, sku, token, developerPayload, priceAmountMicros, priceCurrencyCode));
    }

    /** The ready ad of the format, in the placement's configured order first. */
    private static CachedAd readyAd(String type, String placement) {
        // Returns the ready ad matching the earliest configured placement. Failing a match, it
        // returns the first ready ad in the registry's order, and null when none is ready.
        List<CachedAd> ready = AdManager.getReadyAds(type, placement);
        List<PlacementConfig> placements = ConfigRepository.getInstance().getPlacements(type, placement);
        if (placements != null) {
            for (PlacementConfig config : placements) {
                for (CachedAd ad : ready) {
                    if (config.name.equals(ad.getName())) {
                        return ad;
                    }
                }
            }
        }
        return ready.isEmpty() ? null : ready.get(0);
    }

    private static void show(CachedAd ad, String placement) {
        // A null ad shows nothing and calls no listener.
        if (ad == null) {
            return;
        }
        // The registry is told of the show before the ad is shown.
        AdManager.showAd(ad);
        ad.show(MainHandler.currentActivity, placement, adListener);
    }

    /**
     * Always returns null, so callers clear their field in the same statement. A view with no
     * parent is simply dropped.
     */
    private static View remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return null;
    }
}
