// Stand-in for the ad networks' SDKs behind the channel managers: fills each request at once and shows a placeholder.
package com.ads.sdk.core.manager.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.ads.channel.AdDisplay;
import com.ads.channel.ChannelManager;
import com.adsdk.android.core.ads.model.AdSlotConfig;

public abstract class NetworkChannel extends ChannelManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected void requestAd(final AdSlotConfig.AdType adType) {
        main.post(new Runnable() {
            public void run() {
                onAdLoaded(adType);
            }
        });
    }

    @Override
    protected void displayAd(final AdSlotConfig.AdType adType, Activity activity, int width) {
        TextView view = new TextView(activity);
        view.setText(getChannelType().GetName() + " " + adType);
        final AdDisplay display = new AdDisplay(this, adType, activity, view, width);
        main.post(new Runnable() {
            public void run() {
                onAdShown(adType, display);
                if (adType == AdSlotConfig.AdType.Video) {
                    onAdRewarded(adType);
                }
                if (adType != AdSlotConfig.AdType.Banner) {
                    display.closeAd();
                }
            }
        });
    }
}
