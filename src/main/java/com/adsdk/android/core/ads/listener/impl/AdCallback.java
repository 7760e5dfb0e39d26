/*
 * Receives show, reward and close events from channel managers and logs each one with the
 * channel's name. Shows and closes are forwarded to AdManager.
 */
package com.adsdk.android.core.ads.listener.impl;

import com.ads.channel.ChannelType;
import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.AdManager;
import com.adsdk.android.core.ads.model.AdSlotConfig;

/**
 * What the channel managers report of their ads: shown, rewarded and closed, handed on to
 * AdManager.
 */
public class AdCallback {

    public void onShown(ChannelType channel, AdSlotConfig.AdType adType) {
        DebugLog.logMessage(channel.GetName() + " " + adType + " shown");
        AdManager.onNetworkShown(channel, adType);
    }

    /**
     * Rewards are only logged; nothing is passed on to AdManager.
     */
    public void onRewarded(ChannelType channel, AdSlotConfig.AdType adType) {
        DebugLog.logMessage(channel.GetName() + " " + adType + " rewarded");
    }

    public void onClosed(ChannelType channel, AdSlotConfig.AdType adType) {
        DebugLog.logMessage(channel.GetName() + " " + adType + " closed");
        AdManager.onNetworkClosed(channel, adType);
    }
}
