// Stand-in for the Unity ad network's channel manager.
package com.ads.sdk.core.manager.channel.unity;

import com.ads.channel.ChannelType;
import com.ads.sdk.core.manager.channel.NetworkChannel;

public class UnityChannel extends NetworkChannel {
    private static final UnityChannel instance = new UnityChannel();

    public static UnityChannel getInstance() {
        return instance;
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.unity;
    }
}
