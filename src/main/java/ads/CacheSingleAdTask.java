/*
 * A Runnable for one format name. It picks that format's adapter map from AdManager, starts a load
 * on each adapter other than fine_adboost that has no ad ready, then hands the format to
 * preloadAdBoost.
 */
package ads;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Caches one format: loads each registered adapter of it that is not available, then the
 * fine_adboost fallback through preloadAdBoost.
 */
final class CacheSingleAdTask implements Runnable {
    private final String type;

    CacheSingleAdTask(String type) {
        this.type = type;
    }

    @Override
    public void run() {
        AdLogger.info("cacheAd " + type);
        // An unknown format keeps this empty list, so no adapter loads, but preloadAdBoost still
        // runs.
        Collection<? extends CachedAd> ads = new ArrayList<>();
        if ("interstitial".equals(type)) {
            ads = AdManager.interstitialAds.values();
        } else if ("banner".equals(type)) {
            ads = AdManager.bannerAds.values();
        } else if ("native".equals(type)) {
            ads = AdManager.nativeAds.values();
        } else if ("video".equals(type)) {
            ads = AdManager.videoAds.values();
        }
        for (CachedAd ad : ads) {
            if (!"fine_adboost".equals(ad.getName()) && !ad.isAvailable()) {
                ad.load();
            }
        }
        AdManager.preloadAdBoost(type);
    }
}
