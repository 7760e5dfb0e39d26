package com.adsdk.android.core.ads.model;

import com.ads.channel.ChannelType;
import com.adsdk.android.core.ads.listener.AdListener;

/**
 * One request to show an ad, handed to AdConfigCenter's loads. A Null channel means any channel
 * configured for the type.
 */
public class AdRequest {
    public AdSlotConfig.AdType adType;
    public AdListener listener;
    /**
     * The key for AdConfigCenter's show counts.
     */
    public int position;
    /**
     * When no channel serves adType, the request is retried as Video.
     */
    public boolean fallback;
    public ChannelType channel;
}
