// Stand-in for the Facebook ad network's channel manager.
package com.ads.sdk.core.manager.channel.facebook;

import com.ads.channel.ChannelType;
import com.ads.sdk.core.manager.channel.NetworkChannel;
import com.adsdk.android.core.ads.model.AdSlotConfig;

public class FacebookChannel extends NetworkChannel {
    private static final FacebookChannel instance = new FacebookChannel();

    /** Whether a Facebook ad has loaded. */
    public boolean adLoaded = false;

    public static FacebookChannel getInstance() {
        return instance;
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.facebook;
    }

    @Override
    protected void onAdLoaded(AdSlotConfig.AdType adType) {
        adLoaded = true;
        super.onAdLoaded(adType);
    }
}
