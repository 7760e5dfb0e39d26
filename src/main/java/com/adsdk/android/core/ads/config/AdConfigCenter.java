/*
 * Loads a JSON ad config from the app's assets into per-position slots and per-type channel lists,
 * then routes show requests to channel managers and counts them per position. setActivity reads
 * the config on first use, registers each type's channels with AdDisplayManager and starts them;
 * refresh rereads it on AdManager's current activity. The three load methods share one path: it
 * picks a channel, asks that channel's manager to show, and reports a miss to the request's
 * listener. All of this state lives in one eagerly created instance.
 */
package com.adsdk.android.core.ads.config;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ads.channel.AdDisplayManager;
import com.ads.channel.ChannelManager;
import com.ads.channel.ChannelType;
import com.ads.sdk.base.channel.config.ConfigReader;
import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdConstants;
import com.adsdk.android.core.ads.AdManager;
import com.adsdk.android.core.ads.model.AdItem;
import com.adsdk.android.core.ads.model.AdRequest;
import com.adsdk.android.core.ads.model.AdSlot;
import com.adsdk.android.core.ads.model.AdSlotConfig;
import com.seldebex.ApiUrls;
import com.seldebex.SdkInitHelper;
import com.talmetec.flurry.net.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's ad config, read from the asset named AdConstants.ConfigKeys.adConfigName: the slot
 * per position, the channels per ad type in order, the params and the SdkInitHelper timings. It
 * hands each request to a channel manager and counts the shows per position.
 */
public class AdConfigCenter {
    private static final AdConfigCenter instance = new AdConfigCenter();

    /**
     * Becomes true only after a whole read succeeds. It gates isEnabled and keeps setActivity from
     * reading again.
     */
    private boolean loaded = false;
    /**
     * The order of each value's item list is the order in which firstChannel tries the channels.
     */
    private final Map<AdSlotConfig.AdType, AdSlotConfig> slotConfigs = new HashMap<>();
    private final Map<Integer, AdSlot> slots = new HashMap<>();
    /**
     * Counts, per position, the requests a manager accepted, not confirmed displays.
     */
    private final Map<Integer, Integer> showCounts = new HashMap<>();

    private AdConfigCenter() {
    }

    public static AdConfigCenter getInstance() {
        return instance;
    }

    public Map<AdSlotConfig.AdType, AdSlotConfig> getSlotConfigs() {
        return slotConfigs;
    }

    /**
     * Whether the config is loaded and has channels for the type (Null: for any type).
     */
    public boolean isEnabled(AdSlotConfig.AdType adType) {
        return loaded && (adType == AdSlotConfig.AdType.Null ? !slotConfigs.isEmpty() : slotConfigs.containsKey(adType));
    }

    public void refresh() {
        read(AdManager.getCurrentActivity());
    }

    /**
     * Sets the channel managers up on the activity: queues each type's channels in the
     * config's order and starts them.
     */
    public void setActivity(Activity activity) {
        // A failed read leaves loaded false, so the next setActivity tries again; whatever the
        // maps hold at that point is still queued below, and initAdChannels runs regardless.
        if (!loaded) {
            read(activity);
        }
        for (Map.Entry<AdSlotConfig.AdType, AdSlotConfig> entry : slotConfigs.entrySet()) {
            for (AdItem item : entry.getValue().getItems()) {
                AdDisplayManager.addChannel(entry.getKey(), item.getChannelType());
            }
        }
        AdDisplayManager.initAdChannels();
    }

    private void read(Context context) {
        try (InputStream in = context.getAssets().open(AdConstants.ConfigKeys.adConfigName)) {
            // The whole asset is decoded as UTF-8. A missing file or bad JSON jumps to the catch
            // and leaves loaded as it was.
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));

            // Clearing before refilling lets refresh replace the old slots. A failure partway
            // leaves only the slots parsed so far.
            slots.clear();
            JSONArray slotList = config.getJSONArray("slots");
            for (int i = 0; i < slotList.length(); i++) {
                JSONObject json = slotList.getJSONObject(i);
                AdSlot slot = new AdSlot();
                slot.position = json.getInt("position");
                // valueOf throws on an unknown type name, which aborts the rest of the read.
                slot.adType = AdSlotConfig.AdType.valueOf(json.getString("adType"));
                slot.channel = ChannelType.ParseType(json.getString("channel"));
                // A missing probability defaults to 1000 per mille, so the interstitial always
                // shows. A missing maxShowCount defaults to 0, meaning no limit.
                slot.probability = json.optInt("probability", 1000);
                slot.maxShowCount = json.optInt("maxShowCount", 0);
                // A duplicate position overwrites the earlier slot, so the last entry in the list
                // wins.
                slots.put(slot.position, slot);
            }

            slotConfigs.clear();
            JSONObject itemLists = config.getJSONObject("items");
            // Each key under items is an AdType name, and its array lists channel names in try
            // order, e.g. {"Video": [X, Y]} tries X before Y.
            for (Iterator<String> types = itemLists.keys(); types.hasNext(); ) {
                String type = types.next();
                JSONArray names = itemLists.getJSONArray(type);
                ArrayList<AdItem> items = new ArrayList<>();
                for (int i = 0; i < names.length(); i++) {
                    items.add(new AdItem(ChannelType.ParseType(names.getString(i))));
                }
                slotConfigs.put(AdSlotConfig.AdType.valueOf(type), new AdSlotConfig(items));
            }

            ConfigReader.setParams(config.optJSONObject("params"));

            // Each timing keeps its current value when its key is absent, so a config may set only
            // some of them.
            SdkInitHelper.newPlayerAdDelaySeconds = config.optInt("lastAdType", SdkInitHelper.newPlayerAdDelaySeconds);
            SdkInitHelper.fullAdCooldownSeconds = config.optInt("lastAdResult", SdkInitHelper.fullAdCooldownSeconds);
            SdkInitHelper.videoCooldownSeconds = config.optLong("lastAdShowTime", SdkInitHelper.videoCooldownSeconds);
            SdkInitHelper.delayedFullAdIndex = config.optLong("bannerIntervalSeconds", SdkInitHelper.delayedFullAdIndex);
            SdkInitHelper.delayedVideoIndex = config.optLong("fullAdIntervalSeconds", SdkInitHelper.delayedVideoIndex);
            SdkInitHelper.fullAdDelaySeconds = config.optLong("adShowCount", SdkInitHelper.fullAdDelaySeconds);
            SdkInitHelper.videoDelaySeconds = config.optLong("adLoadCount", SdkInitHelper.videoDelaySeconds);
            // Reached only when every step above has succeeded.
            loaded = true;
            DebugLog.logMessage("ad config read: " + slots.size() + " slots");
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    public AdSlot getSlot(int position) {
        return slots.get(position);
    }

    public int getShowCount(int position) {
        Integer count = showCounts.get(position);
        // A position that was never shown yields 0 rather than null.
        return count != null ? count : 0;
    }

    /**
     * Reports to the SDK's servers that the ad at the position was not shown: code 1 when the
     * config has no slot for it, 2 while its time has not come.
     */
    public void report(int code, int position, Object extra) {
        try {
            JSONObject body = new JSONObject();
            body.put("group", AdManager.adGroupId);
            body.put("channel", AdManager.adChannelCode);
            body.put("code", code);
            body.put("position", position);
            // A null extra is omitted; any other value is sent as its String.valueOf text.
            if (extra != null) {
                body.put("extra", String.valueOf(extra));
            }
            Util.sendAsync(ApiUrls.getInstance().getAdSwitchUrl(), body.toString());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    public void loadInterstitial(AdRequest request) {
        load(request);
    }

    public void loadVideo(AdRequest request) {
        load(request);
    }

    public void loadBanner(AdRequest request) {
        load(request);
    }

    /**
     * Hands the request to its channel's manager, or, for a Null channel, to the first channel
     * configured for the type that serves it; a fallback interstitial with none turns to video.
     */
    private void load(AdRequest request) {
        // An explicit channel is used as given, without the support and failure checks that
        // firstChannel applies.
        ChannelType channel = request.channel != ChannelType.Null ? request.channel : firstChannel(request.adType);
        // The fallback overwrites request.adType with Video whatever the original type was, so
        // from here on the listener and the log see Video's value.
        if (channel == ChannelType.Null && request.fallback) {
            request.adType = AdSlotConfig.AdType.Video;
            channel = firstChannel(request.adType);
        }
        // For a Null channel this manager is never used, because taken is false and both show
        // branches are skipped.
        ChannelManager manager = AdDisplayManager.getManager(channel);
        boolean taken = channel != ChannelType.Null;
        // The result of showBanner is not checked, so a banner with a channel always counts as
        // taken.
        if (taken && request.adType == AdSlotConfig.AdType.Banner) {
            manager.showBanner(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (taken) {
            // For other types the manager's requestShow decides, and false counts as a miss.
            taken = manager.requestShow(request.adType);
        }
        if (!taken) {
            DebugLog.logLine("no channel for " + request.adType + " at position " + request.position);
            if (request.listener != null) {
                request.listener.onAdNotShown(request.adType.value);
            }
            return;
        }
        // Only taken requests add to the count, e.g. two accepted videos at position 3 make
        // getShowCount(3) return 2.
        showCounts.put(request.position, getShowCount(request.position) + 1);
    }

    /**
     * Walks the type's configured items in order and returns the first whose manager supports the
     * type and is not over its failure limit. For example, items [A, B] with A over its limit
     * yield B; no match, or no config for the type, yields Null.
     */
    private ChannelType firstChannel(AdSlotConfig.AdType adType) {
        AdSlotConfig config = slotConfigs.get(adType);
        if (config != null) {
            for (AdItem item : config.getItems()) {
                ChannelManager manager = AdDisplayManager.getManager(item.getChannelType());
                if (manager.supportsType(adType) && !manager.tooManyFailures(adType)) {
                    return item.getChannelType();
                }
            }
        }
        return ChannelType.Null;
    }
}
