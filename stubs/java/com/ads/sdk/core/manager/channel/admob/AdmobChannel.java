// Stand-in for the Admob ad network's channel manager.
package com.ads.sdk.core.manager.channel.admob;

import com.ads.channel.ChannelType;
import com.ads.sdk.core.manager.channel.NetworkChannel;

public class AdmobChannel extends NetworkChannel {
    private static final AdmobChannel instance = new AdmobChannel();

    public static AdmobChannel getInstance() {
        return instance;
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.admob;
    }
}
