package com.ads.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.adsdk.android.core.ads.config.AdConfigCenter;
import com.adsdk.android.core.ads.listener.impl.AdCallback;
import com.adsdk.android.core.ads.model.AdItem;
import com.adsdk.android.core.ads.model.AdSlotConfig;
import com.seldebex.ApiUrls;
import com.talmetec.flurry.net.Util;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * One ad network's manager: loads its ads per type, keeps which are ready and how many loads
 * failed, shows a loaded ad on request and hands on what the network reports. A subclass does
 * the network's part: requestAd and displayAd.
 */
public abstract class ChannelManager {
    /** Failed loads of one type after which the channel is passed over for that type. */
    public static final int MAX_FAILURES = 3;

    /** The ad on screen, null when none; closeAd takes it down. */
    public static AdDisplay currentAd = null;

    /**
     * preload acts once; later calls keep the first callback.
     */
    private boolean preloaded = false;
    /**
     * Default until preload gives the channel its callback.
     */
    private AdCallback callback = new AdCallback();
    /**
     * Per type, a type is in either loading or ready, never both. showWhenLoaded marks types asked
     * for with requestShow.
     */
    private final Set<AdSlotConfig.AdType> loading = EnumSet.noneOf(AdSlotConfig.AdType.class);
    private final Set<AdSlotConfig.AdType> ready = EnumSet.noneOf(AdSlotConfig.AdType.class);
    private final Set<AdSlotConfig.AdType> showWhenLoaded = EnumSet.noneOf(AdSlotConfig.AdType.class);
    private final Map<AdSlotConfig.AdType, Integer> failures = new EnumMap<>(AdSlotConfig.AdType.class);
    private int bannerWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public abstract ChannelType getChannelType();

    /**
     * Sets the channel up, once, with the callback that hears of its ads.
     */
    public void preload(AdCallback callback) {
        if (!preloaded) {
            preloaded = true;
            this.callback = callback;
            DebugLog.logMessage(getClass().getSimpleName() + " preload");
        }
    }

    /**
     * Starts the channel's full-screen ads: loads one.
     */
    public void initFullScreen() {
        loadAd(AdSlotConfig.AdType.AD);
    }

    /**
     * Starts the channel's videos: loads one.
     */
    public void initVideo() {
        loadAd(AdSlotConfig.AdType.Video);
    }

    /**
     * Starts the channel's banners: loads one.
     */
    public void initBanner() {
        loadAd(AdSlotConfig.AdType.Banner);
    }

    public void loadAd(AdSlotConfig.AdType adType) {
        // One load per type at a time, and none while an ad of the type is ready.
        if (loading.contains(adType) || ready.contains(adType)) {
            return;
        }
        loading.add(adType);
        DebugLog.logMessage(getChannelType().GetName() + " load " + adType);
        requestAd(adType);
    }

    public boolean isChannelReady(AdSlotConfig.AdType adType) {
        return ready.contains(adType);
    }

    /**
     * Whether the config lists this channel for the type.
     */
    public boolean supportsType(AdSlotConfig.AdType adType) {
        AdSlotConfig config = AdConfigCenter.getInstance().getSlotConfigs().get(adType);
        if (config != null && config.getItems() != null) {
            for (AdItem item : config.getItems()) {
                if (item.getChannelType() == getChannelType()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean tooManyFailures(AdSlotConfig.AdType adType) {
        Integer count = failures.get(adType);
        // Counts failed loads since the last success. Example: three failures in a row make this
        // true; one onAdLoaded resets it.
        return count != null && count >= MAX_FAILURES;
    }

    /**
     * Shows an ad of the type, loading it first when none is ready; false when the channel
     * cannot serve the request.
     */
    public boolean requestShow(AdSlotConfig.AdType adType) {
        // The wish is marked before loading, so a load that answers at once still sees it;
        // onAdFailed drops it.
        showWhenLoaded.add(adType);
        if (ready.contains(adType)) {
            display(adType);
        } else {
            loadAd(adType);
        }
        return true;
    }

    /**
     * Shows a full-screen ad after interactTime milliseconds.
     */
    public void showAd(int interactTime) {
        // The delayed show always runs on the main thread, whatever thread calls.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                requestShow(AdSlotConfig.AdType.AD);
            }
        }, interactTime);
    }

    /**
     * Shows a banner of the given width (or a ViewGroup.LayoutParams constant).
     */
    public void showBanner(int width) {
        // The width is kept for the display, including one that happens later when the load
        // completes.
        bannerWidth = width;
        requestShow(AdSlotConfig.AdType.Banner);
    }

    /**
     * The network's request for an ad; it answers with onAdLoaded or onAdFailed. Without a
     * network nothing is available.
     */
    protected void requestAd(AdSlotConfig.AdType adType) {
        // The default fails at once. That counts a failure, reports it, and hands the type to the
        // next channel.
        onAdFailed(adType, "no network");
    }

    /**
     * The network's display of its loaded ad over the activity (as an AdDisplay); it answers
     * with onAdShown, onAdRewarded (video) and onAdClosed.
     */
    protected void displayAd(AdSlotConfig.AdType adType, Activity activity, int width) {
        onAdFailed(adType, "no network");
    }

    private void display(AdSlotConfig.AdType adType) {
        // Both marks are dropped before displaying, so one loaded ad is shown once and the next
        // show needs a new load.
        showWhenLoaded.remove(adType);
        ready.remove(adType);
        displayAd(adType, AdManager.getCurrentActivity(), bannerWidth);
    }

    protected void onAdLoaded(AdSlotConfig.AdType adType) {
        loading.remove(adType);
        ready.add(adType);
        // A success resets the failure count for the type.
        failures.remove(adType);
        DebugLog.logMessage(getChannelType().GetName() + " " + adType + " loaded");
        // The full-screen channel may start first; once its ad is in, video and banner start.
        if (adType == AdSlotConfig.AdType.AD) {
            AdDisplayManager.initVideoAndBanner();
        }
        if (showWhenLoaded.contains(adType)) {
            display(adType);
        }
    }

    protected void onAdFailed(AdSlotConfig.AdType adType, String error) {
        loading.remove(adType);
        showWhenLoaded.remove(adType);
        // Failures are counted per type: 1, 2, 3 and so on, until a load succeeds.
        failures.put(adType, failures.containsKey(adType) ? failures.get(adType) + 1 : 1);
        DebugLog.logMessage(getChannelType().GetName() + " " + adType + " failed: " + error);
        try {
            JSONObject body = new JSONObject();
            body.put("group", AdManager.adGroupId);
            body.put("channel", AdManager.adChannelCode);
            body.put("network", getChannelType().GetName());
            body.put("adType", adType.value);
            body.put("error", error);
            // The report is sent asynchronously. Any error while building it is only logged, so
            // the failover below always runs.
            Util.sendAsync(ApiUrls.getInstance().getAdLoadErrorUrl(), body.toString());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // The next channel queued for the type starts instead.
        AdDisplayManager.showAd(adType);
    }

    protected void onAdShown(AdSlotConfig.AdType adType, AdDisplay display) {
        currentAd = display;
        callback.onShown(getChannelType(), adType);
    }

    protected void onAdRewarded(AdSlotConfig.AdType adType) {
        callback.onRewarded(getChannelType(), adType);
    }

    protected void onAdClosed(AdSlotConfig.AdType adType, AdDisplay display) {
        // currentAd is cleared only when it is this display, so closing an older ad does not drop
        // a newer one.
        if (currentAd == display) {
            currentAd = null;
        }
        callback.onClosed(getChannelType(), adType);
    }
}
