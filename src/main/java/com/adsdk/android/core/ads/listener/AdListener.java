package com.adsdk.android.core.ads.listener;

/**
 * Told when an ad request is answered without an ad; adType is AdSlotConfig.AdType's value.
 */
public interface AdListener {
    /**
     * After a fallback, adType is Video's value, 2.
     */
    void onAdNotShown(int adType);

    void onShowLimitReached(int adType);
}
