/*
 * Fallback ChannelManager for channel types without their own manager. Its init and show calls
 * pass through to the base class and log, it reports its type as Null, and it answers false to
 * readiness checks.
 */
package com.ads.channel;

import com.adsdk.android.core.DebugLog;
import com.adsdk.android.core.ads.model.AdSlotConfig;

public class DefaultChannel extends ChannelManager {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static DefaultChannel INSTANCE = new DefaultChannel();

    public static DefaultChannel getInstance() {
        return INSTANCE;
    }

    @Override
    public void initVideo() {
        super.initVideo();
        DebugLog.logMessage("DefaultChannel InitVideo");
    }

    @Override
    public void showBanner(int width) {
        super.showBanner(width);
        DebugLog.logMessage("DefaultChannel ShowVideo");
    }

    @Override
    public void showAd(int interactTime) {
        super.showAd(interactTime);
        DebugLog.logMessage("DefaultChannel ShowAd");
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.Null;
    }

    @Override
    public boolean requestShow(AdSlotConfig.AdType adType) {
        // Always false: this manager never serves a show request.
        return false;
    }

    @Override
    public boolean isChannelReady(AdSlotConfig.AdType adType) {
        return false;
    }
}
