package com.adsdk.android.core.ads.model;

import com.ads.channel.ChannelType;

/**
 * The ad configured for one position: its type and channel, the chance (per mille) that an
 * interstitial is shown, and how many times it may be shown (0 means no limit).
 */
public class AdSlot {
    public int position;
    public AdSlotConfig.AdType adType;
    public ChannelType channel;
    /**
     * Per mille: 1000, the config default, is always; 500 is half the time.
     */
    public int probability;
    public int maxShowCount;
}
