package com.adsdk.android.core.ads.model;

import com.ads.channel.ChannelType;

/**
 * One ad network entry in a type's ordered list of channels.
 */
public class AdItem {
    /**
     * Final, so an item's channel never changes. Its place in the order is set by the list that
     * holds it.
     */
    private final ChannelType channelType;

    public AdItem(ChannelType channelType) {
        this.channelType = channelType;
    }

    public ChannelType getChannelType() {
        return channelType;
    }
}
